// Stand-in for Minecraft's MouseButtonInfo (stubs/: the game cannot be had here). button 0 is left,
// 1 right; modifier bit 1 is Shift.
package net.minecraft.client.input;

public record MouseButtonInfo(int button, int modifiers) implements InputWithModifiers {
    @Override
    public int input() {
        return button;
    }

    @Override
    public boolean hasShiftDown() {
        return (modifiers & 1) != 0;
    }
}
