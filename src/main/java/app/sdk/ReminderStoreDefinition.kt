package app.sdk

/**
 * Builds a ReminderStore on top of the scope's FeedStore instance.
 */
class ReminderStoreDefinition : Function2<DependencyScope, ParametersHolder, ReminderStore> {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder): ReminderStore {
        return ReminderStore((p1.resolve(null, FeedStore::class, null) as FeedStore))
    }
}
