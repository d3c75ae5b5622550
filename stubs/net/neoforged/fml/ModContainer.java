// Stand-in for FML's ModContainer; SERVER is the only config type.
package net.neoforged.fml;

import net.neoforged.bus.api.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    public final IEventBus bus = BusBuilder.builder().build();
    public ModConfigSpec serverConfig;

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { serverConfig = spec; }
}
