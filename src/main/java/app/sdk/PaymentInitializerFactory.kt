package app.sdk

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * PaymentInitializer takes the context, account store and network gateway from this scope and ignores the
 * parameters.
 */
object PaymentInitializerFactory : (Scope, ParametersHolder) -> PaymentInitializer {
    override fun invoke(p1: Scope, p2: ParametersHolder) = PaymentInitializer(
    appContext=p1.get(Context::class, null, null),
    accountStore=p1.get(AccountStore::class, null, null),
    networkGateway=p1.get(NetworkGateway::class, null, null)
)


}
