/*
 * Gathers unrelated helpers behind one object that also acts as the app's font resolver, map
 * factory and ad-signal logger. Both font entry points funnel into loadTypeface. Several helpers
 * walk trees: layout nodes depth first, and the Android view hierarchy upward through its parents.
 * The only mutable state is the instant-app cache in appContext and isInstantApp, which
 * checkInstantApp reads and replaces under the object's lock. The reflection helpers turn
 * java.lang.reflect types into Kotlin classes and serializers by recursing through arrays,
 * wildcards and type arguments.
 */
package app.sdk

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.view.View
import android.view.ViewParent
import android.widget.LinearLayout
import com.minolia.douughapp.R
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.File
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.reflect.KClass
import org.json.JSONException
import org.json.JSONObject

object AppUtilsRest : FontFamilyResolver, ObjectFactory, SignalsLogger {
    /**
     * The application context that isInstantApp was computed for; the cached answer is reused only
     * while the caller's application context is this same instance.
     */
    var appContext: Context? = null
    var isInstantApp: Boolean? = null

    override fun loadTypefaceWithWeight(name: FontName, weight: FontWeightSpec, style: Int): Typeface =
        loadTypeface(name.value, weight, style)

    override fun loadDefaultTypeface(weight: FontWeightSpec, style: Int): Typeface =
        loadTypeface(null, weight, style)

    override fun createMap(): Any = mutableMapOf<String, Any>()

    @Throws(JSONException::class)
    override fun logSignals(dict: Any): Any {
        // A dict that is not a JSONObject fails this cast with ClassCastException; the same object
        // is logged with a two-space indent and then returned.
        val dictionary = dict as JSONObject
        CrashlyticsLog.log("Ad request signals:")
        CrashlyticsLog.log(dictionary.toString(2))
        return dictionary
    }

    /**
     * Resolves each argument whose defaults bit is set to its theme or fixed value before drawing;
     * for example, defaults 5 (bits 1 and 4) takes ModifierChain.Companion and the palette's
     * surface colour but keeps the given shape.
     */
    fun Card(
        modifier: ModifierChain?,
        shape: CornerShapes.RectangleShapeImpl?,
        backgroundColor: Long,
        border: BorderSpec?,
        elevation: Float,
        content: ContentBlock,
        composer: UiComposer,
        changed: Int,
        defaults: Int
    ) {
        composer.startReplaceableGroup(1956755640)
        // Each bit of defaults selects the default value for one parameter.
        val resolvedModifier = if ((defaults and 1) != 0) ModifierChain.Companion else modifier
        val resolvedShape: ShapeSpec? =
            if ((defaults and 2) != 0) (composer.consume(ShapeLocals.current) as ShapeTheme).small else shape
        var color = backgroundColor
        if ((defaults and 4) != 0) {
            color = (composer.consume(PaletteLocals.current) as ColorPalette).surface()
        }
        // Content colour is derived from the resolved background only when bit 8 is set, and is 0L
        // otherwise; the changed masks OR to 0x3FFFFE, so bit 0 and every bit above 21 are
        // dropped.
        CardSurface.draw(
            resolvedModifier,
            resolvedShape,
            color,
            if ((defaults and 8) != 0) PaletteLocals.contentColorFor(color, composer) else 0L,
            if ((defaults and 0x10) != 0) null else border,
            if ((defaults and 0x20) != 0) 1f else elevation,
            content,
            composer,
            (changed and 0xe) or (changed and 0x70) or (changed and 0x380) or (changed and 0x1c00) or
                (0xe000 and changed) or (0x70000 and changed) or (changed and 0x380000),
            0
        )
        composer.endReplaceableGroup()
    }

    /**
     * Adds the packed size to the packed offset: x 10, y 20 with size 30 by 40 gives left 10, top
     * 20, right 40 and bottom 60.
     */
    fun toRect(from: Long, size: Long): LayoutBounds {
        val left = OffsetPacking.x(from)
        val top = OffsetPacking.y(from)
        val right = OffsetPacking.x(from) + SizeValue.width(size)
        val bottom = OffsetPacking.y(from) + SizeValue.height(size)
        return LayoutBounds(left, top, right, bottom)
    }

