/*
 * Gathers unrelated helpers behind one shared INSTANCE: small interface callbacks (an executor
 * factory, a debug log on init, a pass-through value call and a sorted concurrent map factory),
 * serial-descriptor resolution used by resolveEncodingTag, modifier builders, a lazy factory, and
 * fixed-width arithmetic on four-word integers. The arithmetic methods treat an int[4] as an
 * unsigned 128-bit number with word 0 least significant, and use ORDER_LIMIT as the bound at which
 * a result is reduced. add, multiply, square and squareTimes all end in a conditional subtraction
 * through increment. multiply and the squarings first build an eight-word value in a temp array
 * through PermissionHelper, and reduce folds it back into four words. No mutable state is shared
 * between calls; only the constant arrays are common.
 */
package app.sdk;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;

public class CryptoHelpers implements InitListener, FontFamilyResolver, ValueProvider8, BundleListener, DefaultHolder {
    /**
     * Shared instance; the class has no instance fields, so any caller can use this one object.
     */
    public static final CryptoHelpers INSTANCE = new CryptoHelpers();
    /**
     * Bound for the four-word arithmetic, as little-endian 32-bit words: three all-ones words
     * under a top word of 0xFFFFFFFD. Results at or above it are brought down through increment.
     */
    public static final int[] ORDER_LIMIT = new int[]{-1, -1, -1, -3};
    public static final int[] ROOT_SIGNS = new int[]{1, 0, 0, 4, -2, -1, 3, -4};
    public static final int[] ROOT_SIGNS_ALT = new int[]{-1, -1, -1, -5, 1, 0, -4, 3};

    @Override
    public Object getValue() {
        // Builds a new single-thread executor on every call, using ThreadFactories.DEFAULT, and
        // registers it with ThreadHelpers.registerShutdown before handing it out.
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor(ThreadFactories.DEFAULT);
        ThreadHelpers.registerShutdown(newSingleThreadExecutor);
        return newSingleThreadExecutor;
    }

    public static WordBuffer createBuffer() {
        return new WordBuffer(0);
    }

