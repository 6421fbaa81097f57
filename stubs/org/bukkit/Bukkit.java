// Stand-in for the server's API, not the real one: what the plug-in asks of the running server.
package org.bukkit;

import java.util.Iterator;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;

public class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    /** The online player of that name, ignoring case, or null. */
    public static Player getPlayer(String name) {
        return server.players.get(name.toLowerCase());
    }

    /** Refuses a recipe whose key the server already holds. */
    public static boolean addRecipe(Recipe recipe) {
        boolean accepted = server.recipes.stream().noneMatch(held -> held.getKey().equals(recipe.getKey()));
        if (accepted) server.recipes.add(recipe);
        System.out.println("Server " + (accepted ? "takes" : "refuses") + " recipe " + recipe);
        return accepted;
    }

    public static Iterator<Recipe> recipeIterator() {
        return server.recipes.iterator();
    }
}
