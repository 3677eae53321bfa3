// Stand-in for Minecraft's world (class_1937): a map of block states and a list of entities; not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
	private final Map<class_2338, class_2680> states = new HashMap<>();
	final List<class_1297> entities = new ArrayList<>();
	private final boolean client;
	public final class_5819 field_9229;

	public class_1937(boolean client, long seed) {
		this.client = client;
		field_9229 = new class_5819(seed);
	}

	public boolean method_8608() { return client; }
	public class_2680 method_8320(class_2338 pos) { return states.getOrDefault(pos, class_2246.field_10124.method_9564()); }

	/**
	 * Ignores flags; always true, unlike the game.
	 */
	public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
		states.put(pos, state);
		return true;
	}

	public boolean method_8649(class_1297 entity) { return entities.add(entity); }
}
