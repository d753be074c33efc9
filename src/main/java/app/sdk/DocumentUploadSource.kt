package app.sdk

/**
 * Where a KYC document upload comes from. Screens pass it between them by ordinal, so the order
 * of the constants matters.
 */
enum class DocumentUploadSource { TAKE_PHOTO, GALLERY, FILE }
