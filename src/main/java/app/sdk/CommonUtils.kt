/*
 * Static helpers grouped on a companion object: clamping and min/max math, range builders, type
 * expansion over a descriptor model, Android input conversions, and arithmetic on two-word values
 * built from xor and shifts. The arithmetic runs as a chain: multiplyAndReduce calls
 * multiplyFieldElements, which makes three multiplyChunk calls and recombines their results, and
 * reduceFieldElement then folds the four-word result back to two words. squareRepeated alternates
 * BitInterleave.expandWords with reduceFieldElement in the same way. Callers pass in every scratch
 * and output array, so the helpers keep no shared mutable state. The class also serves as a
 * DefaultSettingsProvider whose default comes from FlagSource.
 */
package app.sdk

import android.os.Looper
import android.view.MotionEvent
import android.view.inputmethod.ExtractedText
import kotlin.jvm.internal.PropertyReference

/**
 * General utils. Also supplies a flag value as a [DefaultSettingsProvider].
 */
open class CommonUtils : DefaultSettingsProvider {

    /**
     * The default is whatever FlagSource.INSTANCE's flags read at call time. Nothing is cached, so
     * every call reads again.
     */
    override fun loadDefault(): Any? {
        val registeredFlags = FlagRegistry.ALL
        return FlagSource.INSTANCE.flags().readValue()
    }

