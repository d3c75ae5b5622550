/*
 * Holds the mod's server settings: a NeoForge config spec built from one builder, plus plain
 * static fields that game code reads. Static initialisers run top to bottom, so every define must
 * come before SPEC is built after the last of them. The spec values reach the public fields only
 * through refresh, which runs on the config Loading and Reloading events; until then the fields
 * keep their initial values. getEffectiveMaxLevel turns these fields into the level cap for one
 * enchantment.
 */
package net.daldeno;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * A free string with no check on its value; getEffectiveMaxLevel treats only "relative"
     * specially, and any other text, including "absolute" or a typo, as absolute mode.
     */
    private static final ModConfigSpec.ConfigValue<String> MAX_LEVEL_MODE_VALUE =
            BUILDER.comment(
                    "=== DaldeNo ===",
                    "",
                    "maxLevelMode: How to calculate the maximum enchantment level",
                    "  absolute — hard cap via maxLevel",
                    "  relative — vanilla max + maxLevelAddition",
                    "maxLevel: Hard cap when mode=absolute (1-255)",
                    "maxLevelAddition: Extra levels above vanilla max when mode=relative (1-255)",
                    "allowIncompatibleEnchantments: Allow Sharpness+Smite on same item",
                    "maxAnvilCost: Max XP cost. 0 = unlimited",
                    "removePriorWorkPenalty: Reset repair cost, no accumulation"
            ).define("maxLevelMode", "relative");

    private static final ModConfigSpec.IntValue MAX_LEVEL_VALUE =
            BUILDER.comment("Hard cap when mode=absolute")
                    .defineInRange("maxLevel", 10, 1, 255);

    private static final ModConfigSpec.IntValue MAX_LEVEL_ADDITION_VALUE =
            BUILDER.comment("Extra levels above vanilla max when mode=relative")
                    .defineInRange("maxLevelAddition", 3, 1, 255);

    private static final ModConfigSpec.BooleanValue ALLOW_INCOMPATIBLE_VALUE =
            BUILDER.comment("Allow incompatible enchants together (Sharpness+Smite)")
                    .define("allowIncompatibleEnchantments", true);

    private static final ModConfigSpec.IntValue MAX_ANVIL_COST_VALUE =
            BUILDER.comment("Max XP cost. 0 = no limit")
                    .defineInRange("maxAnvilCost", 0, 0, 1000);

    private static final ModConfigSpec.BooleanValue REMOVE_PRIOR_WORK_VALUE =
            BUILDER.comment("Reset repair cost on result, no cost accumulation")
                    .define("removePriorWorkPenalty", true);

    private static final ModConfigSpec.BooleanValue DISENCHANT_ENABLED_VALUE =
            BUILDER.comment("Allow extracting enchantments from items into books in anvil")
                    .define("disenchantEnabled", true);

    private static final ModConfigSpec.IntValue DISENCHANT_COST_PER_LEVEL_VALUE =
            BUILDER.comment("Base XP cost per enchantment level when disenchanting")
                    .defineInRange("disenchantCostPerLevel", 5, 1, 100);

    /**
     * Each entry must pass validateOverride; an empty list is accepted and leaves every
     * enchantment on the global mode.
     */
    private static final ModConfigSpec.ConfigValue<List<? extends String>> ENCHANTMENT_OVERRIDES_VALUE =
            BUILDER.comment(
                    "Per-enchantment max level overrides.",
                    "Format: \"modid:enchantment=level\"",
                    "Example: [\"minecraft:fortune=100\", \"minecraft:sharpness=50\"]",
                    "This overrides both absolute and relative modes for that enchantment."
            ).defineListAllowEmpty(
                    "enchantmentOverrides",
                    List.of(),
                    Config::validateOverride
            );

    public static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * The initial values equal the spec defaults, so code that reads these fields before the first
     * Loading event behaves as with a fresh config.
     */
    public static String maxLevelMode = "relative";
    public static int maxLevel = 10;
    public static int maxLevelAddition = 3;
    public static boolean allowIncompatibleEnchantments = true;
    public static int maxAnvilCost = 0;
    public static boolean removePriorWorkPenalty = true;
    public static boolean disenchantEnabled = true;
    public static int disenchantCostPerLevel = 5;
    /**
     * Maps a registered enchantment name such as "minecraft:fortune" to its cap; it is final, so
     * refresh refills it in place instead of replacing it.
     */
    public static final Map<String, Integer> enchantmentOverrides = new HashMap<>();

    public static void onLoad(ModConfigEvent.Loading event) {
        refresh();
    }

    public static void onReload(ModConfigEvent.Reloading event) {
        refresh();
    }

    /**
     * Accepts only a lowercase namespace, a colon, a path, "=" and digits: "minecraft:fortune=100"
     * passes, while "Minecraft:fortune=100" and "minecraft:fortune=" fail.
     */
    private static boolean validateOverride(Object obj) {
        return obj instanceof String s && s.matches("^[a-z0-9_.-]+:[a-z0-9_./-]+=\\d+$");
    }

    private static void refresh() {
        maxLevelMode = MAX_LEVEL_MODE_VALUE.get();
        maxLevel = MAX_LEVEL_VALUE.get();
        maxLevelAddition = MAX_LEVEL_ADDITION_VALUE.get();
        allowIncompatibleEnchantments = ALLOW_INCOMPATIBLE_VALUE.get();
        maxAnvilCost = MAX_ANVIL_COST_VALUE.get();
        removePriorWorkPenalty = REMOVE_PRIOR_WORK_VALUE.get();
        disenchantEnabled = DISENCHANT_ENABLED_VALUE.get();
        disenchantCostPerLevel = DISENCHANT_COST_PER_LEVEL_VALUE.get();

        // Cleared first so entries deleted from the file stop applying after a reload. The
        // validator allows exactly one "=", so the split gives two parts: "minecraft:sharpness=50"
        // stores 50 under "minecraft:sharpness". A repeated name keeps its last value.
        enchantmentOverrides.clear();
        for (String entry : ENCHANTMENT_OVERRIDES_VALUE.get()) {
            String[] parts = entry.split("=");
            if (parts.length == 2) {
                enchantmentOverrides.put(parts[0], Integer.parseInt(parts[1]));
            }
        }
    }

    /**
     * The lookup key is the registered name, so an override must use the full namespaced id.
     * Override values skip the 1-255 range of the global settings. In relative mode with the
     * default addition, Sharpness, whose own maximum is 5, gets 5 + 3 = 8.
     */
    public static int getEffectiveMaxLevel(Holder<Enchantment> enchantment) {
        String id = enchantment.getRegisteredName();
        // Per-enchantment override takes priority
        if (enchantmentOverrides.containsKey(id)) {
            return enchantmentOverrides.get(id);
        }
        // Global mode
        if ("relative".equals(maxLevelMode)) {
            return enchantment.value().getMaxLevel() + maxLevelAddition;
        }
        return maxLevel;
    }
}
