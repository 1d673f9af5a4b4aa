// Stand-in for Minecraft's MinecraftClient (class_310), not a rebuild of the game: constructing it is the game
// starting, which loads the mods' client entrypoints through the loader and then fires CLIENT_STARTED.
package net.minecraft;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
    private static class_310 instance;

    public final class_309 keyboard = new class_309();
    public class_746 field_1724;
    public class_437 field_1755;

    public class_310() {
        instance = this;
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(this);
    }

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * Only stored here; the game's setScreen also initializes the screen.
     */
    public void setScreen(class_437 screen) {
        field_1755 = screen;
    }
}
