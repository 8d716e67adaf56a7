/*
 * Adds a type filter button and a rarity filter button to each container screen as it finishes
 * initialising, and keeps them in step with the global tag filter state. The last decorated screen
 * and its two buttons are held in static fields. While that screen is open, tick sets both
 * buttons' visibility from the config and the screen's classified group, then refreshes their
 * labels. Pressing either button changes the shared filter state and relabels both, because a
 * reset changes type and rarity together.
 */
package dev.ixnovo.crownsight.screen;

import com.mojang.blaze3d.platform.InputConstants;

import dev.ixnovo.crownsight.CrownSightClient;
import dev.ixnovo.crownsight.config.CrownSightConfig;
import dev.ixnovo.crownsight.gui.GuiGroup;
import dev.ixnovo.crownsight.gui.ScreenClassifier;
import dev.ixnovo.crownsight.tag.TagFilterState;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.network.chat.Component;

public final class ShopFilterControls {
    /**
     * The most recent container screen that got buttons; tick does nothing unless this screen is
     * still the open one.
     */
    private static Screen activeScreen;
    private static Button typeButton;
    private static Button rarityButton;

    private ShopFilterControls() {}

    public static void initialize() {
        ScreenEvents.AFTER_INIT.register((client, screen, width, height) -> addButtons(screen));
    }

    public static void tick(Minecraft minecraft) {
        // Returns early if no container has been decorated yet or if the decorated screen is no
        // longer shown.
        if (activeScreen == null || minecraft.gui.screen() != activeScreen || typeButton == null || rarityButton == null) return;
        var config = CrownSightClient.config();
        GuiGroup group = ScreenClassifier.classify(activeScreen);
        // The buttons show only when the mod is enabled, the tag highlighter is on and the feature
        // is visible for this screen's group.
        var visible = config.enabled && config.tagHighlighter && config.isVisible(CrownSightConfig.VisibilityFeature.TAG_HIGHLIGHTER, group);
        typeButton.visible = visible;
        rarityButton.visible = visible;
        // Labels are refreshed on every tick, so changes to the filter state made elsewhere show
        // up on the buttons.
        typeButton.setMessage(typeText());
        rarityButton.setMessage(rarityText());
    }

    private static void addButtons(Screen screen) {
        // Screens that are not containers get no buttons and leave the static fields as they were.
        if (!(screen instanceof AbstractContainerScreen<?>)) return;
        var config = CrownSightClient.config();
        var width = 110;
        // Buttons sit 8 pixels in from the side chosen in the config; for example, on a 480-wide
        // screen the right side gives x 362.
        var x = config.selectedTagButtonSide() == CrownSightConfig.ButtonSide.RIGHT ? screen.width - width - 8 : 8;
        // The type button goes 24 pixels above the vertical centre but no higher than y 34, and
        // the rarity button sits 24 pixels below it.
        var y = Math.max(34, screen.height / 2 - 24);
        // Shift-click resets, right-click steps backwards, left-click steps forwards.
        typeButton = new FilterButton(x, y, width, 20, typeText(), input -> {
            if (input.hasShiftDown()) TagFilterState.reset();
            else if (input.input() == InputConstants.MOUSE_BUTTON_RIGHT) TagFilterState.previousType();
            else TagFilterState.nextType();
            typeButton.setMessage(typeText());
            // The other button is relabelled too, because a shift-click reset changes both
            // filters.
            if (rarityButton != null) rarityButton.setMessage(rarityText());
        });
        rarityButton = new FilterButton(x, y + 24, width, 20, rarityText(), input -> {
            if (input.hasShiftDown()) TagFilterState.reset();
            else if (input.input() == InputConstants.MOUSE_BUTTON_RIGHT) TagFilterState.previousRarity();
            else TagFilterState.nextRarity();
            rarityButton.setMessage(rarityText());
            // The type label is refreshed as well, because a shift-click here also resets the type
            // filter.
            if (typeButton != null) typeButton.setMessage(typeText());
        });
        Screens.getWidgets(screen).add(typeButton);
        Screens.getWidgets(screen).add(rarityButton);
        // The screen is recorded before the tick call, so that first tick passes its guard and
        // applies visibility and labels right away.
        activeScreen = screen;
        tick(Minecraft.getInstance());
    }

    private static Component typeText() {
        return Component.translatable("option.crownsight.tag.type").append(": ").append(Component.translatable(TagFilterState.type().translationKey()));
    }

    private static Component rarityText() {
        return Component.translatable("option.crownsight.tag.rarity").append(": ").append(Component.translatable(TagFilterState.rarity().translationKey()));
    }

    private static final class FilterButton extends Button {
        /**
         * Receives the click along with its modifier keys, which is how shift, right and left
         * clicks are told apart.
         */
        private final Consumer<InputWithModifiers> action;
        private FilterButton(int x, int y, int width, int height, Component message, Consumer<InputWithModifiers> action) {
            // The base press handler is a no-op; onPress is overridden to pass the input to the
            // action instead.
            super(x, y, width, height, message, button -> {}, DEFAULT_NARRATION); this.action = action;
        }
        @Override public void onPress(InputWithModifiers input) { this.action.accept(input); }
        /**
         * Accepts left and right clicks, so a right-click reaches onPress and steps backwards.
         */
        @Override protected boolean isValidClickButton(MouseButtonInfo input) { return input.button() == InputConstants.MOUSE_BUTTON_LEFT || input.button() == InputConstants.MOUSE_BUTTON_RIGHT; }
        @Override protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
            // Draws only the standard sprite and label, with no hovered text effect.
            this.extractDefaultSprite(graphics);
            this.extractDefaultLabel(graphics.textRendererForWidget(this, GuiGraphicsExtractor.HoveredTextEffects.NONE));
        }
    }
}
