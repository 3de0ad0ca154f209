// Minecraft stand-in.
package net.minecraft.tags;

public final class ItemTags {
    /**
     * This key carries no registry or tag name, unlike Minecraft's.
     */
    public static final TagKey f_271207_ = new TagKey(); // axes

    private ItemTags() {
    }
}
