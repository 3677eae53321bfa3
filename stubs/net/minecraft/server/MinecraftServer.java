// Stand-in for Minecraft's server, the server mixin's target; not the game.
package net.minecraft.server;

public class MinecraftServer {}
