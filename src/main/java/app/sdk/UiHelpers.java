/*
 * Gathers unrelated helpers behind one shared instance: sentinel markers and boolean results,
 * typeface loading by weight, WrappedValue unwrapping, ad-load logging, and factories for empty
 * and JSON-backed values. To load a typeface, it maps the weight to a family-name suffix, tries
 * that family, and falls back to the bare family when Android resolves the suffixed name only to a
 * default typeface. The ad helpers write to AdsLog and pass failures, except error code 3, to the
 * exception reporter.
 */
package app.sdk;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;

import com.minolia.douughapp.R;

import org.json.JSONObject;

public final class UiHelpers implements FontProvider, FontFamilyResolver, TypefaceFactory {
    /**
     * Each marker is a separate object tagged with its name.
     */
    public static final BracketedString completingAlready = new BracketedString("COMPLETING_ALREADY");
    public static final BracketedString completingWaitingChildren = new BracketedString("COMPLETING_WAITING_CHILDREN");
    public static final BracketedString completingRetry = new BracketedString("COMPLETING_RETRY");
    public static final BracketedString tooLateToCancel = new BracketedString("TOO_LATE_TO_CANCEL");
    public static final BracketedString sealed = new BracketedString("SEALED");
    public static final BooleanResult falseValue;
    public static final BooleanResult trueValue;
    public static final SharedObject sharedObject;
    public static final UiHelpers instance;

    static {
        falseValue = new BooleanResult(false);
        trueValue = new BooleanResult(true);
        sharedObject = new SharedObject();
        instance = new UiHelpers();
    }

    @Override
    public Typeface loadTypefaceWithWeight(FontFamilyDescriptor fontFamilyDescriptor, FontWeight fontWeight, int i) {
        Intrinsics.checkNotNullParameter(fontFamilyDescriptor, "name");
        Intrinsics.checkNotNullParameter(fontWeight, "fontWeight");
        String familyName = fontFamilyDescriptor.familyName;
        Intrinsics.checkNotNullParameter(familyName, "name");
        // Buckets by hundreds: 0–199 thin, 200–399 light, 500 medium, 800–1099 black. For example,
        // family "sans" at weight 300 gives i2 = 3 and "sans-light".
        int i2 = fontWeight.weight / 100;
        // Regular and bold weights use the bare family name; the style carries the weight.
        String concat = (i2 < 0 || i2 >= 2) ? (2 > i2 || i2 >= 4) ? i2 != 4 ? i2 != 5 ? (6 > i2 || i2 >= 8) ? (8 > i2 || i2 >= 11) ? familyName : familyName.concat("-black") : familyName : familyName.concat("-medium") : familyName : familyName.concat("-light") : familyName.concat("-thin");
        Typeface typeface = null;
        if (concat.length() != 0) {
            Typeface candidate = createTypeface(concat, fontWeight, i);
            // The suffixed family is kept only if Android returns something other than the plain
            // default typeface for this style, checked both through DEFAULT and through
            // defaultFromStyle.
            if (!Intrinsics.areEqual(candidate, Typeface.create(Typeface.DEFAULT, FontStyleResolver.resolveStyle(fontWeight, i))) && !Intrinsics.areEqual(candidate, createTypeface(null, fontWeight, i))) {
                typeface = candidate;
            }
        }
        // Falls back to the bare family, with the style carrying the weight.
        return typeface == null ? createTypeface(familyName, fontWeight, i) : typeface;
    }

    @Override
    public Typeface resolveAlias(FontWeight fontWeight, int i) {
        Intrinsics.checkNotNullParameter(fontWeight, "fontWeight");
        return createTypeface(null, fontWeight, i);
    }

    /**
     * Normal weight, style 0 and no family return Typeface.DEFAULT directly. Otherwise the weight
     * and style become an Android style, applied to the default family or to the named one.
     */
    public static Typeface createTypeface(String str, FontWeight fontWeight, int i) {
        Typeface typeface;
        if (FontStyle.matches(i, 0) && Intrinsics.areEqual(fontWeight, FontWeight.NORMAL) && (str == null || str.length() == 0)) {
            Typeface defaultTypeface = Typeface.DEFAULT;
            Intrinsics.checkNotNullExpressionValue(defaultTypeface, "DEFAULT");
            return defaultTypeface;
        }
        int style = FontStyleResolver.resolveStyle(fontWeight, i);
        if (str == null || str.length() == 0) {
            typeface = Typeface.defaultFromStyle(style);
            Intrinsics.checkNotNullExpressionValue(typeface, "{\n            Typeface.d\u2026le(targetStyle)\n        }");
        } else {
            typeface = Typeface.create(str, style);
            Intrinsics.checkNotNullExpressionValue(typeface, "{\n            Typeface.c\u2026y, targetStyle)\n        }");
        }
        return typeface;
    }

    /**
     * Returns the value inside a WrappedValue, or the argument itself when it is not wrapped or
     * the wrapped value is null.
     */
    public static final Object unwrapValue(Object obj) {
        WrappedValue wrappedValue = obj instanceof WrappedValue ? (WrappedValue) obj : null;
        if (wrappedValue != null) {
            Object obj2 = wrappedValue.value;
            return obj2 == null ? obj : obj2;
        }
        return obj;
    }

    public static void logAdLoadFailure(int errorCode, String message, Throwable error) {
        // 31 is only the builder's starting capacity; the message grows as needed.
        AdsLog.logInfo(new StringBuilder(31).append("Ad failed to load : ").append(errorCode).toString());
        AdsLog.logError(message, error);
        // Error code 3 is not reported further.
        if (errorCode == 3) {
            return;
        }
        AdsRuntime.instance.exceptionReporter.reportException(message, error);
    }

    public static void addLoggingCallback(AdFuture future, String tag) {
        // Attaches a LoggingCallback tagged with tag, run on the default ad executor.
        FutureUtils.addCallback(future, new LoggingCallback(tag), AdExecutors.defaultExecutor);
    }

    public static void logTestDeviceHint(Context context, boolean isTestDevice) {
        if (isTestDevice) {
            AdsLog.logInfo("This request is sent from a test device.");
            return;
        }
        AdsClientUtil clientUtil = AdsClientRegistry.instance.clientUtil;
        String deviceId = AdsClientUtil.getDeviceId(context);
        // String.valueOf turns a null id into "null", so the length count cannot fail; 102 covers
        // the fixed text around the id.
        int length = String.valueOf(deviceId).length();
        AdsLog.logInfo(new StringBuilder(length + 102)
                .append("Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(\"").append(deviceId)
                .append("\")) to get test ads on this device.").toString());
    }

    @Override
    public Object createEmpty() {
        // Returns a new EmptyValue on each call.
        return new EmptyValue<>();
    }

    @Override
    public Object parseObject(JSONObject json) {
        // Wraps the given JSONObject in a new ParsedObject on each call.
        return new ParsedObject(json);
    }
}
