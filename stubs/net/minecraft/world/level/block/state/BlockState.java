// Minecraft stand-in.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlockState {
    private final Set<TagKey> tags;
    private final Map<? extends Property<?>, ?> values;

    public BlockState(Set<TagKey> tags, Map<? extends Property<?>, ?> values) {
        this.tags = tags;
        this.values = values;
    }

    public boolean m_204336_(TagKey tag) {
        return tags.contains(tag);
    }

    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    /**
     * An absent property gives null, where Minecraft throws IllegalArgumentException.
     */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        return (T) values.get(property);
    }
}
