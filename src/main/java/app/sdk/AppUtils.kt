/*
 * Maps upload document types to localized labels and formats optional floats. It also does GF(2)
 * polynomial arithmetic: floorLog2 gives a degree, polynomialRemainder reduces by it, and
 * galoisMultiply reduces both inputs first and then multiplies by shift-and-xor. It also parses
 * split-APK file names.
 */
package app.sdk

import android.content.ContextWrapper
import com.minolia.douughapp.R
import java.io.File

/**
 * Labels the screens share, and the bit, GF(2) and split-name helpers merged with them (the other
 * library members are in AppUtilsRest).
 */
object AppUtils {
    /**
     * The when is exhaustive over UploadDocumentType, so a new constant needs a new branch here.
     */
    @JvmStatic
    fun getLandingTypeLabel(documentType: UploadDocumentType, context: ContextWrapper): String {
        return when (documentType) {
            UploadDocumentType.PASSPORT -> context.getString(R.string.kyc_document_upload_landing_type_passport)
            UploadDocumentType.DRIVERS_LICENCE -> context.getString(R.string.kyc_document_upload_landing_type_drivers_licence)
            UploadDocumentType.STATE_ID -> context.getString(R.string.kyc_document_upload_landing_type_state_id)
            UploadDocumentType.MORTGAGE_LEASE -> context.getString(R.string.kyc_document_upload_landing_type_mortgage_lease)
            UploadDocumentType.UTILITY -> context.getString(R.string.kyc_document_upload_landing_type_utility)
            UploadDocumentType.PAYSLIP -> context.getString(R.string.kyc_document_upload_landing_type_payslip)
        }
    }

    /**
     * A null value gives an empty result and NumberFormatter is not called.
     */
    fun formatFloat(value: Float?): CharSequence =
        value?.let { NumberFormatter.format(it, 0, 6) }.orEmpty()

    /**
     * Returns the index of the highest set bit, which is the polynomial degree: 5 (101) gives 2
     * and 0 gives -1.
     */
    fun Int.floorLog2(): Int {
        var value = -1
        var n = this
        while (n != 0) {
            value++
            n = n ushr 1
        }
        return value
    }

    // Remainder of polynomial division over GF(2).
    fun Int.polynomialRemainder(divisor: Int): Int {
        // With a zero divisor, the degree check below would hold forever, so this returns early.
        if (divisor == 0) {
            System.err.println("Error: to be divided by 0")
            return 0
        }
        var value = this
        // Cancels the leading term by xoring the divisor aligned under it: 13 (1101) mod 3 (11)
        // xors 12 and leaves 1.
        while (value.floorLog2() >= divisor.floorLog2()) {
            value = value xor (divisor shl value.floorLog2() - divisor.floorLog2())
        }
        return value
    }

    // Multiplies two field elements, reducing by the field polynomial.
    fun galoisMultiply(a: Int, b: Int, fieldBase: Int): Int {
        var aValue = a.polynomialRemainder(fieldBase)
        var bValue = b.polynomialRemainder(fieldBase)
        var product = 0

        if (bValue != 0) {
            // When b reaches this degree, it is reduced: with base 11 (x^3+x+1), 2 times 4 gives
            // 3.
            val power2N = 1 shl fieldBase.floorLog2()
            while (aValue != 0) {
                if ((aValue and 1) == 1) {
                    product = product xor bValue
                }
                aValue = aValue ushr 1
                bValue = bValue shl 1
                if (bValue >= power2N) {
                    bValue = bValue xor fieldBase
                }
            }
        }
        return product
    }

    fun copyChars(source: String, dest: CharArray, destStart: Int, sourceStart: Int, sourceEnd: Int) {
        // Copies source[sourceStart, sourceEnd) into dest at destStart, with the arguments
        // reordered.
        source.toCharArray(dest, destStart, sourceStart, sourceEnd)
    }

    fun getSplitConfigName(splitFile: File): String {
        if (!splitFile.getName().endsWith(".apk")) {
            throw IllegalArgumentException("Non-apk found in splits directory.")
        }
        // Strips one optional _digits suffix, so base-xxhdpi_2.apk gives config.xxhdpi and
        // base-master gives an empty name.
        val name = splitFile.getName().replaceFirst(Regex("(_\\d+)?\\.apk"), "")
        if (name == "base-master" || name == "base-main") {
            return ""
        } else if (name.startsWith("base-")) {
            return name.replace("base-", "config.")
        } else {
            // feature-xxhdpi becomes feature.config.xxhdpi, and feature-master becomes feature.
            return name.replace("-", ".config.").replace(".config.master", "").replace(".config.main", "")
        }
    }
}
