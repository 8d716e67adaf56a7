// Stand-in for Minecraft's Component (stubs/: the game cannot be had here). Literal or translated
// text with appended siblings and an optional colour; getString resolves keys through Language.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;

import net.minecraft.locale.Language;

public final class Component {
    private final String text;
    private final Object[] args;
    private final boolean translatable;
    private final List<Component> siblings = new ArrayList<>();
    private int color = -1;

    private Component(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, false, new Object[0]);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, true, args);
    }

    public static Component empty() {
        return literal("");
    }

    public Component append(String text) {
        return append(literal(text));
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public Component withColor(int color) {
        this.color = color;
        return this;
    }

    /**
     * The RGB colour set by withColor, or -1.
     */
    public int color() {
        return color;
    }

    public String getString() {
        StringBuilder builder = new StringBuilder(translatable ? translate() : text);
        for (Component sibling : siblings) builder.append(sibling.getString());
        return builder.toString();
    }

    private String translate() {
        String pattern = Language.getOrDefault(text);
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof Component component ? component.getString() : args[i];
        }
        try {
            // Full java.util.Formatter syntax works here; Minecraft's own parser accepts only %s,
            // %n$s and %%, and shows the raw pattern for anything else.
            return String.format(Locale.ROOT, pattern, resolved);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }
}
