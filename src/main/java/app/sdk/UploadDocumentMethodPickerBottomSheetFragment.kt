/*
 * A bottom sheet lists document upload methods and turns a tapped method into one of three
 * callbacks set by the caller. A tap logs a click event and emits to a request stream on the view
 * model. The sheet listens to the view model's cameraSelected, fileSelected and manualSelected
 * flows, runs the matching callback if it is set, and dismisses itself. The view model is started
 * and stopped alongside the fragment's onStart and onStop.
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
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class UploadDocumentMethodPickerSheet : BaseBottomSheetFragment() {
    private val viewModel: UploadDocumentMethodViewModel by viewModel()

    /**
     * Invoked when cameraSelected emits; if left null, that selection only dismisses the sheet.
     */
    var onCameraSelected: (() -> Unit)? = null
    var onFileSelected: (() -> Unit)? = null
    var onManualSelected: (() -> Unit)? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_kyc_document_upload_method_picker_bottomsheet, container, false)
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        // stop runs before super.onStop, mirroring start, which runs after super.onStart.
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = view.findViewById<View>(R.id.title)
        val adapter = DocumentUploadMethodAdapter {
            // The tracked event name is the method name lowercased in the root locale.
            viewModel.eventChannel.log(Event.EventFactory.clickEvent(it.name.lowercase(Locale.ROOT)))
            // GALLERY emits to fileRequests and FILE emits to manualRequests, so source names and
            // request streams do not line up one to one.
            when (it) {
                DocumentUploadSource.TAKE_PHOTO -> viewModel.cameraRequests.tryEmit(Unit)
                DocumentUploadSource.GALLERY -> viewModel.fileRequests.tryEmit(Unit)
                DocumentUploadSource.FILE -> viewModel.manualRequests.tryEmit(Unit)
            }
        }

        with(view.findViewById(R.id.recycler_view) as RecyclerView) {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            addItemDecoration(ListDividerDecoration(requireContext(), 0, false, null, 14))
        }

        collectFlow(viewModel.methodItems) {
            adapter.items.apply {
                // Each emission replaces the whole list, and notifyDataSetChanged redraws every
                // row.
                clear()
                addAll(it)
            }.also { adapter.notifyDataSetChanged() }
        }

        collectFlow(viewModel.cameraSelected) {
            onCameraSelected?.invoke()
            // The AllowingStateLoss variant lets the sheet close even if its state has already
            // been saved.
            dismissAllowingStateLoss()
        }

        collectFlow(viewModel.fileSelected) {
            onFileSelected?.invoke()
            dismissAllowingStateLoss()
        }

        collectFlow(viewModel.manualSelected) {
            onManualSelected?.invoke()
            dismissAllowingStateLoss()
        }
    }

}
