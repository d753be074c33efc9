package app.sdk

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Cursor2 takes the context, account store and network gateway from this scope and ignores the
 * parameters.
 */
object Cursor2Factory : (Scope, ParametersHolder) -> Cursor2 {
    override fun invoke(p1: Scope, p2: ParametersHolder) = Cursor2(
    appContext=p1.get(qualifier = null, Context::class, parameters=null),
    accountStore=p1.get(qualifier = null, AccountStore::class, parameters=null),
    networkGateway=p1.get(qualifier = null, NetworkGateway::class, parameters=null)
)


}
