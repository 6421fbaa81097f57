/*
 * Holds one beehive kind's display name, bee names and level, and gives a player beehive items
 * whose two lore lines show the bees and the level.
 */
package me.zenratro.beehivespro.Beehives;

import java.util.List;

import me.zenratro.beehivespro.BeehivesPro;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class BeehivePro {
    private final String name;
    private final List<String> bees;
    private final int level;

    public BeehivePro(BeehivesPro plugin, String name, List<String> bees, int level) {
        this.name = name;
        this.bees = bees;
        this.level = level;
    }

    public void giveItemStackTo(Player player, int amount) {
        // Bees [Buzz, Bumble] at level 2 give the lore lines 'Bees: Buzz, Bumble' and 'Level: 2'.
        List<String> lore = List.of(ChatColor.YELLOW + "Bees: " + String.join(", ", bees), ChatColor.GRAY + "Level: " + level);
        player.getInventory().addItem(BeehiveProManager.createItemStack(Material.BEEHIVE, amount, name, lore));
    }
}
