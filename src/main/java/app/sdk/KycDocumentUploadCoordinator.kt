package app.sdk

import android.app.Application
import android.net.Uri
import java.io.File
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

class KycDocumentUploadCoordinator(
    application: Application,
    val sessionManager: SessionManager,
    val savedStateHandle: SavedStateHandle,
) : ResourceViewModel(application) {
    private val _uploadStatus = eventFlow<Uri>()
    val uploadStatusFlow = _uploadStatus

    private val _uploadResult = eventFlow<Unit>()
    val uploadResultFlow = _uploadResult

    private val _uiEvents = eventFlow<Unit>()
    val uiEventFlow = _uiEvents

    private val _photoRequests = eventFlow<Any>()
    val photoRequests = _photoRequests

    /**
     * The initial value comes from saved state, so it survives process recreation.
     */
    var tempPhotoUri: Uri? = savedStateHandle.get<Uri>("KycDocumentUploadCoordinator.tempPhotoUri")

    val selectedDocType = eventFlow<DocumentUploadRequest>()
    val selectedDocTypeFlow = selectedDocType

    /**
     * valueOf throws if the stored name no longer matches any UploadDocumentType constant.
     */
    var userDocType: UploadDocumentType? =
        savedStateHandle.get<String>("KycDocumentUploadCoordinator.userDocType")?.let { UploadDocumentType.valueOf(it) }

    /**
     * Recomputed on each session emission; values that are not UserSession are skipped first.
     */
    val flowModeState =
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

    /** The camera writes the photo of [userDocType] to this file. */
    private fun photoUri(): Uri = tempPhotoUri ?: Uri.fromFile(File.createTempFile("kyc_document", ".jpg", getApplication<Application>().cacheDir))
        .also { tempPhotoUri = it; savedStateHandle["KycDocumentUploadCoordinator.tempPhotoUri"] = it }

    private fun remember(type: UploadDocumentType) {
        userDocType = type
        savedStateHandle["KycDocumentUploadCoordinator.userDocType"] = type.name
    }

    /** The landing's method picker: the type to upload, then how it is picked. */
    fun onCameraSelected(type: UploadDocumentType) = remember(type).also { onTakePhotoClick() }

    fun onFileSelected(type: UploadDocumentType) = remember(type).also { onPickFromGalleryClick() }

    fun onManualSelected(type: UploadDocumentType) = remember(type).also { onSkipUploadClick() }

    /** The summary's method picker, once [userDocType] is set: the root launches the camera, the gallery or the file picker. */
    fun onTakePhotoClick() {
        uploadStatusFlow.tryEmit(photoUri())
    }

    fun onPickFromGalleryClick() {
        uploadResultFlow.tryEmit(Unit)
    }

    fun onSkipUploadClick() {
        uiEventFlow.tryEmit(Unit)
    }

    /** A picked file (null when the picker was left) becomes a request to upload it as [userDocType]. */
    fun onDocumentPicked(uri: Uri?, method: DocumentUploadSource) {
        val type = userDocType ?: return
        if (uri != null) selectedDocType.tryEmit(DocumentUploadRequest(type, method, uri))
    }
}
