/*
 * Collects static helpers for text styling and coroutine plumbing. They pack two floats into one
 * long, turn text units into pixel sizes or spans on a SpannableString, read Resources from a
 * composer, build and intercept continuations, and box primitive classes. The span helpers all go
 * through applySpan, so every span they add uses the same flags. provideSettings takes its value
 * from FlagHolder.
 */
package app.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LocaleSpan;
import android.text.style.RelativeSizeSpan;

import java.util.List;

public class TextSpanUtils implements DefaultSettingsProvider {
    public static final TextSpanUtils DEFAULT_INSTANCE = new TextSpanUtils();
    public static final TextSpanUtils ALT_INSTANCE = new TextSpanUtils();
    public static final TextCache cache = new TextCache();

    @Override
    public Object provideSettings() {
        List entries = SettingsDefaults.entries;
        // Narrows the flag's numeric value to int, then boxes it.
        return (int) FlagHolder.instance.flags().numericValue();
    }

    public static final long packFloatPair(float x, float y) {
        long highBits = Float.floatToIntBits(x);
        long lowBits = Float.floatToIntBits(y) & 4294967295L;
        int marker = PackingConstants.initMarker;
        // x's raw float bits go into the high 32 bits and y's into the low 32. y is masked because
        // widening sign-extends: for y = -1.0f, the bits 0xBF800000 would otherwise fill the high
        // half with ones. x needs no mask, since the shift pushes its extension bits out.
        return lowBits | (highBits << 32);
    }

    public static final long packFloatPairOffset(float x, float y) {
        long highBits = ((long) Float.floatToIntBits(x)) & 4294967295L;
        long lowBits = ((long) Float.floatToIntBits(y)) & 4294967295L;
        int marker = OffsetPacking.initMarker;
        // Masks both halves. The mask on x has no effect after the shift, so the result equals
        // packFloatPair for the same inputs.
        return lowBits | (highBits << 32);
    }

    public static Continuation createCoroutineUnintercepted(Object receiver, Continuation continuation, Function2 function2) {
        Intrinsics.checkNotNullParameter(function2, "<this>");
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // A suspend lambda builds its own continuation. Any other function is wrapped, in
        // UnconfinedSuspendLambda for the empty context or in ContextualSuspendLambda carrying the
        // context otherwise.
        if (function2 instanceof SuspendLambda) {
            return ((SuspendLambda) function2).create(receiver, continuation);
        }
        CoroutineContext context = continuation.getContext();
        return context == EmptyCoroutineContextHolder.INSTANCE ? new UnconfinedSuspendLambda(receiver, continuation, function2) : new ContextualSuspendLambda(continuation, context, function2, receiver);
    }

    public static Continuation intercepted(Continuation continuation) {
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        // Only a ContinuationImpl can be intercepted. Any other continuation, or a null result
        // from intercepted(), returns the argument unchanged.
        ContinuationImpl continuationImpl = continuation instanceof ContinuationImpl ? (ContinuationImpl) continuation : null;
        if (continuationImpl != null) {
            Continuation continuationIntercepted = continuationImpl.intercepted();
            if (continuationIntercepted != null) {
                return continuationIntercepted;
            }
        }
        return continuation;
    }

    public static final ModifierChain layoutModifier(ModifierChain modifierChain, Function3 function3) {
        Intrinsics.checkNotNullParameter(modifierChain, "<this>");
        Intrinsics.checkNotNullParameter(function3, "measure");
        LayoutModifierFactory.Companion companion = LayoutModifierFactory.Companion;
        // Appends a node wrapping the measure function to the end of the chain through then.
        return modifierChain.then(new LayoutModifierNode(function3));
    }

    public static final float resolveTextUnitPx(long textUnit, float fontSize, Density density) {
        long unitType = TextUnitKt.typeOf(textUnit);
        // Two unit types convert: the first goes through density.toPx, and the second is taken as
        // a multiple of fontSize. For example, value 1.5 with fontSize 16 gives 24. Any other type
        // yields NaN.
        return TextUnitTypes.isSameType(unitType, 4294967296L) ? density.toPx(textUnit) : TextUnitTypes.isSameType(unitType, 8589934592L) ? TextUnitKt.getValue(textUnit) * fontSize : Float.NaN;
    }

    public static final Resources getLocalResources(Composer2 composer) {
        ComposeRuntime.Companion companion = ComposeRuntime.Companion;
        // The invalidation key is consumed before the context, and its value is discarded.
        composer.consume(LocalKeys.INVALIDATION_KEY);
        Resources resources = ((Context) composer.consume(LocalKeys.LOCAL_CONTEXT)).getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "LocalContext.current.resources");
        return resources;
    }

    public static final void setForegroundColor(SpannableString spannableString, long color, int start, int end) {
        // An unspecified color adds no span.
        if (color != Color.UNSPECIFIED) {
            applySpan(spannableString, new ForegroundColorSpan(EventLogger.toArgb(color)), start, end);
        }
    }

    public static final void setTextSizeSpan(SpannableString spannableString, long textUnit, Density density, int start, int end) {
        Intrinsics.checkNotNullParameter(density, "density");
        long unitType = TextUnitKt.typeOf(textUnit);
        // The first unit type becomes an absolute size in pixels, rounded to int, where false
        // means pixels rather than dip. The second becomes a relative scale taken from the unit's
        // value. Any other type adds nothing.
        if (TextUnitTypes.isSameType(unitType, 4294967296L)) {
            applySpan(spannableString, new AbsoluteSizeSpan(MathUtils.roundToInt(density.toPx(textUnit)), false), start, end);
        } else if (TextUnitTypes.isSameType(unitType, 8589934592L)) {
            applySpan(spannableString, new RelativeSizeSpan(TextUnitKt.getValue(textUnit)), start, end);
        }
    }

    public static final void setLocaleSpan(SpannableString spannableString, LocaleList localeList, int start, int end) {
        if (localeList != null) {
            Object span;
            // API 24 and up converts the whole list. Older versions use one locale: the first in
            // the list or, for an empty list, the first current default, because LocaleSpan there
            // holds a single locale.
            if (Build.VERSION.SDK_INT >= 24) {
                span = LocaleConverter.INSTANCE.toPlatformLocales(localeList);
            } else {
                List<LocaleItem> locales = localeList.locales;
                LocaleItem locale = locales.isEmpty() ? new LocaleItem((NamedItem2) DefaultLocales.INSTANCE.getCurrent().get(0)) : locales.get(0);
                span = new LocaleSpan(FlowCombineFactory.toJavaLocale(locale));
            }
            applySpan(spannableString, span, start, end);
        }
    }

    public static final void applySpan(Spannable spannable, Object span, int start, int end) {
        Intrinsics.checkNotNullParameter(spannable, "<this>");
        Intrinsics.checkNotNullParameter(span, "span");
        // Both spannable and span are required non-null, and the start and end range is applied as
        // given.
        spannable.setSpan(span, start, end, 33);
    }

    public static Class wrapPrimitiveClass(Class cls) {
        // Maps each of the nine primitive classes, void included, to its boxed class, so int.class
        // becomes Integer.class. Anything else, such as String.class, comes back as given.
        return cls == Integer.TYPE ? Integer.class : cls == Float.TYPE ? Float.class : cls == Byte.TYPE ? Byte.class : cls == Double.TYPE ? Double.class : cls == Long.TYPE ? Long.class : cls == Character.TYPE ? Character.class : cls == Boolean.TYPE ? Boolean.class : cls == Short.TYPE ? Short.class : cls == Void.TYPE ? Void.class : cls;
    }
}
