/*
 * Shows the KYC documents a user has queued or uploaded, lets them add, delete and submit
 * documents, and renders the flows of a summary view model. Two view models are shared with the
 * parent fragment: one for navigation and one coordinator that runs the capture or pick step for a
 * new document. The summary view model is created per fragment with a flow mode read from the
 * arguments. When the view is created, the fragment calls observeUploads and then sends the first
 * upload request built from the arguments. Later requests come from the coordinator's
 * selectedDocTypeFlow through the same onNewUploadRequest call.
 */
package app.sdk

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import com.minolia.douughapp.kyc.documentupload.view.UploadProgressIndicator
import com.minolia.douughapp.logging.Event
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.loading.LoadingDialog
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class KycDocumentUploadSummaryFragment : Fragment() {

    /**
     * The integer arguments hold enum ordinals. A missing key falls back to -1, and values()[-1]
     * then throws ArrayIndexOutOfBoundsException, so callers must always supply them.
     */
    companion object {
        const val ARG_FLOW_MODE = "ARG_FLOW_MODE"
        const val ARG_REQUEST_TYPE = "ARG_REQUEST_TYPE"
        const val ARG_REQUEST_METHOD_TYPE = "ARG_REQUEST_METHOD_TYPE"
        const val ARG_REQUEST_URI = "ARG_REQUEST_URI"
    }

    /**
     * The owner is the parent fragment, so this instance is shared with the parent and any sibling
     * using the same owner. requireParentFragment throws if this fragment is hosted directly by an
     * activity.
     */
    private val documentUploadViewModel: AnswerViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * The coordinator is shared with the parent in the same way. The document type set on it below
     * survives until the coordinator emits a request back into this fragment.
     */
    private val coordinatorViewModel: KycDocumentUploadCoordinator by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * The flow mode is resolved by ordinal at first access. An argument value of 2, for example,
     * selects the third DocumentFlowMode constant.
     */
    private val summaryViewModel: KycDocumentUploadSummaryViewModel by viewModel {
        parametersOf(requireArguments().getInt(ARG_FLOW_MODE, -1).let {
            DocumentFlowMode.values()[it]
        })
    }

    /**
     * Both helpers are created when the fragment is constructed and take the fragment itself,
     * before any view exists.
     */
    val dialogManager = BottomSheetHost(this)
    val uploadResultHandler = ErrorDialogLauncher(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_kyc_document_upload_summary, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Paired with stop in onStop, so the view model's start and stop calls bracket the
        // fragment's visible period.
        summaryViewModel.start()
    }

    override fun onStop() {
        summaryViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageHeader               = view.findViewById<PageHeaderView>(R.id.page_header)
        val message                  = view.findViewById<TextView>(R.id.message)
        val linkText                 = view.findViewById<View>(R.id.upload_new_document_container)
        val documentsContainer       = view.findViewById<LinearLayout>(R.id.document_type_container)
        val primaryButton            = view.findViewById<MorphingLoadingButton>(R.id.primary_button)
        val secondDocumentIndicator  = view.findViewById<TextView>(R.id.second_document_indicator)

        pageHeader.bind(this)
        message.setOnClickListener { summaryViewModel.onPrivacyPolicyLinkClicked() }

        primaryButton.setOnClickListener {
            summaryViewModel.onSubmitClicked()
        }

        linkText.setOnClickListener {
            summaryViewModel.onAddAnotherLinkClicked()
        }

        // --- Initial upload request ---
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            summaryViewModel.observeUploads()

            val userDocType = requireArguments().getInt(ARG_REQUEST_TYPE, -1)
            val source = requireArguments().getInt(ARG_REQUEST_METHOD_TYPE, -1)
            // requireNotNull throws IllegalArgumentException when the URI argument is absent.
            val uri: Uri = requireNotNull<Uri>(requireArguments().getParcelable(ARG_REQUEST_URI))

            summaryViewModel.onNewUploadRequest(
                DocumentUploadRequest(UploadDocumentType.values()[userDocType], DocumentUploadSource.values()[source], uri)
            )
        }


        collectWithLifecycle(summaryViewModel.uploadSummaryMessage) {
            message.text = it
        }
        collectWithLifecycle(summaryViewModel.submitButtonLabel) { submitButtonLabel ->
            primaryButton.setText(submitButtonLabel)
        }
        collectWithLifecycle(summaryViewModel.anyPayslipFlow) {
            // The submit button's enabled state follows anyPayslipFlow, not canSubmitFlow.
            primaryButton.isEnabled = it
        }
        collectWithLifecycle(summaryViewModel.canSubmitFlow) {
            secondDocumentIndicator.visibility = if (it) View.VISIBLE else View.GONE
        }

        // The emitted value is ignored. Every event moves the parent flow to the Next destination.
        collectWithLifecycle(summaryViewModel.uiEventFlow) {
            documentUploadViewModel.navigate(AnswerViewModel.KycDestination.Next)
        }

        // Each emission is an item whose delete icon was tapped. The item is held in the sheet's
        // positive callback until the user confirms.
        collectWithLifecycle(summaryViewModel.messagesReadOnly) { uploadItem ->
            dialogManager.showDialog(ConfirmationBottomSheet.Factory.newInstance(
                title = getString(R.string.are_you_sure),
                message = getString(R.string.kyc_document_upload_summary_delete_confirmation_message),
                positiveButton = getString(R.string.kyc_document_upload_summary_delete_confirmation_positive_button),
                negativeButton = getString(android.R.string.cancel)
            ).apply {
                onPositiveClick = {
                    with(summaryViewModel) {
                            logger.log(Event.EventFactory.clickEvent("confirm_delete"))
                            when(uploadItem) {
                                is UploadItem.Failed -> {
                                    // A failed upload exists only in the local request map, so
                                    // deleting it means removing its key. If the key is already
                                    // gone, remove returns null and the list is not refreshed.
                                    val removed = uploadRequests.remove(uploadItem.requestKey()) != null
                                    if (removed) {
                                        updateUploadItems()
                                    }

                                }
                                is UploadItem.Uploaded -> {
                                    // An uploaded document is deleted by its server id through the
                                    // view model.
                                    deleteDocument(uploadItem.documentId)
                                }
                                is UploadItem.Uploading -> {
                                    // The Uploading branch below hides the delete icon, so an
                                    // uploading item is not expected to reach this branch.
                                    throw IllegalStateException("Should not be showing delete button while uploading")
                                }
                            }
                        }
                }
            })
        }

        // --- Loading dialog ---
        val progressDialog = LoadingDialog.create(this)

        collectWithLifecycle(summaryViewModel.fileNames) {
            // The boolean from fileNames shows the blocking loading dialog while true and
            // dismisses it while false.
            if (it) progressDialog.show() else progressDialog.dismiss()
        }

        collectWithLifecycle(summaryViewModel.loadingState) { loadingState ->
            primaryButton.setLoading(loadingState)
        }

        collectWithLifecycle(summaryViewModel.errorEvents) { error ->
            uploadResultHandler.show(error, false)
        }

        // --- Document list bindings ---
        collectWithLifecycle(summaryViewModel.documentsFlow) { list ->
            documentsContainer.ensureChildCount(list.size) {
                documentsContainer.addView(
                    LayoutInflater.from(requireContext()).inflate(
                        R.layout.view_document_upload_item,
                        documentsContainer,
                        false
                    )
                )
            }

            documentsContainer.children.forEachIndexed { index, view ->
                val document = list[index]
                val name = view.findViewById<TextView>(R.id.name)
                val loadingIndicator = view.findViewById<UploadProgressIndicator>(R.id.loading_indicator)
                val errorIndicator = view.findViewById<ImageView>(R.id.error_indicator)
                val delete = view.findViewById<ImageView>(R.id.delete)

                // The listener is replaced on every emission so that it captures the item
                // currently bound to this row.
                delete.setOnClickListener {
                    summaryViewModel.onDeleteClick(document)
                }

                name.text = document.displayName()
                when (document) {
                    is UploadItem.Failed -> {
                        delete.isVisible = true
                        errorIndicator.isVisible = true
                        loadingIndicator.isVisible = false

                        name.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_red))
                    }
                    is UploadItem.Uploaded -> {
                        delete.isVisible = true
                        errorIndicator.isVisible = false
                        loadingIndicator.isVisible = true

                        // Removing the frame cap and setting repeatCount to 0 lets the indicator
                        // play past the looping segment and stop, instead of repeating.
                        loadingIndicator.setMaxFrame(Int.MAX_VALUE)
                        loadingIndicator.repeatCount = 0
                        name.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor1))
                    }
                    is UploadItem.Uploading -> {
                        //note - delete button is hidden while uploading and the animation loops up to the loading frame
                        delete.isVisible = false
                        errorIndicator.isVisible = false
                        loadingIndicator.isVisible = true

                        // This caps playback at frame 116 and repeats it, keeping the indicator in
                        // its in-progress segment.
                        loadingIndicator.setMaxFrame(116)
                        loadingIndicator.repeatCount = -1
                        name.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor3))
                    }
                }
            }
        }

        // Each emission is the document type the user wants to add. All three choices store it on
        // the coordinator before acting.
        collectWithLifecycle(summaryViewModel.dialogReadOnly) { docType ->
            val uploadDocumentMethodBottomSheetDialogFragment =
                UploadDocumentMethodPickerSheet().apply {
                    onCameraSelected = {

                        coordinatorViewModel.also {
                            it.userDocType = docType
                            // The type is written into the coordinator's SavedStateHandle by enum
                            // name, so it survives process recreation, as well as into the
                            // in-memory field.
                            it.savedStateHandle["KycDocumentUploadCoordinator.userDocType"] = docType.name
                        }
                        coordinatorViewModel.onTakePhotoClick()
                    }
                    onFileSelected = {
                        coordinatorViewModel.also {
                            it.userDocType = docType
                            it.savedStateHandle["KycDocumentUploadCoordinator.userDocType"] = docType.name
                        }
                        coordinatorViewModel.onPickFromGalleryClick()
                    }
                    onManualSelected = {
                        coordinatorViewModel.also {
                            it.userDocType = docType
                            it.savedStateHandle["KycDocumentUploadCoordinator.userDocType"] = docType.name

                        }
                        coordinatorViewModel.onSkipUploadClick()
                    }
                }
            dialogManager.showDialog(uploadDocumentMethodBottomSheetDialogFragment)
        }

        // Requests that the coordinator produces after a capture or pick take the same route as
        // the initial request from the arguments.
        collectWithLifecycle(coordinatorViewModel.selectedDocTypeFlow) { request: DocumentUploadRequest ->
            summaryViewModel.onNewUploadRequest(request)
        }


    }
}
