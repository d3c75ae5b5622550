// Stand-in for the dedicated server (a MinecraftServer), with FML's loading of one mod.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.nio.file.*;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class Main {
    public final Player player = new Player(this);
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final ModContainer mod = new ModContainer();
    public final Consumer<String> out;
    private final Path config;
    private String configRead;

    /**
     * Takes a mod class name and reads lines from standard input, unlike Minecraft's server entry
     * point, which takes server options.
     */
    public static void main(String[] args) throws Exception {
        Main main = new Main(args[0], Path.of("world"), System.out::println);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) main.run(in.nextLine());
    }

    // Once per JVM, as the mod registers itself on the static game bus.
    public Main(String modClass, Path world, Consumer<String> out) throws Exception {
        this.out = out;
        Class<?> type = Class.forName(modClass);
        String id = type.getAnnotation(net.neoforged.fml.common.Mod.class).value();
        ModList.get().mods.put(id, mod);
        type.getConstructor(IEventBus.class).newInstance(mod.bus);
        config = world.resolve("serverconfig/" + id + "-server.toml");
        Files.createDirectories(config.getParent());
        readConfig(new ModConfigEvent.Loading(), "loaded ");
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public void execute(Runnable task) { tasks.add(task); }

    private void readConfig(Event event, String done) throws Exception {
        mod.serverConfig.load(config);
        configRead = Files.readString(config);
        mod.bus.post(event);
        out.accept(done + config);
    }

    public void run(String line) throws Exception {
        if (!Files.readString(config).equals(configRead)) readConfig(new ModConfigEvent.Reloading(), "reloaded ");
        String[] words = line.split(" ");
        try {
            if (line.startsWith("/")) dispatcher.execute(line.substring(1), new CommandSourceStack(player, 4));
            if (words[0].equals("hand")) out.accept("hand: " + (player.mainHand = item(words[1])));
            if (words[0].equals("anvil")) new AnvilMenu(player, item(words[1]), item(words[2]));
            AnvilMenu anvil = (AnvilMenu) player.containerMenu;
            if (words[0].equals("anvil")) out.accept(anvil.getSlot(2).hasItem() ? "output: " + anvil.getSlot(2).item + " cost " + anvil.cost : "output: none");
            if (words[0].equals("take")) out.accept("took: " + anvil.take());
            while (!tasks.isEmpty()) tasks.poll().run();
            if (words[0].equals("take") && anvil.getSlot(0).hasItem()) out.accept("left slot: " + anvil.getSlot(0).item);
        } catch (RuntimeException e) {
            out.accept(e.getMessage());
        }
    }

    // <id> or <id>[<enchantment>=<level>,...]
    public static ItemStack item(String text) {
        String[] parts = text.split("[\\[\\]=,]");
        ItemStack stack = new ItemStack(parts[0]);
        for (int i = 1; i < parts.length; i += 2) {
            stack.enchant(Registries.ENCHANTMENT.getHolder(ResourceLocation.parse(parts[i])).orElseThrow(), Integer.parseInt(parts[i + 1]));
        }
        return stack;
    }
}
