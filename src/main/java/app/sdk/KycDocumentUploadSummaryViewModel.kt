package app.sdk

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A row of the upload summary: a file on its way, one whose upload failed, or one the server holds. */
sealed class UploadItem {
    abstract val type: UploadDocumentType

    data class Uploading(val key: String, val request: DocumentUploadRequest) : UploadItem() {
        override val type get() = request.type
    }

    data class Failed(val key: String, val request: DocumentUploadRequest) : UploadItem() {
        override val type get() = request.type
        fun requestKey() = key
    }

    data class Uploaded(val documentId: String, override val type: UploadDocumentType, val name: String?) : UploadItem()

    /** The file's name, else its document type. */
    fun displayName(): String = when (this) {
        is Uploaded -> name
        is Uploading -> request.uri.lastPathSegment
        is Failed -> request.uri.lastPathSegment
    } ?: type.name
}

/**
 * The KYC document upload's summary: each picked file is uploaded as it comes in, failed ones can
 * be removed and uploaded ones deleted on the server; submitting hands the documents on once one
 * is uploaded.
 */
class KycDocumentUploadSummaryViewModel(
    application: Application,
    @JvmField val userRepository: UserRepository2,
    @JvmField val flowMode: DocumentFlowMode,
    logger: Logger4,
) : BaseViewModel(application, logger) {

    override val screenName: String get() = "doc_upload_summary"

    /** Files not on the server yet (uploading or failed), by their key. */
    val uploadRequests = LinkedHashMap<String, DocumentUploadRequest>()
    private val failedKeys = HashSet<String>()
    private val uploaded = ArrayList<UploadItem.Uploaded>()

    private val items = MutableStateFlow<List<UploadItem>>(emptyList())
    val uploadItemsReadOnly: StateFlow<List<UploadItem>> = items
    val documentsFlow: Flow<List<UploadItem>> = items

    /** Submitting is possible once a document is on the server. */
    val anyPayslipFlow: Flow<Boolean> = items.map { list -> list.any { it is UploadItem.Uploaded } }

    /** Both an ID and a statement are asked for: this is the first of two. */
    val canSubmitFlow: Flow<Boolean> = MutableStateFlow(flowMode == DocumentFlowMode.ID_AND_STATEMENT)

    val uploadSummaryMessage: Flow<String> = MutableStateFlow(getString(R.string.kyc_document_upload_summary_message))
    val submitButtonLabel: Flow<String> = MutableStateFlow(
        getString(if (flowMode == DocumentFlowMode.ID_AND_STATEMENT) R.string.next else R.string.kyc_document_upload_summary_submit)
    )

    private val deleting = StateHolder<Any?>(viewModelScope)
    val fileNames: Flow<Boolean> = deleting.loading
    val loadingState: Flow<Boolean> = MutableStateFlow(false)

    private val uploadErrors = eventFlow<Exception>()
    val errorEvents: Flow<Exception> = merge(uploadErrors, deleting.errors.filterNotNull())

    /** The row whose removal is to be confirmed. */
    val messagesReadOnly = eventFlow<UploadItem>()

    /** The type of another document to pick. */
    val dialogReadOnly = eventFlow<UploadDocumentType>()

    /** The documents are on the server: the flow goes on. */
    val uiEventFlow = eventFlow<Unit>()

    /** Deletes on the server drop the document from the summary. */
    fun observeUploads() {
        viewModelScope.launch {
            deleting.resource.collect { state ->
                if (state is Resource.Success) {
                    uploaded.removeAll { it.documentId == pendingDelete }
                    updateUploadItems()
                }
            }
        }
    }

    private var pendingDelete: String? = null

    fun onNewUploadRequest(request: DocumentUploadRequest) {
        val key = UUID.randomUUID().toString()
        uploadRequests[key] = request
        updateUploadItems()
        viewModelScope.launch {
            val result = runCatching {
                val file = withContext(Dispatchers.IO) { copyToCache(request.uri) }
                try {
                    @Suppress("UNCHECKED_CAST")
                    (userRepository.uploadDocument(request.type, file) as Flow<Resource<String>>).first { it !is Resource.Loading<*> }
                } finally {
                    file.delete()
                }
            }.getOrElse { Resource.Failure<String>(it as? Exception ?: Exception(it)) }
            if (result is Resource.Success) {
                uploadRequests.remove(key)
                uploaded += UploadItem.Uploaded(result.data!!, request.type, request.uri.lastPathSegment)
            } else {
                failedKeys += key
                (result as? Resource.Failure)?.error?.let { uploadErrors.tryEmit(it) }
            }
            updateUploadItems()
        }
    }

    /** The picked file's bytes, as the upload takes a file. */
    private fun copyToCache(uri: Uri): File {
        val file = File.createTempFile("kyc_document", null, getApplication<Application>().cacheDir)
        checkNotNull(getApplication<Application>().contentResolver.openInputStream(uri)) { "Cannot read $uri" }
            .use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    fun updateUploadItems() {
        items.value = uploaded + uploadRequests.map { (key, request) ->
            if (key in failedKeys) UploadItem.Failed(key, request) else UploadItem.Uploading(key, request)
        }
    }

    fun onDeleteClick(item: UploadItem) {
        messagesReadOnly.tryEmit(item)
    }

    fun deleteDocument(documentId: String) {
        pendingDelete = documentId
        deleting.load(userRepository.deleteDocument(documentId) as Flow<Resource<Any?>>)
    }

    /** Another document of the kind last picked. */
    fun onAddAnotherLinkClicked() {
        (items.value.lastOrNull()?.type)?.let { dialogReadOnly.tryEmit(it) }
    }

    /** The message names the privacy policy: it opens in the browser. */
    fun onPrivacyPolicyLinkClicked() {
        logger.log(Event.EventFactory.clickEvent("privacy_policy"))
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://finance.example/privacy-policy/")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun onSubmitClicked() {
        if (items.value.any { it is UploadItem.Uploaded }) uiEventFlow.tryEmit(Unit)
    }
}
