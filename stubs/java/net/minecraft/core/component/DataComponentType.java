// Stand-in for Minecraft's DataComponentType (stubs/: the game cannot be had here). A typed key of an
// item's components map.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
