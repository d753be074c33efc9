package app.sdk

import android.content.Context

/**
 * Cursor2 takes the context, account store and network gateway from this scope and ignores the
 * parameters.
 */
object Cursor2Factory : (DependencyScope, ParametersHolder) -> Cursor2 {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder) = Cursor2(
    appContext=p1.get(qualifier = null, Context::class, parameters=null),
    accountStore=p1.get(qualifier = null, AccountStore::class, parameters=null),
    networkGateway=p1.get(qualifier = null, NetworkGateway::class, parameters=null)
)


}
