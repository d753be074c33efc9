package app.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/** The legacy-account migration's welcome flow: its screens ask it for the next step. */
class WelcomeNavViewModel(application: Application) : AndroidViewModel(application) {

    sealed class Destination {
        object Next : Destination()
    }

    val navigation = Channel<Destination>(Channel.BUFFERED)

    val destinations = navigation.receiveAsFlow()
}
