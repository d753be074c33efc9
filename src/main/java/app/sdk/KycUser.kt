package app.sdk

/** A user whose identity check may still ask for documents (KycDocumentUploadCoordinator). */
interface KycUser {
    val kycState: KycState
}

/** Where the user's identity check stands, as far as documents go. */
sealed class KycState {
    /** Nothing to upload. */
    object NoDocumentsRequired : KycState()

    /** The check under review waits on these documents. */
    data class DocumentsRequired(val documents: List<KycDocumentType>) : KycState()
}

/** A document the identity check can ask for: an ID, or a proof of address such as a bank statement. */
enum class KycDocumentType { IDENTITY, ADDRESS }
