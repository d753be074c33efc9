package app.sdk

import android.content.ContextWrapper
import com.minolia.douughapp.R

/**
 * Labels the screens share.
 */
object AppUtils {
    /**
     * The when is exhaustive over DocumentType2, so a new constant needs a new branch here.
     */
    @JvmStatic
    fun getLandingTypeLabel(documentType: DocumentType2, context: ContextWrapper): String {
        return when (documentType) {
            DocumentType2.PASSPORT -> context.getString(R.string.kyc_document_upload_landing_type_passport)
            DocumentType2.DRIVERS_LICENCE -> context.getString(R.string.kyc_document_upload_landing_type_drivers_licence)
            DocumentType2.STATE_ID -> context.getString(R.string.kyc_document_upload_landing_type_state_id)
            DocumentType2.MORTGAGE_LEASE -> context.getString(R.string.kyc_document_upload_landing_type_mortgage_lease)
            DocumentType2.UTILITY -> context.getString(R.string.kyc_document_upload_landing_type_utility)
            DocumentType2.PAYSLIP -> context.getString(R.string.kyc_document_upload_landing_type_payslip)
        }
    }

    /**
     * A null value gives an empty CharSequence.
     */
    fun formatFloat(value: Float?): CharSequence =
        value?.let { NumberFormatter.format(it, 0, 6) }.orEmpty()
}
