// Stand-in for Minecraft's TooltipFlag (stubs/: the game cannot be had here).
package net.minecraft.world.item;

public enum TooltipFlag {
    NORMAL
}
