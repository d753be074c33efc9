/*
 * Loose helpers that share no state: layout-node traversal and modifier chaining, time-unit
 * conversion, packing a field-polynomial matrix into 32-bit words, annotation lookup, a UTF-8
 * check of a byte buffer, a bounded wait for a config result, CPU architecture detection and a
 * lock-free request counter. detectCpuArch is the longest path. It first reads the ELF header of a
 * bundled native library, then falls back to the device's ABI names. It calls logArchDetails
 * whenever it cannot decide, and it reports the code it settles on.
 */
package app.sdk

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.node.Owner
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
 * Appends to cb the head node of each child layout of the node's coordinator, in child order.
 */
fun applyToChildren(cb: NodeVector, node: ModifierChain.Node) {
    val children = node.getNodeCoordinator().childVector()
    val size = children.size
    // The do-while reads content[0] before testing its bound, so this guard keeps an empty child
    // vector from being indexed.
    if (size > 0) {
        val content = children.content
        var i2 = 0
        do {
            cb.add((content[i2] as LayoutConstraints).nodes.head)
            i2++
        } while (i2 < size)
    }
}

/**
 * Uses TimeUnit.convert, which truncates toward zero and saturates at Long.MIN_VALUE or
 * Long.MAX_VALUE, so 1500 milliseconds to seconds gives 1.
 */
fun convertTime(l: Long, sourceUnit: TimeUnitWrapper, targetUnit: TimeUnitWrapper): Long {
    return targetUnit.timeUnit.convert(l, sourceUnit.timeUnit)
}

// Builds a binary parity-check matrix from the field and the polynomial over it.
fun buildGeneratorMatrix(field: FiniteField, poly: FieldPolynomial): BinaryMatrix {
    // One column per field element: a degree-4 field gives 16 columns.
    val ml = 1 shl field.degree
    // When the top coefficient is nonzero, length is the polynomial's degree, taken from its
    // coefficient count.
    val length = if (poly.coefficients[poly.coefficients.size - 1] != 0) poly.coefficients.size - 1 else -1
    val a = Array(length) { IntArray(ml) }
    val c = Array(length) { IntArray(ml) }
    for (i in 0 until ml) {
        // Horner's rule evaluates the polynomial at element i, and c[0][i] then holds the field's
        // power of that value.
        var b = poly.coefficients[poly.degree]
        for (g in poly.degree - 1 downTo 0) {
            b = AppUtils.galoisMultiply(b, i, poly.field.modulus) xor poly.coefficients[g]
        }
        c[0][i] = field.power(b)
    }
    // Each further row multiplies by the column's element, so c[k][i] is c[0][i] times i to the
    // k-th power.
    for (index in 1 until length) {
        for (i in 0 until ml) {
            c[index][i] = AppUtils.galoisMultiply(c[index - 1][i], i, field.modulus)
        }
    }
    // Row i of a sums c[h] scaled by coefficient length+h-i for every h up to i, a triangular
    // combination with the polynomial's coefficients.
    for (i in 0 until length) {
        for (g in 0 until ml) {
            for (h in 0..i) {
                a[i][g] = a[i][g] xor AppUtils.galoisMultiply(c[h][g], poly.coefficient(length + h - i), field.modulus)
            }
        }
    }
    // Each row of a expands into field.degree bit rows, and columns pack 32 to an int: 16 columns
    // fit in one int, 33 need two.
    val h2 = Array(field.degree * length) { IntArray(ml + 31 ushr 5) }
    for (i2 in 0 until ml) {
        val dim = i2 ushr 5
        val bit = 1 shl (i2 and 0x1F)
        for (r in 0 until length) {
            val v = a[r][i2]
            for (b in 0 until field.degree) {
                // Bit b of an element lands in row (r+1)*degree-b-1, so each block holds its most
                // significant bit on top.
                if (v ushr b and 1 != 0) {
                    h2[(r + 1) * field.degree - b - 1][dim] = h2[(r + 1) * field.degree - b - 1][dim] xor bit
                }
            }
        }
    }
    val result = BinaryMatrix()
    val int = h2[0]
    // BinaryMatrix rows rely on the packed width matching the word count for ml columns.
    if (int.size != (ml + 31 shr 5)) {
        throw ArithmeticException("Int array does not match given number of columns.")
    }
    result.numColumns = ml
    result.numRows = h2.size
    result.rowLength = int.size

    // hi masks the bits past the last column in the final word: with ml 16 it is 0xFFFF, and with
    // ml a multiple of 32 (tailBits 0) it is all ones and keeps the whole word.
    val tailBits = ml and 0x1F
    val hi = if (tailBits == 0) -1 else (1 shl tailBits) - 1

    for (i in 0 until result.numRows) {
        h2[i][result.rowLength - 1] = h2[i][result.rowLength - 1] and hi
    }
    result.rows = h2
    return result
}

/**
 * Compares each annotation's class, as a fully qualified name, with fqName and wraps the first
 * match; it returns null when none matches.
 */
