// Stand-in for Minecraft's ChestMenu (stubs/: the game cannot be had here). rows x 9 container slots,
// then the player's 36.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    private final int rows;

    public ChestMenu(int rows, Inventory inventory) {
        this.rows = rows;
        SimpleContainer container = new SimpleContainer(rows * 9);
        for (int index = 0; index < rows * 9; index++) {
            addSlot(new Slot(container, index, 8 + index % 9 * 18, 18 + index / 9 * 18));
        }
        addStandardInventorySlots(inventory, 8, 31 + rows * 18);
    }

    public int getRowCount() {
        return rows;
    }
}
