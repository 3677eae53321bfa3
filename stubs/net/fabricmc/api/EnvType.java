// Stand-in for Fabric Loader's environment type; not Fabric Loader.
package net.fabricmc.api;

public enum EnvType {
	CLIENT
}
