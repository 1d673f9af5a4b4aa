// Stand-in for Fabric Loader: the game directory is the working directory, and the entrypoints are those that the
// mod's fabric.mod.json lists.
package net.fabricmc.loader.api;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonArray;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        try {
            return Files.createDirectories(Path.of("config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try {
            JsonArray names = Jankson.builder().build().load(FabricLoader.class.getResourceAsStream("/fabric.mod.json"))
                    .getObject("entrypoints").get(JsonArray.class, key);
            for (int i = 0; names != null && i < names.size(); i++) {
                // Only plain class names with a public no-argument constructor are read here;
                // Fabric Loader also accepts class::member names.
                entrypoints.add(type.cast(Class.forName(names.getString(i, null)).getConstructor().newInstance()));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not load the " + key + " entrypoints", e);
        }
        return entrypoints;
    }
}
