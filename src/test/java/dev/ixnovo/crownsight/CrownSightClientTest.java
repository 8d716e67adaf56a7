/*
 * End-to-end checks that drive the client console through Client.run and read back the draw
 * commands it prints, plus the live screen and config. Each test starts from Client.reset, so
 * there is no screen, an empty player, the default window and default settings with no config
 * file. The checks cover the price label on a slot, the K key opening settings only when nothing
 * is open, F8 switching the mod off and on and saving that, and the worn-armour comparison in
 * tooltips.
 */
package dev.ixnovo.crownsight;

import static dev.ixnovo.crownsight.Client.item;
import static dev.ixnovo.crownsight.Client.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ixnovo.crownsight.screen.ArmorSettingsScreen;
import dev.ixnovo.crownsight.screen.CrownSightConfigScreen;

import java.nio.file.Files;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CrownSightClientTest {
    private static final String RUBY = "give 0 " + item("Ruby", "Sell value: 125 crowns");

    @BeforeEach
    void reset() throws Exception {
        Client.reset();
    }

    @Test
    void theStartDrawsThePriceOnTheSlot() {
        // Hotbar slot 0 is drawn at (133, 179), and the label sits one pixel right and down at
        // (134, 180). Its colour is FF alpha in front of the default label colour #FFD95A, and it
        // is drawn at the default 0.75 scale.
        String frame = run(RUBY, "inventory", "render");
        assertTrue(frame.contains("item 133 179 \"Ruby\"\ntext 134 180 #FFFFD95A \"125\" scale 0.75"), frame);
    }

    @Test
    void kOpensTheSettingsOnlyWithNoScreenOpen() {
        String menu = run("key 75", "render");
        assertInstanceOf(CrownSightConfigScreen.class, Minecraft.getInstance().gui.screen());
        assertTrue(menu.contains("button 59 48 150 20 \"Mod settings\""), menu);
        assertTrue(menu.contains("button 59 126 150 20 \"Gear (unavailable)\" inactive"), menu);
        // 75 and 256 are the GLFW codes for K and Escape. Pressing K while the inventory is open
        // must not replace it, so the second Escape closes the inventory and the ticks leave no
        // screen at all.
        run("key 256", "inventory", "key 75", "key 256", "tick 3");
        assertNull(Minecraft.getInstance().gui.screen());
    }

    @Test
    void f8TogglesEverythingAndSaves() throws Exception {
        // 297 is the GLFW code for F8. With the mod off, the label "125" is not drawn, and the
        // file already holds enabled false without any explicit save.
        String off = run(RUBY, "inventory", "key 297", "render");
        assertFalse(off.contains("\"125\""), off);
        assertTrue(Files.readString(Client.CONFIG_FILE).contains("\"enabled\": false"));
        // Off also hides the tag filter button, which normally shows as "Type: Off" when a
        // container screen is open.
        assertFalse(run("tick", "render").contains("Type: Off"));
        String on = run("key 297", "tick", "render");
        assertTrue(on.contains("\"125\"") && on.contains("Type: Off"), on);
        assertTrue(Files.readString(Client.CONFIG_FILE).contains("\"enabled\": true"));
    }

    @Test
    void hoveringAChestplateComparesItWithTheWornOne() {
        Minecraft.getInstance().gui.setScreen(new ArmorSettingsScreen(null));
        run("click 50 50", "key 256");
        String worn = "{\"name\":\"Old Plate\",\"lore\":[\"\\uE202\",\"Armor: 4\",\"Speed: 2\"],\"equip\":\"CHEST\"}";
        String plate = "{\"name\":\"Plate\",\"lore\":[\"\\uE202 \\uE210\",\"Armor: 6.5\",\"Speed: 2\"],\"equip\":\"CHEST\"}";
        // The hover point (140, 185) lies inside hotbar slot 0, which spans 133 to 149 and 179 to
        // 195. Armor 6.5 against the worn 4 gives +2.5 in green, and Speed 2 against 2 gives 0 in
        // the label yellow.
        String tooltip = run("wear " + worn, "give 0 " + plate, "inventory", "hover 140 185");
        assertTrue(tooltip.startsWith("tooltip \"Plate\""), tooltip);
        assertTrue(tooltip.contains("tooltip #FFD95A \"Compared with worn armor:\"\n"
                + "tooltip #A0A0A0 \"Against Old Plate\"\n"
                + "tooltip #5FEC7B \"Armor: +2.5\"\n"
                + "tooltip #FFD95A \"Speed: 0\""), tooltip);
        // The test writes the live config object, so the next hover already leaves out the
        // comparison without a save or reload.
        CrownSightClient.config().armorComparison = false;
        assertFalse(run("hover 140 185").contains("Compared"));
    }
}
