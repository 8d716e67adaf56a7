// Stand-in for Minecraft's AbstractWidget (stubs/: the game cannot be had here). Bounds, label,
// tooltip; drawn when visible, clicked when active, visible and the button is valid.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private Component message;
    private Tooltip tooltip;
    public boolean active = true;
    public boolean visible = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public Tooltip getTooltip() {
        return tooltip;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    /**
     * The game's widget also requires active here; in this stub an inactive but visible widget
     * still counts as under the mouse, though mouseClicked rejects it.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (visible) extractWidgetRenderState(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick);

    protected boolean isValidClickButton(MouseButtonInfo input) {
        return input.button() == 0;
    }

    public boolean mouseClicked(MouseButtonInfo input, double mouseX, double mouseY) {
        if (!active || !isValidClickButton(input) || !isMouseOver(mouseX, mouseY)) return false;
        onClick(input);
        return true;
    }

    protected void onClick(MouseButtonInfo input) {
    }
}
