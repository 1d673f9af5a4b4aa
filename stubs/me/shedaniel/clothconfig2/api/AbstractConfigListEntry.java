// Stand-in for Cloth Config's config entry: one field of the screen, holding the text the player typed into it
// (a toggle holds true or false).
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.class_2561;

public class AbstractConfigListEntry<T> {
    private final class_2561 fieldName;
    private final String defaultText;
    /** Gives the value the text stands for, or null when the text is not a valid value. */
    private final Function<String, T> parser;
    private final Consumer<T> saveConsumer;
    private String text;

    public AbstractConfigListEntry(class_2561 fieldName, T value, T defaultValue, Function<String, T> parser, Consumer<T> saveConsumer) {
        this.fieldName = fieldName;
        this.text = String.valueOf(value);
        this.defaultText = String.valueOf(defaultValue);
        this.parser = parser;
        this.saveConsumer = saveConsumer;
    }

    public class_2561 getFieldName() {
        return fieldName;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void resetToDefault() {
        text = defaultText;
    }

    public T getValue() {
        return parser.apply(text);
    }

    public void save() {
        saveConsumer.accept(getValue());
    }
}
