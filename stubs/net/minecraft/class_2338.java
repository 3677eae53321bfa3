// Stand-in for Minecraft's block position (class_2338); not the game.
package net.minecraft;

public record class_2338(int method_10263, int method_10264, int method_10260) {
	public static class_2338 method_49638(class_243 vec) {
		return new class_2338((int) Math.floor(vec.field_1352), (int) Math.floor(vec.field_1351), (int) Math.floor(vec.field_1350));
	}

	public class_2338 method_10069(int x, int y, int z) {
		return new class_2338(method_10263 + x, method_10264 + y, method_10260 + z);
	}

	public class_2338 method_10084() { return method_10069(0, 1, 0); }
	public class_2338 method_10074() { return method_10069(0, -1, 0); }
	public class_2338 method_10095() { return method_10069(0, 0, -1); }
	public class_2338 method_10072() { return method_10069(0, 0, 1); }
	public class_2338 method_10078() { return method_10069(1, 0, 0); }
	public class_2338 method_10067() { return method_10069(-1, 0, 0); }

	/**
	 * Prints (x, y, z), whereas the game's position prints as BlockPos{x=…, y=…, z=…}.
	 */
	@Override
	public String toString() {
		return "(" + method_10263 + ", " + method_10264 + ", " + method_10260 + ")";
	}
}
