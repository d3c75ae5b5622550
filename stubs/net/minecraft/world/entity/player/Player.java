// Stand-in for Minecraft's Player and ServerPlayer, and its Level.
package net.minecraft.world.entity.player;

import net.minecraft.server.Main;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class Player {
    private final Main server;
    public AbstractContainerMenu containerMenu;
    public ItemStack mainHand = ItemStack.EMPTY;

    public Player(Main server) { this.server = server; }
    public Level level() { return new Level(); }
    public Main getServer() { return server; }
    public ItemStack getMainHandItem() { return mainHand; }
    /**
     * Only prints the stack; Minecraft's drop spawns it as an item entity.
     */
    public void drop(ItemStack stack, boolean includeThrowerName) { server.out.accept("dropped: " + stack); }

    public static class Level {
        public boolean isClientSide() { return false; }
    }
}
