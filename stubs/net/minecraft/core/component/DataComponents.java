// Stand-in for Minecraft's DataComponents.
package net.minecraft.core.component;

public class DataComponents {
    /**
     * Plain string keys here, not DataComponentType objects.
     */
    public static final String ENCHANTMENTS = "enchantments", STORED_ENCHANTMENTS = "stored_enchantments", REPAIR_COST = "repair_cost";
}
