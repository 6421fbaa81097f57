package me.zenratro.beehivespro;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Each test starts the stand-in server with op:Alex and Steve online, as the README's start does. */
class BeehivesProTest {
    private static final Path CONFIG = Path.of("plugins/BeehivesPro/config.yml");
    /**
     * The shipped recipe block from its type onwards, used as a replace target; it must match
     * config.yml's text and indentation exactly, or replace changes nothing.
     */
    private static final String SHAPELESS = "shapeless\n  recipe:\n    HONEY_BOTTLE: 4\n    GOLD_INGOT: 1";
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @AfterEach
    void restoreConsole() {
        // Runs even after a failed test, so later output reaches the real console.
        System.setOut(console);
    }

    /** Writes the shipped config.yml with `from` replaced by `to`. */
    private static void writeConfig(String from, String to) throws IOException {
        String shipped = new String(BeehivesProTest.class.getResourceAsStream("/config.yml").readAllBytes());
        Files.createDirectories(CONFIG.getParent());
        // Replacing an empty string with itself leaves the text as it is, so writeConfig("", "")
        // restores the shipped config.
        Files.writeString(CONFIG, shipped.replace(from, to));
    }

    private Server start() throws ReflectiveOperationException {
        // Auto-flush so each println lands in the buffer at once; set before start so the messages
        // of onEnable are caught too.
        System.setOut(new PrintStream(out, true));
        return Server.start("op:Alex", "Steve");
    }

    private String type(Server server, String line) {
        out.reset();
        server.dispatch(line);
        return out.toString();
    }

    @Test
    void startWritesDefaultConfigAndRegistersShapelessRecipe() throws Exception {
        Files.deleteIfExists(CONFIG);
        start();
        assertTrue(Files.exists(CONFIG));
        assertTrue(out.toString().contains("Server takes recipe beehivespro:bp-leveltoken-key [4 HONEY_BOTTLE, 1 GOLD_INGOT] -> 1 HONEYCOMB '§6Beehive Level Token' [§7Level: 1]"));
    }

    @Test
    void helpEndsWithHarvestToolFromConfig() throws Exception {
        // Replaces every SHEARS in the shipped text; HONEYCOMB is chosen because the stub Material
        // knows only five names and any other makes checkConfig fail.
        writeConfig("SHEARS", "HONEYCOMB");
        String help = type(start(), "Steve: /bp help");
        assertTrue(help.startsWith("[Steve] §6§m--"));
        assertTrue(help.contains("[Steve] §fYour honey block harvesting tool §2= §7HONEYCOMB\n"));
    }

    @Test
    void discordShowsSupportLink() throws Exception {
        writeConfig("", "");
        assertTrue(type(start(), "Steve: /bp discord").contains("https://discord.gg/example"));
    }

    @Test
    void givePresetBeehives() throws Exception {
        writeConfig("", "");
        assertEquals("Steve receives 2 BEEHIVE '§eSmall Beehive' [§eBees: Buzz, §7Level: 1]\n", type(start(), "bp give Steve small 2"));
    }

    @Test
    void giveCustomBeehives() throws Exception {
        writeConfig("", "");
        assertEquals("Alex receives 3 BEEHIVE 'MyHive' [§eBees: Buzz, Bumble, §7Level: 2]\n", type(start(), "Alex: /bp give alex MyHive 2 Buzz,Bumble 3"));
    }

    @Test
    void addLevelTokens() throws Exception {
        writeConfig("", "");
        assertEquals("Steve receives 5 HONEYCOMB '§6Beehive Level Token' [§7Level: 1]\n", type(start(), "bp addtokens Steve 5"));
    }

    @Test
    void refusalsAndUsage() throws Exception {
        writeConfig("", "");
        Server server = start();
        // Each pair is a command line and the text its output must end with; the line itself
        // labels a failed assertion.
        String[][] refusals = {
                {"bp give Alex MyHive 4 Buzz 1", "Level too high: 4 Level can't be higher than maximum level: §e3"},
                {"bp give Alex MyHive 1 a,b,c,d 1", "You can only have 3 bees per beehive, you tried 4"},
                {"bp give Steve huge 1", "Invalid preset name: huge\n§6[§eBeehivesPro§6] §cAvailable presets: §asmall, big"},
                {"bp give Nobody MyHive 1 a 1", "Invalid player name: Nobody"},
                {"bp addtokens Steve five", "Invalid amount: 'five'"},
                {"bp give Steve small x", "Invalid amount: 'x'"},
                {"bp give Steve MyHive x a 1", "Invalid number for level: 'x' Or for amount: '1'"},
                {"bp give Steve", "§cNot enough arguments, please specify a preset or create a new beehive"},
                {"bp give Steve a b c", "§cWrong amount of arguments"},
                {"bp addtokens Steve", "§cNot enough arguments, please specify the amount"},
                {"bp a b c d e f g", "§cToo many arguments"},
                {"Steve: /bp fly", "§cUnknown command"},
        };
        for (String[] refusal : refusals) {
            assertTrue(type(server, refusal[0]).endsWith(refusal[1] + "\n"), refusal[0]);
        }
        String noPermission = "[Steve] §6[§eBeehivesPro§6] §cYou have no permission to perform that command\n";
        // Steve joined without op, so each of these, even a bare /bp give, must get only the
        // permission refusal and no usage or argument message.
        for (String line : List.of("/bp reload", "/bp give", "/bp give Steve small 1", "/bp give Steve a 1 b 1", "/bp addtokens Steve 1")) {
            assertEquals(noPermission, type(server, "Steve: " + line), line);
        }
    }

