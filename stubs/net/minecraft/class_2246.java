// Stand-in for Minecraft's block constants (class_2246): air, stone, bedrock, barrier, water, lava; not the game.
package net.minecraft;

public class class_2246 {
	public static final class_2248 field_10124 = new class_2248(), field_10340 = new class_2248(), field_9987 = new class_2248(),
			field_10499 = new class_2248(), field_10382 = new class_2248(), field_10164 = new class_2248();
}