fun Array<Annotation>.findAnnotation(fqName: FqName): AnnotationWrapper? {
    for (ann in this) {
        if (ClassIds.classIdOf(ClassReference2.javaClass(ClassReference2.annotationClass(ann))).asSingleFqName() == fqName) {
            return AnnotationWrapper(ann)
        }
    }
    return null
}

/**
 * Wraps each annotation in array order, with the list sized up front.
 */
fun Array<Annotation>.wrapAnnotations(): ArrayList<AnnotationWrapper> {
    val list = ArrayList<AnnotationWrapper>(this.size)
    for (ann in this) {
        list.add(AnnotationWrapper(ann))
    }
    return list
}

/**
 * Examines at most the first 64 bytes and 16 code points, and reads them only from a separate
 * copy.
 */
fun DataBuffer.isProbablyUtf8(): Boolean {
    return try {
        val prefix = DataBuffer()
        val size = this.size
        this.copyTo(0L, if (size > 64L) 64L else size, prefix)
        for (i in 0..15) {
            if (prefix.exhausted()) {
                break
            }
            val n0 = prefix.readUtf8CodePoint()
            // A control character other than whitespace marks the data as binary; a tab or newline
            // passes. An empty buffer also passes.
            if (Character.isISOControl(n0) && !Character.isWhitespace(n0)) {
                return false
            }
        }
        true
    } catch (unused: EOFException) {
        false
    }
}

/**
 * then appends the callback modifier after every modifier already in the chain.
 */
fun ModifierChain.withPositionListener(onGloballyPositioned: Function1<FilterModifier, Unit>): ModifierChain {
    return then(CallbackInspectableModifier(onGloballyPositioned))
}

fun findTargetCoordinator(ei: Listener, i: Int): LayoutMeasure {
    val f = ei.node().coordinator!!
    // When the listener is the coordinator's tail and includeSelfInTraversal allows it for i, the
    // target is the coordinator it wraps instead. Either !! throws NullPointerException if that
    // coordinator is null.
    return if (f.tail() === ei && PhoneNumberFormatter.includeSelfInTraversal(i)) f.wrapped!! else f
}

fun Listener.getNodeCoordinator(): LayoutConstraints {
    val f = this.node().coordinator!!
    return f.layoutNode
}

fun Listener.getOwner(): Owner {
    // Throws NullPointerException when the layout node has no owner.
    return this.getNodeCoordinator().owner!!
}

fun ModifierChain.withProperties(
    z: Boolean,
    properties: Function1<ICrashPromptSection, Unit>
): ModifierChain {
    // Appended after the existing chain; z and the properties callback pass through unchanged, and
    // no inspector info is recorded.
    return then(
        PropertiesModifier(
            z,
            properties,
            InspectorInfoDefaults.noInspectorInfo
        )
    )
}


fun awaitResult(context: Context, s: String, s2: String): Config {
    // The task fills resultQueue, and the caller blocks for up to 5 seconds waiting for it.
    val task = PendingResultTask(context, s, s2)
    var result: Config? = null
    try {
        // A timeout yields null and an interrupt ends the wait. Both fall through to the task's
        // empty result, so a Config is returned either way.
        result = task.resultQueue.poll(5000L, TimeUnit.MILLISECONDS)
    } catch (e: InterruptedException) {
    }
    return result ?: PendingResultTask.emptyResult()
}

