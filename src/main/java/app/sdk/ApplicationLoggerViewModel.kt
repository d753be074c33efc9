package app.sdk

import android.app.Application

/** The view model of a screen that only shows text: it reports when the screen is shown and left. */
class ApplicationLoggerViewModel(application: Application, logger: Logger) : BaseViewModel(application, logger) {
    fun onScreenStart() = start()

    fun onScreenStop() = stop()
}
