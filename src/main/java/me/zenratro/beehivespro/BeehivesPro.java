package me.zenratro.beehivespro;

import me.zenratro.beehivespro.Beehives.BeehiveProManager;
import me.zenratro.beehivespro.Commands.CommandClass;
import me.zenratro.beehivespro.ExceptionHandling.ConfigException;
import me.zenratro.beehivespro.Recipes.RecipeCreator;

import org.bukkit.Material;
import org.bukkit.plugin.java.JavaPlugin;

public class BeehivesPro extends JavaPlugin {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        getCommand("bp").setExecutor(new CommandClass(this));
        // The plugin stays enabled on a config error, so a fixed config can be reloaded.
        String error = checkConfig();
        if (error != null) ConfigException.handleConfigException(this, new ConfigException(error));
    }

    /**
     * Reads the settings the plugin uses and registers the level-token recipe when crafting is
     * enabled. Returns null when the config is valid, otherwise the error text.
     */
    public String checkConfig() {
        String harvestTool = getConfig().getString("honey-block-harvest-tool");
        Material harvestToolMaterial = Material.getMaterial(harvestTool + "");
        if (harvestToolMaterial == null) return "Invalid honey-block-harvest-tool: " + harvestTool;
        String recipeType = getConfig().getString("beehive-level-token-crafting-recipe.type") + "";
        if (!recipeType.equals("shaped") && !recipeType.equals("shapeless")) {
            return "Invalid type (" + recipeType + ") in recipe for level token. Must be shaped or shapeless.";
        }
        BeehiveProManager.setSettings(getConfig().getInt("max-beehive-level"), harvestToolMaterial);

        if (!getConfig().getBoolean("enable-beehive-level-tokens-crafting")) return null;
        try {
            if (recipeType.equals("shaped")) {
                RecipeCreator.shapedRecipeCreator(this);
            } else {
                RecipeCreator.shapelessRecipeCreator(this);
            }
        } catch (ConfigException e) {
            return e.getMessage();
        }
        return null;
    }
}
