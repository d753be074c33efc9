/*
 * Creates a new RemoteStore on each call, using the scope's Clock; the parameters are ignored.
 */
package app.sdk

import java.time.Clock
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RemoteStoreDefinition : Lambda<RemoteStore>(2), Function2<Scope, ParametersHolder, RemoteStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): RemoteStore {
        return RemoteStore(scope.get<Clock>())
    }
}