    fun createDefault(): DefaultHolder = DefaultHolder(null)

    /**
     * Style 0 with the default weight and a null or empty name returns Typeface.DEFAULT directly;
     * otherwise the named family, or the default one for a null name, is re-created with the
     * numeric weight, and italic only when style equals 1.
     */
    fun loadTypeface(name: String?, weight: FontWeightSpec, style: Int): Typeface {
        if (FontStyles.equal(style, 0) && weight == FontWeightSpec.DEFAULT && (name == null || name.isEmpty())) {
            return Typeface.DEFAULT
        }
        val typeface = if (name == null) Typeface.DEFAULT else Typeface.create(name, 0)
        return Typeface.create(typeface, weight.weight, FontStyles.equal(style, 1))
    }

    /**
     * Removes surplus children from the front, so the last target views survive, and calls factory
     * once per missing child. Its return value is discarded, so a new view reaches the container
     * only if the factory adds it. With 5 children and target 3, views 0 and 1 go; with 2 children
     * and target 4, factory runs twice.
     */
    fun ensureChildCount(
        container: LinearLayout,
        target: Int,
        factory: Function0<Any?>
    ) {
        val current = SequenceBuilder.wrap(container.createGroupHelper()).toViewList()
        val toAdd = target - current.size
        val toRemove = current.size - target
        container.removeViews(0, if (toRemove < 0) 0 else toRemove)
        repeat(if (toAdd < 0) 0 else toAdd) { factory.invoke() }
    }

    /**
     * Tries a focusable node first and then a node of the searched type; falls back to this node's
     * inner coordinator when neither is found or the found node has no coordinator.
     */
    fun LayoutConstraints.getLayoutCoordinator(): LayoutMeasure {
        val node = SdkUtils2.findFocusableNode(this) ?: SdkUtils2.findNodeOfType(this)
        val coordinator = node?.modifierNode()?.coordinator
        return coordinator ?: nodes.innerCoordinator
    }

    /**
     * Pre-order depth-first search: this node is tested before its children, so the first match in
     * childNodes order wins; returns null when nothing matches.
     */
    fun LayoutConstraints.findFirstMatch(predicate: Function1<LayoutConstraints, Boolean>): LayoutConstraints? {
        if (predicate(this)) {
            return this
        }
        for (child in childNodes()) {
            val match = child.findFirstMatch(predicate)
            if (match != null) {
                return match
            }
        }
        return null
    }

    /**
     * An unplaced node adds nothing, and neither does its subtree. A child that findNodeOfType
     * resolves is added and not descended into; any other child is searched recursively, so
     * results follow the sorted visiting order.
     */
    fun LayoutConstraints.collectNodes(target: MutableList<InsightsSummarySource>) {
        if (!isPlaced()) return

        val pairs = childNodes()
            .filter { it.isPlaced() }
            .map { child -> LayoutPair(this, child) }

        // Sorting uses Stripe ordering first and retries with Location ordering if the sort throws
        // IllegalArgumentException, as it can when a comparator breaks its contract; the shared
        // LayoutPair.mode stays set to whichever mode ran last.
        val sorted = try {
            LayoutPair.mode = LayoutPair.Mode.Stripe
            pairs.toMutableList().apply { sort() }
        } catch (e: IllegalArgumentException) {
            LayoutPair.mode = LayoutPair.Mode.Location
            pairs.toMutableList().apply { sort() }
        }

        val ordered = sorted.map { it.node }
        ordered.forEach { node ->
            val accessNode = SdkUtils2.findNodeOfType(node)
            if (accessNode != null) {
                target.add(accessNode)
            } else {
                node.collectNodes(target)
            }
        }
    }

