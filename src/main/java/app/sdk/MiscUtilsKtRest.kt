/*
 * Collects unrelated helpers: messages for refused JWE and JWS choices, a colour contrast ratio,
 * bit packing into a Long, a corner-radius check, serializer lookup from a KType, and arithmetic
 * modulo p = 2^255 − 19 on eight 32-bit words, least significant first. The modular routines share
 * one path: multiplyMod, squareMod and squareRepeated build a 16-word product, and mulBy19Reduce
 * folds it to eight words using 2^255 ≡ 19 (mod p). A result still at or above primeLimbs is then
 * passed through reduceOnce.
 */
package app.sdk

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import com.minolia.douughapp.R
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * The message names the refused value, then the allowed set as joinAlternatives renders it; the
 * JWS and encryption-method versions follow the same pattern.
 */
fun unsupportedJweAlgorithmMessage(algorithm: JweAlgorithm, allowed: Set<*>): String {
    return "Unsupported JWE algorithm " + algorithm + ", must be " + joinAlternatives(allowed)
}

fun unsupportedJwsAlgorithmMessage(algorithm: JwsAlgorithm, allowed: Set<*>): String {
    return "Unsupported JWS algorithm " + algorithm + ", must be " + joinAlternatives(allowed)
}

/**
 * Composites color at alpha over background, then overlay over that, and compares the luminances.
 * The added 0.05 keeps the divisor above zero, so luminances of 1 and 0 give 1.05 / 0.05 = 21, and
 * equal colours give 1.
 */
fun contrastRatio(color: Long, alpha: Float, overlay: Long, background: Long): Float {
    val base = ColorMath.composite(ColorOps.withAlpha(color, alpha), background)
    val overlayLuminance = ColorMath.luminance(ColorMath.composite(overlay, base)) + 0.05F
    val baseLuminance = ColorMath.luminance(base) + 0.05F
    return Math.max(overlayLuminance, baseLuminance) / Math.min(overlayLuminance, baseLuminance)
}

/**
 * The Double is narrowed to Float first, so any precision beyond a float's is lost.
 */
fun packDoubleBits(d: Double): Long {
    return packFloatBits(d.toFloat(), 4294967296L)
}

/**
 * Ints larger than 2^24 may round in the Float conversion: 16777217 packs as 16777216f.
 */
fun packIntBits(i: Int): Long {
    return packFloatBits(i.toFloat(), 4294967296L)
}

/**
 * Each corner's x and y radius is compared with the top-left x radius, so true means one equal
 * radius on both axes at all four corners.
 */
fun hasUniformCornerRadii(rect: RoundedRect): Boolean {
    val topLeft = rect.topLeft
    if (getRadiusX(topLeft) == getRadiusY(topLeft)) {
        val rx1 = getRadiusX(topLeft)
        val topRight = rect.topRight
        if (rx1 == getRadiusX(topRight) && getRadiusX(topLeft) == getRadiusY(topRight)) {
            val rx2 = getRadiusX(topLeft)
            val bottomRight = rect.bottomRight
            if (rx2 == getRadiusX(bottomRight) && getRadiusX(topLeft) == getRadiusY(bottomRight)) {
                val rx3 = getRadiusX(topLeft)
                val bottomLeft = rect.bottomLeft
                return if (rx3 == getRadiusX(bottomLeft) && getRadiusX(topLeft) == getRadiusY(bottomLeft))
                    true
                else
                    false
            }
        }
    }
    return false
}

/**
 * Masks bits 32 to 39. For example, 0x100000000 gives false, while any value within the low 32
 * bits gives true.
 */
fun hasZeroHighByte(l: Long): Boolean {
    val types = UnitTypeTable.types
    return (l and 0xff00000000L) == 0L
}

/**
 * The product is built in its own scratch array before z is written, so z may be the same array as
 * x or y.
 */
fun multiplyMod(x: IntArray, y: IntArray, z: IntArray) {
    val product = IntArray(16)
    multiplyLimbs(x, y, product)
    mulBy19Reduce(product, z)
}

/**
 * The mask stops a negative float's bits from sign-extending into the high half. Any low bits of l
 * are ORed into the float's bits, so l = 4294967296 sets bit 32 alone.
 */
fun packFloatBits(f: Float, l: Long): Long {
    val packed = l or (java.lang.Float.floatToIntBits(f).toLong() and 0xffffffffL)
    val types = UnitTypeTable.types
    return packed
}

