// Minecraft stand-in.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
    // "persistent": true on leaves a player placed, false on leaves that grew.
    public static final BooleanProperty f_61447_ = new BooleanProperty();

    private BlockStateProperties() {
    }
}
