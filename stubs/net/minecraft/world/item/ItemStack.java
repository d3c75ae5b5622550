// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import static net.minecraft.core.component.DataComponents.*;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.*;

public record ItemStack(String item, Map<String, Object> components) {
    /**
     * The empty stack has a null item here, not air.
     */
    public static final ItemStack EMPTY = new ItemStack(null);

    public ItemStack(String item) { this(item, new HashMap<>()); }
    public boolean isEmpty() { return item == null; }
    public boolean is(String other) { return other.equals(item); }
    public boolean has(String component) { return components.containsKey(component); }
    public void remove(String component) { components.remove(component); }
    public void set(String component, Object value) { components.put(component, value); }
    public ItemStack copy() { return new ItemStack(item, new HashMap<>(components)); }
    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(String component, T fallback) { return (T) components.getOrDefault(component, fallback); }

    // An enchanted book stores them.
    private String enchantments() { return is(Items.ENCHANTED_BOOK) ? STORED_ENCHANTMENTS : ENCHANTMENTS; }

    /**
     * Overwrites any level already present, even a higher one; Minecraft's enchant keeps the
     * higher of the two.
     */
    public void enchant(Holder<Enchantment> enchantment, int level) {
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(getOrDefault(enchantments(), ItemEnchantments.EMPTY));
        enchantments.set(enchantment, level);
        set(enchantments(), enchantments.toImmutable());
    }

    public String toString() {
        ItemEnchantments enchantments = getOrDefault(enchantments(), ItemEnchantments.EMPTY);
        return enchantments.isEmpty() ? item : item + "[" + enchantments + "]";
    }
}
