package app.sdk

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/** The activity's shared state between screens: a newly set profile picture's URL. */
class EmptyViewModel : ViewModel() {
    val profilePictureUrls = MutableSharedFlow<String?>(extraBufferCapacity = 1)
}
