// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public record CommandSourceStack(Player getPlayerOrException, int permissionLevel) {
    public boolean hasPermission(int level) { return permissionLevel >= level; }
    public Registries.Registry<?> registryAccess() { return Registries.ENCHANTMENT; }
    /**
     * Prints to the server output only; broadcastToAdmins is ignored, though Minecraft uses it to
     * notify other operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) { getPlayerOrException.getServer().out.accept(message.get().getString()); }
    public void sendFailure(Component message) { getPlayerOrException.getServer().out.accept(message.getString()); }
}
