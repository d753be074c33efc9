@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorType
import com.minolia.douughapp.logging.Event
import org.bouncycastle.math.raw.Interleave

/**
 * Assorted helpers: arithmetic on binary field elements held in 4-word arrays,
 * flow helpers and a few small utilities.
 */
internal object FlowFieldUtils {

    /**
     * Creates a shared flow without replay and with a single-slot buffer.
     */
    @JvmStatic
    fun <T> eventFlow(): MutableSharedFlow<T> = MutableSharedFlow(0, 1, BufferOverflow.SUSPEND)

    @JvmStatic
    fun <T> createChannel(): EventChannel<T> = EventChannel()

    @JvmStatic
    fun <T> createStateFlow(): MutableStateFlow<T?> = MutableStateFlow(null)

    @JvmStatic
    @JvmOverloads
    fun <T> stateInViewModel(flow: Flow<T>, viewModel: ViewModel, logger: Logger? = null, tag: String? = null): StateFlow<T?> =
        flow.stateInViewModel(viewModel, logger, tag)

    @JvmStatic
    @JvmOverloads
    fun <T> createStateChannel(flow: Flow<T>, viewModel: ViewModel, logger: Logger? = null): StateFlow<T?> =
        flow.stateInViewModel(viewModel, logger)

    @JvmStatic
    @JvmOverloads
    fun <T> toEventFlow(flow: Flow<T>, viewModel: ViewModel, logger: Logger? = null, tag: String? = null): SharedFlow<T> =
        flow.catchAndLog(logger, tag).shareIn(viewModel.viewModelScope, SharingStarted.Eagerly)

    @JvmStatic
    fun sendUnit(flow: MutableSharedFlow<Unit>) {
        flow.tryEmit(Unit)
    }

    @JvmStatic
    @JvmName("sendUnitEvent")
fun sendEvent(flow: MutableSharedFlow<Unit>) {
        flow.tryEmit(Unit)
    }

    /**
     * Adds 2 field elements from left-hand and right-hand arrays, and the result is stored in
     * the third array.
     */
    fun addFieldElements(iil: LongArray, iir: LongArray, fer: LongArray) {
        // Addition here is xor, so no carries pass between words. Words 4 to 7 are read only when
        // the result array holds eight words.
        fer[0] = iil[0] xor iir[0]
        fer[1] = iil[1] xor iir[1]
        fer[2] = iil[2] xor iir[2]
        fer[3] = iil[3] xor iir[3]
        if (fer.size > 4) {
            fer[4] = iil[4] xor iir[4]
            fer[5] = iil[5] xor iir[5]
            fer[6] = iil[6] xor iir[6]
            fer[7] = iil[7] xor iir[7]
        }
    }

    /**
     * Shares this flow in the view model's scope, logging any failure through [logger].
     */
    fun <T> Flow<T>.shareWithLogging(
        viewModel: ViewModel,
        logger: Logger,
        tag: String? = null,
    ): SharedFlow<T> {
        // Captured here because inside the flow builder, this refers to the collector.
        val upstream = this
        // An upstream error is logged, and the flow then completes instead of rethrowing.
        // Consecutive equal values are dropped before sharing.
        return flow<T> { emitAll(upstream) }
            .catch { error -> logger.log(Event.EventFactory.errorEvent(tag ?: error.toString())) }
            .distinctUntilChanged()
            .shareIn(viewModel.viewModelScope, SharingStarted.Eagerly)
    }

    @JvmStatic
    fun MutableSharedFlow<Unit>.trigger() {
        tryEmit(Unit)
    }

    @JvmStatic
    fun createFailure(exception: Throwable): Any = kotlin.createFailure(exception)

    /**
     * Shift a field element and store the result in a separate array
     */
    fun shiftFieldElement(ffe: LongArray, ffer: LongArray) {
        val ffe0 = ffe[0]
        val ffe1 = ffe[1]
        val ffe2 = ffe[2]
        val ffe3 = ffe[3]

        // Splits the 4 words into 59-bit limbs starting at bits 0, 59, 118 and 177. The last limb
        // keeps all remaining bits unmasked.
        ffer[0] = ffe0 and 0x7FFFFFFFFFFFFFFL
        ffer[1] = (ffe0 ushr 59 xor (ffe1 shl 5)) and 0x7FFFFFFFFFFFFFFL
        ffer[2] = (ffe1 ushr 54 xor (ffe2 shl 10)) and 0x7FFFFFFFFFFFFFFL
        ffer[3] = ffe2 ushr 49 xor (ffe3 shl 15)
    }