    /**
     * Checks the view's own tag, then climbs while each parent is a View and stops at the first
     * owner found; returns null when the walk reaches a non-View parent without finding one.
     */
    fun findViewModelStoreOwner(view: View): ModelStoreOwner? {
        var owner = view.getTag(R.id.view_tree_view_model_store_owner) as ModelStoreOwner?
        if (owner != null) {
            return owner
        }
        var parent: ViewParent? = view.parent
        while (owner == null && parent is View) {
            owner = parent.getTag(R.id.view_tree_view_model_store_owner) as ModelStoreOwner?
            parent = parent.parent
        }
        return owner
    }

    /**
     * Synchronized so that both cache fields change together. The cache is recomputed for a new
     * application context, from PackageManager.isInstantApp where supported, or else from whether
     * the instant apps runtime class loads.
     */
    @Synchronized
    fun checkInstantApp(context: Context): Boolean {
        val applicationContext = context.getApplicationContext()
        return if (appContext != null && isInstantApp != null && appContext === applicationContext) {
            isInstantApp!!
        } else {
            // Cleared first, so if the computation throws anything other than
            // ClassNotFoundException, the cache stays empty and the next call recomputes.
            isInstantApp = null
            if (ApiLevels.supportsInstantApps()) {
                isInstantApp = applicationContext.getPackageManager().isInstantApp()
            } else {
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                    isInstantApp = true
                } catch (e: ClassNotFoundException) {
                    isInstantApp = false
                }
            }

            appContext = applicationContext
            isInstantApp!!
        }
    }

    /**
     * List<String> yields List and a wildcard yields its first upper bound; a generic array yields
     * its component's class, not an array class. Any other Type throws IllegalArgumentException.
     */
    fun Type.toKClass(): KClass<*> {
        return when (this) {
            is KClass<*> -> this
            is Class<*> -> ClassReference2.classOf(this)
            is ParameterizedType -> rawType.toKClass()
            is WildcardType -> upperBounds.first().toKClass()
            is GenericArrayType -> genericComponentType.toKClass()
            else -> throw IllegalArgumentException(
                TypeMessages.appendClassName(
                    Reflections.factory,
                    javaClass,
                    StringBuilder("typeToken should be an instance of Class<?>, GenericArray, ParametrizedType or WildcardType, but actual type is ")
                        .append(this).append(' ')
                )
            )
        }
    }

    fun withAnnotations(context: LazyJavaAnnotationContext, annotationsOwner: AnnotatedDeclaration): LazyAnnotationsResolver =
        LazyAnnotationsResolver(context, annotationsOwner, false)

    /**
     * With throwExceptions, a missing element serializer fails inside requireSerializer; without
     * it, the first missing one makes the whole call return null. Array types pair the element
     * serializer with the element class, and plain classes go to the contextual lookup.
     */
    fun serializerFor(typeHolder: TypefaceCallbackBase, luiType: Type, throwExceptions: Boolean): KSerializer<Any>? {
        return when (luiType) {
            is GenericArrayType -> {
                val arg = luiType.genericComponentType.let { if (it is WildcardType) it.upperBounds.first() else it }
                val elementSerializer: KSerializer<Any> = if (throwExceptions) {
                    GeometryUtilsRest.requireSerializer(typeHolder, arg)
                } else {
                    serializerFor(typeHolder, arg, false) ?: return null
                }
                val componentClass: KClass<*> = if (arg is ParameterizedType) {
                    ClassReference2.classOf(arg.rawType as Class<*>)
                } else {
                    if (arg !is KClass<*>) {
                        throw IllegalStateException(
                            "unsupported type in GenericArray: ${Reflections.factory.classFor(arg.javaClass)}"
                        )
                    }
                    arg
                }
                ArraySerializer(componentClass, elementSerializer)
            }
            is Class<*> -> {
                if (!luiType.isArray) {
                    val klass = ClassReference2.classOf(luiType)
                    GeometryUtilsRest.contextualSerializer(typeHolder, klass, EmptyDocuments.instance)
                } else {
                    val componentType = luiType.componentType
                    val elementSerializer: KSerializer<Any> = if (throwExceptions) {
                        GeometryUtilsRest.requireSerializer(typeHolder, componentType)
                    } else {
                        serializerFor(typeHolder, componentType, false) ?: return null
                    }
                    ArraySerializer(ClassReference2.classOf(componentType), elementSerializer)
                }
            }
            is ParameterizedType -> {
                val raw = luiType.rawType as Class<*>
                val args = luiType.actualTypeArguments

                val serializers = if (throwExceptions) {
                    args.map { GeometryUtilsRest.requireSerializer(typeHolder, it) }
                } else {
                    // Because map is inline, this return exits serializerFor itself with null, not
                    // just the lambda.
                    args.map { serializerFor(typeHolder, it, false) ?: return null }
                }

                // The checks run in order, so a Set raw type gets SetSerializer even though Set is
                // also a Collection; ArrayList<String> falls to the list branch. Any other class
                // tries a registered serializer with its type arguments and then the contextual
                // one.
                val declaredSerializer: KSerializer<Any>? = when {
                    Set::class.java.isAssignableFrom(raw) -> SetSerializer(serializers[0])
                    List::class.java.isAssignableFrom(raw) || Collection::class.java.isAssignableFrom(raw) -> ClassReference2.listSerializer(serializers[0])
                    Map::class.java.isAssignableFrom(raw) -> ClassReference2.mapSerializer(serializers[0], serializers[1])
                    Map.Entry::class.java.isAssignableFrom(raw) -> MapEntrySerializer(serializers[0], serializers[1])
                    Pair::class.java.isAssignableFrom(raw) -> PairSerializer(serializers[0], serializers[1])
                    TripleType::class.java.isAssignableFrom(raw) -> TripleSerializer(serializers[0], serializers[1], serializers[2])
                    else -> SerializerLookup.find(ClassReference2.classOf(raw), *serializers.toTypedArray()) as? KSerializer<Any>
                        ?: GeometryUtilsRest.contextualSerializer(typeHolder, ClassReference2.classOf(raw), serializers)
                }

                declaredSerializer
            }
            is WildcardType -> {
                val wildcardArg: Type = luiType.upperBounds.first()
                serializerFor(typeHolder, wildcardArg, throwExceptions)
            }
            else -> throw IllegalArgumentException(
                TypeMessages.appendClassName(
                    Reflections.factory,
                    luiType.javaClass,
                    StringBuilder("typeToken should be an instance of Class<?>, GenericArray, ParametrizedType or WildcardType, but actual type is ")
                        .append(luiType).append(' ')
                )
            )
        }
    }

    /**
     * Sets either the result, which may be null, or an exception built from the failed status,
     * never both.
     */
    fun setResultOrException(status: Status, taskResult: Boolean?, source: TaskCompletionSource<Boolean?>) {
        if (status.isSuccess) {
            source.setResult(taskResult)
        } else {
            source.setException(StatusErrors.toException(status))
        }
    }

    /**
     * Keeps the input order; a flagged entry becomes SplitRule.FALLBACK and its first and second
     * values are ignored.
     */
    fun createAdapter(context: Context, entriesIn: List<SplitState>): ViewSize {
        val splitEntriesArray = ArrayList<SplitRule>()
        for (entry in entriesIn) {
            if (entry.flag) {
                splitEntriesArray.add(SplitRule.FALLBACK)
            } else {
                splitEntriesArray.add(SplitRule(entry.first, entry.second))
            }
        }
        val arrayOfSplits = splitEntriesArray.toTypedArray<SplitRule>()
        return ViewSize(context, arrayOfSplits)
    }

    /**
     * An errored size maps to the fixed state (-3, 0, flagged); any other size passes its width
     * and height through unflagged.
     */
    fun ViewSize.toSplitState(): SplitState {
        if (this.hasError) {
            return SplitState(-3, 0, true)
        } else {
            return SplitState(this.width, this.height, false)
        }
    }

}
