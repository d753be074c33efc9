package app.sdk

import java.time.Clock
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FileStoreDefinition : Lambda<FileStore>(2), Function2<Scope, ParametersHolder, FileStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): FileStore {
        // FileStore takes only the scope's Clock; no file path is passed here.
        return FileStore(scope.get<Clock>())
    }
}
