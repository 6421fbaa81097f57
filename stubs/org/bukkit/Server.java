// Stand-in for the Minecraft server, not the real one. It loads plugin.yml, enables the plug-in that
// it names, joins the players given as arguments ("op:NAME" joins NAME as an operator) and reads
// lines: "NAME: /bp ..." is typed by player NAME, any other line by the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final Map<String, Player> players = new HashMap<>();
    final List<Recipe> recipes = new ArrayList<>();
    public final Map<String, Command> commands = new HashMap<>();
    /** The default of each permission that plugin.yml declares: true, false, op or not op. */
    public final Map<String, String> permissionDefaults = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println(message);
        }

        // The console passes every permission check here; in Bukkit a permission whose default is
        // false is refused even to the console unless it has been granted.
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Server server = start(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) server.dispatch(line);
    }

    @SuppressWarnings("unchecked")
    public static Server start(String... playerNames) throws ReflectiveOperationException {
        Server server = Bukkit.server = new Server();
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of())).forEach((permission, declared) ->
                server.permissionDefaults.put(permission, String.valueOf(declared.getOrDefault("default", "op"))));
        ((Map<String, ?>) description.get("commands")).keySet().forEach(name -> server.commands.put(name, new Command()));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.name = (String) description.get("name");
        plugin.dataFolder = new File("plugins", plugin.name);
        plugin.onEnable();
        for (String playerName : playerNames) {
            String name = playerName.replaceFirst("^op:", "");
            server.players.put(name.toLowerCase(), new Player(name, playerName.startsWith("op:")));
        }
        return server;
    }

    public void dispatch(String line) {
        Matcher typed = Pattern.compile("(\\w+): /(.*)").matcher(line);
        CommandSender sender = typed.matches() ? players.get(typed.group(1).toLowerCase()) : console;
        String[] words = (typed.matches() ? typed.group(2) : line).split(" ");
        Command command = commands.get(words[0].toLowerCase());
        if (sender == null) System.out.println(typed.group(1) + " is not online");
        else if (command == null) sender.sendMessage("Unknown command: " + words[0]);
        else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public CommandSender getConsoleSender() {
        return console;
    }
}
