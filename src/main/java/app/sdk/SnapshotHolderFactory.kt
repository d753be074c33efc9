package app.sdk

object SnapshotHolderFactory : (DependencyScope, ParametersHolder) -> SnapshotHolder {
    /**
     * SnapshotHolder is backed by the scope's TimedCache, and the parameters holder goes unused.
     */
    override fun invoke(p1: DependencyScope, p2: ParametersHolder) = SnapshotHolder(p1.get(qualifier = null, TimedCache::class, parameters=null))


}
