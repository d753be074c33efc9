package app.sdk

/** Which documents the KYC document upload asks for: an ID, a statement, or both. */
enum class DocumentFlowMode { ID_ONLY, ID_AND_STATEMENT, STATEMENT_ONLY }
