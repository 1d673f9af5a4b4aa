/*
 * Fabric client entry point that runs Mashtab.init() during client initialization and registers a
 * CLIENT_STARTED callback that logs and reloads MashtabConfig once the client has finished
 * starting.
 */
package dev.tornenor.mashtab.loaders;

import dev.tornenor.mashtab.Mashtab;
import dev.tornenor.mashtab.config.MashtabConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;

public class MashtabFabric implements ClientModInitializer {


    @Override
    public void onInitializeClient() {
        Mashtab.init();

        ClientLifecycleEvents.CLIENT_STARTED.register((client) -> {
            Mashtab.LOGGER.info("Client started, reloading config...");
            MashtabConfig.load();
        });


    }
}
