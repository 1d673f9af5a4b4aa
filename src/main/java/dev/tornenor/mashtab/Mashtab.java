/*
 * Startup entry that logs and then registers the key bindings; MOD_ID names both the logger and
 * the key-binding category.
 */
package dev.tornenor.mashtab;

import dev.tornenor.mashtab.keybind.KeyInputHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Mashtab {
	public static final String MOD_ID = "mashtab";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static void init() {
        LOGGER.info("Mashtab initialized");
        KeyInputHandler.register();
    }
}
