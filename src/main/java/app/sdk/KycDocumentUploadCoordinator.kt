package app.sdk

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

class KycDocumentUploadCoordinator(
    application: Application,
    val sessionManager: SessionManager,
    val savedStateHandle: SavedStateHandle,
) : ResourceViewModel(application) {
    private val _uploadStatus = eventFlow<Any>()
    val uploadStatus = _uploadStatus

    private val _uploadResult = eventFlow<Any>()
    val uploadResult = _uploadResult

    private val _uiEvents = eventFlow<Any>()
    val uiEvents = _uiEvents

    private val _photoRequests = eventFlow<Any>()
    val photoRequests = _photoRequests

    /**
     * The initial value comes from saved state, so it survives process recreation.
     */
    var tempPhotoUri: Uri? = savedStateHandle.get<Uri>("KycDocumentUploadCoordinator.tempPhotoUri")

    private val _documentRequests = eventFlow<Any>()
    val documentRequests = _documentRequests

    /**
     * valueOf throws if the stored name no longer matches any DocumentType2 constant.
     */
    var userDocType: DocumentType2? =
        savedStateHandle.get<String>("KycDocumentUploadCoordinator.userDocType")?.let { DocumentType2.valueOf(it) }

    /**
     * Recomputed on each session emission; values that are not UserSession are skipped first.
     */
    val documentFlowMode =
        FlowBuilders.stateInScope(KycDocumentTypeFlow(KycSessionFlow(sessionManager.sessionState()), this), viewModelScope)

    // Picks the upload flow from the documents the user still has to provide
    fun requiredDocumentsFor(user: AgreementState?): DocumentFlowMode? {
        val kycState = (user as? KycUser)?.kycState
        // A null user, a non-KYC user or a state other than DocumentsRequired yields null.
        val documents = (kycState as? KycState.DocumentsRequired)?.documents ?: return null
        val needsIdentity = documents.contains(KycDocumentType.IDENTITY)
        val needsAddress = documents.contains(KycDocumentType.ADDRESS)
        // For example, [IDENTITY, ADDRESS] gives ID_AND_STATEMENT, [ADDRESS] gives STATEMENT_ONLY
        // and an empty list gives null.
        return when {
            needsIdentity && needsAddress -> DocumentFlowMode.ID_AND_STATEMENT
            needsIdentity -> DocumentFlowMode.ID_ONLY
            needsAddress -> DocumentFlowMode.STATEMENT_ONLY
            else -> null
        }
    }
}
