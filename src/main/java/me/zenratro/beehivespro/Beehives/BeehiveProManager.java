package me.zenratro.beehivespro.Beehives;

import java.util.ArrayList;
import java.util.List;

import me.zenratro.beehivespro.BeehivesPro;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BeehiveProManager {
    private static int maxBeehiveLevel;
    // The shipped default stays until a valid config is read, so the help menu can always name it.
    private static Material honeyBlockHarvestToolMaterial = Material.SHEARS;

    /**
     * Set by BeehivesPro.checkConfig from a valid config, on start and on every reload.
     */
    public static void setSettings(int maxLevel, Material harvestToolMaterial) {
        maxBeehiveLevel = maxLevel;
        honeyBlockHarvestToolMaterial = harvestToolMaterial;
    }

    public static int getMaxBeehiveLevel() {
        return maxBeehiveLevel;
    }

    public static Material getHoneyBlockHarvestToolMaterial() {
        return honeyBlockHarvestToolMaterial;
    }

    /**
     * The preset names under beehive-presets, or null when there are none.
     */
    public static List<String> getPresets(BeehivesPro plugin) {
        ConfigurationSection presets = plugin.getConfig().getConfigurationSection("beehive-presets");
        if (presets == null || presets.getKeys(false).isEmpty()) return null;
        return new ArrayList<>(presets.getKeys(false));
    }

    public static ItemStack getLevelToken(int level) {
        return createItemStack(Material.HONEYCOMB, 1, ChatColor.GOLD + "Beehive Level Token", List.of(ChatColor.GRAY + "Level: " + level));
    }

    public static void givePlayerLevelToken(Player player, int amount) {
        ItemStack levelTokens = getLevelToken(1);
        levelTokens.setAmount(amount);
        player.getInventory().addItem(levelTokens);
    }

    static ItemStack createItemStack(Material material, int amount, String displayName, List<String> lore) {
        ItemStack itemStack = new ItemStack(material, amount);
        ItemMeta meta = itemStack.getItemMeta();
        meta.setDisplayName(displayName);
        meta.setLore(lore);
        itemStack.setItemMeta(meta);
        return itemStack;
    }
}
