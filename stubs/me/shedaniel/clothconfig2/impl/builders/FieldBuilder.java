// Stand-in for Cloth Config's field builders: a number field is valid only between its min and max.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;
import java.util.function.Function;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

public class FieldBuilder<T> {
    private final class_2561 fieldName;
    private final T value;
    private final Function<String, T> parser;
    private T defaultValue;
    private float min = -Float.MAX_VALUE;
    private float max = Float.MAX_VALUE;
    private Consumer<T> saveConsumer;

    public FieldBuilder(class_2561 fieldName, T value, Function<String, T> parser) {
        this.fieldName = fieldName;
        this.value = value;
        this.parser = parser;
    }

    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public FieldBuilder<T> setMin(float min) {
        this.min = min;
        return this;
    }

    public FieldBuilder<T> setMax(float max) {
        this.max = max;
        return this;
    }

    /** The stand-in draws no tooltips. */
    public FieldBuilder<T> setTooltip(class_2561... tooltip) {
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public AbstractConfigListEntry<T> build() {
        return new AbstractConfigListEntry<>(fieldName, value, defaultValue, text -> {
            try {
                T parsed = parser.apply(text);
                return parsed instanceof Float number && !(number >= min && number <= max) ? null : parsed;
            } catch (NumberFormatException e) {
                return null;
            }
        }, saveConsumer);
    }
}
