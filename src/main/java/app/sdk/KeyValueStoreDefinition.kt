package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the session's KeyValueStore: values kept in memory for as long as the session's scope. */
class KeyValueStoreDefinition : (Scope, ParametersHolder) -> KeyValueStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): KeyValueStore = object : KeyValueStore {
        private val values = HashMap<String, StoredValue>()

        override fun contains(str: String): Boolean = str in values

        override fun get(str: String): StoredValue? = values[str]

        override fun put(str: String, value: StoredValue) {
            values[str] = value
        }
    }

    companion object {
        @JvmField val INSTANCE = KeyValueStoreDefinition()
    }
}
