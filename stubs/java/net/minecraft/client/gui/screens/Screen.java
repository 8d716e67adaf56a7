// Stand-in for Minecraft's Screen (stubs/: the game cannot be had here). Its widget list is the live
// list that Fabric's Screens.getWidgets hands out: drawn in order, clicked by the mouse, and the
// clicked widget takes the keyboard.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    private static final int KEY_ESCAPE = 256;
    private static final int KEY_BACKSPACE = 259;

    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    /**
     * Clears the widgets, runs init(), then Fabric's AFTER_INIT listeners; also on a resize.
     */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        clearWidgets();
        init();
        ScreenEvents.AFTER_INIT.invoker().afterInit(minecraft, this, width, height);
    }

    protected void init() {
    }

    public List<AbstractWidget> widgets() {
        return widgets;
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void clearWidgets() {
        widgets.clear();
        focused = null;
    }

    protected void rebuildWidgets() {
        clearWidgets();
        init();
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        for (AbstractWidget widget : widgets) widget.extractRenderState(graphics, mouseX, mouseY, delta);
    }

    public void mouseClicked(double mouseX, double mouseY, MouseButtonInfo input) {
        // A copy, since a click may rebuild the widgets.
        for (AbstractWidget widget : List.copyOf(widgets)) {
            if (widget.mouseClicked(input, mouseX, mouseY)) {
                focused = widgets.contains(widget) ? widget : null;
                return;
            }
        }
    }

    public void keyPressed(int key) {
        if (key == KEY_ESCAPE) onClose();
        else if (key == KEY_BACKSPACE && focused instanceof EditBox box) box.deleteLastChar();
    }

    public void charTyped(String text) {
        if (focused instanceof EditBox box) box.insertText(text);
    }

    public void onClose() {
        minecraft.gui.setScreen(null);
    }

    public void removed() {
    }
}
