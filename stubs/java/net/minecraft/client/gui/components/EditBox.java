// Stand-in for Minecraft's EditBox (stubs/: the game cannot be had here). Takes typing once clicked;
// every change of the value goes to the responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Component hint = Component.empty();
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component narration) {
        super(x, y, width, height, narration);
    }

    /**
     * Only stores the limit; Minecraft's EditBox also cuts a current value that is longer than the
     * new limit at once.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
        if (responder != null) responder.accept(this.value);
    }

    /**
     * Always appends at the end; Minecraft's EditBox inserts at the cursor, over any selection.
     */
    public void insertText(String text) {
        setValue(value + text);
    }

    public void deleteLastChar() {
        if (!value.isEmpty()) setValue(value.substring(0, value.length() - 1));
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.widget("editbox", this, value.isEmpty() ? hint.getString() : value);
    }
}
