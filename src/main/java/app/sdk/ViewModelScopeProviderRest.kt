/*
 * Static helpers that share no state with one another, plus a top-level builder for a font
 * resolver. findAncestor climbs a UI node's parents. collectSemanticsNodes descends its children
 * and calls findSemanticsNode, which, like findMergingSemanticsNode, scans one node's modifier
 * chain for a flagged semantics entry. The other helpers convert data: one-character ranges,
 * unions of item sets, serializer lookups, and X.509 certificate lists to and from Base64 values.
 * combineFlows starts a flow-combining block in a new coroutine, and handle completes each item it
 * is given.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.bouncycastle.jce.provider.BouncyCastleProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

object ViewModelScopeProviderRest : ItemHandler, ItemCallback {
    /**
     * Builds the one-character range beside offset with RangePacking.range(first, second). At the
     * ends the range points inward: offset 0 gives (1, 0) or (0, 1), and offset 5 with length 5
     * gives (4, 5) or (5, 4). Elsewhere isStart looks backwards and isReversed swaps the order:
     * offset 3 gives (2, 3), or (4, 3) when reversed, and with isStart false it gives (3, 4), or
     * (3, 2) when reversed.
     */
    @JvmStatic
    fun oneCharRange(offset: Int, length: Int, isStart: Boolean, isReversed: Boolean): Long {
        if (length == 0) {
            return RangePacking.range(offset, offset)
        }
        // Both end cases return before isReversed is read, so reversal has no effect at either
        // end.
        if (offset == 0) {
            return if (isStart) RangePacking.range(1, 0) else RangePacking.range(0, 1)
        }
        if (offset == length) {
            return if (isStart) RangePacking.range(length - 1, length) else RangePacking.range(length, length - 1)
        }
        return if (isStart) {
            if (!isReversed) RangePacking.range(offset - 1, offset) else RangePacking.range(offset + 1, offset)
        } else {
            if (!isReversed) RangePacking.range(offset, offset + 1) else RangePacking.range(offset, offset - 1)
        }
    }

    @JvmField
    val lock = LockObject(0)

    /**
     * The search starts at the parent, so node itself is never tested, and the nearest match wins.
     */
    @JvmStatic
    fun findAncestor(node: UiNode, predicate: (UiNode) -> Boolean): UiNode? {
        var ancestor = node.getParentNode()
        while (ancestor != null) {
            if (predicate(ancestor)) {
                return ancestor
            }
            ancestor = ancestor.getParentNode()
        }
        return null
    }

    /**
     * Starts the combining block for [flows] undispatched; returns the suspension marker or [Unit].
     */
    @JvmStatic
    fun combineFlows(
        continuation: Continuation<Unit>,
        arrayFactory: () -> Array<Any?>?,
        transform: (FlowCollector<Any?>, Array<Any?>, Continuation<Unit>) -> Any?,
        collector: FlowCollector<Any?>,
        flows: Array<Flow<Any?>>,
    ): Any? {
        val block = CombineBlock(null, arrayFactory, transform, collector, flows)
        val coroutine = FlowScopeCoroutine<Any?>(continuation, continuation.context)
        val result = UndispatchedStart.startOrReturn(coroutine, coroutine, block)
        // A suspended start returns the marker so the caller suspends as well; any other result
        // means the block has finished, and this is reported as Unit.
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    /**
     * Appends results depth first, in child order. A child with a semantics entry is added and its
     * subtree is skipped, so nested entries below it are not collected, and node's own chain is
     * never checked.
     */
    @JvmStatic
    fun collectSemanticsNodes(node: UiNode, list: MutableList<SemanticsHolder>) {
        val children = node.getChildNodes()
        val size = children.size
        if (size > 0) {
            val content = children.content
            var index = 0
            do {
                val child = content[index] as UiNode
                val semantics = findSemanticsNode(child)
                if (semantics != null) {
                    list.add(semantics)
                } else {
                    collectSemanticsNodes(child, list)
                }
            } while (++index < size)
        }
    }

    @JvmStatic
    fun requireSerializer(
        serializer: PolymorphicSerializerBase,
        encoder: ValueEncoder,
        value: Any,
    ): ValueSerializer {
        val found = serializer.findSerializer(encoder, value)
        if (found != null) {
            return found
        }
        // simpleName is null for anonymous classes, so toString names the class instead.
        // throwNotRegistered never returns normally, which lets the function end here without a
        // return.
        val subClass = value::class
        val baseClass = serializer.getBaseClass()
        val name = subClass.simpleName
        SerializerErrors.throwNotRegistered(name ?: subClass.toString(), baseClass)
    }

    /**
     * Returns the union of all item sets, or null as soon as one source has none.
     */
    @JvmStatic
    fun unionOfItems(sources: Iterable<ItemSource>): HashSet<SourceItem>? {
        // An empty sources gives an empty set, not null. Items that are equal appear once, and a
        // source without items discards everything gathered so far.
        val set = HashSet<SourceItem>()
        for (source in sources) {
            val items = source.getItems() ?: return null
            items.toCollection(set)
        }
        return set
    }

    // Bit 4 of the kind masks selects semantics entries.
    @JvmStatic
    fun findMergingSemanticsNode(node: UiNode): SemanticsHolder? {
        // Same walk as findSemanticsNode, but only an entry whose configuration merges descendants
        // counts; a plain semantics entry is passed over and the walk goes on.
        var entry: ModifierTree.Entry? = node.nodeChain.head
        // The chain must have a head. Its childKindMask shows whether any entry from there on
        // carries the 4 flag, so a chain without it returns null with no walk.
        if ((entry!!.childKindMask and 4) != 0) {
            while (entry != null) {
                if ((entry.kindMask and 4) != 0 && entry is SemanticsHolder &&
                    entry.getConfiguration().mergesDescendants
                ) {
                    return entry
                }
                if ((entry.childKindMask and 4) == 0) {
                    break
                }
                entry = entry.next
            }
        }
        return null
    }

    @JvmStatic
    fun findSemanticsNode(node: UiNode): SemanticsHolder? {
        var entry: ModifierTree.Entry? = node.nodeChain.head
        if ((entry!!.childKindMask and 4) != 0) {
            while (entry != null) {
                if ((entry.kindMask and 4) != 0 && entry is SemanticsHolder) {
                    return entry
                }
                if ((entry.childKindMask and 4) == 0) {
                    break
                }
                entry = entry.next
            }
        }
        return null
    }

    /**
     * Keeps order. Null input gives null, and null elements are left out of the result. A value
     * that throws CertificateException or parses to null ends the call with a ParseException at
     * its index: for [a, null, b] with b bad, position 2.
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun parseCertificates(ks: List<Base64Value?>?): LinkedList<X509Certificate?>? {
        if (ks == null) {
            return null
        }
        val l = LinkedList<X509Certificate?>()
        for (i in ks.indices) {
            if (ks[i] != null) {
                var c: X509Certificate?
                try {
                    c = X509Parsing.parse(ks[i]!!.decode())
                } catch (e: CertificateException) {
                    c = null
                }
                if (c == null) {
                    throw ParseException("Invalid X.509 certificate at position $i", 0)
                }
                l.add(c)
            }
        }
        return l
    }

    /**
     * Null input gives null. Unlike parseCertificates, a null element is rejected, and so is any
     * element that is not a String: ["x", 5] fails at position 1.
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun encodeCertificates(certificates: List<Any?>?): LinkedList<Base64Value?>? {
        return when (certificates) {
            null -> null
            else -> {
                LinkedList<Base64Value?>().apply {
                    certificates.indices.forEach { index ->
                        when {
                            certificates[index] == null    -> throw ParseException(
                                "The X.509 certificate at position $index must not be null",
                                0
                            )
                            certificates[index] !is String -> throw ParseException(
                                "The X.509 certificate at position $index must be encoded as a Base64 string",
                                0
                            )
                            else                           -> add(
                                Base64Value(certificates[index] as String)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Null, or an item that is not a ManagedItem, fails the cast and throws.
     */
    override fun handle(item: Any?) {
        (item as ManagedItem).complete()
    }
}

fun createFontResolver(
    context: Context,
): FontResolver {
    val fontManager = MoneyFormatAndFieldMath(context)
    val fontWeightAdjustment = when {
        // The configuration's fontWeightAdjustment exists only from API 31 (S); older devices use
        // 0, meaning no adjustment.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> context.resources.configuration.fontWeightAdjustment
        else -> 0
    }
    val interceptor = FontWeightAdjustmentInterceptor(fontWeightAdjustment)
    return FontResolver(fontManager, interceptor)
}
