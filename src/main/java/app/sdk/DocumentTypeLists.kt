package app.sdk

/** The documents the KYC upload accepts as proof of identity and as a statement of address. */
object DocumentTypeLists {
    @JvmField
    val ID_DOCUMENTS = arrayOf(DocumentType2.PASSPORT, DocumentType2.DRIVERS_LICENCE, DocumentType2.STATE_ID)

    @JvmField
    val STATEMENT_DOCUMENTS = arrayOf(DocumentType2.MORTGAGE_LEASE, DocumentType2.UTILITY, DocumentType2.PAYSLIP)
}
