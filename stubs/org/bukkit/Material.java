// Stand-in for the server's materials, not the real list: those that the plug-in and config.yml name.
package org.bukkit;

public enum Material {
    BEEHIVE, GOLD_INGOT, HONEY_BOTTLE, HONEYCOMB, SHEARS;

    /** The material of exactly that name, or null. */
    public static Material getMaterial(String name) {
        for (Material material : values()) if (material.name().equals(name)) return material;
        return null;
    }
}
