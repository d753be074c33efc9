package app.sdk

import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Gets a CryptoApi from the shared ServiceLocator instead of building a client here.
 */
object ServiceLookupDefinition : Function2<Scope, ParametersHolder, CryptoApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CryptoApi {
        return p1.get<Retrofit>().create(CryptoApi::class.java) as CryptoApi
    }
}
