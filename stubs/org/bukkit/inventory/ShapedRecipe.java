// Stand-in for the server's shaped recipe, not the real class: a grid of symbols, each a material.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe extends Recipe {
    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        super(key, result);
    }

    public ShapedRecipe shape(String... rows) {
        ingredients.add(String.join("/", rows));
        return this;
    }

    public ShapedRecipe setIngredient(char symbol, Material material) {
        ingredients.add(symbol + "=" + material);
        return this;
    }
}
