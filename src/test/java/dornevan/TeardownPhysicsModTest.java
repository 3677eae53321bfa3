/*
 * Starts the mod once, since its listeners sit on static events, then gives each test its own
 * seeded world built with the example's helpers. A test breaks a block or ticks the world. It then
 * asserts which cells became air, which falling-block entities appeared with what velocity, and
 * which particle bursts were recorded. The metadata test only checks that the named classes load.
 */
package dornevan;

import static dornevan.example.TeardownPhysicsExample.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1297;
import net.minecraft.class_1540;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;

class TeardownPhysicsModTest {

	/** Fabric's events are static: the mod is started once a run, as the loader does. */
	@BeforeAll
	static void startTheMod() throws Exception {
		start();
	}

	@Test
	void metadataNamesTheEntrypointsAndMixins() throws Exception {
		// Passes only if each entrypoint names a class implementing the matching interface and
		// every listed mixin class loads.
		JsonObject meta = read("fabric.mod.json"), entrypoints = meta.getAsJsonObject("entrypoints");
		assertTrue(ModInitializer.class.isAssignableFrom(Class.forName(entrypoints.getAsJsonArray("main").get(0).getAsString())));
		assertTrue(ClientModInitializer.class.isAssignableFrom(Class.forName(entrypoints.getAsJsonArray("client").get(0).getAsString())));
		for (JsonElement entry : meta.getAsJsonArray("mixins")) {
			// A mixins entry is either a config path or an object whose config field holds that
			// path.
			JsonObject config = read(entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString());
			for (Map.Entry<String, JsonElement> list : config.entrySet()) {
				if (list.getValue().isJsonArray()) {
					for (JsonElement mixin : list.getValue().getAsJsonArray()) Class.forName(config.get("package").getAsString() + "." + mixin.getAsString());
				}
			}
		}
	}

	@Test
	void breakingTheLastJoinDropsTheUnsupportedMass() {
		// Bedrock sits at y 0, stone runs from y 1 to 3, and an arm sits at (1, 3, 0). Breaking
		// (0, 2, 0) leaves the top block and the arm with nothing under them, while (0, 1, 0)
		// still rests on bedrock.
		class_3218 world = new class_3218(1);
		fill(world, class_2246.field_9987, 0, 0, 0, 0, 0, 0);
		fill(world, class_2246.field_10340, 0, 1, 0, 0, 3, 0);
		fill(world, class_2246.field_10340, 1, 3, 0, 1, 3, 0);
		breakBlock(world, new class_2338(0, 2, 0));
		assertEquals(Set.of(new class_2338(0, 3, 0), new class_2338(1, 3, 0)), world.method_27909().stream().map(class_1297::method_24515).collect(Collectors.toSet()));
		for (class_1297 entity : world.method_27909()) {
			class_1540 block = (class_1540) entity;
			assertTrue(world.method_8320(block.method_24515()).method_26215());
			assertEquals(class_2246.field_10340.method_9564(), block.method_6962());
			assertFalse(block.field_7193);
			assertTrue(block.method_18798().field_1351 < 0);
		}
		assertEquals(class_2246.field_10340, world.method_8320(new class_2338(0, 1, 0)).method_26204());
	}

