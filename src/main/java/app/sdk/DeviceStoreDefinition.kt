package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the DeviceStore on the scope's Clock. */
class DeviceStoreDefinition : (Scope, ParametersHolder) -> DeviceStore {
    /**
     * A new DeviceStore is made on each invoke.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceStore = DeviceStore(scope.get<Clock>())

    companion object {
        // One shared, stateless object serves as the factory.
        @JvmField val INSTANCE = DeviceStoreDefinition()
    }
}