    companion object {
        @JvmField
        val CLOSED = BracketedString("CLOSED")

        @JvmField
        val INSTANCE = CommonUtils()

        /**
         * Mask that cuts the low part from each operand. The same mask trims the low word of each
         * chunk product, matching the 57-bit shifts used around it.
         */
        private const val GF128_POLY = 0x1FFFFFFFFFFFFFFL

        @JvmStatic
        fun currentLooper(): Looper? {
            // Checks whether the calling thread has a Looper before returning it.
            StateChecks.check(
                "Can't create handler inside thread that has not called Looper.prepare()",
                Looper.myLooper() != null
            )
            return Looper.myLooper()
        }

        @JvmStatic
        fun xorElements(a: LongArray, b: LongArray, output: LongArray) {
            // All three arrays need at least four entries. output may be the same array as a or b,
            // because each index is read before it is written.
            output[0] = a[0] xor b[0]
            output[1] = a[1] xor b[1]
            output[2] = a[2] xor b[2]
            output[3] = a[3] xor b[3]
        }

        @JvmStatic
        fun maxFloat(a: Float, b: Float): Float {
            // On a tie, or when either value is NaN, the comparison is false and a is returned.
            // For example, maxFloat(NaN, 1f) returns NaN, while maxFloat(1f, NaN) returns 1f.
            return if (a < b) b else a;
        }

        @JvmStatic
        fun maxComparable(a: Dp, b: Dp): Comparable<*> {
            return if (a < b) b else a;
        }

        @JvmStatic
        fun minFloat(a: Float, b: Float): Float {
            // Mirrors maxFloat: a tie or a NaN returns a.
            return if (a > b) b else a;
        }

        @JvmStatic
        fun coerceInDouble(value: Double, minimumValue: Double, maximumValue: Double): Double {
            // An equal minimum and maximum is allowed and always yields that value. For example,
            // coerceInDouble(15.0, 0.0, 10.0) returns 10.0. A NaN value fails both comparisons and
            // comes back unchanged.
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            return if (value < minimumValue) minimumValue else if (value > maximumValue) maximumValue else value
        }

        @JvmStatic
        fun coerceInFloat(value: Float, minimumValue: Float, maximumValue: Float): Float {
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            return if (value < minimumValue) minimumValue else if (value > maximumValue) maximumValue else value
        }

        @JvmStatic
        fun coerceInInt(value: Int, minimumValue: Int, maximumValue: Int): Int {
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            return if (value < minimumValue) minimumValue else if (value > maximumValue) maximumValue else value
        }

        @JvmStatic
        inline fun coerceInLong(
            value: Long, minimumValue: Long, maximumValue: Long
        ): Long {
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            return if (value < minimumValue) minimumValue else if (value > maximumValue) maximumValue else value
        }

        @JvmStatic
        fun <T : Comparable<T>> coerceInRange(value: T, range: OrderedRange<T>): T {
            if (range.isEmpty()) throw IllegalArgumentException(
                "Cannot coerce value to an empty range: $range."
            )
            // Uses only range.lessThanOrEquals. "value <= start and not start <= value" means
            // strictly below start, and the second branch means strictly above the end. Values
            // equal to either bound fall through and are returned as they are.
            return if (range.lessThanOrEquals(value, range.start) && !range.lessThanOrEquals(range.start, value)) {
                range.start
            } else if (range.lessThanOrEquals(range.endInclusive(), value) && !range.lessThanOrEquals(value, range.endInclusive())) {
                range.endInclusive()
            } else {
                value
            }
        }

        @JvmStatic
        fun findOriginalDescriptor(
            functionDescriptor: TypeMarker,
            processedDescriptors: HashSet<TypeConstructorMarker>
        ): TypeMarker? {
            // Follows type parameters to their upper bounds and inline classes to their underlying
            // types until it reaches a type that is neither. processedDescriptors records each
            // visited type constructor, so a cycle, or a constructor met a second time, returns
            // null, as does any failed step.
            val typeSystemContext = DefaultTypeContext.INSTANCE
            val fKey = typeSystemContext.typeConstructor(functionDescriptor)
            if (!processedDescriptors.add(fKey)) {
                return null
            }

            val typeParameter = TypeOperations.INSTANCE.typeParameterOf(typeSystemContext, fKey)

            if (typeParameter != null) {
                // Expand the representative upper bound of the type parameter.
                val expandedBound = findOriginalDescriptor(
                    TypeOperations.INSTANCE.upperBoundOf(typeSystemContext, typeParameter),
                    processedDescriptors
                ) ?: return null

                // If the original use was marked nullable but its expanded bound is not,
                // nullability is added back. For example, T? with bound String becomes String?.
                return if (!TypeOperations.INSTANCE.isNullable(typeSystemContext, expandedBound) &&
                    typeSystemContext.isMarkedNullable(functionDescriptor)
                ) {
                    typeSystemContext.makeNullable(expandedBound)
                } else {
                    expandedBound
                }
            }

            // Any other ordinary type ends the expansion and is returned unchanged.
            if (!TypeOperations.INSTANCE.isInlineClass(typeSystemContext, fKey)) {
                return functionDescriptor
            }

            // Expand the underlying type of the inline class.
            val underlyingType = TypeOperations.INSTANCE.underlyingType(typeSystemContext, functionDescriptor)
                ?: return null
            val expandedUnderlying = findOriginalDescriptor(underlyingType, processedDescriptors)
                ?: return null

            // For a nullable inline-class type, the original type is kept when the expansion is
            // already nullable or is a primitive simple type. Otherwise the expansion is made
            // nullable.
            if (TypeOperations.INSTANCE.isNullable(typeSystemContext, functionDescriptor)) {
                return if (TypeOperations.INSTANCE.isNullable(typeSystemContext, expandedUnderlying) ||
                    expandedUnderlying is SimpleTypeMarker &&
                    TypeOperations.INSTANCE.isPrimitive(typeSystemContext, expandedUnderlying)
                ) {
                    functionDescriptor
                } else {
                    typeSystemContext.makeNullable(expandedUnderlying)
                }
            }
            return expandedUnderlying
        }

        @JvmStatic
        fun copyValueParameters(
            oldList: ArrayList<ParameterTypeInfo>,
            oldValueParameters: Collection<ValueParameter>,
            newOwner: CallableOwner
        ): ArrayList<ValueParameterImpl> {
            oldList.size
            oldValueParameters.size
            // zip stops at the shorter input, so surplus entries on either side are silently
            // dropped.
            val zipped = oldList.zip(oldValueParameters)
            val result = ArrayList<ValueParameterImpl>(IterableUtils.collectionSizeOrDefault(zipped, 10))
            for (pair in zipped) {
                val oldBinding = pair.first as ParameterTypeInfo
                val oldParameter = pair.second as ValueParameter
                // Each copy keeps the old parameter's index, annotations, name, modifiers and
                // source, but takes its type and default-value flag from the matching
                // ParameterTypeInfo. For a vararg parameter, the element type is rebuilt as an
                // array of the new type using the builtIns of newOwner's module.
                result.add(
                    ValueParameterImpl(
                        newOwner,
                        null,
                        oldParameter.index,
                        oldParameter.annotations,
                        oldParameter.name,
                        oldBinding.type,
                        oldBinding.hasDefaultValue,
                        oldParameter.isCrossinline(),
                        oldParameter.isNoinline(),
                        if (oldParameter.varargElementType() != null) DescriptorHelper.moduleOf(newOwner).builtIns()
                            .arrayTypeOf(oldBinding.type) else null,
                        oldParameter.source
                    )
                )
            }
            return result
        }

        @JvmStatic
        fun ClassDescriptor.findOuterClass(): LazyMemberScope? {
            // Scans the direct supertypes, skipping Any and Any?, and takes the first one that is
            // a class or an enum class. Interfaces are ignored.
            var superClass: ClassDescriptor? = null
            for (supertype in defaultType().typeConstructor().supertypes()) {
                if (BuiltInTypeChecks.isAnyOrNullableAny(supertype)) {
                    continue
                }
                val classifier = supertype.typeConstructor().declarationDescriptor()
                if (DescriptorKinds.isKind(classifier, ClassKind.CLASS) ||
                    DescriptorKinds.isKind(classifier, ClassKind.ENUM_CLASS)
                ) {
                    superClass = classifier as ClassDescriptor
                    break
                }
            }
            if (superClass == null) {
                return null
            }
            // If that superclass's member scope is not a LazyMemberScope, the search climbs to its
            // own superclass. It returns null once no class supertype remains.
            val scope = superClass.unsubstitutedMemberScope() as? LazyMemberScope
            return scope ?: superClass.findOuterClass()
        }

        @JvmStatic
        fun invokeLambda(lambda: PropertyGetter, p: PropertyReference): Any? = lambda.invoke()

        /**
         * Multiplies two field elements into a four-word product; [output] also serves as the
         * lookup table for the word multiplications.
         */
        @JvmStatic
        fun multiplyFieldElements(a: LongArray, b: LongArray, output: LongArray) {
            val a0 = a[0]
            // Splits each two-word operand at bit 57. The high part is bits 57 and up of the
            // combined value, gathered from a[1] shifted left by 7 and the top 7 bits of a[0].
            val aHi = ((a[1] shl 7) xor (a0 ushr 57)) and GF128_POLY
            val aLo = a0 and GF128_POLY
            val b0 = b[0]
            val bHi = ((b[1] shl 7) xor (b0 ushr 57)) and GF128_POLY
            val bLo = b0 and GF128_POLY

            val productLow = LongArray(6)

            // Three chunk products in Karatsuba form: low times low, high times high, and the
            // xor-sums, each taking two slots of productLow.
            multiplyChunk(output, aLo, bLo, productLow, 0)
            multiplyChunk(output, aHi, bHi, productLow, 2)
            multiplyChunk(output, aLo xor aHi, bLo xor bHi, productLow, 4)

            val mid = productLow[1] xor productLow[2]
            val c0 = productLow[0]
            val c3 = productLow[3]
            // The middle limbs are recovered by xoring the cross product with the outer products.
            // The results c0 to c3 are limbs placed at multiples of 57 bits.
            val c1 = productLow[4] xor c0 xor mid
            val c2 = mid xor (productLow[5] xor c3)

            // Repacks the 57-bit limbs into 64-bit words. c1 starts at bit 57, c2 at bit 114 (word
            // 1, bit 50), and c3 at bit 171 (word 2, bit 43).
            output[0] = c0 xor (c1 shl 57)
            output[1] = (c1 ushr 7) xor (c2 shl 50)
            output[2] = (c2 ushr 14) xor (c3 shl 43)
            output[3] = c3 ushr 21
        }

        @JvmStatic
        fun multiplyChunk(table: LongArray, x: Long, y: Long, output: LongArray, outOff: Int) {
            // Fills table[1..7] with the xor-multiples of y for each 3-bit digit. table[0] is read
            // but never written, so callers pass a table whose first entry is zero and which has
            // at least eight entries.
            table[1] = y
            table[2] = y shl 1
            table[3] = table[2] xor y
            table[4] = y shl 2
            table[5] = table[4] xor y
            table[6] = table[3] shl 1
            table[7] = table[6] xor y

            // Bits 0 to 2 are handled here. The loop then covers nine bits per pass at shifts 48,
            // 39, 30, 21, 12 and 3, which together reach bit 56.
            var lo = table[x.toInt() and 7]
            var hi = 0L

            var tt = 48
            do {
                val bits = (x ushr tt).toInt()
                val g = table[bits and 7] xor
                        (table[(bits ushr 3) and 7] shl 3) xor
                        (table[(bits ushr 6) and 7] shl 6)
                lo = lo xor (g shl tt)
                // A negative shift count is taken modulo 64, so at tt = 48 this is ushr 16 and
                // keeps the bits of g that overflowed lo.
                hi = hi xor (g ushr -tt)
                tt -= 9
            } while (tt > 0)

            // Stores the low 57 bits of the product in the first slot and the bits above them in
            // the second slot.
            output[outOff] = GF128_POLY and lo
            output[outOff + 1] =
                ((((x and 0x0100804020100800L and ((y shl 7) shr 63)) ushr 8) xor hi) shl 7) xor (lo ushr 57)
        }

        @JvmStatic
        fun square(a: LongArray, output: LongArray) {
            // The result is written without a reduceFieldElement pass, unlike squareRepeated,
            // which reduces after each expansion.
            BitInterleave.expandWords(2, a, output)
        }

        @JvmStatic
        public fun isFromSource(
            little: MotionEvent,
            source: Int
        ): Boolean {
            return (little.source and source) == source
        }

        @JvmStatic
        fun hasNoParent(wrapLayout: ParentAware): Boolean = wrapLayout.parent() == null

        @JvmStatic
        public fun isNullOrUnset(cr: Password?): Boolean {
            return cr == null || cr.unset
        }

        @JvmStatic
        fun multiplyAndReduce(a: LongArray, b: LongArray, output: LongArray) {
            // Eight words are needed because multiplyFieldElements also uses this array as
            // multiplyChunk's lookup table. A fresh array keeps table[0] at zero.
            val tt = LongArray(8)
            multiplyFieldElements(a, b, tt)

            reduceFieldElement(tt, output)
        }

        /**
         * Reduces a four-word product to a two-word field element.
         */
        @JvmStatic
        fun reduceFieldElement(a: LongArray, output: LongArray) {
            val a0 = a[0]
            val a1 = a[1]
            val a2 = a[2]
            val a3 = a[3]
            // Folds the upper words down in two passes using fixed shift pairs. Bits of a5 from 49
            // upward are collected in b and folded into word 0, and only the bits below that stay
            // in word 1.
            val a4 = a2 xor (a3 ushr 40) xor (a3 ushr 49)
            val a5 = a1 xor (a3 shl 15) xor (a3 shl 24) xor (a4 ushr 40) xor (a4 ushr 49)
            val b = a5 ushr 49

            output[0] = a0 xor (a4 shl 15) xor (a4 shl 24) xor b xor (b shl 9)
            output[1] = a5 and 0x1FFFFFFFFFFFFL
        }

        @JvmStatic
        fun squareRepeated(a: LongArray, times: Int, output: LongArray) {
            // Keeps its own expansion buffer, so a may be the same array as output. With times =
            // 3, the loop performs three expand-and-reduce rounds and returns once remaining
            // reaches 0.
            val psq = LongArray(4)
            BitInterleave.expandWords(2, a, psq)
            var remaining = times
            // Always squares at least once.
            while (true) {
                reduceFieldElement(psq, output)
                if (--remaining <= 0) {
                    return
                }
                BitInterleave.expandWords(2, output, psq)
            }
        }

        @JvmStatic
        fun withStep(range: IncomeRange, step: Int): IntProgression {
            if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
            // Keeps the range's ends and takes its direction from the sign of range.step. For
            // example, a descending range with step 2 yields a progression with step -2. A step of
            // 0 or less throws.
            return IntProgression(range.first, range.last, if (range.step > 0) step else -step)
        }

        @JvmStatic
        public fun EditorValue.toExtractedText(): ExtractedText {
            val toByte = ExtractedText()
            val annotated = this.annotatedString
            val text = annotated.text
            // Always reports the full text. startOffset is 0 and partialStartOffset is -1, which
            // ExtractedText treats as a full-content report rather than a partial change.
            toByte.text = text
            toByte.startOffset = 0
            toByte.partialEndOffset = text.length
            toByte.partialStartOffset = -1

            val int: Long = this.selection
            // The packed selection is ordered with min and max, so a backwards selection still
            // gives selectionStart <= selectionEnd.
            toByte.selectionStart = TextRangeOps.min(int)
            toByte.selectionEnd = TextRangeOps.max(int)
            // 1 is ExtractedText.FLAG_SINGLE_LINE, set only when the text contains no newline.
            toByte.flags = if (!CharSearch.contains(annotated.text, '\n')) {
                1
            } else {
                0
            }
            return toByte
        }

        /**
         * Returns the range from [i] up to but excluding [i2], or the empty range when [i2] is [Int.MIN_VALUE].
         */
        @JvmStatic
        fun rangeUntil(i: Int, i2: Int): IncomeRange = if (i2 > Int.MIN_VALUE) IncomeRange(
            i,
            i2 - 1,
            1
        ) else IncomeRange.EMPTY

        @JvmStatic
        fun <T : Comparable<T>> rangeTo(something: T, that: T): ComparableRange<T> =
            ComparableRange(something, that)
    }
}
