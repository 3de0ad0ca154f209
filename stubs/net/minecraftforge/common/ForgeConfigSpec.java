// Forge stand-in.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.CommentedConfig;

public final class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    // A value missing, of the wrong type or out of range is set back to its default; returns
    // whether config changed.
    public boolean correct(CommentedConfig config) {
        boolean changed = false;
        for (ConfigValue<?> value : values) {
            value.value = config.get(value.path);
            if (!value.valid.test(value.value)) {
                config.set(value.path, value.value = value.defaultValue);
                changed = true;
            }
            config.setComment(value.path, value.comment);
        }
        return changed;
    }

    public static final class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(), path, defaultValue, Boolean.class::isInstance);
        }

        /**
         * The builder comment is kept as given; Forge also adds a "Range: min ~ max" line to it.
         */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(), path, defaultValue, v -> v instanceof Integer i && i >= min && i <= max);
        }

        private <V extends ConfigValue<?>> V add(V value, String path, Object defaultValue, Predicate<Object> valid) {
            value.path = path;
            value.comment = comment;
            value.defaultValue = defaultValue;
            value.valid = valid;
            values.add(value);
            comment = null;
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        String path;
        String comment;
        Object defaultValue;
        Predicate<Object> valid;
        Object value;

        @SuppressWarnings("unchecked")
        public T get() {
            return (T) value;
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
    }

    public static final class IntValue extends ConfigValue<Integer> {
    }
}
