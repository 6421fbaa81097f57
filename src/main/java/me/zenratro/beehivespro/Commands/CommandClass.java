/*
 * Handles the plugin's /bp command. onCommand first branches on the number of arguments and then
 * on the first argument, so the same word, such as give or addtokens, reaches different code
 * depending on how many arguments follow it. Each branch checks a permission built from the shared
 * prefix, or the admin permission, before acting. The small send helpers print the help menu,
 * denials and errors, translating '&' color codes. Valid requests hand off to BeehiveProManager or
 * BeehivePro to give tokens or beehive items, while reload resets the level-token recipe, reloads
 * the config and reports what checkConfig returns.
 */
package me.zenratro.beehivespro.Commands;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import me.zenratro.beehivespro.Beehives.BeehivePro;
import me.zenratro.beehivespro.Beehives.BeehiveProManager;
import me.zenratro.beehivespro.BeehivesPro;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.NamespacedKey;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;

public class CommandClass implements CommandExecutor {
    private BeehivesPro plugin;
    /**
     * Each permission is this prefix plus a subcommand word, e.g. "beehivespro." + "give" =
     * "beehivespro.give"; sendPlayerWrongAmountOfArguments builds its check the same way from its
     * argumentPermission parameter.
     */
    private final String PERMISSIONPREFIX = "beehivespro.";
    /**
     * Holding this permission passes every permission check in this class in place of the specific
     * one.
     */
    private final String ADMINPERMISSION = "beehivespro.admin";
    /**
     * Kept with untranslated '&' codes; each message puts it first and then translates the whole
     * string, so codes in the prefix and in the message are converted together.
     */
    private final String CHATPREFIX = "&6[&eBeehivesPro&6] ";

