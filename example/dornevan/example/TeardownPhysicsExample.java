package dornevan.example;

import java.io.InputStreamReader;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1540;
import net.minecraft.class_1541;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

/**
 * Does the host's part without the game: starts the mod as the loader does, builds small worlds
 * from the stand-ins, fires the events the game would fire and prints what the mod did.
 */
public class TeardownPhysicsExample {

	/**
	 * Each scenario gets a fresh world with its own seed; the mod is started once because its
	 * listeners stay registered for the run.
	 */
	public static void main(String[] args) throws Exception {
		start();

		// 1. A stone pillar on bedrock with an arm at its top; a player breaks the pillar's second block.
		class_3218 world = new class_3218(1);
		fill(world, class_2246.field_9987, 0, 0, 0, 0, 0, 0);
		fill(world, class_2246.field_10340, 0, 1, 0, 0, 4, 0);
		fill(world, class_2246.field_10340, 1, 4, 0, 2, 4, 0);
		breakBlock(world, new class_2338(0, 2, 0));
		System.out.println("Collapse: fell " + world.method_27909().stream().map(class_1297::method_24515).toList()
				+ ", pillar base still stone: " + !world.method_8320(new class_2338(0, 1, 0)).method_26215());

		// 2. A TNT about to go off inside stone, bedrock two blocks below it.
		world = new class_3218(2);
		fill(world, class_2246.field_10340, -5, -5, -5, 5, 5, 5);
		// Clears block (0, 0, 0), the cell the TNT at (0.5, 0, 0.5) stands in.
		fill(world, class_2246.field_10124, 0, 0, 0, 0, 0, 0);
		fill(world, class_2246.field_9987, 0, -2, 0, 0, -2, 0);
		tnt(world, 1);
		tick(world);
		// Assumes the TNT, added first, is still listed: debris starts at index 1, and the count
		// leaves one out.
		class_1297 debris = world.method_27909().get(1);
		System.out.println("TNT: " + (world.method_27909().size() - 1) + " blocks became debris, the one from " + debris.method_24515() + " flies at "
				+ debris.method_18798() + ", bedrock stayed: " + (world.method_8320(new class_2338(0, -2, 0)).method_26204() == class_2246.field_9987));

		// 3. A falling block seen high up lands five blocks lower, in a pit of stone.
		world = new class_3218(3);
		land(world, 5);
		System.out.println("Impact: particle bursts " + world.particles.stream().map(class_3218.Particle::count).toList() + ", shattered "
				+ world.method_27909().stream().map(class_1297::method_24515).toList());
	}

	/** The loader's part: reads the main entrypoint from the mod's metadata, creates it and starts it. */
	public static void start() throws Exception {
		// getResourceAsStream gives null when fabric.mod.json is not on the classpath, which fails
		// here.
		JsonObject meta = new Gson().fromJson(new InputStreamReader(TeardownPhysicsExample.class.getResourceAsStream("/fabric.mod.json")), JsonObject.class);
		// Only the first main entrypoint is started.
		String main = meta.getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
		((ModInitializer) Class.forName(main).getDeclaredConstructor().newInstance()).onInitialize();
	}

	public static void fill(class_1937 world, class_2248 block, int x0, int y0, int z0, int x1, int y1, int z1) {
		// Both corners are included, so -5..5 on each axis is 11³ = 1331 blocks; a lower bound
		// above its upper bound on any axis sets nothing.
		for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) world.method_8652(new class_2338(x, y, z), block.method_9564(), 3);
	}

	/** As the game does: the block turns to air, then the event fires. */
	public static void breakBlock(class_1937 world, class_2338 pos) {
		// Read before the block turns to air, so listeners get the broken block's state.
		class_2680 state = world.method_8320(pos);
		world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
		// Player and block entity are passed as null, so listeners must cope with both.
		PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, null, pos, state, null);
	}

	public static void tick(class_3218 world) {
		ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
	}

	/** A primed TNT at (0.5, 0, 0.5) with the given fuse. */
	public static void tnt(class_3218 world, int fuse) {
		class_1541 tnt = new class_1541();
		tnt.method_5814(0.5, 0, 0.5);
		tnt.method_6967(fuse);
		world.method_8649(tnt);
	}

	/** A falling block is seen the given height above a stone pit's floor, then the game sets it down there and removes it. */
	public static void land(class_3218 world, int height) {
		fill(world, class_2246.field_10340, -1, 0, -1, 1, 1, 1);
		fill(world, class_2246.field_10124, 0, 1, 0, 0, 1, 0);
		class_1540 falling = class_1540.method_40005(world, new class_2338(0, 1 + height, 0), class_2246.field_10340.method_9564());
		// This tick lets the mod see the block at its starting height; it lands at y = 1, so a
		// height of 5 is a fall from y = 6.
		tick(world);
		falling.method_5814(0.5, 1, 0.5);
		falling.method_24830(true);
		// Position, ground flag and removal all come before the next tick, the one that sees the
		// landing.
		falling.method_31472();
		tick(world);
	}
}