fun detectCpuArch(context: Context, reporter: EventReporter): Int {
    // The app's native library directory under its data directory. Code 6 from either check means
    // no library was found, and the device's ABI names decide instead.
    val file = File(File(context.applicationInfo.dataDir), "lib")
    val libCheckResult = when {
        !file.exists() -> {
            reporter.logEvent(5017, 0L, null, null, "No lib/")
            6
        }
        else -> {
            // Flag 2 is Pattern.CASE_INSENSITIVE, so ".SO" files count too; only the first file
            // listed is examined.
            val listFiles = file.listFiles(PatternFileFilter(Pattern.compile(".*\\.so$", 2)))
            if (listFiles.isNullOrEmpty()) {
                reporter.logEvent(5017, 0L, null, null, "No .so")
                6
            } else {
                try {
                    val soFile = listFiles[0]
                    SentryFileInputStream.Factory.create(FileInputStream(soFile), soFile).use { stream ->
                        val bs = ByteArray(20)
                        // The first 20 bytes reach e_machine; a shorter read cannot be judged and
                        // gives 1.
                        val read = stream.read(bs)
                        when {
                            read != bs.size -> 1
                            // EI_DATA of 2 marks a big-endian ELF file
                            bs[5] == 2.toByte() -> {
                                logArchDetails(bs, null, reporter)
                                1
                            }
                            else -> {
                                // e_machine, stored little-endian at offset 18
                                val value = ByteBuffer.wrap(byteArrayOf(bs[19], bs[18])).short
                                // Machine codes map to the results the ABI-name branch gives: 3 as
                                // for x86, 4 as for arm64-v8a, 2 as for armeabi-v7a and 5 as for
                                // x86_64. Any other code is logged and gives 1.
                                when (value.toInt()) {
                                    3 -> 3
                                    183 -> 4
                                    40 -> 2
                                    62 -> 5
                                    else -> {
                                        logArchDetails(bs, null, reporter)
                                        1
                                    }
                                }
                            }
                        }
                    }
                } catch (e: IOException) {
                    // An unreadable library is logged with the exception text and gives 1, with no
                    // fallback to ABI names.
                    logArchDetails(null, e.toString(), reporter)
                    1
                }
            }
        }
    }
    val finalLibCheckResult = if (libCheckResult == 6) {
        // os.arch is used as it stands only when it is one of these two names; otherwise the first
        // Build.SUPPORTED_ABIS entry is read.
        val strSet = hashSetOf<String?>("i686", "armv71")
        var str: String? = System.getProperty("os.arch")
        if (TextUtils.isEmpty(str) || !strSet.contains(str)) {
            var found = false
            try {
                // Read by reflection; a missing field or refused access is logged as error 2024
                // and leaves found false.
                val strArr2 = Build::class.java.getField("SUPPORTED_ABIS").get(null) as Array<String?>?
                if (strArr2 != null && strArr2.isNotEmpty()) {
                    str = strArr2[0]
                    found = true
                }
            } catch (e: NoSuchFieldException) {
                reporter.logError(2024, 0L, e)
            } catch (e: IllegalAccessException) {
                reporter.logError(2024, 0L, e)
            }
            if (!found) {
                // Without SUPPORTED_ABIS the code uses CPU_ABI, and CPU_ABI2 if that is null.
                str = Build.CPU_ABI
                if (str == null) {
                    str = Build.CPU_ABI2
                }
            }
        }

        // A null or empty name, including a null first SUPPORTED_ABIS entry, is logged and gives
        // 1.
        if (TextUtils.isEmpty(str)) {
            logArchDetails(null, "Empty dev arch", reporter)
            1
        } else {
            when {
                // Names compare case-insensitively, so "X86_64" gives 5; an unknown name such as
                // "mips" is logged with the name and gives 1.
                str!!.equals("i686", ignoreCase = true) || str.equals("x86", ignoreCase = true) -> {
                    3
                }
                str.equals("x86_64", ignoreCase = true) -> {
                    5
                }
                str.equals("arm64-v8a", ignoreCase = true) -> {
                    4
                }
                str.equals("armeabi-v7a", ignoreCase = true) -> {
                    2
                }
                str.equals("armv71", ignoreCase = true) -> {
                    2
                }
                else -> {
                    logArchDetails(null, str, reporter)
                    1
                }
            }
        }
    } else {
        libCheckResult
    }

    // The chosen code's name is reported as event 5018 before it is returned.
    reporter.logEvent(5018, 0L, null, null, DatabaseHelper.errorCodeName(finalLibCheckResult))
    return finalLibCheckResult
}

fun logArchDetails(bs: ByteArray?, s: String?, reporter: EventReporter) {
    // Builds a semicolon-separated key:value report, such as
    // "os.arch:aarch64;supported_abis:[arm64-v8a];CPU_ABI:arm64-v8a;CPU_ABI2:;", and logs it as
    // event 4007.
    val builder = StringBuilder("os.arch:")
    builder.append(System.getProperty("os.arch"))
    builder.append(";")
    // A reflection failure only drops the supported_abis part, so the report is still sent.
    try {
        val strArr = Build::class.java.getField("SUPPORTED_ABIS").get(null) as Array<String?>?
        if (strArr != null) {
            builder.append("supported_abis:")
            builder.append(strArr.contentToString())
            builder.append(";")
        }
    } catch (e: NoSuchFieldException) {
    } catch (e: IllegalAccessException) {
    }
    builder.append("CPU_ABI:")
    builder.append(Build.CPU_ABI)
    builder.append(";CPU_ABI2:")
    builder.append(Build.CPU_ABI2)
    builder.append(";")
    // The raw header bytes and the debug text are added only when given, each under its own key.
    if (bs != null) {
        builder.append("ELF:")
        builder.append(bs.contentToString())
        builder.append(";")
    }
    if (s != null) {
        builder.append("dbg:")
        builder.append(s)
        builder.append(";")
    }
    reporter.logEvent(4007, 0L, null, null, builder.toString())
}

/**
 * Subtracts l produced items from the outstanding request count in a compare-and-set loop. It
 * retries with a fresh value whenever another thread changed the count in between.
 */
fun consumeRequest(al: AtomicLong, l: Long) {
    while (true) {
        val l2 = al.get()
        // Long.MAX_VALUE marks an unbounded request and is left unchanged.
        if (l2 != Long.MAX_VALUE) {
            val l3 = l2 - l
            // Producing more than was requested is reported through PluginHooks.onError, and the
            // count is set to 0 instead of going negative: 2 outstanding and 5 produced gives -3.
            if (l3 < 0) {
                PluginHooks.onError(IllegalStateException("More produced than requested: $l3"))
                if (al.compareAndSet(l2, 0L)) {
                    return
                }
            } else if (al.compareAndSet(l2, l3)) {
                return
            }
        } else {
            return
        }
    }
}

