// Minecraft stand-in.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);
    final ServerLevel level;
    private final Inventory inventory = new Inventory();
    private boolean shiftKeyDown;

    public ServerPlayer(ServerLevel level) {
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    // Nothing dies or leaves in this stand-in.
    public boolean m_6084_() {
        return true;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    /**
     * There is no slot check, so an index past the list throws, where Minecraft gives the empty
     * stack.
     */
    public ItemStack m_21205_() {
        return inventory.f_35974_.get(inventory.f_35977_);
    }
}