    /**
     * The function that multiplies 2 FieldElements and store the result in a provided array.
     */
    fun multiplyFieldElements(fel: LongArray, fer: LongArray, dest: LongArray) {
        // The work is done on 59-bit limbs. dest must start all zero and hold 8 words, because
        // products are xored into it, not assigned.
        val sfel = LongArray(4)
        val sfer = LongArray(4)

        shiftFieldElement(fel, sfel)
        shiftFieldElement(fer, sfer)

        val a_udw = LongArray(8)
        multiplyWordsInto(a_udw, sfel[0], sfer[0], dest, 0)
        multiplyWordsInto(a_udw, sfel[1], sfer[1], dest, 1)
        multiplyWordsInto(a_udw, sfel[2], sfer[2], dest, 2)
        multiplyWordsInto(a_udw, sfel[3], sfer[3], dest, 3)

        // Karatsuba-style combination: these xor passes spread the diagonal products so that the
        // products of xored limbs can be added in. The pattern repeats at the two-limb level
        // below.
        for (i in 5 downTo 1) {
            dest[i] = dest[i] xor dest[i - 1]
        }
        multiplyWordsInto(a_udw, sfel[0] xor sfel[1], sfer[0] xor sfer[1], dest, 1)
        multiplyWordsInto(a_udw, sfel[2] xor sfel[3], sfer[2] xor sfer[3], dest, 3)

        for (i in 7 downTo 2) {
            dest[i] = dest[i] xor dest[i - 2]
        }

        val c0 = sfel[0] xor sfel[2]
        val c1 = sfel[1] xor sfel[3]
        val c2 = sfer[0] xor sfer[2]
        val c3 = sfer[1] xor sfer[3]
        multiplyWordsInto(a_udw, c0 xor c1, c2 xor c3, dest, 3)

        val ac = LongArray(3)
        multiplyWordsInto(a_udw, c0, c2, ac, 0)
        multiplyWordsInto(a_udw, c1, c3, ac, 1)

        val ac0 = ac[0]
        val ac1 = ac[1]
        val ac2 = ac[2]

        dest[2] = dest[2] xor ac0
        dest[3] = dest[3] xor ac0 xor ac1
        dest[4] = dest[4] xor ac1 xor ac2
        dest[5] = dest[5] xor ac2

        val m0 = dest[0]
        val m1 = dest[1]
        val m6 = dest[6]
        val m7 = dest[7]

        // Repacks the 59-bit limbs into 64-bit words. Limb i starts at bit 59*i, so limb 1 shifted
        // left by 59 fills the top 5 bits of word 0, and its ushr 5 part goes into word 1.
        dest[0] = m0 xor (m1 shl 59)
        dest[1] = (m1 ushr 5) xor (dest[2] shl 54)
        dest[2] = (dest[2] ushr 10) xor (dest[3] shl 49)
        dest[3] = (dest[3] ushr 15) xor (dest[4] shl 44)
        dest[4] = (dest[4] ushr 20) xor (dest[5] shl 39)
        dest[5] = (dest[5] ushr 25) xor (m6 shl 34)
        dest[6] = (m6 ushr 30) xor (m7 shl 29)
        dest[7] = m7 ushr 35
    }

