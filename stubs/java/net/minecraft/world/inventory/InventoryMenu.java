// Stand-in for Minecraft's InventoryMenu (stubs/: the game cannot be had here). The player's 36 slots.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory) {
        addStandardInventorySlots(inventory, 8, 84);
    }
}
