// Stand-in for Minecraft's GuiGraphicsExtractor (stubs/: the game cannot be had here). Records each
// draw call as a printable line, its position transformed by pose().
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/**
 * Unlike the game's class, which renders, this draws nothing: each call only appends one text line
 * to calls(), with positions mapped through pose(), and item() records the stack's hover name
 * instead of drawing it.
 */
public final class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<String> calls = new ArrayList<>();

    public Matrix3x2fStack pose() {
        return pose;
    }

    public List<String> calls() {
        return calls;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        calls.add("fill " + at(x1, y1) + " " + at(x2, y2) + " " + hex(color));
    }

    /**
     * Empty text draws nothing.
     */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        if (text.isEmpty()) return;
        float scale = pose.m00();
        calls.add("text " + at(x, y) + " " + hex(color) + " \"" + text + "\""
                + (scale == 1.0F ? "" : String.format(Locale.ROOT, " scale %.2f", scale)));
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    public void text(Font font, Component text, int x, int y, int color) {
        text(font, text, x, y, color, true);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color);
    }

    public void item(ItemStack stack, int x, int y) {
        calls.add("item " + at(x, y) + " \"" + stack.getHoverName().getString() + "\"");
    }

    /**
     * The stack's count, when it is not 1, at the slot's bottom right.
     */
    public void itemDecorations(Font font, ItemStack stack, int x, int y) {
        String count = Integer.toString(stack.getCount());
        if (stack.getCount() != 1) text(font, count, x + 17 - font.width(count), y + 9, 0xFFFFFFFF, true);
    }

    public WidgetText textRendererForWidget(AbstractWidget widget, HoveredTextEffects effects) {
        return new WidgetText(this, widget);
    }

    /**
     * A sprite standing for a widget: bounds, label and whether it is active.
     */
    public void widget(String kind, AbstractWidget widget, String label) {
        calls.add(kind + " " + at(widget.getX(), widget.getY()) + " " + widget.getWidth() + " " + widget.getHeight()
                + " \"" + label + "\"" + (widget.active ? "" : " inactive"));
    }

    private String at(int x, int y) {
        Vector2f position = pose.transformPosition(x, y, new Vector2f());
        return Math.round(position.x) + " " + Math.round(position.y);
    }

    private static String hex(int color) {
        return String.format("#%08X", color);
    }

    public enum HoveredTextEffects {
        NONE
    }

    /**
     * Draws a widget's label centred in it.
     */
    public record WidgetText(GuiGraphicsExtractor graphics, AbstractWidget widget) {
        public void accept(Component text) {
            graphics.centeredText(Minecraft.getInstance().font, text, widget.getX() + widget.getWidth() / 2, widget.getY() + (widget.getHeight() - 8) / 2, 0xFFFFFFFF);
        }
    }
}
