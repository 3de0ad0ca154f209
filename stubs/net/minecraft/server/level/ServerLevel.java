// Minecraft stand-in.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private static final BlockState AIR = new BlockState(Set.of(), Map.of());

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final MinecraftServer server;

    // An overworld: its blocks lie from y -64 up to 320.
    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    /**
     * Takes any position, even outside -64..320, and updates no neighbours; Minecraft's setBlock
     * returns false outside the build height.
     */
    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos.m_7949_(), state);
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    // No items exist here to drop.
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        return blocks.remove(pos) != null;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public int m_141937_() {
        return -64;
    }

    public int m_151558_() {
        return 320;
    }

    // This small world is kept loaded whole.
    public boolean m_7232_(int chunkX, int chunkZ) {
        return true;
    }
}
