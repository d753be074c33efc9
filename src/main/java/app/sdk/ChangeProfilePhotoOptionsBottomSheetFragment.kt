/*
 * Shows the profile photo options as a list in a bottom sheet and turns a tap on a row into a
 * signal on the view model. Each tap logs a click event named after the option, then sends on the
 * view model's camera, gallery or remove-photo state. The list is refilled in full each time
 * photoOptions emits. The view model runs only between the fragment's onStart and onStop.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class ChangeProfilePhotoOptionsBottomSheetFragment : BaseBottomSheetFragment() {

    private val viewModel: ProfilePhotoOptionsViewModel by viewModel()

    /**
     * Set by the host; each is called through ?. so one left unset is skipped.
     */
    var onCameraSelected: (() -> Unit)? = null
    var onGallerySelected: (() -> Unit)? = null
    var onRemoveSelected: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_change_profile_photo_options_bottomsheet, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Started after super.onStart, and stopped in onStop before super.onStop, so view model
        // work is limited to the visible span.
        viewModel.start()
    }

    override fun onStop() {
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title: View = view.findViewById(R.id.title)
        val adapter = ProfilePhotoOptionAdapter( onItemClick = { option ->
            viewModel.logger.log(Event.EventFactory.clickEvent(option.name.lowercase(Locale.ROOT)))
            when (option) {
                ProfilePhotoOption.Type.CAMERA -> viewModel.openCameraState.send(Unit)
                ProfilePhotoOption.Type.GALLERY -> viewModel.openGalleryState.send(Unit)
                ProfilePhotoOption.Type.REMOVE_PHOTO -> viewModel.removeRequestState.send(Unit)
                else -> {}
            }
        })
        val recycler: RecyclerView = view.findViewById(R.id.recycler_view)
        with(recycler) {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            addItemDecoration(ListDividerDecoration(requireContext(), 0, false, null, 14))
        }
        viewModel.photoOptions.collectIn(this) {
            // An empty list leaves the recycler's minimum height unchanged; once rows arrive it
            // drops to zero so the recycler fits its rows.
            if (it.isNotEmpty()) {
                recycler.minimumHeight = 0
            }
            adapter.apply {
                // The old rows are cleared before the new ones are added. With no per-row diff,
                // every row is redrawn.
                items.clear()
                items.addAll(it)
                notifyDataSetChanged()
            }
        }
        viewModel.hasPhoto.collectIn(this) {
            onCameraSelected?.invoke()
            dismissAllowingStateLoss()
        }
        viewModel.removeRequest.collectIn(this) {
            onGallerySelected?.invoke()
            dismissAllowingStateLoss()
        }
        viewModel.loading.collectIn(this) {
            onRemoveSelected?.invoke()
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
