package app.sdk

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * This gets the Application from the scope and returns its DownloadManager system service.
 */
object DownloadManagerProvider : Function2<Scope, ParametersHolder, DownloadManager> {
    @JvmField
    val instance = this

    override fun invoke(p1: Scope, p2: ParametersHolder): DownloadManager =
        p1.get<Application>()
            .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
}
