// Stand-in for Minecraft's Item (stubs/: the game cannot be had here). Only the tooltip context type.
package net.minecraft.world.item;

public class Item {
    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }
}
