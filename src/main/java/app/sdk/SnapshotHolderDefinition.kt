package app.sdk

import java.time.Clock

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SnapshotHolderDefinition : (Scope, ParametersHolder) -> SnapshotHolder {
    /**
     * SnapshotHolder is built on the scope's Clock, and the parameters holder goes unused.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = SnapshotHolder(p1.get(Clock::class, null, null))


}
