package app.sdk

import java.time.Clock
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object FileStoreFactory : Lambda<FileStore>(2), Function2<Scope, ParameterHolder, FileStore> {
    override fun invoke(scope: Scope, params: ParameterHolder): FileStore {
        // FileStore takes only the scope's Clock; no file path is passed here.
        return FileStore(scope.get<Clock>(null, Clock::class, null))
    }
}
