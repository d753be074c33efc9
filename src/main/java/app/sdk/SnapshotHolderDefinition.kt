package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SnapshotHolderDefinition : (Scope, ParametersHolder) -> SnapshotHolder {
    /**
     * SnapshotHolder is backed by the scope's TimedCache, and the parameters holder goes unused.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = SnapshotHolder(p1.get(qualifier = null, TimedCache::class, parameters=null))


}