    @Test
    void reloadSwapsInShapedRecipe() throws Exception {
        writeConfig("", "");
        Server server = start();
        // Rewritten after start, so only the reload can pick up the shaped recipe.
        writeConfig(SHAPELESS, "shaped\n  recipe:\n    1: GOLD_INGOT\n    5: HONEY_BOTTLE");
        String reload = type(server, "Alex: /bp reload");
        assertTrue(reload.endsWith("[Alex] §6[§eBeehivesPro§6] §aSuccessfully reloaded the plugin\n"));
        List<String> held = new ArrayList<>();
        Bukkit.recipeIterator().forEachRemaining(recipe -> held.add(recipe.toString()));
        // Exactly one recipe is expected, the shaped one under the same key; shape 123/456/789
        // numbers the grid cells that positions 1 and 5 fill.
        assertEquals(List.of("beehivespro:bp-leveltoken-key [123/456/789, 1=GOLD_INGOT, 5=HONEY_BOTTLE] -> 1 HONEYCOMB '§6Beehive Level Token' [§7Level: 1]"), held);
        // With crafting off, checkConfig returns before registering, and no recipe may be left on
        // the server.
        writeConfig("crafting: true", "crafting: false");
        type(server, "bp reload");
        assertFalse(Bukkit.recipeIterator().hasNext());
    }

    @Test
    void configErrorLoggedOnStartAndShownOnReload() throws Exception {
        // An amount of 0 is outside 1-9, so start logs the error and reload must report it again
        // with no recipe registered.
        writeConfig("GOLD_INGOT: 1", "GOLD_INGOT: 0");
        Server server = start();
        String error = "Invalid amount ( 0) for recipe-item GOLD_INGOT in recipe for level token. Must be from 1-9.";
        assertTrue(out.toString().startsWith("§c[BeehivesPro] " + error + "\n"));
        assertEquals("§6[§eBeehivesPro§6] §cThere was an error reloading the plugin.\n§6[§eBeehivesPro§6] §c" + error + "\n", type(server, "bp reload"));
        assertFalse(Bukkit.recipeIterator().hasNext());
    }

    @Test
    void configRules() throws Exception {
        // Each case is a replace target, its replacement and a piece of the error start must print
        // first; '01' is a separate YAML key from 1, yet the expected error names position 1.
        String[][] cases = {
                {"HONEY_BOTTLE: 4", "HONEY_BOTTLE: 10", "Invalid amount ( 10) for recipe-item HONEY_BOTTLE"},
                {"GOLD_INGOT: 1", "GOLD_INGOT: 6", "Too many items configured for shapeless recipe"},
                {"GOLD_INGOT: 1", "DIRT: 1", "Invalid item-type in recipe for level token: DIRT"},
                {SHAPELESS, "shaped\n  recipe:\n    10: GOLD_INGOT", "Invalid item position (10)"},
                {SHAPELESS, "shaped\n  recipe:\n    1: GOLD_INGOT\n    '01': GOLD_INGOT", "Duplicate item position (1)"},
                {SHAPELESS, "shaped\n  recipe:\n    2: DIRT", "on position 2: DIRT"},
                {"SHEARS", "SPOON", "Invalid honey-block-harvest-tool: SPOON"},
                {"type: shapeless", "type: round", "Invalid type (round) in recipe for level token"},
        };
        for (String[] rule : cases) {
            writeConfig(rule[0], rule[1]);
            out.reset();
            Server server = start();
            assertTrue(out.toString().startsWith("§c[BeehivesPro] ") && out.toString().contains(rule[2]), rule[2]);
            assertTrue(type(server, "bp help").contains("§fYour honey block harvesting tool §2= §7"), rule[2]);
        }
    }
}
