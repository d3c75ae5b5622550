// Stand-in for Minecraft's ItemEnchantments.
package net.minecraft.world.item.enchantment;

import it.unimi.dsi.fastutil.objects.*;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.core.Holder;

public class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(new Object2IntOpenHashMap<>());
    final Object2IntMap<Holder<Enchantment>> levels;

    ItemEnchantments(Object2IntMap<Holder<Enchantment>> levels) { this.levels = levels; }
    public boolean isEmpty() { return levels.isEmpty(); }
    public Set<Holder<Enchantment>> keySet() { return levels.keySet(); }
    public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() { return levels.object2IntEntrySet(); }
    public int getLevel(Holder<Enchantment> enchantment) { return levels.getInt(enchantment); }
    public String toString() { return entrySet().stream().map(e -> e.getKey().getRegisteredName() + "=" + e.getIntValue()).sorted().collect(Collectors.joining(",")); }

    public static class Mutable extends ItemEnchantments {
        public Mutable(ItemEnchantments enchantments) { super(new Object2IntOpenHashMap<>(enchantments.levels)); }
        /**
         * Stores any level, even zero or below; Minecraft's set removes the entry at zero or below
         * and caps it at 255.
         */
        public void set(Holder<Enchantment> enchantment, int level) { levels.put(enchantment, level); }
        public ItemEnchantments toImmutable() { return new ItemEnchantments(new Object2IntOpenHashMap<>(levels)); }
    }
}
