package app.sdk

import androidx.fragment.app.Fragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/** Collects [flow] on the fragment's view lifecycle while it is started. */
fun <T> collectView(fragment: Fragment, flow: Flow<T>, action: suspend (T) -> Unit): Job =
    collectWithLifecycle(fragment, flow, action)
