// Minecraft stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;

/**
 * Empty here, unlike Minecraft's Player.
 */
public abstract class Player extends Entity {
}
