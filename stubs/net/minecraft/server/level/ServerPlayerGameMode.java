// Minecraft stand-in.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    // Forge posts the break first; a listener that cancels it keeps the block.
    public boolean m_9280_(BlockPos pos) {
        ServerLevel level = player.level;
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), player);
        // There are no game-mode, tool-wear or harvest steps, unlike Minecraft; only the event is
        // posted, then the block is removed.
        return !MinecraftForge.EVENT_BUS.post(event) && level.m_46953_(pos, true, player);
    }
}
