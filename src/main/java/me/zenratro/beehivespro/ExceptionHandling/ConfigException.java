/*
 * Checked exception for bad plugin configuration, plus a helper that prints its message in red to
 * the server console.
 */
package me.zenratro.beehivespro.ExceptionHandling;

import me.zenratro.beehivespro.BeehivesPro;

import org.bukkit.ChatColor;

public class ConfigException extends Exception {

    public ConfigException(String message) {
        super(message);
    }

    public static void handleConfigException(BeehivesPro plugin, ConfigException e) {
        plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED + "[BeehivesPro] " + e.getMessage());
    }
}
