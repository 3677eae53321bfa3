// Stand-in for Minecraft's player (class_1657); not the game.
package net.minecraft;

public class class_1657 {}
