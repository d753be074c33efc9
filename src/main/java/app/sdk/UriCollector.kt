/*
 * Forwards each non-null emitted URI to the view model's photo channel and drops null values.
 */
package app.sdk

import android.net.Uri
import kotlinx.coroutines.flow.FlowCollector

class UriCollector(val profileTabViewModel: ProfileTabViewModel) : FlowCollector<Uri?> {
    override suspend fun emit(value: Uri?) {
        if (value != null) {
            profileTabViewModel.photoUriChannel.send(value)
        }
    }
}
