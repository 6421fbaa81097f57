// Stand-in for a player's inventory, not the real interface: it holds the item stacks put into it.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
    private final String owner;
    private final List<ItemStack> items = new ArrayList<>();

    public Inventory(String owner) {
        this.owner = owner;
    }

    public void addItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            items.add(stack);
            System.out.println(owner + " receives " + stack);
        }
    }
}
