/*
 * Gathers helpers that Java sees as static members through @JvmStatic and @JvmField. They pack two
 * 32-bit values into a Long, look up frame sizes in constant integer tables, do progression and
 * rounding arithmetic, close resources with suppressed errors, and format objects and enum
 * constants as strings. The methods do not call one another and need no order of calls. The only
 * shared state is the object's fields; computeFrameSize reads three of the arrays, and since these
 * are public mutable arrays, a write from any caller changes later lookups.
 */
package app.sdk

import android.content.Context
import android.os.Build
import java.io.Closeable
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.text.ParseException
import java.util.LinkedList
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.pow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.bouncycastle.jce.provider.BouncyCastleProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

object ViewModelScopeProvider {

    @JvmField
    var provider: BouncyCastleProvider? = null

    @JvmField
    val CHANNEL_COUNTS = intArrayOf(1, 2, 3, 6)
    /**
     * computeFrameSize indexes this with sampleRateIndex, accepting only 0 to 2, and picks its
     * formula by comparing the entry to 44100 and 32000, not by the index itself.
     */
    @JvmField
    val SAMPLE_RATES = intArrayOf(48000, 44100, 32000)
    @JvmField
    val LOW_SAMPLE_RATES = intArrayOf(24000, 22050, 16000)
    @JvmField
    val CHANNELS_PER_MODE = intArrayOf(2, 1, 2, 3, 3, 4, 4, 5)
    /**
     * Has nineteen entries, as FRAME_SIZE_TABLE does; computeFrameSize indexes both with extension
     * / 2 behind a single bound of 19, so the two lengths must stay equal.
     */
    @JvmField
    val BITRATES_KBPS = intArrayOf(
        32,
        40,
        48,
        56,
        64,
        80,
        96,
        112,
        128,
        160,
        192,
        224,
        256,
        320,
        384,
        448,
        512,
        576,
        640,
    )
    @JvmField
    val FRAME_SIZE_TABLE = intArrayOf(
        69,
        87,
        104,
        121,
        139,
        174,
        208,
        243,
        278,
        348,
        417,
        487,
        557,
        696,
        835,
        975,
        1114,
        1253,
        1393,
    )

    @JvmStatic
    fun computeFrameSize(sampleRateIndex: Int, extension: Int): Int = when {
        // Out-of-range inputs give -1 instead of throwing; extension may run from 0 to 37 because
        // it is halved before indexing.
        sampleRateIndex < 0 || sampleRateIndex >= 3 || extension < 0 || extension / 2 >= 19 ->
            -1
        // For the 44100 entry the table value plus the low bit of extension is doubled; e.g. index
        // 1 with extension 5 gives (104 + 1) * 2 = 210.
        SAMPLE_RATES[sampleRateIndex] == 44100 ->
            (FRAME_SIZE_TABLE[extension / 2] + (extension and 1)).let {
                it + it
            }
        else -> (extension / 2)
            .let(BITRATES_KBPS::get)
            .let {
                // The other rates scale the bitrate entry: index 0 with extension 4 gives 48 * 4 =
                // 192, and index 2 with the same extension gives 48 * 6 = 288.
                it * when {
                    SAMPLE_RATES[sampleRateIndex] == 32000 -> 6
                    else                                   -> 4
                }
            }
    }



    /**
     * Places first in the high 32 bits and lastOrdinal in the low 32 bits of one Long.
     */
    @JvmStatic
    fun packInts(first: Int, lastOrdinal: Int): Long {
        val lastOrdinal_Long = lastOrdinal.toLong()
        // The mask stops a negative low value from sign-extending over the high half: packInts(1,
        // -1) is 0x1_FFFFFFFF, while without it the OR would give -1.
        val lastOrdinal_long = lastOrdinal_Long and 0xFFFFFFFF
        val first_long = first.toLong()
        val haveBits = (first_long shl 32)
        val mask_long = (haveBits or lastOrdinal_long)
        return mask_long
    }

    /**
     * Uses the same layout as packInts with each float's IEEE bit pattern; floatToIntBits maps
     * every NaN to one canonical pattern, so different NaNs pack to the same Long.
     */
    @JvmStatic
    fun packFloats(first: Float, last: Float): Long {
        val firstBits = java.lang.Float.floatToIntBits(first).toLong()
        val lastBits = java.lang.Float.floatToIntBits(last).toLong()
        val lastBits_long = lastBits and 0xFFFFFFFF
        val firstBits_long = (firstBits shl 32)
        val lastBits_Long = firstBits_long or lastBits_long
        return lastBits_Long
    }

    /**
     * Appends the short class name of [obj] and its identity hash, e.g. `Name{1a2b3c`.
     */
    @JvmStatic
    fun appendShortClassTag(obj: Any?, builder: StringBuilder) {
        if (obj == null) {
            builder.append("null")
        } else {
            var simpleName = obj.javaClass.simpleName
            // simpleName is empty for anonymous classes, so the binary name is used and cut after
            // its last dot, e.g. app.sdk.Outer$1 becomes Outer$1.
            if (simpleName.length <= 0) {
                simpleName = obj.javaClass.name
                val lastDot = simpleName.lastIndexOf('.')
                if (lastDot > 0) {
                    simpleName = simpleName.substring(lastDot + 1)
                }
            }
            builder.append(simpleName)
            builder.append('{')
            builder.append(Integer.toHexString(System.identityHashCode(obj)))
        }
    }

