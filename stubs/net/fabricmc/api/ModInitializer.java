// Stand-in for Fabric Loader's main entrypoint type; not Fabric Loader.
package net.fabricmc.api;

public interface ModInitializer {
	void onInitialize();
}
