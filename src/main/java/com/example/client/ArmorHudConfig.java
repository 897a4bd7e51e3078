/*
 * Keeps the armor HUD's position and scale in one static Data record and mirrors it to a
 * pretty-printed JSON file in a config folder under a directory taken from the client instance.
 * Until load runs, the getters return the defaults of a fresh Data. Each setter changes the record
 * and writes the whole record to disk at once. Scale stays within 0.60 to 2.00, both after loading
 * and after every resize.
 */
package com.example.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class ArmorHudConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final float MIN_SCALE = 0.60f;
    private static final float MAX_SCALE = 2.00f;
    /**
     * Resolved when the class is first used, so the client instance must already exist by then.
     */
    private static final Path CONFIG_PATH = class_310.method_1551().field_1697.toPath()
            .resolve("config")
            .resolve("devarmorhud.json");

    private static Data data = new Data();

    private ArmorHudConfig() {
    }

    public static void load() {
        if (!Files.exists(CONFIG_PATH)) {
            // A missing file is created with default values, and the defaults stay in memory.
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            Data loaded = GSON.fromJson(reader, Data.class);
            // Gson yields null for an empty file, which is treated like defaults.
            data = loaded == null ? new Data() : loaded;
            // Hand-edited values are pulled into range, so a stored 5.0 becomes 2.00.
            data.scale = clampScale(data.scale);
        } catch (IOException | JsonParseException exception) {
            // Unreadable or malformed JSON is replaced on disk with defaults.
            data = new Data();
            save();
        }
    }

    public static void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(data, writer);
            }
        } catch (IOException ignored) {
        }
    }

    public static int x() {
        return data.x;
    }

    public static int y() {
        return data.y;
    }

    public static float scale() {
        return data.scale;
    }

    public static void setPosition(int x, int y) {
        data.x = x;
        data.y = y;
        save();
    }

    public static void move(int dx, int dy) {
        data.x += dx;
        data.y += dy;
        save();
    }

    public static void resize(float amount) {
        data.scale = clampScale(data.scale + amount);
        save();
    }

    public static void reset() {
        data = new Data();
        save();
    }

    /**
     * Example: 1.98 plus a 0.05 resize gives 2.03, which is returned as 2.00.
     */
    private static float clampScale(float scale) {
        return Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
    }

    @Environment(EnvType.CLIENT)
    private static final class Data {
        // A negative coordinate means the default position is used.
        int x = -1;
        int y = -1;
        float scale = 1.0f;
    }
}