    public static final ht9 resolveInlineDescriptor(ht9 serialDescriptor, TypefaceCallbackBase typefaceCallbackBase) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "<this>");
        Intrinsics.checkNotNullParameter(typefaceCallbackBase, "module");
        // For descriptors of kind nt9.a.a, the descriptor's class is looked up and passed to
        // typefaceCallbackBase.P0 with EmptyDocuments.EMPTY_LIST; if that yields a match, the
        // match's descriptor is resolved in turn. Without a class or a match the descriptor comes
        // back unchanged.
        if (Intrinsics.areEqual(serialDescriptor.getKind(), nt9.a.a)) {
            tw5 kClass = ThreadHelpers.getKClass(serialDescriptor);
            ht9 contextualDescriptor = null;
            if (kClass != null) {
                SerializerMatch contextual = typefaceCallbackBase.P0(kClass, EmptyDocuments.EMPTY_LIST);
                if (contextual != null) {
                    contextualDescriptor = contextual.getDescriptor();
                }
            }
            if (contextualDescriptor == null) {
                return serialDescriptor;
            }
            return resolveInlineDescriptor(contextualDescriptor, typefaceCallbackBase);
        } else if (!serialDescriptor.isInline()) {
            return serialDescriptor;
        } else {
            // Inline descriptors unwrap to their single element, recursively.
            return resolveInlineDescriptor(serialDescriptor.g(0), typefaceCallbackBase);
        }
    }

    /**
     * Returns one input unchanged when the other is empty, so combining with an empty side never
     * allocates; when both are empty the second is returned. Only two non-empty inputs are wrapped
     * in CombinedAnnotations.
     */
    public static final ip plus(ip annotations, ip annotations2) {
        Intrinsics.checkNotNullParameter(annotations, "first");
        Intrinsics.checkNotNullParameter(annotations2, "second");
        if (annotations.isEmpty()) {
            return annotations2;
        }
        return annotations2.isEmpty() ? annotations : new CombinedAnnotations(annotations, annotations2);
    }

    public static final dd7 findNavController(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The sequence starts at view, is built with ParentViewLookup and mapped through
        // NavTagMapper; a null outcome means no controller was found, and the exception names the
        // view.
        dd7 navController = (dd7) et9.X(et9.b0(SequenceUtils.R(ParentViewLookup.INSTANCE, view), NavTagMapper.INSTANCE));
        if (navController != null) {
            return navController;
        }
        throw new IllegalStateException("View " + view + " does not have a NavController set");
    }

    public static XmssSettings findSettingByName(String settingName) {
        ResolvedSetting resolvedSetting;
        // The cache is tried first; a cache miss, or a cached entry whose conversion yields null,
        // falls through to building parameters from the name.
        XmssParams cachedParams = (XmssParams)SettingsRegistry.CACHE.get(settingName);
        if (cachedParams != null) {
            resolvedSetting = SettingsRegistry.toSetting(cachedParams);
        } else {
            resolvedSetting = null;
        }

        if (resolvedSetting == null) {
            try {
                cachedParams = new XmssParams(settingName);
                resolvedSetting = SettingsRegistry.toSetting(cachedParams);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        return resolvedSetting != null ? new XmssSettings(
                settingName,
                resolvedSetting.oid,
                resolvedSetting.treeParams.toBytes(),
                resolvedSetting.height,
                resolvedSetting.winternitz,
                ByteUtils.copy(resolvedSetting.seed)
        ) : null;
    }

    public static final p77 withDrawBlock(p77 builder, Function1 block) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        ModifierCompanion.Companion implementationCompanion = ModifierCompanion.companion;
        return builder.addModifier(new DrawBlockModifier(block));
    }

    /**
     * Each set bit in depthFlags swaps an argument for a default: 1 scaleX to 1, 2 scaleY to 1, 4
     * alpha to 1, 256 translationX to 0, 2048 shapeOutline to ShapeHolder.INSTANCE, 4096 isPrimary
     * to false. Bits 512, 1024, 16384 and 32768 have no argument behind them and choose between a
     * default and 0: elevation 8 or 0, OriginDefaults.DEFAULT_ORIGIN or 0, Colors.UNSPECIFIED or 0
     * for each shadow. Example: depthFlags 3 gives scale 1 on both axes and keeps the given alpha.
     */
    public static p77 applyGraphicsLayer(p77 builder, float scaleX, float scaleY, float alpha, float translationX, OutlineFactory shapeOutline, boolean isPrimary, int depthFlags) {
        float originalScaleX = (depthFlags & 1) != 0 ? 1.0f : scaleX;
        float originalScaleY = (depthFlags & 2) != 0 ? 1.0f : scaleY;
        float originalAlpha = (depthFlags & 4) != 0 ? 1.0f : alpha;
        float originalTranslationX = (depthFlags & 256) != 0 ? 0.0f : translationX;
        float originalShadowElevation = (depthFlags & 512) != 0 ? 8.0f : 0.0f;
        long originalTransformOrigin = (depthFlags & 1024) != 0 ? OriginDefaults.DEFAULT_ORIGIN : 0L;
        OutlineFactory originalShapeOutline = (depthFlags & 2048) != 0 ? ShapeHolder.INSTANCE : shapeOutline;
        boolean originalIsPrimary = (depthFlags & 4096) != 0 ? false : isPrimary;
        long originalPrimaryShadow = (depthFlags & 16384) != 0 ? Colors.UNSPECIFIED : 0L;
        long originalSecondaryShadow = (depthFlags & 32768) != 0 ? Colors.UNSPECIFIED : 0L;
        // The null check runs on the chosen shape, so a null shapeOutline is accepted when bit
        // 2048 is set.
        Intrinsics.checkNotNullParameter(builder, "$this$graphicsLayer");
        Intrinsics.checkNotNullParameter(originalShapeOutline, "shape");
        ModifierCompanion.Companion implementationCompanion = ModifierCompanion.companion;
        // The five 0.0f arguments are fixed; no flag or parameter reaches them.
        return builder.addModifier(new GraphicsLayerModifier(
                originalScaleX, originalScaleY, originalAlpha,
                0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                originalTranslationX, originalShadowElevation,
                originalTransformOrigin, originalShapeOutline,
                originalIsPrimary, originalPrimaryShadow, originalSecondaryShadow
        ));
    }

    public static Lazy createLazy(kn6 mode, Function0 initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        // Ordinal 0 gives the synchronized lazy, 1 SafeLazyImpl, 2 jeb; any other ordinal throws.
        int ordinal = mode.ordinal();
        if (ordinal == 0) {
            return LazyKt.lazy(initializer);
        }
        // Modes 1 and 2 fill their fields directly: the initializer, and EventLogger.DEFAULT as
        // the initial stored value.
        EventLogger logger = EventLogger.DEFAULT;
        if (ordinal == 1) {
            SafeLazyImpl safeLazyImpl = new SafeLazyImpl(0);
            safeLazyImpl.pendingInitializer = initializer;
            safeLazyImpl.storedValue = logger;
            return safeLazyImpl;
        } else if (ordinal == 2) {
            jeb unsafeLazyImpl = new jeb();
            unsafeLazyImpl.a = initializer;
            unsafeLazyImpl.b = logger;
            return unsafeLazyImpl;
        } else {
            throw new gh7();
        }
    }

    public static Lazy unsafeLazy(Function0 initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        // Produces the same kind of lazy as createLazy with ordinal 0, since both call
        // LazyKt.lazy(initializer).
        return LazyKt.lazy(initializer);
    }

    /**
     * Returns -1 when all four words are zero and 0 otherwise.
     */
    public static int isZero(int[] words) {
        int anyNonZero = (words[0] | words[1] | words[2] | words[3]);
        // The OR of the words is shifted right once with its low bit kept, so any nonzero value
        // turns positive; subtracting 1 leaves a negative number only for zero, and the arithmetic
        // shift by 31 spreads that sign. Example: 0x80000000 becomes 0x40000000, minus 1 is
        // positive, result 0; 0 becomes -1, result -1.
        return (anyNonZero >>> 1 | anyNonZero & 1) - 1 >> 31;
    }


    /**
     * Adds with the carry held in a long and each word masked to unsigned. If the sum overflows
     * 128 bits or reaches ORDER_LIMIT, one increment brings it back; for two inputs below the
     * limit that leaves the result below the limit.
     */
    public static void add(int[] words, int[] words2, int[] outWords) {
        long carry = 0L;
        carry = ((long)words[0] & 4294967295L) + ((long)words2[0] & 4294967295L) + carry;
        outWords[0] = (int)carry;

        carry = ((long)words[1] & 4294967295L) + ((long)words2[1] & 4294967295L) + (carry >>> 32);
        outWords[1] = (int)carry;

        carry = ((long)words[2] & 4294967295L) + ((long)words2[2] & 4294967295L) + (carry >>> 32);
        outWords[2] = (int)carry;

        carry = ((long)words[3] & 4294967295L) + ((long)words2[3] & 4294967295L) + (carry >>> 32);
        outWords[3] = (int)carry;

        // The top-word test is a cheap filter: words[3] >>> 1 >= 2147483646 holds only when the
        // unsigned top word is at least 0xFFFFFFFC, so the full comparison with ORDER_LIMIT runs
        // only near the bound.
        if ((int)(carry >>> 32) != 0 || outWords[3] >>> 1 >= 2147483646 &&
                PermissionHelper.isGreaterOrEqual(outWords, ORDER_LIMIT)) {
            increment(outWords);
        }
    }

    /**
     * Adds 1 to word 0 and 2 to word 3 and drops any overflow past word 3; modulo 2^128 that adds
     * 2^97 + 1, which equals subtracting the value held in ORDER_LIMIT.
     */
    public static void increment(int[] words) {
        long carry = ((long)words[0] & 4294967295L) + 1L;
        words[0] = (int)carry;

        carry >>= 32;
        // Words 1 and 2 change only when word 0 wraps from 0xFFFFFFFF to 0; the carry left after
        // word 2 then joins the +2 on word 3.
        if (carry != 0) {
            carry += (long)words[1] & 4294967295L;
            words[1] = (int)carry;

            carry >>= 32;
            carry += (long)words[2] & 4294967295L;
            words[2] = (int)carry;

            carry >>= 32;
        }

        words[3] = (int)(((long)words[3] & 4294967295L) + 2L + carry);
    }


    /**
     * The product is formed in a fresh temp array before reducing, and outWords is never passed to
     * the wide multiply, so outWords may be the same array as either input.
     */
    public static void multiply(int[] wordsA, int[] wordsB, int[] outWords) {
        int[] temp = new int[8];
        PermissionHelper.multiplyWide(wordsA, wordsB, temp);
        reduce(temp, outWords);
    }

    // Folds the upper four words of an eight-word value into four words.
    public static void reduce(int[] inWords, int[] outWords) {
        long x1 = (long)inWords[0] & 4294967295L;
        long x2 = (long)inWords[1] & 4294967295L;
        long x3 = (long)inWords[2] & 4294967295L;
        long x4 = (long)inWords[3] & 4294967295L;

        int x5 = inWords[4];
        long x6 = (long)x5 & 4294967295L;

        int x7 = inWords[5];
        long x8 = (long)x7 & 4294967295L;

        int x9 = inWords[6];
        long x10 = (long)x9 & 4294967295L;

        int x11 = inWords[7];
        long x12 = (long)x11 & 4294967295L;

        // Modulo ORDER_LIMIT, one unit at word k+4 equals one unit at word k plus two at word k+3,
        // the identity increment uses. a, b and c are the totals at words 6, 5 and 4 after words
        // 7, 6 and 5 are folded down, doubling at each step; word 0 then takes c, word 1 b, word 2
        // a, and word 3 word 7 plus 2c.
        long a = x10 + (x12 << 1);
        long b = x8 + (a << 1);
        long c = x6 + (b << 1);

        long total = x1 + c;
        outWords[0] = (int)total;

        total = x2 + b + (total >>> 32);
        outWords[1] = (int)total;

        total = x3 + a + (total >>> 32);
        outWords[2] = (int)total;

        // Every sum here stays below 2^37, well inside a long, so only the carry out of word 3 is
        // left for reduceCarry.
        total = x4 + x12 + (c << 1) + (total >>> 32);
        outWords[3] = (int)total;

        reduceCarry(outWords, (int)(total >>> 32));
    }

    // Adds the remaining carry back in until none is left, then subtracts the limit once if reached.
    public static void reduceCarry(int[] words, int carryIn) {
        long temp;
        int carry = carryIn;

        // Each unit of carry above word 3 is folded back as one unit on word 0 and two on word 3;
        // adding to word 3 can overflow again, so the loop runs until no carry is produced.
        while (carry != 0) {
            long amount = (long)carry & 4294967295L;
            long sum = ((long)words[0] & 4294967295L) + amount;
            words[0] = (int)sum;
            sum >>= 32;

            if ((sum != 0L)) {
                sum += (long)words[1] & 4294967295L;
                words[1] = (int)sum;
                sum >>= 32;

                sum += (long)words[2] & 4294967295L;
                words[2] = (int)sum;
                sum >>= 32;
            }

            temp = sum + (amount << 1) + ((long)words[3] & 4294967295L);
            words[3] = (int)temp;

            carry = (int)(temp >> 32);
        }

        // Same near-limit filter as in add, followed by at most one subtraction through increment.
        if (words[3] >>> 1 >= 2147483646 &&
                PermissionHelper.isGreaterOrEqual(words, ORDER_LIMIT)) {
            increment(words);
        }
    }


    public static void square(int[] inWords, int[] outWords) {
        int[] temp = new int[8];
        PermissionHelper.squareWide(inWords, temp);
        reduce(temp, outWords);
    }

    /**
     * Squares times times in a row; a count below 1 still squares once, because the first squaring
     * runs before the count is checked. Example: times 3 squares once, then the loop runs twice.
     * inWords is read only by the first squaring, so it may be the same array as outWords.
     */
    public static void squareTimes(int[] inWords, int[] outWords, int times) {
        int[] temp = new int[8];
        PermissionHelper.squareWide(inWords, temp);

        reduce(temp, outWords);
        while (--times > 0) {
            PermissionHelper.squareWide(outWords, temp);

            reduce(temp, outWords);
        }
    }

    /**
     * When PermissionHelper.subtractBorrow reports a nonzero borrow, 1 is taken from word 0 and 2
     * from word 3; that subtracts 2^97 + 1, which modulo 2^128 adds the value held in ORDER_LIMIT.
     */
    public static void subtract(int[] wordsA, int[] wordsB, int[] outWords) {
        int borrow = PermissionHelper.subtractBorrow(wordsA, wordsB, outWords);

        if (borrow != 0) {
            long temp = ((long)outWords[0] & 4294967295L) - 1L;
            outWords[0] = (int)temp;
            // The arithmetic shift leaves -1 when word 0 went below zero and 0 otherwise, so the
            // borrow runs through words 1 and 2 only when needed.
            temp >>= 32;

            if ((temp != 0L)) {
                temp += (long)outWords[1] & 4294967295L;
                outWords[1] = (int)temp;
                temp >>= 32;

                temp += (long)outWords[2] & 4294967295L;
                outWords[2] = (int)temp;
                temp >>= 32;
            }

            temp = temp + ((long)outWords[3] & 4294967295L) - 2L;
            outWords[3] = (int)temp;
        }
    }


    /**
     * Picks a tag from the descriptor's kind: 4 for qe8 kinds, 2 for lists, 1 for any kind that is
     * neither list nor map. For maps the tag depends on the descriptor resolved from g(0).
     */
    public static final int resolveEncodingTag(EncodingContext encodingContext, ht9 serialDescriptor) {
        Intrinsics.checkNotNullParameter(encodingContext, "<this>");
        Intrinsics.checkNotNullParameter(serialDescriptor, "desc");
        nt9 kind = serialDescriptor.getKind();
        if (kind instanceof qe8) {
            return 4;
        }
        if (Intrinsics.areEqual(kind, SerialKinds.List.INSTANCE)) {
            return 2;
        }
        if (!Intrinsics.areEqual(kind, SerialKinds.Map.INSTANCE)) {
            return 1;
        }
        // The descriptor from g(0) goes through resolveInlineDescriptor, so nt9.a.a and inline
        // wrappers are looked through before its kind is tested.
        ht9 resolveInlineDescriptor = resolveInlineDescriptor(serialDescriptor.g(0), encodingContext.module);
        nt9 kind2 = resolveInlineDescriptor.getKind();
        if ((kind2 instanceof Destination) || Intrinsics.areEqual(kind2, nt9.b.a)) {
            return 3;
        }
        // Any other resolved kind gives 2 only when config.allowInlineKeys is set; otherwise the
        // error names the resolved descriptor.
        if (encodingContext.config.allowInlineKeys) {
            return 2;
        }
        throw PublicKeyEncoder.invalidMapKey(resolveInlineDescriptor);
    }

    @Override
    public void onInit(Bundle bundle) {
        // Level 3 is Log.DEBUG; the bundle is not read, and the message is written only when the
        // tag is loggable at debug level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", (Throwable) null);
        }
    }

    @Override
    public Object call(ValueHolder valueHolder) throws RemoteException {
        return valueHolder.get();
    }

    @Override
    public Object createMap() {
        // Returns a new, empty ConcurrentSkipListMap on each call, which orders keys by their
        // natural order and allows concurrent access.
        return new ConcurrentSkipListMap<>();
    }
}
