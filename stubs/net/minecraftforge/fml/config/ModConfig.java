// Forge stand-in.
package net.minecraftforge.fml.config;

public final class ModConfig {
    /**
     * Only COMMON; Forge also has CLIENT and SERVER.
     */
    public enum Type { COMMON }
}