    public CommandClass(BeehivesPro plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The argument count decides the branch before the subcommand name does: "/bp give Steve"
        // (2 args) only prints the give usage hint, while items are handed out only with exactly 4
        // or 6 args.
        switch (args.length){
            case 0:
                // With no arguments the reply is the help menu; the default or admin permission is
                // enough.
                if(sender.hasPermission(PERMISSIONPREFIX + "default") || sender.hasPermission(ADMINPERMISSION)){
                    sendPlayerHelp(sender);
                }else{
                    sendPlayerNoPerm(sender);
                }
                break;
            case 1:
                // Subcommand names are matched case-insensitively by lowercasing, while player,
                // preset and bee arguments keep their case.
                switch(args[0].toLowerCase()){
                    case "help":
                        if(sender.hasPermission(PERMISSIONPREFIX + "default") || sender.hasPermission(ADMINPERMISSION)){
                            sendPlayerHelp(sender);
                        }else{
                            sendPlayerNoPerm(sender);
                        }
                        break;
                    case "discord":
                        if(sender.hasPermission(PERMISSIONPREFIX + "default") || sender.hasPermission(ADMINPERMISSION)){
                            sendPlayerDiscord(sender);
                        }else{
                            sendPlayerNoPerm(sender);
                        }
                        break;
                    case "reload":
                        // Either the reload or the admin permission suffices; without both the
                        // sender is denied and nothing is reset or reloaded.
                        if(!sender.hasPermission(PERMISSIONPREFIX + "reload") && !sender.hasPermission(ADMINPERMISSION)){
                            sendPlayerNoPerm(sender);
                            break;
                        }
                        // resetLevelRecipe runs before the config is reloaded, because that method
                        // reads the old crafting flag, which tells whether the recipe was registered.
                        resetLevelRecipe();
                        plugin.reloadConfig();
                        // A non-null result is treated as error text, and checkConfig is called a
                        // second time to put that text into the message.
                        if(plugin.checkConfig() != null){
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', CHATPREFIX + "&cThere was an error reloading the plugin."));
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',CHATPREFIX + "&c" + plugin.checkConfig()));
                        }else {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',CHATPREFIX + "&aSuccessfully reloaded the plugin"));
                        }
                        break;
                    case "give":
                        // These short forms never perform an action; the helper checks the
                        // permission named by its second argument, then shows help plus the given
                        // hint.
                        sendPlayerWrongAmountOfArguments(sender, "give", "&cNot enough arguments, please specify a preset or create a new beehive");
                        break;
                    case "addtokens":
                        sendPlayerWrongAmountOfArguments(sender, "addtokens", "&cNot enough arguments, please specify the receiving player and the amount");
                        break;
                    default:
                        sendPlayerUnknownCommand(sender);
                        break;
                }
                break;
            case 2:
                switch(args[0].toLowerCase()){
                    case "give":
                        sendPlayerWrongAmountOfArguments(sender, "give", "&cNot enough arguments, please specify a preset or create a new beehive");
                        break;
                    case "addtokens":
                        sendPlayerWrongAmountOfArguments(sender, "addtokens",  "&cNot enough arguments, please specify the amount");
                        break;
                    default:
                        sendPlayerUnknownCommand(sender);
                        break;
                }
                break;
            case 3:
                switch(args[0].toLowerCase()) {
                    case "give":
                        sendPlayerWrongAmountOfArguments(sender, "give", "&cNot enough arguments, please specify a preset or create a new beehive");
                        break;
                    case "addtokens":
                        if (!sender.hasPermission(PERMISSIONPREFIX + "addtokens") && !sender.hasPermission(ADMINPERMISSION)) {
                            sendPlayerNoPerm(sender);
                            break;
                        }
                        // Bukkit.getPlayer looks only among online players, so an offline or
                        // unknown name yields null, and the command stops after showing help.
                        Player receiver = Bukkit.getPlayer(args[1]);
                        if (receiver == null) {
                            sendPlayerHelp(sender);
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', CHATPREFIX + "&cInvalid player name: " + args[1]));
                            break;
                        }
                        try {
                            // Only non-numeric text is rejected here; any integer, including zero
                            // or a negative number, is passed on to givePlayerLevelToken as typed.
                            BeehiveProManager.givePlayerLevelToken(receiver, Integer.parseInt(args[2]));
                        } catch (NumberFormatException e) {
                            sendPlayerHelp(sender);
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', CHATPREFIX + "&cInvalid amount: '" + args[2] + "'"));
                        }
                        break;
                    default:
                        sendPlayerUnknownCommand(sender);
                        break;
                }
                break;
            case 4:
                if(args[0].equalsIgnoreCase("give")){
                    if(!sender.hasPermission(PERMISSIONPREFIX + "give") && !sender.hasPermission(ADMINPERMISSION)) {
                        sendPlayerNoPerm(sender);
                        break;
                    }
                    Player receiver = Bukkit.getPlayer(args[1]);
                    if(receiver == null) {
                        sendPlayerHelp(sender);
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', CHATPREFIX + "&cInvalid player name: " + args[1]));
                        break;
                    }
                    // A null list is reported as no presets configured, and a list without args[2]
                    // as an unknown name; contains matches preset names case-sensitively.
                    List<String> availablePresets = BeehiveProManager.getPresets(plugin);
                    if (availablePresets == null || !availablePresets.contains(args[2])) {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', CHATPREFIX+"&cInvalid preset name: " + args[2]));
                        if (availablePresets == null) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', CHATPREFIX + "&cYou have no available presets! You can create them in the config"));
                        }
                        else {
                            // List.toString gives "[a, b]"; cutting off the first and last
                            // character leaves "a, b" for the message.
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', CHATPREFIX + "&cAvailable presets: &a"+availablePresets.toString().substring(1, availablePresets.toString().length()-1)));
                        }
                        break;
                    }
                    // The preset's settings come from the section beehive-presets.<name>, e.g.
                    // beehive-presets.starter when args[2] is "starter".
                    ConfigurationSection conf = plugin.getConfig().getConfigurationSection("beehive-presets." + args[2]);
                    assert conf != null;
                    // Appending "" turns a missing beehive-name (null) into the text "null"
                    // instead of passing null on; a missing bees list or level falls back to the
                    // Bukkit getters' defaults, an empty list and 0.
                    BeehivePro beehivePro = new BeehivePro(plugin, ChatColor.translateAlternateColorCodes('&', conf.getString("beehive-name") + ""), conf.getStringList("bees"), conf.getInt("level"));
                    try {
                        // The BeehivePro is built before the amount is parsed, so a non-numeric
                        // amount gives nothing and only shows help with the error.
                        beehivePro.giveItemStackTo(receiver, Integer.parseInt(args[3]));
                    }catch (NumberFormatException e){
                        sendPlayerHelp(sender);
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', CHATPREFIX + "&cInvalid amount: '"+args[3]+"'"));
                    }
                }else{
                    sendPlayerUnknownCommand(sender);
                }
                break;
            case 5:
                if(args[0].equalsIgnoreCase("give")) {
                    sendPlayerWrongAmountOfArguments(sender, "give", "&cWrong amount of arguments");
                }else{
                    sendPlayerUnknownCommand(sender);
                }
                break;
            case 6:
                if(args[0].equalsIgnoreCase("give")){
                    if(!sender.hasPermission(PERMISSIONPREFIX + "give") && !sender.hasPermission(ADMINPERMISSION)) {
                        sendPlayerNoPerm(sender);
                        break;
                    }
                    Player receiver = Bukkit.getPlayer(args[1]);
                    if(receiver == null) {
                        sendPlayerHelp(sender);
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', CHATPREFIX + "&cInvalid player name: " + args[1]));
                        break;
                    }
                    try {
                        // Only the upper bound is checked: with a maximum of 5, level 6 is refused
                        // and level 5 passes. A non-numeric level throws here and lands in the
                        // catch below.
                        if (Integer.parseInt(args[3]) > BeehiveProManager.getMaxBeehiveLevel()) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', CHATPREFIX + "&cLevel too high: " + args[3] + " Level can't be higher than maximum level: &e" + BeehiveProManager.getMaxBeehiveLevel()));
                            break;
                        }
                        // Bee names arrive comma-separated in one argument: "a,b,c" gives 3 names,
                        // and "a,b,c,d" gives 4, which is refused. String.split drops trailing
                        // empty strings, so "a,b," counts as 2.
                        List<String> beeNames = Arrays.asList(args[4].split(","));
                        if(beeNames.size()>3) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', CHATPREFIX + "&cYou can only have 3 bees per beehive, you tried " + beeNames.size()));
                            break;
                        }
                        // args[3] is parsed again here but already passed the check above, so only
                        // the amount in args[5] can still fail, and then no item is handed out.
                        BeehivePro beehive = new BeehivePro(plugin, ChatColor.translateAlternateColorCodes('&', args[2]), beeNames, Integer.parseInt(args[3]));
                        beehive.giveItemStackTo(receiver, Integer.parseInt(args[5]));
                    }catch (NumberFormatException e){
                        sendPlayerHelp(sender);
                        // One catch covers both numbers, so the message quotes both the level and
                        // the amount without saying which one failed.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', CHATPREFIX + "&cInvalid number for level: '"+args[3]+"' Or for amount: '"+args[5]+"'"));
                    }
                }else{
                    sendPlayerUnknownCommand(sender);
                }
                break;
            default:
                // Reached with 7 or more arguments; as in the zero-argument case, only the default
                // or admin permission is needed to see help.
                if(sender.hasPermission(PERMISSIONPREFIX + "default") || sender.hasPermission(ADMINPERMISSION)){
                    sendPlayerHelp(sender);
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', CHATPREFIX + "&cToo many arguments"));
                }else{
                    sendPlayerNoPerm(sender);
                }
                break;
        }
        // Always true, so Bukkit never prints the command's usage text from the plugin
        // description; every error is reported by the messages above.
        return true;
    }

    /**
     * Send player the help menu of the plugin
     */
    private void sendPlayerHelp(CommandSender sender){
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&m--&8&m--&6&m--&8&m--&6&m--&8&m--&6&m--&8&m--&6&m--&8&m--&6&l<< &eBeehivesPro&6&l >>&r&8&m--&6&m--&8&m--&6&m--&8&m--&6&m--&8&m--&6&m--&8&m--&6&m--&8&m--&6&m--"));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f/bp help &2- &7Open this menu"));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f/bp reload &2- &7Reload the plugin's configuration"));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f/bp discord &2- &7Join our support Discord server"));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f/bp give <player> <new beehive name> <level> <bee1,bee2,bee3> <amount>"));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "    &2- &7Give a player a new beehive with variable name, level & bee names"));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f/bp give <player> <beehive preset name> <amount>"));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "    &2- &7Give a player a preset beehive from the config"));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f/bp addtokens <player> <amount>"));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "    &2- &7Give a player beehive leveling tokens"));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
        // The harvesting tool is asked from BeehiveProManager each time the menu is shown and
        // printed through toString.
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&fYour honey block harvesting tool &2= &7" + BeehiveProManager.getHoneyBlockHarvestToolMaterial().toString()));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&m--&8&m--&6&m--&8&m--&6&m--&8&m--&6&m--&8&m--&6&m--&8&m--&6&m--&8&m--&6&m--&8&m--&6&m--&8&m--&6&m--&8&m--&6&m--&8&m--&6&m--&8&m--&6&m--&8&m--&6&m--&8&m--&6&m--&8&m--"));
    }

    /**
     * Inform player that he doesnt have the permission to use a command
     */
    private void sendPlayerNoPerm(CommandSender sender){
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', CHATPREFIX + "&cYou have no permission to perform that command"));
    }

    /**
     * Send player the discord link
     */
    private void sendPlayerDiscord(CommandSender sender){
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', CHATPREFIX + "&3https://discord.gg/example &e&l<< &e(Click me)"));
    }

    /**
     * Inform player that he entered an unknown command
     */
    private void sendPlayerUnknownCommand(CommandSender sender){
        // Unknown subcommands are answered according to the default permission: senders without it
        // get only the denial and never see the help menu.
        if(!sender.hasPermission(PERMISSIONPREFIX + "default") && !sender.hasPermission(ADMINPERMISSION)){
            sendPlayerNoPerm(sender);
        }else{
            sendPlayerHelp(sender);
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', CHATPREFIX + "&cUnknown command"));
        }
    }

    /**
     * Shows help and the given hint only to senders holding prefix + argumentPermission or admin,
     * and others get the denial. Used for argument counts that name a known subcommand but cannot
     * run it, e.g. "/bp addtokens Steve".
     */
    private void sendPlayerWrongAmountOfArguments(CommandSender sender, String argumentPermission, String message){
        if(!sender.hasPermission(PERMISSIONPREFIX + argumentPermission) && !sender.hasPermission(ADMINPERMISSION)){
            sendPlayerNoPerm(sender);
        }else{
            sendPlayerHelp(sender);
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', CHATPREFIX + message));
        }
    }

    /**
     * Removes the level-token recipe registered under the plugin key "bp-leveltoken-key" from the
     * server recipe list. It runs only when the crafting flag is true in the config loaded before
     * the reload; checkConfig registers the recipe again when the new config enables crafting.
     */
    private void resetLevelRecipe(){
        // The flag is read from the config still in memory, so a recipe registered under the old
        // setting is removed even if the new file turns crafting off.
        if(plugin.getConfig().getBoolean("enable-beehive-level-tokens-crafting")) {
            Iterator<Recipe> iterator = Bukkit.recipeIterator();
            while (iterator.hasNext()) {
                Recipe recipe = iterator.next();
                // Only shaped and shapeless recipes are compared against the key, with a fresh
                // NamespacedKey built per comparison; removal goes through the iterator itself, so
                // the loop continues over the remaining recipes.
                if (recipe instanceof ShapedRecipe && ((ShapedRecipe) recipe).getKey().equals(new NamespacedKey(plugin, "bp-leveltoken-key"))) {
                    iterator.remove();
                } else if (recipe instanceof ShapelessRecipe && ((ShapelessRecipe) recipe).getKey().equals(new NamespacedKey(plugin, "bp-leveltoken-key"))) {
                    iterator.remove();
                }
            }
        }
    }
}
