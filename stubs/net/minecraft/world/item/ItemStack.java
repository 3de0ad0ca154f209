// Minecraft stand-in.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.tags.TagKey;

/**
 * No item, count or damage here; tags are fixed per stack.
 */
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Set.of()); // empty

    private final Set<TagKey> tags;

    public ItemStack(Set<TagKey> tags) {
        this.tags = tags;
    }

    public boolean m_204117_(TagKey tag) {
        return tags.contains(tag);
    }
}