// Reduces a 16-word product modulo 2^255 - 19 into the 8 words of out.
fun mulBy19Reduce(limbs: IntArray, out: IntArray) {
    // out[k] joins the top bit of word 7+k with the low 31 bits of word 8+k, so out holds the
    // product shifted down by 255 bits.
    var prev = limbs[7]
    val origTop = prev
    var k = 0
    while (k < 8) {
        val word = limbs[8 + k]
        out[k] = (prev ushr 31) or (word shl 1)
        k++
        prev = word
    }
    // out becomes high × 19 plus the low eight words, one word at a time, with each sum's upper 32
    // bits carried into the next word.
    val factor = 19L and 0xffffffffL
    val c0 = (out[0].toLong() and 0xffffffffL) * factor + (limbs[0].toLong() and 0xffffffffL)
    out[0] = c0.toInt()
    val c1 = (out[1].toLong() and 0xffffffffL) * factor + (limbs[1].toLong() and 0xffffffffL) + (c0 ushr 32)
    out[1] = c1.toInt()
    val c2 = (out[2].toLong() and 0xffffffffL) * factor + (limbs[2].toLong() and 0xffffffffL) + (c1 ushr 32)
    out[2] = c2.toInt()
    val c3 = (out[3].toLong() and 0xffffffffL) * factor + (limbs[3].toLong() and 0xffffffffL) + (c2 ushr 32)
    out[3] = c3.toInt()
    val c4 = (out[4].toLong() and 0xffffffffL) * factor + (limbs[4].toLong() and 0xffffffffL) + (c3 ushr 32)
    out[4] = c4.toInt()
    val c5 = (out[5].toLong() and 0xffffffffL) * factor + (limbs[5].toLong() and 0xffffffffL) + (c4 ushr 32)
    out[5] = c5.toInt()
    val c6 = (out[6].toLong() and 0xffffffffL) * factor + (limbs[6].toLong() and 0xffffffffL) + (c5 ushr 32)
    out[6] = c6.toInt()
    val c7 = factor * (out[7].toLong() and 0xffffffffL) + (0xffffffffL and limbs[7].toLong()) + (c6 ushr 32)
    val top = c7.toInt()
    out[7] = top
    // Bit 255 of limbs[7] was counted in both the high part and the low word, so origTop's top bit
    // is taken off. The rest above bit 255 is multiplied by 19 and passed to propagateCarry, and
    // out[7] keeps 31 bits.
    out[7] = (top and 0x7fffffff) + propagateCarry(7, (((c7 ushr 32).toInt() shl 1) + ((top ushr 31) - (origTop ushr 31))) * 19, out)
    if (isAtLeast(out, primeLimbs))
        reduceOnce(out)
}

/**
 * The value is overflow × 2^256 plus limbs. Its bits from 255 up, (overflow shl 1) or the top bit
 * of limbs[7], are multiplied by 19 and folded back in.
 */
fun mulSmallShift(limbs: IntArray, overflow: Int) {
    val top = limbs[7]
    limbs[7] = propagateCarry(7, ((overflow shl 1) or (top ushr 31)) * 19, limbs) + (top and 0x7fffffff)
    if (isAtLeast(limbs, primeLimbs))
        reduceOnce(limbs)
}

/**
 * Star projections throw. With no type arguments, the lookup tries the built-in table, then
 * PrimitiveSerializers.byClass, then the module's contextual serializers.
 */
