// Stand-in for Minecraft's client (class_310), the client mixin's target; not the game.
package net.minecraft;

public class class_310 {}