    @JvmStatic
    fun getViewModelScope(viewModel: androidx.lifecycle.ViewModel): CoroutineScope {
        // The scope androidx keeps per view model: SupervisorJob on Dispatchers.Main.immediate,
        // cancelled when the view model is cleared.
        return viewModel.viewModelScope
    }

    /**
     * Follows the pattern of use: a null receiver is ignored; with no cause, any close failure
     * propagates, while with a cause, the close failure is attached to it as suppressed and not
     * thrown, so the caller can rethrow the original error.
     */
    @JvmStatic
    fun closeQuietly(
        receiver: Closeable?,
        cause: Throwable?
    ) {
        when (receiver) {
            null -> Unit
            else -> when (cause) {
                null -> receiver.close()
                else -> try {
                    receiver.close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }
    }

    /**
     * Rounds away from zero and flips the sign: 2.1 gives -3, -2.1 gives 3, and 0 gives 0.
     */
    @JvmStatic
    fun negatedRoundAwayFromZero(value: Float): Int {
        return (if (value >= 0f) ceil(value) else floor(value)).toInt() * -1
    }


    /**
     * Compares every element without stopping at the first difference.
     */
    @JvmStatic
    fun arraysEqual(first: IntArray, second: IntArray): Boolean {
        if (first.size != second.size) {
            return false
        }
        var index = first.size - 1
        var equal = true
        while (index >= 0) {
            // The non-short-circuit and keeps evaluating after a mismatch, reading indices from
            // last to first; two empty arrays compare equal.
            equal = equal and (first[index] == second[index])
            index--
        }
        return equal
    }

    /**
     * Returns the last value reached by stepping from start toward end: (1, 10, 4) gives 9 from 1,
     * 5, 9, and (10, 1, -4) gives 2 from 10, 6, 2. When the range is empty for the step's
     * direction, end comes back unchanged.
     */
    @JvmStatic
    fun lastSteppedElement(start: Int, end: Int, step: Int): Int {
        var last = end
        if (step > 0) {
            if (start < end) {
                val endMod = end % step
                // Kotlin's % keeps the dividend's sign, so negative remainders are shifted into 0
                // to step - 1; e.g. start -3, end 4, step 3 gives remainders 0 and 1, diff 1, last
                // 3.
                val endPositive = if (endMod < 0) endMod + step else endMod
                val startMod = start % step
                val diff = (endPositive - (if (startMod < 0) startMod + step else startMod)) % step
                last -= if (diff < 0) diff + step else diff
            }
        } else {
            // Step is not positive in this branch, so this test only catches zero.
            if (step >= 0) {
                throw IllegalArgumentException("Step is zero.")
            }
            if (start > end) {
                val negStep = -step
                val startMod = start % negStep
                val startPositive = if (startMod < 0) startMod + negStep else startMod
                val endMod = end % negStep
                val diff = (startPositive - (if (endMod < 0) endMod + negStep else endMod)) % negStep
                last += if (diff < 0) diff + negStep else diff
            }
        }
        return last
    }



    /**
     * Keeps one decimal since decimals is max(1, 0): it scales by 10, truncates toward zero and
     * adds one when the dropped part is at least 0.5, so 1.25f becomes 12.5, then 13, then 1.3.
     * Negative values never add one, so -1.26 gives -1.2. The result is Float.toString of the
     * rounded value.
     */
    @JvmStatic
    fun formatOneDecimal(value: Float): String {
        val decimals = max(1, 0)
        val factor = 10.0f.pow(decimals)
        val scaled = value * factor
        val truncated = scaled.toInt()
        val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
        return if (decimals > 0) rounded.toString() else rounded.toInt().toString()
    }

    @JvmStatic
    fun industryName(industry: Industry): String = when (industry) {
        Industry.AGRICULTURE        -> "AGRICULTURE"
        Industry.MINING             -> "MINING"
        Industry.UTILITIES          -> "UTILITIES"
        Industry.CONSTRUCTION       -> "CONSTRUCTION"
        Industry.MANUFACTURING      -> "MANUFACTURING"
        Industry.WHOLESALE          -> "WHOLESALE"
        Industry.RETAIL             -> "RETAIL"
        Industry.TRANSPORT          -> "TRANSPORT"
        Industry.INFORMATION        -> "INFORMATION"
        Industry.FINANCE            -> "FINANCE"
        Industry.REAL_ESTATE        -> "REAL_ESTATE"
        Industry.PROFESSIONAL       -> "PROFESSIONAL"
        Industry.MANAGEMENT         -> "MANAGEMENT"
        Industry.EDUCATION          -> "EDUCATION"
        Industry.HEALTH             -> "HEALTH"
        Industry.ART                -> "ART"
        Industry.FOOD               -> "FOOD"
        Industry.PUBLIC             -> "PUBLIC"
        Industry.WASTE              -> "WASTE"
        else                        -> throw NoWhenBranchMatchedException()
    }
}
