// Stand-in for Minecraft's InputConstants (stubs/: the game cannot be had here). GLFW key codes.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_K = 75;

    private InputConstants() {
    }

    public enum Type {
        KEYSYM
    }
}
