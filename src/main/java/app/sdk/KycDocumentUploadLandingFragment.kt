/*
 * Shows a document-upload landing screen with a header, message, hint and one row per option, all
 * read from a landing view model, and sends the user's choices onward. The answer view model and
 * the coordinator are shared with the parent fragment. The landing view model is built with a
 * document list and a next-document flag, and it runs only while the fragment is started.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.flow.flowOf

class KycDocumentUploadLandingFragment : Fragment() {
    /**
     * Scoped to the parent fragment, so this instance is shared with the parent.
     * requireParentFragment throws if this fragment is not nested.
     */
    private val eventViewModel by viewModel<AnswerViewModel>(ownerProducer = { requireParentFragment() })
    private val coordinator by viewModel<KycDocumentUploadCoordinator>(ownerProducer = { requireParentFragment() })
    /**
     * Built lazily on first access. The first parameter is the coordinator's flow-mode value if
     * non-null, else the required documents for the current user, else null when there is no user.
     * requireArguments throws if the fragment has no arguments.
     */
    private val landingViewModel by viewModel<LandingViewModel> { parametersOf(coordinator.flowModeState.value ?: coordinator.sessionManager.currentUser()?.let { coordinator.requiredDocumentsFor(it) }, requireArguments().getBoolean("ARG_SHOW_AS_NEXT_DOCUMENT")) }
    private val navigator = BottomSheetHost(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_kyc_document_upload_landing, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Start comes after super and stop comes before super, so the view model runs only inside
        // the started window.
        landingViewModel.start()
    }

    override fun onStop() {
        landingViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageHeader: PageHeaderView = view.findViewById(R.id.page_header)
        val message: TextView = view.findViewById(R.id.message)
        val hintText: TextView = view.findViewById(R.id.hint_text)
        val documentTypeContainer: LinearLayout = view.findViewById(R.id.document_type_container)

        pageHeader.bind(this)

        message.setOnClickListener {
            eventViewModel.navigate(AnswerViewModel.KycDestination.Next)
        }

        collectWithLifecycle(flowOf(landingViewModel.title.value)) {
            pageHeader.setTitle(it)
        }

        collectWithLifecycle(flowOf(landingViewModel.message.value)) {
            message.text = it
            // Hidden when the text is null or empty, so no blank tappable area is left.
            message.isVisible = !it.isNullOrEmpty()
        }

        collectWithLifecycle(flowOf(landingViewModel.hint.value)) {
            hintText.text = it
        }

        collectWithLifecycle(flowOf(landingViewModel.options.value)) { options ->
            documentTypeContainer.ensureChildCount(options.size) {
                documentTypeContainer.addView(
                    LayoutInflater.from(documentTypeContainer.context).inflate(
                        R.layout.view_kyc_document_upload_document_type,
                        documentTypeContainer,
                        false,
                    )
                )
            }
            // Rows are bound by position, so with three options child 0 gets options[0], child 1
            // gets options[1] and so on. options[index] throws if the container holds more
            // children than options. A reused row gets its click listener replaced.
            documentTypeContainer.children.forEachIndexed { index, child ->
                val documentType = options[index]
                child.apply {
                    findViewById<TextView>(R.id.title).text = documentType.text
                    findViewById<ImageView>(R.id.icon).setImageResource(documentType.flags)
                    setOnClickListener {
                        landingViewModel.onDocumentTypeClicked(documentType)
                    }
                }
            }
        }

        // Any emission moves on, just like tapping the message; the emitted value is ignored.
        collectWithLifecycle(landingViewModel.documents) {
            eventViewModel.navigate(AnswerViewModel.KycDestination.Next)
        }

        // Each emitted document type opens a new picker sheet, whose three callbacks pass that
        // same type to the coordinator.
        collectWithLifecycle(landingViewModel.errors) { documentType ->
            navigator.showDialog(
                UploadDocumentMethodPickerSheet().apply {
                    onCameraSelected = {
                        coordinator.onCameraSelected(documentType)
                    }
                    onFileSelected = {
                        coordinator.onFileSelected(documentType)
                    }
                    onManualSelected = {
                        coordinator.onManualSelected(documentType)
                    }
                }
            )
        }
    }
}
