// Stand-in for Minecraft's Holder and Holder.Reference.
package net.minecraft.core;

public record Holder<T>(String getRegisteredName, T value) {}
