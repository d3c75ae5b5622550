// Stand-in for NeoForge's AnvilUpdateEvent.
package net.neoforged.neoforge.event;

import net.minecraft.world.item.ItemStack;

public class AnvilUpdateEvent extends net.neoforged.bus.api.Event {
    private final ItemStack left, right;
    /**
     * These are read as public fields; NeoForge's event offers getOutput and getCost.
     */
    public ItemStack output = ItemStack.EMPTY;
    public int cost;

    public AnvilUpdateEvent(ItemStack left, ItemStack right) { this.left = left; this.right = right; }
    public ItemStack getLeft() { return left; }
    public ItemStack getRight() { return right; }
    public void setOutput(ItemStack output) { this.output = output; }
    public void setCost(int cost) { this.cost = cost; }
    // Taking uses up both inputs anyway.
    public void setMaterialCost(int materialCost) {}
}
