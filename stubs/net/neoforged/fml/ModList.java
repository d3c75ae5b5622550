// Stand-in for FML's ModList.
package net.neoforged.fml;

import java.util.*;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    /**
     * The map is filled by hand, not from loaded mods.
     */
    public final Map<String, ModContainer> mods = new HashMap<>();

    public static ModList get() { return INSTANCE; }
    public Optional<ModContainer> getModContainerById(String id) { return Optional.ofNullable(mods.get(id)); }
}
