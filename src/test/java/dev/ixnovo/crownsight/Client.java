package dev.ixnovo.crownsight;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dev.ixnovo.crownsight.config.CrownSightConfig;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

/**
 * Drives the stand-in client through its console, the way the start command does.
 */
public final class Client {
    public static final Path CONFIG_FILE = Path.of("config", "crownsight.json");

    private Client() {
    }

    /**
     * Runs console lines, each followed by one tick, and returns what they printed.
     */
    public static String run(String... lines) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            Launcher.run(new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(bytes, true, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    /**
     * No screen, a new player with nothing carried or worn, the default window and default
     * settings with no file; returns the settings the mod now uses.
     */
    public static CrownSightConfig reset() throws Exception {
        Minecraft minecraft = Minecraft.getInstance();
        run("size 427 240");
        minecraft.gui.setScreen(null);
        minecraft.player = new Player();
        Files.deleteIfExists(CONFIG_FILE);
        Field config = CrownSightClient.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(null, new CrownSightConfig());
        run("tick");
        return CrownSightClient.config();
    }

    /**
     * An item as the console reads it: a name and lore lines.
     */
    public static String item(String name, String... lore) {
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        JsonArray lines = new JsonArray();
        for (String line : lore) lines.add(line);
        item.add("lore", lines);
        return item.toString();
    }
}
