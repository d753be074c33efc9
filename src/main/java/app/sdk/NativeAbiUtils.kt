/*
 * Standalone helpers that share no state: a saturating atomic counter add, XOR and copy over
 * 256-bit values held as four longs, a buffered stream copy, view child access, an elliptic-curve
 * point check, a little-endian 16-bit read and a task continuation that yields null.
 */
package app.sdk

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import com.minolia.douughapp.R
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import io.sentry.instrumentation.file.SentryFileInputStream
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.annotation.Annotation
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.spec.ECFieldFp
import java.security.spec.ECParameterSpec
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern

/**
 * Retries a compare-and-set until it succeeds, so a concurrent change between get and
 * compareAndSet is never lost; Long.MAX_VALUE is a sticky ceiling, and a sum that wraps negative
 * is clamped to it, e.g. MAX-1 plus 5 stores MAX.
 */
fun addRequest(al: AtomicLong, l: Long) {
    while (true) {
        val l2 = al.get()
        if (l2 == Long.MAX_VALUE) {
            return
        }
        var l3 = l2 + l
        if (l3 < 0) {
            l3 = Long.MAX_VALUE
        }
        if (al.compareAndSet(l2, l3)) {
            return
        }
    }
}

/**
 * Works slot by slot over indices 0 to 3, so every array needs at least four elements; ls2 may be
 * the same array as an input because each slot is read before it is written.
 */
fun xor256(ls: LongArray, ls1: LongArray, ls2: LongArray) {
    ls2[0] = ls[0] xor ls1[0]
    ls2[1] = ls[1] xor ls1[1]
    ls2[2] = ls[2] xor ls1[2]
    ls2[3] = ls[3] xor ls1[3]
}

fun copy256(ls: LongArray, ls1: LongArray) {
    ls1[0] = ls[0]
    ls1[1] = ls[1]
    ls1[2] = ls[2]
    ls1[3] = ls[3]
}

/**
 * Reads 8192-byte chunks until read returns -1 and returns the total bytes written; neither stream
 * is closed here.
 */
fun InputStream.copyStream(out: OutputStream): Long {
    val stream = this
    val buffer = ByteArray(8192)
    var total: Long = 0
    while (true) {
        val bytesRead = stream.read(buffer)
        if (bytesRead >= 0) {
            out.write(buffer, 0, bytesRead)
            total += bytesRead.toLong()
        } else {
            return total
        }
    }
}

fun LinearLayout.getChildAtOrThrow(i: Int): View {
    // Throws with the index and child count instead of passing on the null that getChildAt gives
    // for an index out of range.
    return getChildAt(i) ?: throw IndexOutOfBoundsException("Index: $i, Size: $childCount")
}

fun ViewGroup.createGroupHelper(): Sequence<View> {
    return this.children
}

/**
 * Tests y² ≡ x³ + a·x + b (mod p) with the receiver as x, e.g. p=7, a=2, b=3, x=2, y=1 gives 1 on
 * both sides; a field that is not ECFieldFp makes the cast throw.
 */
fun BigInteger.isOnCurve(y: BigInteger, parameterSpec: ECParameterSpec): Boolean {
    val curve = parameterSpec.curve
    val normalizedA = curve.a
    val b = curve.b
    val prime = (curve.field as ECFieldFp).p
    return y.pow(2).mod(prime) == this.pow(3).add(normalizedA.multiply(this)).add(b).mod(prime)
}

fun readShortLE(i: Int, bs: ByteArray): Int {
    // Low byte at i, high byte at i+1, each masked to stop sign extension, so the result is
    // 0..65535, e.g. 0x34,0x12 gives 0x1234.
    return bs[i].toInt() and 0xFF or (bs[i + 1].toInt() and 0xFF shl 8)
}

class NativeAbiUtils : Continuation<Any?, Any?> {
    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        return null
    }
}
