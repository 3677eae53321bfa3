package dornevan;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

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
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

/**
 * Server-side structural collapse, TNT debris and heavy falling-block impacts, all driven by world
 * events and per-world ticks.
 */
public class TeardownPhysicsMod implements ModInitializer {

	// PHYSICS SETTINGS & CONSTANTS
	private static final int MAX_BLOCKS = 200; // Performance protection
	/**
	 * These blocks are never removed or turned into debris, and the flood fill treats them as
	 * ground. A component only counts as supported if it rests on one of them.
	 */
	private static final Set<class_2248> INDESTRUCTIBLE_BLOCKS = Set.of(
			class_2246.field_9987, class_2246.field_10499, class_2246.field_10124,
			class_2246.field_10382, class_2246.field_10164
	);

	// Fall start height of each tracked falling block
	private final Map<UUID, Double> fallStartHeights = new HashMap<>();
	// Each tracked falling block, kept because one that lands is removed within its own tick
	private final Map<UUID, class_1540> trackedBlocks = new HashMap<>();

	@Override
	public void onInitialize() {

		// BLOCK BREAK INTEGRITY CHECKS
		PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
			// Only the server world changes blocks. A client-side world returns early.
			if (world.method_8608()) return;

			// The event has already broken the block and set it to Air in the world data!
			// So our Flood-Fill checker will automatically hit the air gap and stop
			// searching in that direction.
			for (class_2338 neighbor : getNeighbors(pos)) {
				class_2680 nState = world.method_8320(neighbor);
				// Each non-air, removable neighbour starts its own flood fill. Several neighbours
				// in one mass repeat the same search, and after the first collapse the later ones
				// find air and stop.
				if (!nState.method_26215() && !INDESTRUCTIBLE_BLOCKS.contains(nState.method_26204())) {
					checkStructuralSupport(world, neighbor);
				}
			}
		});

		// SERVER TICK EVENT FOR TRACKERS (TNT Explosions & Fall Impact Heights)
		ServerTickEvents.END_WORLD_TICK.register(world -> {
			if (world.method_8608()) return;

			// Both trackers run once per world tick over a copy of the entities, since the debris
			// spawned here joins the world, and over the tracked falling blocks the world has removed.
			Set<class_1297> entities = new LinkedHashSet<>(trackedBlocks.values());
			world.method_27909().forEach(entities::add);
			for (class_1297 entity : entities) {

				// TNT IMPACT PHYSICS
				if (entity instanceof class_1541 tnt) {
					// This fires while the fuse value is 1 or less, so the debris shatter happens
					// just before the TNT goes off.
					if (tnt.method_6969() <= 1) {
						triggerExplosionPhysics(world, tnt.method_19538(), 4.0);
					}
				}

				// FALLING BLOCK TRACKING (Heavy Impact Thumps)
				if (entity instanceof class_1540 fallingBlock) {
					UUID id = fallingBlock.method_5667();

					// Track fall starting height
					if (!fallStartHeights.containsKey(id)) {
						// The first tick an entity is seen records its height. The fall distance
						// is measured from there, not from where the block started.
						fallStartHeights.put(id, fallingBlock.method_23318());
						trackedBlocks.put(id, fallingBlock);
					}

					// Check if block landed
					if (fallingBlock.method_24828()) {
						// If no start height is stored, the fallback is the current height, so the
						// fall distance is 0 and no impact fires.
						double startY = fallStartHeights.getOrDefault(id, fallingBlock.method_23318());
						double fallDistance = startY - fallingBlock.method_23318();

						// If fell more than 3 blocks, trigger heavy impact shatter!
						if (fallDistance > 3.0) {
							triggerImpactPhysics(world, fallingBlock);
						}
						// The entry is dropped once the block lands, so a reused id starts fresh.
						fallStartHeights.remove(id);
					}
					// A block the world has removed, landed or not, is tracked no longer.
					if (fallingBlock.method_31481()) {
						fallStartHeights.remove(id);
						trackedBlocks.remove(id);
					}
				}
			}
		});
	}

	// -------------------------------------------------------------
	// EXPLOSION DEBRIS SHATTER
	// -------------------------------------------------------------
	private void triggerExplosionPhysics(class_3218 world, class_243 center, double radius) {
		// Carves a sphere of removable blocks into outward-flung debris. With radius 4.0, r = 4,
		// so a 9x9x9 = 729 cell cube is scanned.
		class_2338 centerPos = class_2338.method_49638(center);
		int r = (int) Math.ceil(radius);

		for (int x = -r; x <= r; x++) {
			for (int y = -r; y <= r; y++) {
				for (int z = -r; z <= r; z++) {
					// A cell is kept when its centre lies within the radius. Comparing squared
					// distances avoids a square root.
					class_2338 targetPos = centerPos.method_10069(x, y, z);

					// Check spherical radius
					if (center.method_1028(targetPos.method_10263() + 0.5, targetPos.method_10264() + 0.5, targetPos.method_10260() + 0.5) <= radius * radius) {
						// The state is read before the cell is cleared, so the debris copies the
						// original block.
						class_2680 state = world.method_8320(targetPos);
						if (!INDESTRUCTIBLE_BLOCKS.contains(state.method_26204())) {
							// Vector pointing outwards from the explosion center
							class_243 direction = new class_243(
									targetPos.method_10263() + 0.5 - center.field_1352,
									targetPos.method_10264() + 0.5 - center.field_1351,
									targetPos.method_10260() + 0.5 - center.field_1350
							).method_1029();

							// Clear block from grid
							world.method_8652(targetPos, class_2246.field_10124.method_9564(), 3);

							// Spawn dynamic debris block entity with outward velocity
							class_1540 debris = class_1540.method_40005(world, targetPos, state);
							// The same flag is set on every spawned debris entity here and below.
							debris.field_7193 = false;
							// Outward speed 0.6 plus an upward kick of 0.3, so even blocks level
							// with the centre arc upward.
							debris.method_18799(direction.method_1021(0.6).method_1031(0.0, 0.3, 0.0));

							// Spawn a single debris particle
							world.method_14199(class_2398.field_47494, targetPos.method_10263() + 0.5, targetPos.method_10264() + 0.5, targetPos.method_10260() + 0.5, 1, 0.0, 0.0, 0.0, 0.0);
						}
					}
				}
			}
		}
	}

	// -------------------------------------------------------------
	// FALLING IMPACT SHATTER (Heavy Slamming)
	// -------------------------------------------------------------
	private void triggerImpactPhysics(class_3218 world, class_1540 fallingBlock) {
		// The impact cell and the falling block's own state drive the particles and the neighbour
		// breach.
		class_2338 impactPos = fallingBlock.method_24515();
		class_2680 state = fallingBlock.method_6962();

		// Play a heavy cracking/slamming debris emit at impact ground point
		world.method_14199(class_2398.field_47494, fallingBlock.method_23317(), fallingBlock.method_23318(), fallingBlock.method_23321(), 4, 0.4, 0.1, 0.4, 0.1);
		world.method_14199(new class_2388(class_2398.field_11217, state), fallingBlock.method_23317(), fallingBlock.method_23318(), fallingBlock.method_23321(), 15, 0.3, 0.2, 0.3, 0.1);

		// Breach adjacent ground surface blocks
		for (class_2338 neighbor : List.of(impactPos.method_10095(), impactPos.method_10072(), impactPos.method_10078(), impactPos.method_10067(), impactPos.method_10084())) {
			class_2680 nState = world.method_8320(neighbor);
			if (!INDESTRUCTIBLE_BLOCKS.contains(nState.method_26204())) {
				// Each eligible neighbour independently has a 50% chance to shatter.
				if (world.field_9229.method_43057() < 0.5f) { // 50% chance to shatter neighbors
					world.method_8652(neighbor, class_2246.field_10124.method_9564(), 3);

					class_1540 extraDebris = class_1540.method_40005(world, neighbor, nState);
					extraDebris.field_7193 = false;
					extraDebris.method_18800(
							(world.field_9229.method_43058() - 0.5) * 0.3,
							0.35,
							(world.field_9229.method_43058() - 0.5) * 0.3
					);
				}
			}
		}

		// Check floating structural integrity for the blocks above the impact point
		checkStructuralSupport(world, impactPos.method_10084());
	}

	// -------------------------------------------------------------
	// STRUCTURAL SUPPORT FLOOD FILL CHECKER
	// -------------------------------------------------------------

	private void checkStructuralSupport(class_1937 world, class_2338 startPos) {
		class_2680 startState = world.method_8320(startPos);
		if (INDESTRUCTIBLE_BLOCKS.contains(startState.method_26204())) return;

		Queue<class_2338> queue = new LinkedList<>();
		Set<class_2338> component = new HashSet<>();
		boolean hasAnchor = false;

		queue.add(startPos);
		component.add(startPos);

		while (!queue.isEmpty()) {
			class_2338 current = queue.poll();

			// Connected mass too large to evaluate - fail safe
			if (component.size() > MAX_BLOCKS) return;

			// Check if the block directly below this member is an anchor
			class_2338 below = current.method_10074();
			class_2680 stateBelow = world.method_8320(below);
			// A cell below that is already in the component is part of the same mass, not support.
			if (!stateBelow.method_26215() && !component.contains(below)) {
				if (INDESTRUCTIBLE_BLOCKS.contains(stateBelow.method_26204())) {
					hasAnchor = true;
					// The break leaves hasAnchor true, so nothing collapses.
					break; // Resting on an indestructible block - structurally safe!
				}
			}

			// Search neighbors (Up, Down, North, South, East, West)
			for (class_2338 neighbor : getNeighbors(current)) {
				if (!component.contains(neighbor)) {
					class_2680 nState = world.method_8320(neighbor);
					if (!nState.method_26215() && !INDESTRUCTIBLE_BLOCKS.contains(nState.method_26204())) {
						queue.add(neighbor);
						component.add(neighbor);
					}
				}
			}
		}

		// If we finished search loop and no anchor was hit, the component is floating!
		if (!hasAnchor) {
			for (class_2338 blockToFall : component) {
				// The state is read before clearing so the falling entity keeps the block type.
				class_2680 bState = world.method_8320(blockToFall);
				world.method_8652(blockToFall, class_2246.field_10124.method_9564(), 3);

				class_1540 fBlock = class_1540.method_40005(world, blockToFall, bState);
				fBlock.field_7193 = false;
				// Collapse downward with a slight random drift
				fBlock.method_18800(
						(world.field_9229.method_43058() - 0.5) * 0.05,
						-0.05,
						(world.field_9229.method_43058() - 0.5) * 0.05
				);
			}
		}
	}

	/**
	 * Order is up, down, then the four horizontal sides. This order decides the search order, not
	 * the result.
	 */
	private List<class_2338> getNeighbors(class_2338 pos) {
		return List.of(
				pos.method_10084(), pos.method_10074(), pos.method_10095(),
				pos.method_10072(), pos.method_10078(), pos.method_10067()
		);
	}
}
