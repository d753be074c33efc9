package app.sdk;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import android.content.ContextWrapper;
import android.graphics.BlendMode;
import android.graphics.PorterDuff;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.minolia.douughapp.R;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Provider;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless holder of static helpers; INSTANCE is the single object used for the interfaces it
 * implements.
 */
public final class SdkUtils implements KeyFactoryEngine, StateCleaner, ResourceReleaser, SdkComponent {
    public static final SdkUtils INSTANCE = new SdkUtils();
    public static final TypedCallback DEFAULT_CALLBACK = new TypedCallback(1);
    public static final TypedListener DEFAULT_LISTENER = new TypedListener(1);

    /**
     * Escapes each byte as in a C-style string literal. Quotes and backslash get a backslash,
     * known control bytes get letter escapes, and other bytes outside 32..126 become octal.
     */
    public static String escapeBytes(ByteSequence bytes) {
        StringBuilder sb = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            byte value = bytes.byteAt(i);
            if (value == 34) {
                sb.append("\\\"");
            } else if (value == 39) {
                sb.append("\\'");
            } else if (value != 92) {
                switch (value) {
                    case 7:
                        sb.append("\\a");
                        break;
                    case 8:
                        sb.append("\\b");
                        break;
                    case 9:
                        sb.append("\\t");
                        break;
                    case 10:
                        sb.append("\\n");
                        break;
                    case 11:
                        sb.append("\\v");
                        break;
                    case 12:
                        sb.append("\\f");
                        break;
                    case 13:
                        sb.append("\\r");
                        break;
                    default:
                        // Non-printable bytes are written as three-digit octal escapes.
                        if (value < 32 || value > 126) {
                            sb.append('\\');
                            // The mask keeps only the low two bits above bit 5, so sign extension
                            // of a negative byte cannot push the first digit past 3.
                            sb.append((char) (((value >>> 6) & 3) + 48));
                            sb.append((char) (((value >>> 3) & 7) + 48));
                            sb.append((char) ((value & 7) + 48));
                            break;
                        } else {
                            sb.append((char) value);
                            break;
                        }
                }
            } else {
                sb.append("\\\\");
            }
        }
        return sb.toString();
    }
    /**
     * Merges with set semantics in first-seen order. The result may be either argument itself. A
     * LinkedHashSet first argument is changed in place, and an empty second argument returns the
     * first unchanged, even when it is null.
     */
    public static final Collection plusCollection(Collection collection, Collection collection2) {
        Intrinsics.checkNotNullParameter(collection2, "collection");
        if (collection2.isEmpty()) {
            return collection;
        }
        if (collection == null) {
            return collection2;
        }
        if (collection instanceof LinkedHashSet) {
            ((LinkedHashSet) collection).addAll(collection2);
            return collection;
        }
        AbstractCollection merged = new LinkedHashSet<>(collection);
        merged.addAll(collection2);
        return merged;
    }

    public static final ArrayStore copyOfList(ArrayStore source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        ArrayStore copy = source.createEmpty();
        int count = copy.size();
        for (int i = 0; i < count; i++) {
            copy.set(source.get(i), i);
        }
        return copy;
    }
    /**
     * Builds one chart segment per slice, in slice order. Colours cycle through the seven entries,
     * so the 8th slice reuses the first colour (index 7 % 7 = 0).
     */
    public static final ArrayList createLegendItems(JarDetailsResponse jarDetailsResponse, ContextWrapper contextWrapper) {
        Intrinsics.checkNotNullParameter(jarDetailsResponse, "<this>");
        List colors = IndexOverflowThrower.listOf(new Integer[]{ContextCompat.getColor(contextWrapper, R.color.brand_blue), ContextCompat.getColor(contextWrapper, R.color.candy), ContextCompat.getColor(contextWrapper, R.color.grape), ContextCompat.getColor(contextWrapper, R.color.pink), ContextCompat.getColor(contextWrapper, R.color.orange), ContextCompat.getColor(contextWrapper, R.color.charcoal), ContextCompat.getColor(contextWrapper, R.color.beige)});
        Iterable<JarSlice> iterable = (Iterable) jarDetailsResponse.items;
        ArrayList arrayList = new ArrayList(IterablesKt.sizeOrDefault(iterable, 10));
        int i = 0;
        for (Object next : iterable) {
            int nextIndex = i + 1;
            // A negative index can only mean the int counter wrapped, which is reported as an
            // index overflow.
            if (i >= 0) {
                JarSlice slice = (JarSlice) next;
                arrayList.add(new PortfolioJarChartSegment(slice.label, NumberFormatter.format(slice.value, 0, 4), slice.value, ((Number) colors.get(i % colors.size())).intValue()));
                i = nextIndex;
            } else {
                IndexOverflowThrower.throwIndexOverflow();
                throw null;
            }
        }
        return arrayList;
    }
    /**
     * Returns the scope for this session's id, creating it on first use. Every logged-out state
     * shares one id and so one scope. Throws if the Koin context was never started.
     */
    public static final Scope2 getKoinScope(AccountStore accountStore) {
        Intrinsics.checkNotNullParameter(accountStore, "<this>");
        KoinRuntime app = KoinContextHolder.koin;
        if (app == null) {
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
        String scopeId = scopeIdOf(accountStore);
        ClassQualifier qualifier = new ClassQualifier(ReflectionBridge.factory.classOf(UserScope.class));
        Intrinsics.checkNotNullParameter(scopeId, "scopeId");
        ScopeRegistry registry = app.scopeRegistry;
        Scope2 scope = registry.scopes.get(scopeId);
        if (scope == null) {
            ScopeLogger logger = app.logger;
            if (logger.isAt(LogLevel.DEBUG)) {
                logger.log("!- create scope - id:'" + scopeId + "' q:" + qualifier);
            }
            scope = registry.createScope(scopeId, qualifier, null);
        }
        return scope;
    }
    public static final org.koin.core.scope.Scope getScopeFromState(SessionManager sessionManager) {
        Intrinsics.checkNotNullParameter(sessionManager, "<this>");
        return sessionManager.scope();
    }
    public static final boolean isOneOrTwo(int i) {
        if (i == 1 || i == 2) {
            return true;
        }
        return false;
    }
    /**
     * Delivers the task's outcome to the callback as a success or failure result.
     */
    public static final void resumeWithResult(ResumableTask task, CoroutineCallback callback, boolean undispatched) {
        Object state = task.takeState();
        Throwable exception = task.exceptionOf(state);
        Object result = exception != null ? Results.failure(exception) : task.successValueOf(state);
        // Undispatched resumption runs on the current thread, so the continuation's thread-context
        // elements are installed first. The finally block puts the previous values back even if
        // resumeWith throws.
        if (undispatched) {
            DispatchedCall call = (DispatchedCall) callback;
            CoroutineCallback continuation = call.continuation;
            CallContext context = continuation.getContext();
            Object countOrElement = ThreadContexts.update(context, call.countOrElement);
            UndispatchedMarker completion = countOrElement != ThreadContexts.NO_ELEMENTS ? CoroutineContexts.markUndispatched(continuation, context, countOrElement) : null;
            try {
                call.continuation.resumeWith(result);
                Unit unit = Unit.INSTANCE;
            } finally {
                // Restoring is skipped only when an undispatched marker exists and reports that it
                // will not clear the context itself.
                if (completion == null || completion.clearThreadContext()) {
                    ThreadContexts.restore(context, countOrElement);
                }
            }
        } else {
            callback.resumeWith(result);
        }
    }
    /**
     * While inserting, the block always runs. Otherwise it runs only when obj differs by equals
     * from the remembered value, which is then replaced.
     */
    public static final void setIfChanged(Composer2 composer2, Object obj, Function2 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        if (composer2.isInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), obj)) {
            composer2.updateRememberedValue(obj);
            composer2.apply(obj, block);
        }
    }

    @Override
    public Object createKeyFactory(String str, Provider provider) throws GeneralSecurityException {
        // A null provider means the highest-priority installed provider for the algorithm.
        return provider == null ? KeyFactory.getInstance(str) : KeyFactory.getInstance(str, provider);
    }

    @Override
    public void releaseResource(Object obj) {
        ((AdEventListener) obj).onPause();
    }

    @Override
    public void clearState() {
    }

    /**
     * The unchecked cast lets any Throwable, checked ones included, leave a method without a
     * throws clause. The exception escapes as is, not wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    public static final ItemList filterNotEmptyItems(ArrayList arrayList) {
        ItemList result = new ItemList<>();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ListItem item = (ListItem) it.next();
            // Drops null entries and the Empty placeholder and keeps the order of the rest.
            if ((item == null || item == ListItem.Empty.INSTANCE) ? false : true) {
                result.add(item);
            }
        }
        return result;
    }
    public static final ParameterList createDefinitionParameters(Object... objArr) {
        try {
            // At most five values are accepted. More than five throw SdkException3, which the
            // rethrow lets through unchanged.
            if (objArr.length <= 5) {
                return new ParameterList(ArrayUtils2.toMutableList(objArr));
            }
            throw new SdkException3("Can't build DefinitionParameters for more than 5 arguments", 0);
        } catch (Throwable th) {
            rethrow(th);
            // Never reached, because rethrow always throws. It only satisfies Java's rule that the
            // method must return or throw.
            throw null;
        }
    }
    // Binary search for the entry whose key range contains the given key.
    public static final int findIndexOfKey(int i, NodeVector nodeVector) {
        int high = nodeVector.size - 1;
        int low = 0;
        while (low < high) {
            int mid = ((high - low) / 2) + low;
            int midKey = ((KeyTable.Entry) nodeVector.elements[mid]).key;
            if (midKey == i) {
                return mid;
            }
            if (midKey < i) {
                int next = mid + 1;
                // Safe to read mid + 1 because mid < high inside the loop.
                if (i < ((KeyTable.Entry) nodeVector.elements[next]).key) {
                    return mid;
                }
                low = next;
            } else {
                high = mid - 1;
            }
        }
        return low;
    }

    public static final void checkIndex(int index, List list) {
        int size = list.size();
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + " is out of bounds. The list has " + size + " elements.");
        }
    }

    /**
     * Half-open range check, so toIndex == size is accepted. Order is tested first, so (-1, -2)
     * raises IllegalArgumentException, not IndexOutOfBounds.
     */
    public static final void checkRange(int fromIndex, int toIndex, List list) {
        int size = list.size();
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("Indices are out of order. fromIndex (" + fromIndex
                    + ") is greater than toIndex (" + toIndex + ").");
        }
        if (fromIndex < 0) {
            throw new IndexOutOfBoundsException(StringFormats.concat("fromIndex (", fromIndex, ") is less than 0."));
        }
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is more than than the list size (" + size + ")");
        }
    }

    /**
     * Every session type must be covered here. Any other AccountStore subtype throws instead of
     * getting a default id.
     */
    public static final String scopeIdOf(AccountStore accountStore) {
        String scopeId;
        Intrinsics.checkNotNullParameter(accountStore, "<this>");
        if (Intrinsics.areEqual(accountStore, LoggedOutState.INSTANCE)) {
            scopeId = "logged_out_session_id";
        } else if (accountStore instanceof GuestSession) {
            scopeId = ((GuestSession) accountStore).account.id;
        } else if (accountStore instanceof UserSession) {
            scopeId = ((UserSession) accountStore).user.getId();
        } else if (accountStore instanceof LinkedSession) {
            scopeId = ((LinkedSession) accountStore).user.getId();
        } else {
            throw new UnmatchedBranchException();
        }
        return scopeId;
    }
    // Stops early with the elements collected so far once the callback yields stopOn;
    // when keepOn is set, only elements whose callback result equals it are kept.
    public static ArrayValue filterArray(ArrayValue array, ScriptScope scope, ScriptCallable callback, Boolean stopOn, Boolean keepOn) {
        ArrayValue filtered = new ArrayValue();
        Iterator indices = array.indices();
        while (indices.hasNext()) {
            Number number = (Number) indices.next();
            int intValue = number.intValue();
            if (array.has(intValue)) {
                // The callback gets (element, index, array), as in a script forEach. Indices
                // without an element are skipped.
                ScriptValue result = callback.call(scope, Arrays.asList(new ScriptValue[]{array.get(number.intValue()), new NumberValue((double) intValue), array}));
                // A null stopOn never equals a Boolean, so the loop never stops early in that
                // case.
                if (result.asBoolean().equals(stopOn)) {
                    return filtered;
                }
                if (keepOn != null && !result.asBoolean().equals(keepOn)) {
                    continue;
                }
                // The callback result is stored under the original index, so kept entries keep
                // their positions.
                filtered.set(intValue, result);
            }
        }
        return filtered;
    }

    /**
     * Script reduce/reduceRight. args hold the callback and an optional initial value. An empty
     * array needs the initial value. Holes are skipped.
     */
    public static ScriptValue reduce(ArrayValue array, ScriptScope scope, ArrayList args, boolean leftToRight) {
        ArgChecks.checkMinArgs(1, "reduce", args);
        ArgChecks.checkMaxArgs(2, "reduce", args);
        ScriptValue callbackArg = (ScriptValue) args.get(0);
        ScriptValue callback = scope.evaluator.evaluate(scope, callbackArg);
        if (!(callback instanceof ScriptFunction)) {
            throw new IllegalArgumentException("Callback should be a method");
        }
        ScriptValue accumulator;
        if (args.size() == 2) {
            ScriptValue initialArg = (ScriptValue) args.get(1);
            accumulator = scope.evaluator.evaluate(scope, initialArg);
            if (accumulator instanceof InvalidValue) {
                throw new IllegalArgumentException("Failed to parse initial value");
            }
        } else {
            if (array.length() == 0) {
                throw new IllegalStateException("Empty array with no initial value error");
            }
            accumulator = null;
        }
        ScriptFunction function = (ScriptFunction) callback;
        int length = array.length();
        int index = leftToRight ? 0 : length - 1;
        int end = leftToRight ? length - 1 : 0;
        int step = leftToRight ? 1 : -1;
        // Without an initial value the first visited element seeds the accumulator.
        if (accumulator == null) {
            accumulator = array.get(index);
            index += step;
        }
        // Multiplying by step makes one test work both ways. For right-to-left over length 3,
        // index 2 and end 0 give (0-2)*-1 = 2 >= 0. A single element with no initial value never
        // calls the callback and returns that element.
        for (; (end - index) * step >= 0; index += step) {
            if (array.has(index)) {
                accumulator = function.call(scope, Arrays.asList(new ScriptValue[]{accumulator, array.get(index), new NumberValue((double) index), array}));
                if (accumulator instanceof InvalidValue) {
                    throw new IllegalStateException("Reduce operation failed");
                }
            }
        }
        return accumulator;
    }

    /**
     * Only categories 5 and 6 are named. Any other value throws.
     */
    public static String securityCategoryName(int category) {
        if (category == 5) {
            return "qTESLA-p-I";
        }
        if (category == 6) {
            return "qTESLA-p-III";
        }
        throw new IllegalArgumentException(MessageBuilder.concat("unknown security category: ", category));
    }

    /**
     * Codes 0..28 map one to one, and any other code falls back to SRC_OVER.
     */
    public static final BlendMode toBlendMode(int i) {
        return BlendModes.matches(i, 0) ? BlendMode.CLEAR
                : BlendModes.matches(i, 1) ? BlendMode.SRC
                : BlendModes.matches(i, 2) ? BlendMode.DST
                : BlendModes.matches(i, 3) ? BlendMode.SRC_OVER
                : BlendModes.matches(i, 4) ? BlendMode.DST_OVER
                : BlendModes.matches(i, 5) ? BlendMode.SRC_IN
                : BlendModes.matches(i, 6) ? BlendMode.DST_IN
                : BlendModes.matches(i, 7) ? BlendMode.SRC_OUT
                : BlendModes.matches(i, 8) ? BlendMode.DST_OUT
                : BlendModes.matches(i, 9) ? BlendMode.SRC_ATOP
                : BlendModes.matches(i, 10) ? BlendMode.DST_ATOP
                : BlendModes.matches(i, 11) ? BlendMode.XOR
                : BlendModes.matches(i, 12) ? BlendMode.PLUS
                : BlendModes.matches(i, 13) ? BlendMode.MODULATE
                : BlendModes.matches(i, 14) ? BlendMode.SCREEN
                : BlendModes.matches(i, 15) ? BlendMode.OVERLAY
                : BlendModes.matches(i, 16) ? BlendMode.DARKEN
                : BlendModes.matches(i, 17) ? BlendMode.LIGHTEN
                : BlendModes.matches(i, 18) ? BlendMode.COLOR_DODGE
                : BlendModes.matches(i, 19) ? BlendMode.COLOR_BURN
                : BlendModes.matches(i, 20) ? BlendMode.HARD_LIGHT
                : BlendModes.matches(i, 21) ? BlendMode.SOFT_LIGHT
                : BlendModes.matches(i, 22) ? BlendMode.DIFFERENCE
                : BlendModes.matches(i, 23) ? BlendMode.EXCLUSION
                : BlendModes.matches(i, 24) ? BlendMode.MULTIPLY
                : BlendModes.matches(i, 25) ? BlendMode.HUE
                : BlendModes.matches(i, 26) ? BlendMode.SATURATION
                : BlendModes.matches(i, 27) ? BlendMode.COLOR : BlendModes.matches(i, 28) ? BlendMode.LUMINOSITY : BlendMode.SRC_OVER;
    }

    /**
     * Code 13 (MODULATE in toBlendMode) maps to PorterDuff MULTIPLY. Codes 18..28 have no
     * PorterDuff counterpart here and fall back to SRC_OVER, as do unknown codes.
     */
    public static final PorterDuff.Mode toPorterDuffMode(int i) {
        return BlendModes.matches(i, 0) ? PorterDuff.Mode.CLEAR
                : BlendModes.matches(i, 1) ? PorterDuff.Mode.SRC
                : BlendModes.matches(i, 2) ? PorterDuff.Mode.DST
                : BlendModes.matches(i, 3) ? PorterDuff.Mode.SRC_OVER
                : BlendModes.matches(i, 4) ? PorterDuff.Mode.DST_OVER
                : BlendModes.matches(i, 5) ? PorterDuff.Mode.SRC_IN
                : BlendModes.matches(i, 6) ? PorterDuff.Mode.DST_IN
                : BlendModes.matches(i, 7) ? PorterDuff.Mode.SRC_OUT
                : BlendModes.matches(i, 8) ? PorterDuff.Mode.DST_OUT
                : BlendModes.matches(i, 9) ? PorterDuff.Mode.SRC_ATOP
                : BlendModes.matches(i, 10) ? PorterDuff.Mode.DST_ATOP
                : BlendModes.matches(i, 11) ? PorterDuff.Mode.XOR
                : BlendModes.matches(i, 12) ? PorterDuff.Mode.ADD
                : BlendModes.matches(i, 14) ? PorterDuff.Mode.SCREEN
                : BlendModes.matches(i, 15) ? PorterDuff.Mode.OVERLAY
                : BlendModes.matches(i, 16) ? PorterDuff.Mode.DARKEN
                : BlendModes.matches(i, 17) ? PorterDuff.Mode.LIGHTEN
                : BlendModes.matches(i, 13) ? PorterDuff.Mode.MULTIPLY : PorterDuff.Mode.SRC_OVER;
    }

    // Converts an ECDSA signature from the fixed-width r||s form to a DER SEQUENCE of two INTEGERs.
    public static byte[] ieeeToDer(byte[] signature) throws InvalidSignatureException {
        // Each half is trimmed of leading zero bytes. A value whose first remaining byte has the
        // top bit set gets one extra leading zero so the INTEGER stays positive.
        int half = signature.length / 2;
        int rLength;
        for (rLength = half; rLength > 0 && signature[half - rLength] == 0; rLength--) {}
        int rStart = half - rLength;
        int rEncodedLength;
        if (signature[rStart] < 0) {
            rEncodedLength = rLength + 1;
        } else {
            rEncodedLength = rLength;
        }
        int sLength;
        for (sLength = half; sLength > 0 && signature[half * 2 - sLength] == 0; sLength--) {}
        int sStart = half * 2 - sLength;
        int sEncodedLength;
        if (signature[sStart] < 0) {
            sEncodedLength = sLength + 1;
        } else {
            sEncodedLength = sLength;
        }
        // Two tag and length pairs add 4. For a 64-byte signature where only r has its top bit
        // set: 33 + 4 + 32 = 69, giving a 71-byte result.
        int sequenceLength = rEncodedLength + 4 + sEncodedLength;
        if (sequenceLength > 255) {
            throw new InvalidSignatureException("Invalid ECDSA signature format");
        }
        int offset = 1;
        byte[] der;
        // Lengths of 128 or more use the long form 0x81 plus one length byte, so the array grows
        // by one. Lengths above 255 were rejected because only one length byte is written.
        if (sequenceLength < 128) {
            der = new byte[rEncodedLength + 6 + sEncodedLength];
        } else {
            der = new byte[rEncodedLength + 7 + sEncodedLength];
            der[1] = -127;
            offset = 2;
        }
        // 48 is the SEQUENCE tag and 2 the INTEGER tag.
        der[0] = 48;
        der[offset] = (byte) sequenceLength;
        int rLengthIndex = offset + 2;
        der[offset + 1] = 2;
        offset += 3;
        der[rLengthIndex] = (byte) rEncodedLength;
        int sTagIndex = offset + rEncodedLength;
        // Bytes are copied to the end of each INTEGER slot, so a padding byte stays zero from
        // array initialisation.
        System.arraycopy(signature, rStart, der, sTagIndex - rLength, rLength);
        der[sTagIndex] = 2;
        der[sTagIndex + 1] = (byte) sEncodedLength;
        System.arraycopy(signature, sStart, der, sTagIndex + 2 + sEncodedLength - sLength, sLength);
        return der;
    }

    public static final void listenFragmentResult(Fragment fragment, String str, Function2 listener) {
        Intrinsics.checkNotNullParameter(fragment, "$this$setFragmentResultListener");
        // The fragment is the lifecycle owner, so the listener is managed with the fragment's
        // lifecycle.
        fragment.getParentFragmentManager().setFragmentResultListener(str, fragment, new ResultListenerAdapter(listener));
    }
    /**
     * Delivers at once when a listener for the key is at least STARTED. Otherwise the bundle is
     * held for later delivery and replaces any result pending under the same key.
     */
    public static final void setFragmentResult(BaseFragment baseFragment, String str, Bundle bundle) {
        Intrinsics.checkNotNullParameter(baseFragment, "$this$setFragmentResult");
        baseFragment.getParentFragmentManager().setFragmentResult(str, bundle);
    }
}
