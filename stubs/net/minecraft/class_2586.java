// Stand-in for Minecraft's block entity (class_2586); not the game.
package net.minecraft;

public class class_2586 {}
