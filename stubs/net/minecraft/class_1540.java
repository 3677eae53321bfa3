// Stand-in for Minecraft's falling block entity (class_1540); not the game.
package net.minecraft;

public class class_1540 extends class_1297 {
	public boolean field_7193 = true;
	private final class_2680 state;

	private class_1540(class_2680 state) { this.state = state; }

	public class_2680 method_6962() { return state; }

	/**
	 * The game also clears the block at pos; this stub leaves it.
	 */
	public static class_1540 method_40005(class_1937 world, class_2338 pos, class_2680 state) {
		class_1540 entity = new class_1540(state);
		entity.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
		world.method_8649(entity);
		return entity;
	}
}
