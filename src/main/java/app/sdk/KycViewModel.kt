/*
 * Drives a document upload screen. Each upload request is logged to analytics, its URI is turned
 * into a file, and the repository's upload flow is wrapped so that every emission also carries the
 * request it came from. Requests are kept in the order they arrive, each with its own StateHolder.
 * After every new request, all their resource flows are combined again into one list of UploadItem
 * values, published through uploadItems. That list drives the submit flags, while the error,
 * message, dialog and action channels carry one-off events.
 */
package app.sdk

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.LoggingEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.io.File

internal class KycViewModel(
    application: Application,
    private val userRepository: UserRepository2,
    private val flowMode: FlowMode,
    logger: Logger2
    ) : BaseViewModel(application, logger) {

    override val screenName: String get() {
        return "doc_upload_uploader"
    }

    private val uploadStateSource = StateHolder<DocumentTypeWrapper>(coroutineScope = viewModelScope)
    val uploadStates = uploadStateSource.state

    private val fileNameSource = StateHolder<String>(coroutineScope = viewModelScope)
    val fileNames = fileNameSource.state

    // The first non-null error of the two sources is shown
    val showErrorMessage = combine(
        fileNameSource.errors.stateInViewModel(this, logger),
        uploadStateSource.errors.stateInViewModel(this, logger)
    ) { fileNameError, uploadError ->
        fileNameError ?: uploadError
    }

    val uploadEvents = uploadStateSource.events.asEventFlow(viewModelScope)

    private val _errors = EventChannel<ErrorMessage?>()
    val errors = _errors
    private val _messages = EventChannel<ErrorMessage?>()
    val messages = _messages
    private val _dialog = EventChannel<ErrorMessage?>()
    val dialog = _dialog
    private val _actions = EventChannel<Unit>()
    val actions = _actions

    /**
     * Insertion order matters because an entry's position becomes the index used for the file-name
     * suffix in buildUploadItems. A request equal to an existing key is ignored.
     */
    private val uploadRequests = linkedMapOf<UploadRequest, StateHolder<UploadResult>>()

    /**
     * Holds the collector of the current combined flow, so that the collector can be cancelled
     * when the list is rebuilt.
     */
    private var uploadJob: Job? = null
    private val _uploadItems = MutableStateFlow<List<UploadItem>>(emptyList())
    val uploadItems: StateFlow<List<UploadItem>> = _uploadItems

    /**
     * The template's placeholder is filled with the upload-guide text carrying a clickable
     * UploadGuideSpan. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at the span's edges outside
     * the span.
     */
    val uploadSummaryMessage: CharSequence by lazy {
        TextUtils.expandTemplate(
            string(R.string.kyc_document_upload_summary_message_template),
            SpannableStringBuilder().append(
                string(R.string.kyc_document_upload_upload_guide),
                UploadGuideSpan(clickableContext, null),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        )
    }

    val submitButtonLabel: String by lazy {
        if (flowMode == FlowMode.ID_AND_STATEMENT) {
            string(R.string.next)
        } else {
            string(R.string.submit)
        }
    }

    /**
     * Becomes true as soon as any item reaches Uploaded, whatever its document type.
     */
    private val anyPayslipFlow = uploadItems.map { items ->
        items.any { it is UploadItem.Uploaded }
    }

    /**
     * Submit is allowed only in ID_AND_STATEMENT mode, and only after at least one upload has
     * completed. In other modes it stays false.
     */
    val canSubmitFlow = anyPayslipFlow.map { hasPayslip ->
        return@map hasPayslip && flowMode == FlowMode.ID_AND_STATEMENT
    }

    var lastDocumentType: UploadDocumentType? = null

    fun onNewUploadRequest(request: UploadRequest) {

        // A repeated request gets no second analytics event and no second upload.
        if (request in uploadRequests) return

        val eventData = arrayOf(
            "Document Type Selected" to getLandingTypeLabel(request.type, clickableContext),
            "Document Upload Method" to getUploadMethodLabel(
                request.method,
                clickableContext
            )
        )

        // The same event data is sent twice in a single LogEvent: once as an ordered parameter
        // list and once as a map.
        val events = arrayOf<LoggingEvent>(
            ParamListEvent("initiated_kyc_upload_documents", eventData.toList()),
            ParamMapEvent("initiated_kyc_upload_documents", mapOf(*eventData))
        )
        Analytics.trackEvent(LogEvent(*events))
        val file = request.uri.getFileFromUri(clickableContext)

        val uploadState = StateHolder<UploadResult>(coroutineScope = viewModelScope)
        // If the URI cannot be opened as a file, a single Failure flow stands in for the upload,
        // so the request still shows up as a Failed item.
        val flow = file?.let {
            userRepository.uploadDocument(request.type, it).map {
                when (it) {
                    is Resource.Failure -> Resource.Failure(it.error, UploadResult(request, it.data))
                    is Resource.Loading -> Resource.Loading(UploadResult(request, it.data))
                    is Resource.Success -> Resource.Success(UploadResult(request, it.data))
                }
            }
        }
            ?: flowOf(
                Resource.Failure(
                    RuntimeException("Error opening file for uri: ${request.uri}"),
                    UploadResult(request, null)
                )
            )

        uploadState.consume(flow)

        lastDocumentType = request.type

        uploadRequests += request to uploadState

        updateUploadItems()
    }

    /**
     * Cancelling first means only one collector writes _uploadItems. combine emits a list only
     * once every source flow has emitted at least one value.
     */
    private fun updateUploadItems() {
        uploadJob?.cancel()
        if (uploadRequests.isEmpty()) {
            _uploadItems.value = emptyList()
        } else {
            val flows = uploadRequests.values.map { it.resource }
            val combinedFlow: Flow<List<UploadItem>> = combine(flows) { array ->
                buildUploadItems(array)
            }
            uploadJob = viewModelScope.launch {
                combinedFlow
                    .collect { list ->
                        _uploadItems.value = list
                    }
            }
        }
    }

    /**
     * The index is the request's position in uploadRequests, so it counts all requests, not just
     * those of one document type.
     */
    private fun buildUploadItems(array: Array<Resource<UploadResult>>): List<UploadItem> {
        return array.mapIndexed { index, resource ->
            val result = checkNotNull(resource.data)
            val request = result.request
            val fileNamePrefix = when (request.type) {
                UploadDocumentType.PASSPORT -> string(R.string.kyc_document_upload_file_name_passport)
                UploadDocumentType.DRIVERS_LICENCE -> string(R.string.kyc_document_upload_file_name_license)
                UploadDocumentType.STATE_ID -> string(R.string.kyc_document_upload_file_name_state_id)
                UploadDocumentType.MORTGAGE_LEASE -> string(R.string.kyc_document_upload_file_name_mortgage)
                UploadDocumentType.UTILITY -> string(R.string.kyc_document_upload_file_name_utility)
                UploadDocumentType.PAYSLIP -> string(R.string.kyc_document_upload_file_name_payslip)
            }
            // The extension is whatever follows the last dot of the URI's last segment, for
            // example "pdf" for ".../scan.pdf". When there is none, the result is empty and no dot
            // is added.
            val extension = File(request.uri.toString()).extension
            val extensionSeparator = if (extension.isEmpty()) "" else "."
            // For prefix P, index 2 and extension "jpg", the name becomes "P (2).jpg". The first
            // item, at index 0, gets no suffix.
            val indexSuffix = if (index == 0) "" else " ($index)"
            val displayFileName = "$fileNamePrefix$indexSuffix$extensionSeparator$extension"

            when (resource) {
                is Resource.Failure -> {
                    UploadItem.Failed(request, displayFileName)
                }
                is Resource.Loading -> {
                    UploadItem.Uploading(request, displayFileName)
                }
                is Resource.Success -> {
                    // A successful upload must carry a display name, otherwise this line throws.
                    val displayName = checkNotNull(result.displayName)
                    UploadItem.Uploaded(request, displayFileName, displayName)
                }
            }
        }
    }

    /**
     * Pairs a request with the display name reported by the repository. The display name is null
     * while an upload is still loading or has failed.
     */
    class UploadResult(
        val request: UploadRequest,
        val displayName: String?
    )
}
