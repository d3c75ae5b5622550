// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.resources;

public record ResourceLocation(String id) {
    /**
     * No character check here; Minecraft's parse throws on an invalid id.
     */
    public static ResourceLocation parse(String id) { return new ResourceLocation(id.contains(":") ? id : "minecraft:" + id); }
    public String toString() { return id; }
}
