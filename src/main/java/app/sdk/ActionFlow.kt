package app.sdk

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.SharedFlow

/** The read-only view of a view model's one-off actions, which its screen collects. */
class ActionFlow<T>(actions: SharedFlow<T>, val owner: ViewModel) : SharedFlow<T> by actions
