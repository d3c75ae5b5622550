// Stand-in for Minecraft's Items, by id.
package net.minecraft.world.item;

public class Items {
    public static final String BOOK = "book", ENCHANTED_BOOK = "enchanted_book", DIAMOND_SWORD = "diamond_sword", DIAMOND_PICKAXE = "diamond_pickaxe";
}
