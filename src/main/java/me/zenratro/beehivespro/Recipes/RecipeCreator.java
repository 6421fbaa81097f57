/*
 * Builds the crafting recipe that yields a level-1 level token from the
 * beehive-level-token-crafting-recipe.recipe config section and registers it with the server. The
 * shapeless variant reads the section as material names mapped to amounts, and the shaped variant
 * reads it as grid positions 1-9 mapped to material names. Both methods throw ConfigException on
 * the first bad entry, before Bukkit.addRecipe is reached, so nothing is registered on error. Both
 * use the same recipe key.
 */
package me.zenratro.beehivespro.Recipes;

import java.util.ArrayList;
import java.util.List;

import me.zenratro.beehivespro.Beehives.BeehiveProManager;
import me.zenratro.beehivespro.BeehivesPro;
import me.zenratro.beehivespro.ExceptionHandling.ConfigException;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.Configuration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;

public class RecipeCreator {

    public static void shapelessRecipeCreator(BeehivesPro plugin) throws ConfigException {

        Configuration config = plugin.getConfig();
        ItemStack levelTokenItemStack = BeehiveProManager.getLevelToken(1);
        // Running total of ingredients across all entries, since a 3x3 grid holds at most 9:
        // IRON_INGOT: 4 plus HONEYCOMB: 5 reaches 9, and any further item fails.
        int count = 0;

        NamespacedKey key = new NamespacedKey(plugin, "bp-leveltoken-key");
        ShapelessRecipe recipe = new ShapelessRecipe(key, levelTokenItemStack);

        for(String nr: config.getConfigurationSection("beehive-level-token-crafting-recipe.recipe").getKeys(false)){

            // Keys are the material names themselves, so each must match a Material name.
            Material matType = Material.getMaterial(nr);
            if(matType == null) throw new ConfigException("Invalid item-type in recipe for level token: " + nr);
            int amt = config.getInt("beehive-level-token-crafting-recipe.recipe." + nr);
            if(!(amt >= 1 && amt <= 9)) throw new ConfigException(
                    "Invalid amount ( " + amt + ") for recipe-item " + nr + " in recipe for level token. Must be from 1-9.");
            count += amt;
            if(count > 9) throw new ConfigException("Too many items configured for shapeless recipe of level token. The maximum amount of items in a crafting grid is 9.");

            recipe.addIngredient(amt, matType);
        }
        Bukkit.addRecipe(recipe);
    }

    public static void shapedRecipeCreator(BeehivesPro plugin) throws ConfigException {

        Configuration config = plugin.getConfig();
        ItemStack levelTokenItemStack = BeehiveProManager.getLevelToken(1);

        // Positions already used, so that two keys parsing to the same number, such as 5 and 05,
        // are rejected.
        List<Integer> recipeNrs = new ArrayList<>();

        NamespacedKey key = new NamespacedKey(plugin, "bp-leveltoken-key");
        ShapedRecipe recipe = new ShapedRecipe(key, levelTokenItemStack);

        //Each position in recipe string represents an ingredient.
        //The letter has to be unique, but any letter can be used.
        recipe.shape("123", "456", "789");


        for(String nr: config.getConfigurationSection("beehive-level-token-crafting-recipe.recipe").getKeys(false)){

            String matTypeStr = config.getString("beehive-level-token-crafting-recipe.recipe."+nr);

            // Entries without a string value are skipped, which leaves their grid cell empty like
            // any position not listed.
            if(matTypeStr==null)continue;

            Material matType = Material.getMaterial(matTypeStr);
            if(matType == null) throw new ConfigException("Invalid item-type in shaped recipe for level token on position " + nr + ": " + matTypeStr);
            int recipeNr;
            try {
                // Keys are grid positions, and a non-numeric key becomes a ConfigException instead
                // of a NumberFormatException.
                recipeNr = Integer.parseInt(nr);
            } catch (NumberFormatException e) {
                throw new ConfigException("Invalid item position (" + nr + ") in shaped recipe for level token. Position must be 1-9.");
            }

            if(!(recipeNr >= 1 && recipeNr <= 9)){
                throw new ConfigException("Invalid item position (" + recipeNr + ") in shaped recipe for level token. Position must be 1-9.");
            }

            if(recipeNrs.contains(recipeNr)){
                throw new ConfigException("Duplicate item position (" + recipeNr + ") in shaped recipe for level token. You can only have 1 item per position in shaped crafting recipe types.");
            }
            recipeNrs.add(recipeNr);

            // The shape rows use digit characters, so position 7 becomes '7', the first cell of
            // the bottom row.
            recipe.setIngredient(Character.forDigit(recipeNr, 10), matType);
        }
        Bukkit.addRecipe(recipe);
    }

}
