/*
 * Builds a StringHolder from the String bound under the qualifier HttpClientFactory.regionKey.
 * Without that qualified binding, resolution fails.
 */
package app.sdk

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

object StringHolderFactory : Lambda<StringHolder>(2), Function2<Scope, ParameterHolder, StringHolder> {
    override fun invoke(scope: Scope, params: ParameterHolder): StringHolder {
        return StringHolder(scope.get<String>(String::class, HttpClientFactory.regionKey, null))
    }
}
