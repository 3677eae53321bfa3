// Stand-in for Minecraft's entity (class_1297): id, position, velocity, ground and removed flags; not the game.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
	private final UUID uuid = UUID.randomUUID();
	private class_243 pos = new class_243(0, 0, 0), velocity = pos;
	private boolean onGround, removed;

	public UUID method_5667() { return uuid; }
	public class_243 method_19538() { return pos; }
	public double method_23317() { return pos.field_1352; }
	public double method_23318() { return pos.field_1351; }
	public double method_23321() { return pos.field_1350; }
	public class_2338 method_24515() { return class_2338.method_49638(pos); }
	public void method_5814(double x, double y, double z) { pos = new class_243(x, y, z); }
	public boolean method_24828() { return onGround; }
	public void method_24830(boolean onGround) { this.onGround = onGround; }
	public boolean method_31481() { return removed; }
	/**
	 * Only a flag here; in the game, discarding also takes the entity out of its world.
	 */
	public void method_31472() { removed = true; }
	public class_243 method_18798() { return velocity; }
	public void method_18799(class_243 velocity) { this.velocity = velocity; }
	public void method_18800(double x, double y, double z) { method_18799(new class_243(x, y, z)); }
}
