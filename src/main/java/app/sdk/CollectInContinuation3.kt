/*
 * Collects the URI flow into the profile tab view model through UriCollector.
 */
package app.sdk

import android.net.Uri
import kotlinx.coroutines.flow.Flow

suspend fun Flow<Uri?>.collectIn(viewModel: ProfileTabViewModel) {
    return collect(UriCollector(viewModel))
}
