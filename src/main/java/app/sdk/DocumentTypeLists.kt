package app.sdk

/** The documents the KYC upload accepts as proof of identity and as a statement of address. */
object DocumentTypeLists {
    @JvmField
    val ID_DOCUMENTS = arrayOf(UploadDocumentType.PASSPORT, UploadDocumentType.DRIVERS_LICENCE, UploadDocumentType.STATE_ID)

    @JvmField
    val STATEMENT_DOCUMENTS = arrayOf(UploadDocumentType.MORTGAGE_LEASE, UploadDocumentType.UTILITY, UploadDocumentType.PAYSLIP)
}
