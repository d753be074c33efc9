package app.sdk

import android.app.Application
import android.app.DownloadManager
import android.content.Context

/**
 * This gets the Application from the scope and returns its DownloadManager system service.
 */
object DownloadManagerProvider : Function2<Scope2, ParamHolder, DownloadManager> {
    override fun invoke(p1: Scope2, p2: ParamHolder): DownloadManager =
        (p1.get(null, Application::class, null) as Application)
            .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
}
