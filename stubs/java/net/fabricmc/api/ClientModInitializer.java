// Stand-in for Fabric Loader's ClientModInitializer (stubs/: Fabric Loader cannot be had here).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
