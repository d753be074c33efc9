/*
 * Supplies the system DownloadManager to Koin as a definition function, taking the Application
 * from the scope; instance exposes the object to Java callers as a field.
 */
package app.sdk

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadManagerProvider : Function2<Scope, ParametersHolder, DownloadManager> {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadManager =
        scope.get<Application>()
            .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
}
