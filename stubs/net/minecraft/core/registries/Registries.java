// Stand-in for Minecraft's Registries and Registry, its own key and access here.
package net.minecraft.core.registries;

import static net.minecraft.world.item.Items.*;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

public class Registries {
    public static final Registry<Enchantment> ENCHANTMENT = new Registry<>(Map.of(
            "minecraft:sharpness", new Enchantment(5, "damage", DIAMOND_SWORD),
            "minecraft:smite", new Enchantment(5, "damage", DIAMOND_SWORD),
            "minecraft:unbreaking", new Enchantment(3, null, DIAMOND_SWORD, DIAMOND_PICKAXE),
            "minecraft:fortune", new Enchantment(3, "mining", DIAMOND_PICKAXE),
            "minecraft:silk_touch", new Enchantment(1, "mining", DIAMOND_PICKAXE)));

    public static class Registry<T> {
        private final Map<String, Holder<T>> holders = new HashMap<>();

        Registry(Map<String, T> values) { values.forEach((id, value) -> holders.put(id, new Holder<>(id, value))); }
        public Optional<Holder<T>> getHolder(ResourceLocation id) { return Optional.ofNullable(holders.get(id.toString())); }
        /**
         * Returns the key itself, which is already the registry here; Minecraft looks a
         * ResourceKey up in a RegistryAccess.
         */
        public <U> Registry<U> registryOrThrow(Registry<U> key) { return key; }
    }
}
