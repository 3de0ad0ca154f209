// Minecraft stand-in.
package net.minecraft.tags;

/**
 * Equal only to itself, with no registry or id, unlike Minecraft's TagKey record.
 */
public final class TagKey {
}
