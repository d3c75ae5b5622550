// Stand-in for NeoForge's AnvilRepairEvent.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AnvilRepairEvent extends net.neoforged.bus.api.Event {
    private final Player player;
    private final ItemStack left, right;

    /**
     * No output stack is passed here; NeoForge's event also carries the output and a break chance.
     */
    public AnvilRepairEvent(Player player, ItemStack left, ItemStack right) { this.player = player; this.left = left; this.right = right; }
    public Player getEntity() { return player; }
    public ItemStack getLeft() { return left; }
    public ItemStack getRight() { return right; }
}
