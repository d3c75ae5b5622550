// Stand-in for Minecraft's Enchantment.
package net.minecraft.world.item.enchantment;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;

public record Enchantment(int getMaxLevel, String exclusiveSet, String... items) {
    public boolean canEnchant(ItemStack stack) { return List.of(items).contains(stack.item()); }

    public static boolean areCompatible(Holder<Enchantment> first, Holder<Enchantment> second) {
        String set = first.value().exclusiveSet;
        // Clashes only on equal set names here; Minecraft checks whether each one's exclusive set
        // contains the other.
        return first != second && (set == null || !set.equals(second.value().exclusiveSet));
    }
}