	@Test
	void tntAboutToGoOffFlingsEveryRemovableBlockInReach() {
		class_3218 world = new class_3218(2);
		fill(world, class_2246.field_10340, -6, -6, -6, 6, 6, 6);
		fill(world, class_2246.field_9987, 2, 0, 0, 2, 0, 0);
		tnt(world, 1);
		tick(world);
		// The first listed entity is the TNT spawned before the tick, so skipping it keys the map
		// by debris cell alone.
		Map<class_2338, class_243> flung = world.method_27909().stream().skip(1).collect(Collectors.toMap(class_1297::method_24515, class_1297::method_18798));
		for (int x = -6; x <= 6; x++) for (int y = -6; y <= 6; y++) for (int z = -6; z <= 6; z++) {
			class_2338 pos = new class_2338(x, y, z);
			// The TNT stands at (0.5, 0, 0.5): this points from it to the cell's centre.
			class_243 away = new class_243(x, y + 0.5, z);
			// Reach is a squared distance of at most 16, with the bedrock cell excepted. For (3,
			// 0, 0), away is (3, 0.5, 0), giving 9.25, which is in reach; for (4, 0, 0) it gives
			// 16.25, which is out.
			boolean inReach = away.method_1028(0, 0, 0) <= 16 && !pos.equals(new class_2338(2, 0, 0));
			assertEquals(inReach, world.method_8320(pos).method_26215());
			// Expected velocity is the unit direction times 0.6, plus 0.3 upward, compared as
			// two-decimal text: (3, 0, 0) gives (0.59, 0.40, 0.00). A cell out of reach must hold
			// no debris, so both sides are null.
			assertEquals(inReach ? away.method_1029().method_1021(0.6).method_1031(0, 0.3, 0).toString() : null, Objects.toString(flung.get(pos), null));
		}
	}

	@Test
	void heavyLandingShattersTheNeighbours() {
		class_3218 world = new class_3218(3);
		land(world, 5);
		assertEquals(List.of(4, 15), world.particles.stream().map(class_3218.Particle::count).toList());
		assertEquals(new class_2388(class_2398.field_11217, class_2246.field_10340.method_9564()), world.particles.get(1).type());
		List<class_1297> debris = world.method_27909();
		assertFalse(debris.isEmpty());
		// Each side neighbour of the landing cell (0, 1, 0) must be air exactly when upward-moving
		// debris sits in it.
		for (class_2338 pos : List.of(new class_2338(1, 1, 0), new class_2338(-1, 1, 0), new class_2338(0, 1, 1), new class_2338(0, 1, -1))) {
			assertEquals(world.method_8320(pos).method_26215(), debris.stream().anyMatch(entity -> entity.method_24515().equals(pos) && entity.method_18798().field_1351 > 0));
		}
	}

	@Test
	void massesPastTheFailSafeOnFluidsOrInAClientWorldStay() {
		class_3218 world = new class_3218(4);
		// 225 blocks are past the fail-safe.
		fill(world, class_2246.field_10340, 0, 5, 0, 14, 5, 14);
		breakBlock(world, new class_2338(0, 4, 0));
		// Water below holds a mass up.
		fill(world, class_2246.field_10382, 20, 4, 0, 20, 4, 0);
		fill(world, class_2246.field_10340, 20, 5, 0, 20, 7, 0);
		breakBlock(world, new class_2338(20, 7, 0));
		assertTrue(world.method_27909().isEmpty());
		// In a world with the client flag set, the block above the broken one must stay in place.
		class_1937 client = new class_1937(true, 5);
		fill(client, class_2246.field_10340, 0, 1, 0, 0, 2, 0);
		breakBlock(client, new class_2338(0, 1, 0));
		assertFalse(client.method_8320(new class_2338(0, 2, 0)).method_26215());
	}

	@Test
	void nothingHappensBeforeTheLastFuseTickOrOnAShortFall() {
		// With a fuse of 2 and a three-block fall, neither reaction is expected. There are no
		// particles, and the TNT stays the only entity, because land discards the falling block.
		class_3218 world = new class_3218(6);
		tnt(world, 2);
		land(world, 3);
		assertTrue(world.particles.isEmpty());
		assertEquals(1, world.method_27909().size());
	}

	/**
	 * A missing resource gives a null stream, and the reader's constructor then throws
	 * NullPointerException, failing the test.
	 */
	private static JsonObject read(String resource) {
		return new Gson().fromJson(new InputStreamReader(TeardownPhysicsModTest.class.getResourceAsStream("/" + resource)), JsonObject.class);
	}
}
