// Stand-in for Minecraft's AnvilMenu and Slot: inputs in 0 and 1, output in 2.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.entity.player.AnvilRepairEvent;

public class AnvilMenu extends AbstractContainerMenu {
    private final Slot[] slots = {new Slot(), new Slot(), new Slot()};
    private final Player player;
    public final int cost;

    public AnvilMenu(Player player, ItemStack left, ItemStack right) {
        this.player = player;
        player.containerMenu = this;
        // Only the event sets output and cost here, and only once; Minecraft computes its own
        // result and recomputes it when an input changes.
        AnvilUpdateEvent event = NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(slots[0].item = left, slots[1].item = right));
        slots[2].item = event.output;
        cost = event.cost;
    }

    public Slot getSlot(int index) { return slots[index]; }
    public void broadcastChanges() {}

    // Stacks have no count here, so taking uses up both inputs.
    public ItemStack take() {
        NeoForge.EVENT_BUS.post(new AnvilRepairEvent(player, slots[0].item, slots[1].item));
        ItemStack output = slots[2].item;
        for (Slot slot : slots) slot.item = ItemStack.EMPTY;
        return output;
    }

    public static class Slot {
        public ItemStack item = ItemStack.EMPTY;

        public boolean hasItem() { return !item.isEmpty(); }
        public void set(ItemStack stack) { item = stack; }
    }
}
