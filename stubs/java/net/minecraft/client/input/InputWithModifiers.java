// Stand-in for Minecraft's InputWithModifiers (stubs/: the game cannot be had here).
package net.minecraft.client.input;

public interface InputWithModifiers {
    int input();

    boolean hasShiftDown();
}
