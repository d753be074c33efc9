package app.sdk

/**
 * The arguments are positional, ContactsApi and then ChannelConfig, so they must follow the
 * constructor order.
 */
object ContactsRepositoryFactory : (DependencyScope, ParametersHolder) -> ContactsRepositoryImpl {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder) = ContactsRepositoryImpl(p1.get(qualifier = null, ContactsApi::class, parameters=null), p1.get(qualifier = null, ChannelConfig::class, parameters=null))


}