fun serializerFor(module: SerializersModule, type: KType, strict: Boolean): KSerializer<*>? {
    var result: KSerializer<*>?
    val rootClass = type.kotlinClassOf()
    val nullable = type.isMarkedNullable
    val iterable = type.arguments
    val collectionSizeOrDefault = sizeOrDefault(iterable, 10)
    val list = ArrayList<KType>(collectionSizeOrDefault)
    for (projection in iterable) {
        val argType = projection.type
        if (argType == null) {
            val s = "Star projections in type arguments are not allowed, but had $type"
            throw IllegalArgumentException(s.toString())
        } else {
            list.add(argType)
        }
    }

    if (list.isEmpty()) {
        val builtinSerializer = SerializerLookup.builtinSerializer(rootClass)
        if (builtinSerializer == null) {
            result = PrimitiveSerializers.byClass[rootClass]
        } else {
            result = builtinSerializer
        }
        if (result == null) {
            result = module.getContextual(rootClass, emptyList())
        }
    } else {
        val argSerializers: ArrayList<KSerializer<*>>
        // Non-strict mode returns null as soon as any argument lacks a serializer; strict mode
        // uses serializerForType for each argument.
        if (!strict) {
            val serializers = ArrayList<KSerializer<*>>(sizeOrDefault(list, 10))
            for (argType in list) {
                val argSerializer = serializerFor(module, argType, false) ?: return null

                serializers.add(argSerializer)
            }
            argSerializers = serializers
        } else {
            val serializers = ArrayList<KSerializer<*>>(sizeOrDefault(list, 10))
            for (argType in list) {
                serializers.add(serializerForType(module, argType))
            }
            argSerializers = serializers
        }
        // Type arguments are used in order, so Map<String, Int> gives MapSerializer(key, value).
        // Collection, List, MutableList and ArrayList all give ListSerializer, and HashMap and
        // HashSet get their own serializers.
        result = if (rootClass == Collection::class || rootClass == List::class || rootClass == MutableList::class || rootClass == ArrayList::class) {
            ListSerializer(argSerializers[0])
        } else if (rootClass == HashSet::class) {
            HashSetSerializer(argSerializers[0])
        } else if (rootClass == Set::class || rootClass == MutableSet::class || rootClass == LinkedHashSet::class) {
            SetSerializer(argSerializers[0])
        } else if (rootClass == HashMap::class) {
            HashMapSerializer(argSerializers[0], argSerializers[1])
        } else if (rootClass == Map::class || rootClass == MutableMap::class || rootClass == LinkedHashMap::class) {
            MapSerializer(argSerializers[0], argSerializers[1])
        } else if (rootClass == Map.Entry::class) {
            MapEntrySerializer(argSerializers[0], argSerializers[1])
        } else if (rootClass == Pair::class) {
            PairSerializer(argSerializers[0], argSerializers[1])
        } else if (rootClass == Triple::class) {
            TripleSerializer(argSerializers[0], argSerializers[1], argSerializers[2])
        } else {
            if (rootClass.java.isArray) {
                val elementClass = list[0].classifier as KClass<Any>
                ArraySerializer(elementClass, argSerializers[0])
            } else {
                val array = argSerializers.toTypedArray()
                val parametrized = SerializerLookup.parametrizedSerializer(rootClass, *array)
                if (parametrized == null) {
                    val fallback = getSerializer(module, rootClass, argSerializers)
                    if (fallback == null) {
                        null
                    } else {
                        fallback
                    }
                } else {
                    parametrized
                }
            }
        }
    }
    if (result == null) {
        return null
    } else {
        // A type marked nullable, like String?, has its serializer wrapped by makeNullable.
        return if (nullable) makeNullable(result) else result
    }
}

fun squareMod(x: IntArray, z: IntArray) {
    val square = IntArray(16)
    squareLimbs(x, square)
    mulBy19Reduce(square, z)
}

/**
 * Raises x to 2^i by squaring i times, so i = 3 gives x^8. The first squaring runs before count is
 * checked, so an i of 0 or less still squares once.
 */
fun squareRepeated(x: IntArray, z: IntArray, i: Int) {
    var count = i
    val square = IntArray(16)
    squareLimbs(x, square)
    while (true) {
        mulBy19Reduce(square, z) // reduce the 16-word square modulo 2^255 - 19
        count--
        if (count <= 0)
            return
        squareLimbs(z, square)
    }
}

/**
 * Subtracts p as plus 19 and minus 2^255: 19 is added to word 0 with its carry, and 2^31 is taken
 * off word 7. Each caller here runs it only after isAtLeast(…, primeLimbs).
 */
fun reduceOnce(limbs: IntArray) {
    val sum = (limbs[0].toLong() and 0xffffffffL) + 19L
    limbs[0] = sum.toInt()
    val carry = sum shr 32
    val carryOut = if (carry != 0L) addCarryFrom(7, 1, limbs).toLong() else carry
    limbs[7] = ((limbs[7].toLong() and 0xffffffffL) - 2147483648L + carryOut).toInt()
}

/**
 * After a borrow, z holds x − y + 2^256. Subtracting 19 and adding 2^31 to word 7, both mod 2^256,
 * leaves x − y + p.
 */
fun subtractMod(x: IntArray, y: IntArray, z: IntArray) {
    if (subtractWithBorrow(x, y, z) != 0) {
        val diff = (z[0].toLong() and 0xffffffffL) - 19L
        z[0] = diff.toInt()
        val borrow = diff shr 32
        val borrowOut = if (borrow != 0L) subtractBorrowFrom(7, 1, z).toLong() else borrow
        z[7] = ((0xffffffffL and z[7].toLong()) + 2147483648L + borrowOut).toInt()
    }
}

fun mulSmallMod(x: IntArray, z: IntArray) {
    multiplySmallLimbs(8, 0, x, z)
    if (isAtLeast(z, primeLimbs))
        reduceOnce(z)
}

fun unsupportedJweEncryptionMessage(method: JweEncryptionMethod, allowed: Set<*>): String {
    return "Unsupported JWE encryption method " + method + ", must be " + joinAlternatives(allowed)
}
