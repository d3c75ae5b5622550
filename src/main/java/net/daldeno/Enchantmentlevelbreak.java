/*
 * Entry point of the mod and its anvil rules. The constructor registers the server config and its
 * listeners, then subscribes this instance to the game bus for commands and anvil events.
 * onAnvilUpdate picks the result: a plain book on the right extracts every enchantment of the left
 * item into an enchanted book; otherwise the right side's enchantments are merged into the left
 * item under Config's caps. After a disenchant result is taken, onAnvilRepair hands the left item
 * back without its enchantments.
 */
package net.daldeno;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.AnvilRepairEvent;

@Mod(Enchantmentlevelbreak.MODID)
public class Enchantmentlevelbreak {
    public static final String MODID = "daldeno";

    /**
     * ModConfigEvent arrives on the mod bus, so the Config listeners go there, while anvil and
     * command events come from NeoForge.EVENT_BUS.
     */
    public Enchantmentlevelbreak(IEventBus modBus) {
        ModContainer container = ModList.get().getModContainerById(MODID).orElseThrow();
        container.registerConfig(ModConfig.Type.SERVER, Config.SPEC);
        modBus.addListener(Config::onLoad);
        modBus.addListener(Config::onReload);
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CEnchantCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();

        if (left.isEmpty() || right.isEmpty()) return;

        // Checked before the merge path because a plain book has no enchantments and would
        // otherwise reach the early return below. The cost is levels times disenchantCostPerLevel,
        // without the maxAnvilCost cap: Sharpness V plus Unbreaking III gives 8 × 5 = 40, and one
        // book is consumed.
        if (Config.disenchantEnabled && right.is(Items.BOOK)) {
            ItemEnchantments leftEnchants = left.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
            if (leftEnchants.isEmpty()) return;

            int totalLevels = 0;
            ItemEnchantments.Mutable stored = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
            for (Object2IntMap.Entry<Holder<Enchantment>> entry : leftEnchants.entrySet()) {
                int level = entry.getIntValue();
                stored.set(entry.getKey(), level);
                totalLevels += level;
            }

            ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
            book.set(DataComponents.STORED_ENCHANTMENTS, stored.toImmutable());

            event.setOutput(book);
            event.setCost(totalLevels * Config.disenchantCostPerLevel);
            event.setMaterialCost(1);
            return;
        }

        // Source: an item (ENCHANTMENTS) or an enchanted book (STORED_ENCHANTMENTS)
        ItemEnchantments rightEnchants = right.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        if (rightEnchants.isEmpty()) {
            rightEnchants = right.getOrDefault(DataComponents.STORED_ENCHANTMENTS, ItemEnchantments.EMPTY);
        }
        // Nothing to transfer: the game's own repair and rename go on.
        if (rightEnchants.isEmpty()) return;

        // Target: an item (ENCHANTMENTS) or an enchanted book (STORED_ENCHANTMENTS)
        ItemEnchantments leftEnchants = left.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        if (leftEnchants.isEmpty()) {
            leftEnchants = left.getOrDefault(DataComponents.STORED_ENCHANTMENTS, ItemEnchantments.EMPTY);
        }

        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(leftEnchants);
        int totalCost = 0;

        // Each right enchantment is handled on its own; the compatibility test and the
        // current-level lookup both read the unchanged leftEnchants, not mutable. The
        // compatibility loop skips an entry with the same name, so an enchantment never blocks
        // itself.
        for (Holder<Enchantment> rightHolder : rightEnchants.keySet()) {
            int rightLevel = rightEnchants.getLevel(rightHolder);

            if (!Config.allowIncompatibleEnchantments) {
                boolean compatible = true;
                for (Object2IntMap.Entry<Holder<Enchantment>> e : leftEnchants.entrySet()) {
                    if (!e.getKey().getRegisteredName().equals(rightHolder.getRegisteredName())
                            && !Enchantment.areCompatible(rightHolder, e.getKey())) {
                        compatible = false;
                        break;
                    }
                }
                if (!compatible) continue;
            }

            // Enchanted books as target bypass canEnchant checks
            if (!left.has(DataComponents.STORED_ENCHANTMENTS)) {
                if (!rightHolder.value().canEnchant(left)) continue;
            }

            // Matched by registered name; targetHolder takes the left item's own holder, so
            // mutable.set replaces that entry under its existing key.
            int currentLevel = 0;
            Holder<Enchantment> targetHolder = rightHolder;
            for (Object2IntMap.Entry<Holder<Enchantment>> e : leftEnchants.entrySet()) {
                if (e.getKey().getRegisteredName().equals(rightHolder.getRegisteredName())) {
                    currentLevel = e.getIntValue();
                    targetHolder = e.getKey();
                    break;
                }
            }

            // Equal levels step up by one, and unequal levels keep the higher: III on the left
            // with V on the right gives V. The cap comes last, so in relative mode with the
            // default addition, Sharpness VIII plus VIII gives 9, which is cut to 8.
            int mergedLevel;
            if (currentLevel == rightLevel) {
                if (rightHolder.value().getMaxLevel() <= 1) {
                    mergedLevel = rightLevel; // level 1 max (Silk Touch) — don't inflate
                } else {
                    mergedLevel = rightLevel + 1; // e.g. Sharpness IV + Sharpness IV = V
                }
            } else {
                mergedLevel = Math.max(currentLevel, rightLevel);
            }
            int finalLevel = Math.min(mergedLevel, Config.getEffectiveMaxLevel(rightHolder));

            mutable.set(targetHolder, finalLevel);
            // The cost counts the final level even when nothing changed, so merging Sharpness III
            // into Sharpness V still adds 5.
            totalCost += finalLevel;
        }

        // Reached when every right enchantment was skipped; the output is an unchanged copy at no
        // cost, and it still replaces the game's own result.
        if (totalCost <= 0) {
            event.setOutput(left.copy());
            event.setCost(0);
            event.setMaterialCost(0);
            return;
        }

        ItemStack result = left.copy();
        // The result keeps the left item's kind: a book target gets the merge as
        // STORED_ENCHANTMENTS and anything else as ENCHANTMENTS, and the other component is
        // removed.
        if (left.has(DataComponents.STORED_ENCHANTMENTS)) {
            result.set(DataComponents.STORED_ENCHANTMENTS, mutable.toImmutable());
            result.remove(DataComponents.ENCHANTMENTS);
        } else {
            result.set(DataComponents.ENCHANTMENTS, mutable.toImmutable());
            result.remove(DataComponents.STORED_ENCHANTMENTS);
        }
        if (Config.removePriorWorkPenalty) {
            result.remove(DataComponents.REPAIR_COST);
        }

        event.setOutput(result);
        // A maxAnvilCost of 0 maps to Integer.MAX_VALUE, which leaves the sum unchanged; with a
        // cap of 30, a sum of 45 costs 30.
        event.setCost(Math.min(totalCost, Config.maxAnvilCost > 0 ? Config.maxAnvilCost : Integer.MAX_VALUE));
        event.setMaterialCost(1);
    }

    @SubscribeEvent
    public void onAnvilRepair(AnvilRepairEvent event) {
        Player player = event.getEntity();
        // Runs only on the server, and its book and enchantment checks match the extract branch of
        // onAnvilUpdate.
        if (player.level().isClientSide()) return;

        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();

        if (!Config.disenchantEnabled || !right.is(Items.BOOK)) return;
        if (!left.has(DataComponents.ENCHANTMENTS) && !left.has(DataComponents.STORED_ENCHANTMENTS)) return;

        ItemStack disenchanted = left.copy();
        disenchanted.remove(DataComponents.ENCHANTMENTS);
        disenchanted.remove(DataComponents.STORED_ENCHANTMENTS);

        // Deferred to a server task so that it runs after the take has finished. The bare item
        // goes into slot 0 only if the player still has an anvil open and that slot is empty;
        // otherwise it is dropped at the player.
        player.getServer().execute(() -> {
            if (player.containerMenu instanceof AnvilMenu anvil
                    && !anvil.getSlot(0).hasItem()) {
                anvil.getSlot(0).set(disenchanted);
                anvil.broadcastChanges();
            } else {
                player.drop(disenchanted, false);
            }
        });
    }
}
