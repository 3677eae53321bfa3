package dornevan.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client-only entrypoint. Nothing is registered here yet.
 */
@Environment(EnvType.CLIENT)
public class TeardownPhysicsModClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {

		// This entrypoint is suitable for setting up client-specific logic, such as rendering.
	}
}
