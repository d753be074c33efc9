package app.sdk

/** A statement of an invest account: its key, title, type and the URL it downloads from (AccountDocumentMapper builds it). */
data class AccountDocument(
    @JvmField val key: String,
    @JvmField val title: String,
    @JvmField val type: DocumentType,
    @JvmField val url: String,
)
