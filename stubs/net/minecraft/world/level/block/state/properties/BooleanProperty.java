// Minecraft stand-in.
package net.minecraft.world.level.block.state.properties;

/**
 * No name or values, unlike Minecraft's.
 */
public final class BooleanProperty extends Property<Boolean> {
}
