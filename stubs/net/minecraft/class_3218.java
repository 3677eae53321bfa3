// Stand-in for Minecraft's server world (class_3218), recording the particles it spawns; not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
	public final List<Particle> particles = new ArrayList<>();

	public class_3218(long seed) { super(false, seed); }

	public List<class_1297> method_27909() {
		entities.removeIf(class_1297::method_31481);
		return entities;
	}

	/**
	 * Returns count; the game returns players reached.
	 */
	public <T extends class_2394> int method_14199(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		particles.add(new Particle(type, new class_243(x, y, z), count));
		return count;
	}

	public record Particle(class_2394 type, class_243 pos, int count) {}
}
