// Stand-in for Minecraft's particle type constants (class_2398); not the game.
package net.minecraft;

public class class_2398 {
	public static final class_2394 field_47494 = new class_2394() {};
	public static final class_2396<class_2388> field_11217 = new class_2396<>();
}
