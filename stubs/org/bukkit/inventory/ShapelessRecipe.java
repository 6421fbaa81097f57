// Stand-in for the server's shapeless recipe, not the real class: materials with their counts.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapelessRecipe extends Recipe {
    public ShapelessRecipe(NamespacedKey key, ItemStack result) {
        super(key, result);
    }

    public ShapelessRecipe addIngredient(int count, Material material) {
        ingredients.add(count + " " + material);
        return this;
    }
}
