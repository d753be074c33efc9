package app.sdk

import java.time.Clock

/**
 * The Clock comes from the scope, so a fixed Clock binding fixes its time.
 */
object ClockedSnapshotStoreFactory : (DependencyScope, ParametersHolder) -> ClockedSnapshotStore {
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): ClockedSnapshotStore {
        return ClockedSnapshotStore(
            clock = scope.get(Clock::class) as Clock
        )
    }
}
