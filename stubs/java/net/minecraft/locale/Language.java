// Stand-in for Minecraft's Language (stubs/: the game cannot be had here). Reads
// assets/<namespace>/lang/en_us.json from the class path for minecraft and every loaded mod.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.impl.Launcher;

public final class Language {
    private static Map<String, String> translations;

    private Language() {
    }

    /**
     * Loads only the en_us files, once, on the first lookup, and never reloads; Minecraft's client
     * uses the selected language and reloads with its resources.
     */
    public static synchronized String getOrDefault(String key) {
        if (translations == null) {
            translations = new HashMap<>();
            load("minecraft");
            Launcher.mods().forEach(mod -> load(mod.get("id").getAsString()));
        }
        return translations.getOrDefault(key, key);
    }

    private static void load(String namespace) {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("assets/" + namespace + "/lang/en_us.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    Map<String, String> entries = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
                    translations.putAll(entries);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
