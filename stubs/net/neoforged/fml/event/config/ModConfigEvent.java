// Stand-in for FML's ModConfigEvent.
package net.neoforged.fml.event.config;

/**
 * Carries no ModConfig here; FML's event gives it through getConfig.
 */
public abstract class ModConfigEvent extends net.neoforged.bus.api.Event {
    public static class Loading extends ModConfigEvent {}
    public static class Reloading extends ModConfigEvent {}
}
