// Minecraft stand-in.
package net.minecraft.tags;

public final class BlockTags {
    /**
     * These keys carry no registry or tag name, unlike Minecraft's.
     */
    public static final TagKey f_13106_ = new TagKey(); // logs
    public static final TagKey f_13035_ = new TagKey(); // leaves

    private BlockTags() {
    }
}
