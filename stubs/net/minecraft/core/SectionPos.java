// Minecraft stand-in.
package net.minecraft.core;

public final class SectionPos {
    public static int m_123171_(int blockCoordinate) {
        return blockCoordinate >> 4;
    }
}
