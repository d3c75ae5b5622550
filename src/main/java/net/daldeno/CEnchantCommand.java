/*
 * Registers /cenchant for sources of permission level 2 or more, with an enchantment id and a
 * level from 1 to 255, and applies it to the running player's main-hand item. Brigadier parses
 * both arguments and passes them to enchant. enchant looks the id up in the enchantment registry,
 * asks Config for that enchantment's effective maximum, and then sends either one failure message
 * or one success message.
 */
package net.daldeno;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

// The game's /enchant on the held item, bounded by the mod's max level, not the vanilla one.
public class CEnchantCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("cenchant")
                .requires(source -> source.hasPermission(2))
                .then(Commands.argument("enchantment", ResourceLocationArgument.id())
                        .then(Commands.argument("level", IntegerArgumentType.integer(1, 255))
                                .executes(context -> enchant(context.getSource(),
                                        ResourceLocationArgument.getId(context, "enchantment"),
                                        IntegerArgumentType.getInteger(context, "level"))))));
    }

    /**
     * Returns 1 when the stack was enchanted and 0 after a failure message; a source that is not a
     * player makes getPlayerOrException throw before any check runs.
     */
    private static int enchant(CommandSourceStack source, ResourceLocation id, int level) throws CommandSyntaxException {
        Holder<Enchantment> enchantment = source.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolder(id).orElse(null);
        ItemStack stack = source.getPlayerOrException().getMainHandItem();
        // The 0 for an unknown id is never shown, because that case is reported first below.
        int max = enchantment == null ? 0 : Config.getEffectiveMaxLevel(enchantment);
        // Only the first failure is sent: an unknown id goes before an empty hand, and an empty
        // hand before a too-high level. For example, if Config gives 10 for sharpness, level 12 on
        // a held sword sends "The maximum level of minecraft:sharpness is 10".
        String failure = enchantment == null ? "Unknown enchantment: " + id
                : stack.isEmpty() ? "No item in the main hand"
                : level > max ? "The maximum level of " + id + " is " + max
                : null;
        if (failure != null) {
            source.sendFailure(Component.literal(failure));
            return 0;
        }
        // ItemStack.enchant changes the held stack itself, so nothing has to be put back into the
        // hand.
        stack.enchant(enchantment, level);
        // The text uses the stack's string form after enchanting; true also reports it to other
        // operators.
        source.sendSuccess(() -> Component.literal("Enchanted " + stack), true);
        return 1;
    }
}
