// Stand-in for an online player, not the real interface: a name, operator or not, and an inventory.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
    private final String name;
    private final boolean op;
    private final Inventory inventory;

    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
        this.inventory = new Inventory(name);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    /** As plugin.yml declares it; an undeclared permission only for an operator. */
    public boolean hasPermission(String permission) {
        String declared = Bukkit.getServer().permissionDefaults.getOrDefault(permission, "op");
        return declared.equals("true") || declared.equals(op ? "op" : "not op");
    }
}
