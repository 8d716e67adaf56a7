// Stand-in for Minecraft's CompoundTag (stubs/: the game cannot be had here). String entries only.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public final class CompoundTag {
    private final Map<String, String> strings = new HashMap<>();

    public void putString(String key, String value) {
        strings.put(key, value);
    }

    public String getStringOr(String key, String fallback) {
        return strings.getOrDefault(key, fallback);
    }

    public boolean isEmpty() {
        return strings.isEmpty();
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.strings.putAll(strings);
        return copy;
    }
}
