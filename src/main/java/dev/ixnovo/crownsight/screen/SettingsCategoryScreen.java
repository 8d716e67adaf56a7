/*
 * Base class for the settings pages. It holds the parent screen and the shared config, and it
 * offers helpers that add toggles, colour fields and a Done button wired to that config. Each
 * colour field is also recorded as a preview, so the render pass can draw the field's label and a
 * swatch of its current colour. When widgets are cleared, the preview list is emptied as well,
 * which keeps the swatches matched to the current fields. Closing the screen saves the config and
 * returns to the parent.
 */
package dev.ixnovo.crownsight.screen;

import dev.ixnovo.crownsight.CrownSightClient;
import dev.ixnovo.crownsight.config.CrownSightConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

abstract class SettingsCategoryScreen extends Screen {
    protected final Screen parent;
    protected final CrownSightConfig config = CrownSightClient.config();
    /**
     * Filled by addColorField and emptied in clearWidgets, so it mirrors the colour fields
     * currently on screen.
     */
    private final List<ColorPreview> colorPreviews = new ArrayList<>();

    /**
     * Holds the text field, the top-left corner of its swatch and the translation key used for its
     * label.
     */
    private record ColorPreview(EditBox field, int x, int y, String labelKey) {}

    protected SettingsCategoryScreen(Component title, Screen parent) { super(title); this.parent = parent; }

    protected void addToggle(int x, int y, int width, String translationKey, BooleanSupplier getter, Consumer<Boolean> setter) {
        this.addToggle(x, y, width, translationKey, null, getter, setter);
    }

    protected void addToggle(int x, int y, int width, String translationKey, String tooltipKey, BooleanSupplier getter, Consumer<Boolean> setter) {
        var builder = Button.builder(this.toggleText(translationKey, getter.getAsBoolean()), button -> {
            // The new value is read back through the getter rather than taken from a captured
            // flag, so the label matches the config's state after the setter runs.
            setter.accept(!getter.getAsBoolean());
            button.setMessage(this.toggleText(translationKey, getter.getAsBoolean()));
            this.config.save();
        }).bounds(x, y, width, 20);
        if (tooltipKey != null) builder.tooltip(Tooltip.create(Component.translatable(tooltipKey)));
        this.addRenderableWidget(builder.build());
    }

    protected EditBox addColorField(int x, int y, int width, String current, String narrationKey, Consumer<String> setter) {
        // Leaves 24 pixels for a 4-pixel gap and the 20-pixel swatch, but the field is never
        // narrower than 40. For example, a width of 154 gives a 130-wide field with the swatch at
        // x + 134.
        var fieldWidth = Math.max(40, width - 24);
        var field = new EditBox(this.font, x, y, fieldWidth, 20, Component.translatable(narrationKey));
        // Seven characters fit a # followed by six hex digits.
        field.setMaxLength(7);
        field.setValue(current);
        field.setHint(Component.literal("#RRGGBB"));
        field.setTooltip(Tooltip.create(Component.translatable(narrationKey + ".tooltip")));
        // Every keystroke writes the raw text to the config, so a partial value such as #12 is
        // stored as it is typed.
        field.setResponder(setter::accept);
        this.addRenderableWidget(field);
        this.colorPreviews.add(new ColorPreview(field, x + fieldWidth + 4, y, narrationKey));
        return field;
    }

    protected void addDoneButton(int y) {
        // A centred 150-wide button; its y is clamped to 28 pixels above the bottom so that it
        // stays on screen when the window is short.
        this.addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> this.onClose()).bounds(this.width / 2 - 75, Math.min(this.height - 28, y), 150, 20).build());
    }

    protected Component toggleText(String translationKey, boolean value) {
        return Component.translatable(translationKey).append(": ").append(Component.translatable(value ? "options.on" : "options.off"));
    }

    @Override
    protected void clearWidgets() {
        // Widget clearing comes before init rebuilds the fields, for example on resize, so
        // emptying the list here stops stale swatches from piling up.
        super.clearWidgets();
        this.colorPreviews.clear();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        graphics.centeredText(this.font, this.title, this.width / 2, 16, 0xFFFFFF);
        for (var preview : this.colorPreviews) {
            graphics.text(this.font, Component.translatable(preview.labelKey()), preview.field().getX(), preview.field().getY() - 10, 0xA0A0A0);
            // The field text is parsed through the config on every frame, with white (0xFFFFFF)
            // passed as the fallback.
            var rgb = this.config.color(preview.field().getValue(), 0xFFFFFF);
            graphics.fill(preview.x(), preview.y(), preview.x() + 20, preview.y() + 20, 0xFF202020);
            // Draws a dark 20×20 frame with a 16×16 inner square, and the alpha byte is forced to
            // opaque so that a six-digit colour is drawn solid.
            graphics.fill(preview.x() + 2, preview.y() + 2, preview.x() + 18, preview.y() + 18, 0xFF000000 | rgb);
        }
    }

    @Override
    public void onClose() {
        // Saving here also persists colour and number field edits, which only write to the config
        // and do not save on their own.
        this.config.save();
        this.minecraft.gui.setScreen(this.parent);
    }
}
