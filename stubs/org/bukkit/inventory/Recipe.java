// Stand-in for the server's recipe, not the real interface: a key, its ingredients and a result.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.NamespacedKey;

public abstract class Recipe {
    private final NamespacedKey key;
    private final ItemStack result;
    final List<String> ingredients = new ArrayList<>();

    Recipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result;
    }

    public NamespacedKey getKey() {
        return key;
    }

    @Override
    public String toString() {
        return key + " " + ingredients + " -> " + result;
    }
}
