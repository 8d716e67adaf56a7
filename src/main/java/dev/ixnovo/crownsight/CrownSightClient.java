/*
 * Loads the config once at startup, registers the two key mappings, the tick handler and the armor
 * comparison tooltip. Each tick runs the overlay and shop filter controls first, then handles key
 * presses. The config is held in one static field that every other class reaches through config().
 */
package dev.ixnovo.crownsight;

import com.mojang.blaze3d.platform.InputConstants;

import dev.ixnovo.crownsight.config.CrownSightConfig;
import dev.ixnovo.crownsight.render.CrownSightOverlay;
import dev.ixnovo.crownsight.screen.CrownSightConfigScreen;
import dev.ixnovo.crownsight.screen.ShopFilterControls;
import dev.ixnovo.crownsight.value.ArmorComparison;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

/**
 * Client entry point that loads the config, registers the two key mappings under one shared
 * "general" category, the tick handler and the armor comparison tooltip.
 */
public final class CrownSightClient implements ClientModInitializer {
    public static final String MOD_ID = "crownsight";

    /**
     * Set in onInitializeClient; config() loads it on demand if it is read before initialization
     * has run.
     */
    private static CrownSightConfig config;
    private static KeyMapping openSettings;
    private static KeyMapping toggleAll;

    @Override
    public void onInitializeClient() {
        config = CrownSightConfig.load();
        ShopFilterControls.initialize();
        KeyMapping.Category category = KeyMapping.Category.register(Identifier.fromNamespaceAndPath(MOD_ID, "general"));
        openSettings = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            "key.crownsight.open_settings",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_K,
            category
        ));
        toggleAll = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            "key.crownsight.toggle_all",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_F8,
            category
        ));
        ClientTickEvents.END_CLIENT_TICK.register(CrownSightClient::onClientTick);
        ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
            Minecraft client = Minecraft.getInstance();
            // The comparison is built against the local player, so nothing is added on menus where
            // no player exists yet.
            if (config.enabled && config.armorComparison && client.player != null) {
                lines.addAll(ArmorComparison.tooltipLines(stack, client.player, config.selectedArmorClass()));
            }
        });
    }

    public static void onClientTick(Minecraft client) {
        CrownSightOverlay.onClientTick(client);
        ShopFilterControls.tick(client);
        // Ticks that arrive before the key mappings are registered skip key handling but still run
        // the overlay and filter ticks above.
        if (openSettings == null || toggleAll == null) return;
        // Draining every queued press keeps presses from carrying over to later ticks; the
        // settings screen only opens when no other screen is showing.
        while (openSettings.consumeClick()) {
            if (client.gui.screen() == null) client.gui.setScreen(new CrownSightConfigScreen(null));
        }
        while (toggleAll.consumeClick()) {
            // Each press flips the master switch and writes the file at once, so two presses in
            // one tick cancel out but still save twice.
            config.enabled = !config.enabled;
            config.save();
        }
    }

    public static CrownSightConfig config() {
        if (config == null) {
            config = CrownSightConfig.load();
        }
        return config;
    }
}
