/*
 * Implements ISO 7816-4 block padding, and also provides a Compose helper that remembers an
 * expanded flag tied to an interaction source, a lazily built shared image loader, a
 * JSON-to-stream encoder and two error reporters that always throw. The class has only static
 * fields; lock serves only as the monitor while the image loader is built.
 */
package app.sdk;
import coil.ImageLoaderFactory;
import coil.ImageLoader;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * ISO7816-4 padding: a single 0x80 byte followed by zero bytes.
 * Also holds a few shared helper members.
 */
public final class Iso7816Padding implements BlockPadding, ErrorReporter, JsonEncoder, RandomInitializable, ParametersProvider {
    /**
     * Volatile so that the unlocked first read in getImageLoader sees a loader published under the
     * lock.
     */
    public static volatile ImageLoader imageLoader;
    public static final Iso7816Padding lock = new Iso7816Padding();
    public static final Iso7816Padding encrypting = new Iso7816Padding();
    public static final Iso7816Padding decrypting = new Iso7816Padding();

    public static final StateHolder stateHolder = new StateHolder();

    public static final MutableState rememberExpanded(InteractionSource rememberExpanded, Composer2 composer, int flags) {
        MutableState state;
        boolean changed;
        Intrinsics.checkNotNullParameter(rememberExpanded, "<this>");
        // Each startReplaceableGroup is matched by an endReplaceableGroup below; the nesting must
        // stay balanced so Compose can track the remembered slots.
        composer.startReplaceableGroup(-1805515472);
        Alignments.Entry alignment = Alignments.DEFAULT;
        composer.startReplaceableGroup(-492369756);
        Object result = composer.rememberedValue();
        Object empty = Composer2.Companion.Empty;
        // On the first composition the false flag is created once and remembered; NeverEqualPolicy
        // makes every write count as a change, even when the value is the same.
        if (result == empty) {
            result = PhoneNumberFormatter.mutableStateOf(Boolean.valueOf(false), NeverEqualPolicy.INSTANCE);
            composer.updateRememberedValue(result);
        }
        composer.endReplaceableGroup();
        state = (MutableState) result;
        composer.startReplaceableGroup(511388516);
        changed = composer.changed(rememberExpanded) | composer.changed(state);
        result = composer.rememberedValue();

        // The collector is rebuilt on the first pass and whenever the interaction source or the
        // state object changes.
        if ((changed) || (result == empty)) {
            result = new FocusStateCollector(rememberExpanded, state, null);
            composer.updateRememberedValue(result);
        }
        composer.endReplaceableGroup();
        // Runs the collector as an effect keyed on the interaction source, so a new source
        // restarts it.
        EffectUtils.launchedEffect(rememberExpanded, (Function2) result, composer);
        composer.endReplaceableGroup();
        return state;
    }

    /**
     * Lazily creates the shared image loader, preferring the application's own factory.
     */
    public static final ImageLoader getImageLoader(Context context) {
        ImageLoader loader = imageLoader;
        if (loader == null) {
            synchronized (lock) {
                // The second check under the lock stops two threads from both building a loader
                // after both saw null.
                loader = imageLoader;
                if (loader == null) {
                    Context applicationContext = context.getApplicationContext();
                    // The application's own factory is preferred; without one, a default loader is
                    // built from the given context.
                    ImageLoaderFactory imageLoaderFactory = applicationContext instanceof ImageLoaderFactory ? (ImageLoaderFactory) applicationContext : null;

                    if (imageLoaderFactory != null) {
                        loader = imageLoaderFactory.newImageLoader();
                    } else {
                        loader = new ImageLoader.Builder(context).build();
                    }

                    imageLoader = loader;
                }
            }
        }
        return loader;
    }

    @Override
    public Object encode(JSONObject serializer) {
        Charset charSet = Charsets.DEFAULT;

        // Turns the JSON object into its string form and wraps those bytes in an in-memory stream.
        return new ByteArrayInputStream(serializer.toString().getBytes(Charsets.DEFAULT));
    }


    @Override
    public int addPadding(int term, byte[] bytes) {
        int number = term,
                limit = bytes.length;

        // Returns the number of padded bytes. With a 16-byte block and term 13, bytes 13 to 15
        // become 0x80, 0, 0 and the result is 3; term must be below bytes.length or the 0x80 write
        // fails.
        int j = limit - term;
        bytes[term] = -128;
        while (++number < bytes.length) bytes[number] = 0;
        return j;
    }


    @Override
    public ParameterSet getParameters() {
        return new ParameterSet(null);
    }

    @Override
    public int removePadding(byte[] bytes) throws InvalidCipherTextException {
        byte b;
        int i = bytes.length - 1;
        while (i > 0 && bytes[i] == 0) i--;
        b = bytes[i];
        if (b == -128) return bytes.length - i;
        throw new InvalidCipherTextException("pad block corrupted");
    }

    @Override
    public void init(SecureRandom random) throws IllegalArgumentException {
    }


    @Override
    public void failVisibility(MemberDescriptor klass) {
        Intrinsics.checkNotNullParameter(klass, "descriptor");
        // Both reporters always end by throwing IllegalStateException with the descriptor in the
        // message.
        throw new IllegalStateException(Intrinsics.stringPlus("Cannot infer visibility for ", klass));
    }

    @Override
    public void failIncompleteHierarchy(ClassDescriptor requestingClass, ArrayList unresolvedHierarchy) {
        Intrinsics.checkNotNullParameter(requestingClass, "descriptor");
        String name = requestingClass.getName();
        throw new IllegalStateException("Incomplete hierarchy for class " + name + ", unresolved classes " + unresolvedHierarchy);
    }
}