    /**
     * Carry-less multiplies the words x and y and xors the product into dest[zOff] and
     * dest[zOff + 1], using table_udw as scratch space.
     */
    @Suppress("NAME_SHADOWING")
    fun multiplyWordsInto(table_udw: LongArray, x: Long, y: Long, dest: LongArray, zOff: Int) {
        // table_udw[i] holds the carry-less product of y and i for i in 0..7. Index 0 is never
        // written here and must stay zero.
        table_udw[1] = y

        table_udw[2] = y shl 1
        table_udw[3] = table_udw[2] xor y

        table_udw[4] = y shl 2
        table_udw[5] = table_udw[4] xor y
        table_udw[6] = table_udw[3] shl 1
        table_udw[7] = table_udw[6] xor y

        // x is read six bits at a time as two 3-bit lookups. The low window comes first, then
        // windows at bit 54, 48 and so on down to 6.
        val u = x.toInt()
        var c_udw = table_udw[u and 7L.toInt()]
        var z0_uw = (table_udw[(u ushr 3) and 7] shl 3) xor c_udw
        var z1_uw = 0L
        var p = 54
        do {
            val u = (x ushr p).toInt()
            c_udw = table_udw[u and 7L.toInt()] xor (table_udw[(u ushr 3) and 7] shl 3)
            z0_uw = z0_uw xor (c_udw shl p)
            // Kotlin masks shift counts to six bits, so ushr -p acts as ushr (64 - p). This lets
            // z1 collect the bits that shl p pushed out of z0.
            z1_uw = z1_uw xor (c_udw ushr -p)
            p -= 6
        }
        while (p > 0)

        // The 128-bit product is split again at bit 59 to match the limb layout.
        dest[zOff] = dest[zOff] xor (z0_uw and 0x7FFFFFFFFFFFFFFL)
        dest[zOff + 1] = dest[zOff + 1] xor (z0_uw ushr 59 xor (z1_uw shl 5))
    }

    /**
     * Reduces an 8-word product to a 4-word field element.
     */
    fun reduceFieldElement(ffz: LongArray, ffr: LongArray) {
        val ffz0 = ffz[0]
        val ffz1 = ffz[1]
        val ffz2 = ffz[2]
        val ffz3 = ffz[3]
        val ffz4 = ffz[4]
        val ffz5 = ffz[5]
        val ffz6 = ffz[6]
        val ffz7 = ffz[7]

        // Folding runs from the highest words down, and the order matters. a5 and a4 already
        // include the bits of ffz6 and ffz7 before they are folded again.
        val a5 = ffz5 xor (ffz7 ushr 31)
        val a4 = ffz4 xor (ffz7 ushr 41 xor (ffz7 shl 33)) xor (ffz6 ushr 31)
        val a3 = ffz3 xor (ffz7 shl 23) xor (ffz6 ushr 41 xor (ffz6 shl 33)) xor (a5 ushr 31)
        val a3l = a3 ushr 41

        ffr[0] = ffz0 xor (a4 shl 23) xor a3l
        ffr[1] = ffz1 xor (a5 shl 23) xor (a4 ushr 41 xor (a4 shl 33)) xor (a3l shl 10)
        ffr[2] = ffz2 xor (ffz6 shl 23) xor (a5 ushr 41 xor (a5 shl 33)) xor (a4 ushr 31)
        // The top word keeps 41 bits, so an element spans 3*64 + 41 = 233 bits.
        ffr[3] = a3 and 0x1FFFFFFFFFFL
    }

    /**
     * Computes the product of 2 FieldElements and put the result into another element.
     */
    fun multiplyAndReduce(fel: LongArray, fer: LongArray, ffr: LongArray) {
        val ffz = LongArray(8)
        multiplyFieldElements(fel, fer, ffz)
        reduceFieldElement(ffz, ffr)
    }

    /**
     * Computes the square of a FieldElement and put the result into another element.
     */
    fun squareAndReduce(ffe: LongArray, ffr: LongArray) {
        val ffz = LongArray(8)
        Interleave.expand64To128(ffe, 0, 4, ffz, 0)
        reduceFieldElement(ffz, ffr)
    }

    /**
     * Computes the square of a FieldElement n times and put the result into another
     * element.
     */
    fun squareRepeatedly(ffe: LongArray, n: Int, ffr: LongArray) {
        // An n of zero or less still squares once, because the check comes after the first
        // reduction.
        var remaining = n
        val ffz = LongArray(8)
        Interleave.expand64To128(ffe, 0, 4, ffz, 0)
        while (true) {
            reduceFieldElement(ffz, ffr)
            if (--remaining <= 0) {
                return
            }
            // Later rounds square ffr rather than ffe, so ffe is read only once.
            Interleave.expand64To128(ffr, 0, 4, ffz, 0)
        }
    }

