/*
 * Helper functions for several unrelated jobs: packing an Int into a Long, building a method
 * signature string, copying a collection into an array, hashing a type descriptor, carry-less
 * (XOR) arithmetic on four-word values, wiring an HTTP API client with a dynamic proxy service,
 * and checking a node's owner. The arithmetic routines work as a chain: multiply and square
 * produce an unreduced eight-word value, and reduceField folds that back into four words. The
 * class itself serves as a transport factory and as a value supplier.
 */
package app.sdk

import androidx.compose.ui.node.Owner
import io.sentry.SentryOptions
import io.sentry.transport.AsyncHttpTransport
import io.sentry.transport.ITransport
import io.sentry.transport.RateLimiter

import java.lang.reflect.Method
import java.lang.reflect.Proxy

class ApiHelpers : TransportFactory, ValueSupplier {

    companion object {
        /**
         * The Int goes into the high 32 bits and the low 32 bits are always zero, so makeLong(1)
         * gives 4294967296 and makeLong(-1) gives 0xFFFFFFFF00000000.
         */
        fun makeLong(i: Int): Long {
            val zero = PackedIntDefaults.zero
            return (i.toLong() shl 32) or (0L and 0xffffffffL)
        }

        /**
         * The result is the method name, then each parameter type's descriptor joined with no
         * separator inside parentheses, then the return type's descriptor.
         */
        fun methodSignature(method: Method): String {
            return "${method.name}${
                method.parameterTypes.joinToString(
                    separator = "",
                    postfix = ")",
                    prefix = "(",
                    transform = { it.descriptor() }
                )
            }${method.returnType.descriptor()}"
        }

        val EMPTY_ARRAY = emptyArray<Any?>()

