package app.sdk

/** A deleted document is reported by its id. */
class DocumentIdTransform(private val documentId: String) : (Unit) -> String {
    override fun invoke(deleted: Unit) = documentId
}
