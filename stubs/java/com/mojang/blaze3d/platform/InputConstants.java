// Stand-in for Minecraft's InputConstants (stubs/: the game cannot be had here). GLFW key and mouse button codes.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_K = 75;
    public static final int KEY_F8 = 297;
    public static final int MOUSE_BUTTON_LEFT = 0;
    public static final int MOUSE_BUTTON_RIGHT = 1;

    private InputConstants() {
    }

    public enum Type {
        KEYSYM
    }
}
