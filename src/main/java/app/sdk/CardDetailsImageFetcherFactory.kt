/*
 * Koin definition that builds a CardDetailsImageFetcher from the Context and Coil ImageLoader in
 * the resolving scope, each looked up by type with no qualifier; the parameters are ignored.
 */
package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import android.content.Context
import kotlin.jvm.internal.Lambda

import coil.ImageLoader

object CardDetailsImageFetcherFactory : Lambda<CardDetailsImageFetcher>(2), Function2<Scope, ParametersHolder, CardDetailsImageFetcher> {
    override fun invoke(scope: Scope, params: ParametersHolder): CardDetailsImageFetcher {
        return CardDetailsImageFetcher(scope.get<Context>(Context::class, null, null), scope.get<ImageLoader>(ImageLoader::class, null, null))
    }
}
