// Stand-in for Minecraft's ResourceLocationArgument.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.CommandDispatcher.Context;
import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;

public class ResourceLocationArgument {
    /**
     * Returns a parse function, not Minecraft's ArgumentType.
     */
    public static Function<String, ResourceLocation> id() { return ResourceLocation::parse; }
    public static ResourceLocation getId(Context<?> context, String name) { return (ResourceLocation) context.arguments().get(name); }
}