    /**
     * Computes the unreduced square of a FieldElement into an 8-word array.
     */
    fun squareFieldElement(ffe: LongArray, ffer: LongArray) {
        Interleave.expand64To128(ffe, 0, 4, ffer, 0)
    }

    /**
     * True when the unwrapped type is an error type, directly or as the delegate of a flexible type.
     */
    fun KotlinType.isError(): Boolean {
        val unwrapped = unwrap()
        return unwrapped is ErrorType || unwrapped is FlexibleType && unwrapped.delegate is ErrorType
    }

    /**
     * Throws with the names of the fields that are set in goldenMask but missing from seen.
     */
    fun throwMissingFieldException(seen: Int, goldenMask: Int, descriptor: SerialDescriptor) {
        val missingFields = ArrayList<String>()
        // Bits required by goldenMask but absent from seen. For example, goldenMask 0b101 with
        // seen 0b001 leaves only bit 2.
        var missingBits = seen.inv() and goldenMask
        // ushr shifts in zeros, so each of the 32 positions, including the sign bit, is tested
        // exactly once.
        for (i in 0 until 32) {
            if (missingBits and 1 != 0) missingFields += descriptor.getElementName(i)
            missingBits = missingBits ushr 1
        }
        val serialName = descriptor.serialName
        val message = if (missingFields.size == 1)
            "Field '${missingFields[0]}' is required for type with serial name '$serialName', but it was missing"
        else
            "Fields $missingFields are required for type with serial name '$serialName', but they were missing"
        throw MissingFieldException(message, null)
    }

    @JvmStatic
    fun throwOnFailure(result: Any?) {
        // Any value that is not a failed Result returns normally.
        Result<Any?>(result).throwOnFailure()
    }

}

fun <T> eventFlow(): MutableSharedFlow<T> = FlowFieldUtils.eventFlow()

/** A failure upstream is logged through [logger] and ends the flow instead of crashing the screen. */
private fun <T> Flow<T>.catchAndLog(logger: Logger?, tag: String?): Flow<T> =
    catch { error -> logger?.log(Event.EventFactory.errorEvent(tag ?: error.toString())) }

/** Holds the latest value in the view model's scope (null until the first one), logging failures. */
fun <T> Flow<T>.stateInViewModel(viewModel: ViewModel, logger: Logger? = null, tag: String? = null): StateFlow<T?> =
    catchAndLog(logger, tag).stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, null)

/** Shares each value once, to the collectors present when it comes; nothing is replayed. */
fun <T> Flow<T>.toEventFlow(scope: CoroutineScope): SharedFlow<T> = shareIn(scope, SharingStarted.Eagerly)

fun <T> MutableSharedFlow<T>.sendEvent(value: T) {
    tryEmit(value)
}

fun MutableSharedFlow<Unit>.sendEvent() {
    tryEmit(Unit)
}

/** [sendEvent] under the names the screens call it by. */
fun <T> MutableSharedFlow<T>.post(value: T) {
    tryEmit(value)
}

infix fun <T> MutableSharedFlow<T>.send(value: T) {
    tryEmit(value)
}

fun <T> MutableSharedFlow<T>.accept(value: T) {
    tryEmit(value)
}

fun <T> MutableSharedFlow<T>.trySend(value: T) {
    tryEmit(value)
}

fun MutableSharedFlow<Unit>.sendUnit() {
    tryEmit(Unit)
}

fun MutableSharedFlow<Unit>.send() {
    tryEmit(Unit)
}

fun MutableSharedFlow<Unit>.notifyEvent() {
    tryEmit(Unit)
}

fun MutableSharedFlow<Unit>.trigger() {
    tryEmit(Unit)
}

@JvmName("sendUnitEvent")
fun sendEvent(flow: MutableSharedFlow<Unit>) {
    flow.tryEmit(Unit)
}

fun <T> MutableSharedFlow<T>.dispatch(value: T) {
    tryEmit(value)
}