        /**
         * The loop trusts the iterator rather than size, so a collection that gains or loses
         * elements while being copied still gives an array of exactly the elements seen.
         */
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            return when {
                // Empty input returns the one shared empty array instead of allocating.
                size == 0 -> EMPTY_ARRAY
                else -> {
                    val it = collection.iterator()

                    if (!it.hasNext()) EMPTY_ARRAY else {

                        var result = arrayOfNulls<Any?>(size)

                        var i = 0

                        while (true) {
                            result[i++] = it.next()

                            if (i >= result.size) {
                                if (!it.hasNext()) {
                                    return result
                                }
                                // Growth is about 1.5 times: for i = 10 the new capacity is (31
                                // ushr 1) = 15.
                                var newCapacity = (i * 3 + 1) ushr 1
                                // When i * 3 + 1 overflows, the result is no larger than i, so the
                                // capacity is clamped to Int.MAX_VALUE - 2; once that size is
                                // already reached, there is no room left to grow.
                                if (newCapacity <= i) {
                                    if (i >= Int.MAX_VALUE - 2) {
                                        throw OutOfMemoryError()
                                    }
                                    newCapacity = Int.MAX_VALUE - 2
                                }
                                result = result.copyOf(newCapacity)
                            } else {
                                // The iterator ran out before the array filled, so the array is
                                // trimmed to the i elements actually read.
                                if (!it.hasNext()) return result.copyOf(i)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Fills the caller's array when it is large enough; otherwise a new array with the same
         * component type is created by reflection, and it grows like toObjectArray if the iterator
         * yields more than size.
         */
        fun toTypedArray(collection: Collection<*>, a: Array<Any?>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                if (a.isNotEmpty()) {
                    // On empty input, a null in slot 0 tells the caller that no elements follow.
                    a[0] = null
                }
                return a
            }
            val it = collection.iterator()
            if (!it.hasNext()) {
                if (a.isNotEmpty()) {
                    a[0] = null
                }
                return a
            }

            var result = if (size <= a.size) a else java.lang.reflect.Array.newInstance(a::class.java.componentType, size) as Array<Any?>

            var i = 0
            while (true) {
                result[i++] = it.next()
                if (i >= result.size) {
                    if (!it.hasNext()) return result
                    var newCapacity = (i * 3 + 1) ushr 1
                    if (newCapacity <= i) {
                        if (i >= Int.MAX_VALUE - 2) {
                            throw OutOfMemoryError()
                        }
                        newCapacity = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(newCapacity)
                } else if (!it.hasNext()) {
                    return if (result === a) {
                        // When the caller's array is reused and is longer than the elements read,
                        // a null just past the last element marks where the data ends.
                        a[i] = null
                        a
                    } else {
                        result.copyOf(i)
                    }
                }
            }
        }

        /**
         * Mixes the serial name, the type parameters' content hash, a hash over the element names
         * and a hash over the element kinds, each step multiplying by 31; a null element name or
         * kind counts as 0.
         */
        fun typeHashCode(ht: SerialTypeDescriptor, typeParams: Array<SerialTypeDescriptor>): Int {
            var result = ht.serialName().hashCode()
            result = 31 * result + typeParams.contentHashCode()
            var namesHash = 1
            for (idx in 0 until ht.elementsCount()) {
                namesHash = 31 * namesHash + (ht.getElementDescriptor(idx).serialName()?.hashCode() ?: 0)
            }
            var kindsHash = 1
            for (idx in 0 until ht.elementsCount()) {
                kindsHash = 31 * kindsHash + (ht.getElementDescriptor(idx).getKind()?.hashCode() ?: 0)
            }
            result = 31 * result + namesHash
            result = 31 * result + kindsHash
            return result
        }

        /**
         * Re-packs four 64-bit words into four limbs of 60 bits each, so that limb k starts at bit
         * 60*k; the top limb keeps every remaining bit without a mask.
         */
        fun spread(ls: LongArray, ls1: LongArray) {
            val l = ls[0]
            val l1 = ls[1]
            val l2 = ls[2]
            val l3 = ls[3]
            ls1[0] = l and 0xfffffffffffffffL
            ls1[1] = (l.ushr(60) xor (l1 shl 4)) and 0xfffffffffffffffL
            ls1[2] = (l1.ushr(56) xor (l2 shl 8)) and 0xfffffffffffffffL
            ls1[3] = (l2.ushr(52) xor (l3 shl 12))
        }

        fun square(ls: LongArray, ls1: LongArray) {
            val ls2 = LongArray(8)
            // The expand call writes the eight-word square, which reduceField then folds into four
            // words in ls1.
            BundleBuilder.expand(4, ls, ls2)
            reduceField(ls2, ls1)
        }

        /**
         * ls3 must start at zero because multiply only XORs its partial products into the output.
         */
        fun multiplyReduce(ls: LongArray, ls1: LongArray, ls2: LongArray) {
            val ls3 = LongArray(8)
            multiply(ls, ls1, ls3)
            reduceField(ls3, ls2)
        }

        /**
         * Builds in ls slots 1 to 7 the carry-less products of l1 by 1 to 7, then consumes l six
         * bits at a time, as two 3-bit table lookups, from bit 54 down to bit 6; the low 64 bits
         * of the product are XORed into ls1[i] and the overflow into ls1[i + 1].
         */
        fun multiplyStep(ls: LongArray, l: Long, l1: Long, ls1: LongArray, i: Int) {
            ls[1] = l1
            ls[2] = l1 shl 1
            ls[3] = ls[2] xor l1
            ls[4] = l1 shl 2
            ls[5] = ls[4] xor l1
            ls[6] = ls[3] shl 1
            ls[7] = ls[6] xor l1
            val l2 = ls[(l and 7).toInt()]
            val l3 = l2 xor (ls[((l ushr 3) and 7).toInt()] shl 3)
            var l4 = l3
            var l5 = 0L
            var i2 = 54
            do {
                val l6 = ls[((l ushr i2) and 7).toInt()] xor (ls[((l ushr (i2 + 3)) and 7).toInt()] shl 3)
                val l7 = l4 xor (l6 shl i2)
                // A negative shift count is masked to its low six bits on the JVM, so ushr -i2
                // shifts by 64 - i2; for i2 = 54 that is 10.
                val l8 = l5 xor (l6 ushr -i2)
                i2 -= 6
                l4 = l7
                l5 = l8
            } while (i2 > 0)
            ls1[i] = ls1[i] xor (0xfffffffffffffffL and l4)
            val i3 = i + 1
            // The masked term depends on bit 59 of l1, which shl 4 moves to the sign bit and shr
            // 63 spreads into a full mask, and it adds back product bits that the table entries
            // could not hold.
            ls1[i3] = ((((l and 0x820820820820820L and ((l1 shl 4) shr 63)) ushr 5) xor l5) shl 4) xor (l4 ushr 60) xor ls1[i3]
        }

        /**
         * The four limb products are combined in a Karatsuba style, with each XOR of limbs
         * standing for a sum, so only nine multiplyStep calls are needed instead of sixteen; ls2
         * needs eight words that start at zero.
         */
        fun multiply(ls: LongArray, ls1: LongArray, ls2: LongArray) {
            val ls3 = LongArray(4)
            val ls4 = LongArray(4)
            spread(ls, ls3)
            spread(ls1, ls4)
            val ls5 = LongArray(8)
            multiplyStep(ls5, ls3[0], ls4[0], ls2, 0)
            multiplyStep(ls5, ls3[1], ls4[1], ls2, 1)
            multiplyStep(ls5, ls3[2], ls4[2], ls2, 2)
            multiplyStep(ls5, ls3[3], ls4[3], ls2, 3)
            for (i in 5 downTo 1) {
                ls2[i] = ls2[i] xor ls2[i - 1]
            }
            multiplyStep(ls5, ls3[0] xor ls3[1], ls4[0] xor ls4[1], ls2, 1)
            multiplyStep(ls5, ls3[2] xor ls3[3], ls4[2] xor ls4[3], ls2, 3)
            for (i in 7 downTo 2) {
                ls2[i] = ls2[i] xor ls2[i - 2]
            }
            val l = ls3[0] xor ls3[2]
            val l2 = ls3[1] xor ls3[3]
            val l3 = ls4[0] xor ls4[2]
            val l4 = ls4[1] xor ls4[3]
            multiplyStep(ls5, l xor l2, l3 xor l4, ls2, 3)
            // The middle cross term is built in a separate three-word buffer, which must start at
            // zero, and is then XORed into words 2 to 5.
            val ls6 = LongArray(3)
            multiplyStep(ls5, l, l3, ls6, 0)
            multiplyStep(ls5, l2, l4, ls6, 1)
            val l5 = ls6[0]
            val l6 = ls6[1]
            val l7 = ls6[2]
            val l8 = ls2[2] xor l5
            ls2[2] = l8
            val l9 = ls2[3] xor (l5 xor l6)
            ls2[3] = l9
            val l10 = ls2[4] xor (l6 xor l7)
            ls2[4] = l10
            val l11 = ls2[5] xor l7
            ls2[5] = l11
            val l12 = ls2[0]
            val l13 = ls2[1]
            val l14 = ls2[6]
            val l15 = ls2[7]
            // Re-packs the 60-bit limbs into plain 64-bit words, using shifts that grow by 4 bits
            // per word (60, 56, 52 and so on).
            ls2[0] = l12 xor (l13 shl 60)
            ls2[1] = l13.ushr(4) xor (l8 shl 56)
            ls2[2] = (l8 ushr 8) xor (l9 shl 52)
            ls2[3] = l9.ushr(12) xor (l10 shl 48)
            ls2[4] = (l10 ushr 16) xor (l11 shl 44)
            ls2[5] = l11.ushr(20) xor (l14 shl 40)
            ls2[6] = (l14 ushr 24) xor (l15 shl 36)
            ls2[7] = l15 ushr 28
        }

        fun squareRaw(ls: LongArray, ls1: LongArray) {
            BundleBuilder.expand(4, ls, ls1)
        }

        /**
         * Folds words 4 to 7 into the lower words through shifts of 17 and 47, working from the
         * top word down, so that each folded word already includes what came in from the words
         * above it.
         */
        fun reduceField(ls: LongArray, ls1: LongArray) {
            val l = ls[0]
            val l2 = ls[1]
            val l3 = ls[2]
            val l4 = ls[3]
            val l5 = ls[4]
            val l6 = ls[5]
            val l7 = ls[6]
            val l8 = ls[7]
            val l9 = l7 xor (l8 ushr 17)
            val l10 = l6 xor (l8 shl 47) xor (l9 ushr 17)
            val l11 = l5 xor (l8 ushr 47) xor (l9 shl 47) xor (l10 ushr 17)
            val l12 = l4 xor (l8 shl 17) xor (l9 ushr 47) xor (l10 shl 47) xor (l11 ushr 17)
            // The bits above the mask in word 3 are carried out here and folded back into words 0
            // and 2.
            val l13 = l12.ushr(47)
            val l14 = l xor (l11 shl 17)
            ls1[0] = l14 xor l13
            ls1[1] = l2 xor (l10 shl 17) xor (l11 ushr 47)
            ls1[2] = (l13 shl 30) xor (l3 xor (l9 shl 17) xor (l10 ushr 47) xor (l11 shl 47))
            ls1[3] = l12 and 140737488355327L
        }

        /**
         * Addition in this arithmetic is a plain XOR of all eight words, with no carries.
         */
        fun add(ls: LongArray, ls1: LongArray, ls2: LongArray) {
            ls2[0] = ls[0] xor ls1[0]
            ls2[1] = ls[1] xor ls1[1]
            ls2[2] = ls[2] xor ls1[2]
            ls2[3] = ls[3] xor ls1[3]
            ls2[4] = ls[4] xor ls1[4]
            ls2[5] = ls[5] xor ls1[5]
            ls2[6] = ls[6] xor ls1[6]
            ls2[7] = ls[7] xor ls1[7]
        }

        /**
         * Squares the value i times with reduction after each step; because the count is checked
         * only after the first reduction, i of zero or less still squares once.
         */
        fun squareRepeated(ls: LongArray, i: Int, ls1: LongArray) {
            val ls2 = LongArray(8)
            BundleBuilder.expand(4, ls, ls2)
            var remaining = i
            while (true) {
                reduceField(ls2, ls1)
                if (--remaining <= 0) {
                    return
                }
                BundleBuilder.expand(4, ls1, ls2)
            }
        }

        val sharedHolder = SharedHolder(1)

        fun withDefaultPolicy(policy: ModifierChain): ModifierChain {
            return ModifierComposer.composed(policy, InspectorInfos.NONE, ModifierFactoryLambdas(3))
        }

        fun createRetrofit(callFactory: HttpCallFactory): ApiClient {
            val platform = RuntimePlatform.current
            val converterFactories: MutableList<Any?> = ArrayList()
            val callAdapterFactories: MutableList<Any?> = ArrayList()
            converterFactories.add(BuiltInConverterFactory())
            // A URL that fails to parse is reported as an illegal argument, not as null.
            val baseUrl: ParsedUrl = ParsedUrl.parse("https://tr.snapchat.com/")
                ?: throw IllegalArgumentException("Illegal URL: " + "https://tr.snapchat.com/")
            val pathSegments = baseUrl.pathSegments
            // The last path segment is empty only when the base URL ends in a slash, which
            // relative endpoint paths rely on.
            if ("" != pathSegments.get(pathSegments.size - 1)) {
                throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
            }
            converterFactories.add(ProtobufConverterFactory())
            callAdapterFactories.add(ApiCallAdapterFactory())
            val executor = platform.defaultCallbackExecutor()
            val callAdapterFactories2: MutableList<Any?> = ArrayList(callAdapterFactories)
            // The platform's default call adapter is added last, after the API adapter, and uses
            // the platform's default callback executor.
            callAdapterFactories2.add(platform.defaultCallAdapterFactory(executor))
            val converterFactories2 = ArrayList(converterFactories)
            return ApiClient(callFactory, baseUrl, converterFactories2, callAdapterFactories2)
        }

        /**
         * Rejects a TrackingApi that is not an interface or that extends other interfaces, then
         * returns a dynamic proxy that sends every call to the invocation handler.
         */
        fun createService(client: ApiClient): TrackingApi {
            if (!TrackingApi::class.java.isInterface) {
                throw IllegalArgumentException("API declarations must be interfaces.")
            }
            if (TrackingApi::class.java.interfaces.isNotEmpty()) {
                throw IllegalArgumentException("API interfaces must not extend other interfaces.")
            }
            // With eager validation, every non-default declared method is loaded up front, so a
            // bad declaration fails here and not on its first call.
            if (client.validateEagerly) {
                val platform = RuntimePlatform.current
                TrackingApi::class.java.declaredMethods.forEach { method ->
                    if (!platform.isDefaultMethod(method)) {
                        client.loadServiceMethod(method)
                    }
                }
            }

            val handler = ServiceInvocationHandler(client)
            return Proxy.newProxyInstance(TrackingApi::class.java.classLoader, arrayOf(TrackingApi::class.java), handler) as TrackingApi
        }

        /**
         * Fails with an IllegalStateException carrying the message when the node has no owner.
         */
        fun requireOwner(layoutNode: LayoutConstraints): Owner = checkNotNull(layoutNode.owner) {
            "LayoutNode should be attached to an owner"
        }
    }

    /**
     * The rate limiter is built from the same options that go to the transport, together with the
     * options' transport gate.
     */
    override fun create(options: SentryOptions, requestDetails: TransportRequestDetails): ITransport =
        AsyncHttpTransport(options, RateLimiter(options), options.transportGate, requestDetails)

    override fun get(): Any = 265

}
