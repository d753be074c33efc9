/*
 * A singleton of static helpers that also serves as a key-factory engine and a resource releaser.
 * It copies array stores and builds chart legend segments with cycling colours. It finds or
 * creates a Koin scope keyed by the account state and resumes a coroutine callback with a task's
 * outcome. It also filters lists, binary-searches a key table, and runs the filter and reduce
 * operations on a script interpreter's arrays. No helper keeps mutable state of its own;
 * getKoinScope is the only one that touches the global Koin registry.
 */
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

public final class SdkUtilsRest implements KeyFactoryEngine, StateCleaner, ResourceReleaser, SdkComponent {
    public static final SdkUtilsRest INSTANCE = new SdkUtilsRest();
    public static final TypedCallback DEFAULT_CALLBACK = new TypedCallback(1);
    public static final TypedListener DEFAULT_LISTENER = new TypedListener(1);
    public static final ArrayStore copyOfList(ArrayStore source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        // Each index of the new store receives source's element at that index, for as many indices
        // as the new store reports; set takes the value first and then the index.
        ArrayStore copy = source.createEmpty();
        int count = copy.size();
        for (int i = 0; i < count; i++) {
            copy.set(source.get(i), i);
        }
        return copy;
    }
    public static final ArrayList createLegendItems(JarDetailsResponse jarDetailsResponse, ContextWrapper contextWrapper) {
        Intrinsics.checkNotNullParameter(jarDetailsResponse, "<this>");
        // The seven colours cycle by slice position: the eighth slice (index 7) gets 7 % 7 = 0, so
        // it is brand_blue again.
        List colors = IndexOverflowThrower.listOf(new Integer[]{ContextCompat.getColor(contextWrapper, R.color.brand_blue), ContextCompat.getColor(contextWrapper, R.color.candy), ContextCompat.getColor(contextWrapper, R.color.grape), ContextCompat.getColor(contextWrapper, R.color.pink), ContextCompat.getColor(contextWrapper, R.color.orange), ContextCompat.getColor(contextWrapper, R.color.charcoal), ContextCompat.getColor(contextWrapper, R.color.beige)});
        Iterable<JarSlice> iterable = (Iterable) jarDetailsResponse.items;
        ArrayList arrayList = new ArrayList(IterablesKt.sizeOrDefault(iterable, 10));
        int i = 0;
        for (Object next : iterable) {
            int nextIndex = i + 1;
            // i only turns negative after an int overflow past Integer.MAX_VALUE items; that case
            // is thrown as an error rather than used as a negative index.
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
    public static final Scope2 getKoinScope(AccountStore accountStore) {
        Intrinsics.checkNotNullParameter(accountStore, "<this>");
        // Fails with IllegalStateException when Koin has not been started, before any scope
        // lookup.
        KoinRuntime app = KoinContextHolder.koin;
        if (app == null) {
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
        String scopeId = scopeIdOf(accountStore);
        ClassQualifier qualifier = new ClassQualifier(ReflectionBridge.factory.classOf(UserScope.class));
        Intrinsics.checkNotNullParameter(scopeId, "scopeId");
        ScopeRegistry registry = app.scopeRegistry;
        // An existing scope with the same id is reused, so repeated calls for one account state
        // get the same scope; a new scope, qualified by UserScope, is created only when the id is
        // missing.
        Scope2 scope = registry.scopes.get(scopeId);
        if (scope == null) {
            ScopeLogger logger = app.logger;
            // The creation message is only built when DEBUG logging is on.
            if (logger.isAt(LogLevel.DEBUG)) {
                logger.log("!- create scope - id:'" + scopeId + "' q:" + qualifier);
            }
            scope = registry.createScope(scopeId, qualifier, null);
        }
        return scope;
    }
    public static final void resumeWithResult(ResumableTask task, CoroutineCallback callback, boolean undispatched) {
        Object state = task.takeState();
        Throwable exception = task.exceptionOf(state);
        // A stored exception becomes a failure result; otherwise the task's success value is
        // passed on.
        Object result = exception != null ? Results.failure(exception) : task.successValueOf(state);
        if (undispatched) {
            // When undispatched is true, callback must be a DispatchedCall, or this cast throws
            // ClassCastException.
            DispatchedCall call = (DispatchedCall) callback;
            CoroutineCallback continuation = call.continuation;
            CallContext context = continuation.getContext();
            // The continuation's thread context is put in place for the duration of resumeWith and
            // restored in the finally block.
            Object countOrElement = ThreadContexts.update(context, call.countOrElement);
            UndispatchedMarker completion = countOrElement != ThreadContexts.NO_ELEMENTS ? CoroutineContexts.markUndispatched(continuation, context, countOrElement) : null;
            try {
                call.continuation.resumeWith(result);
                Unit unit = Unit.INSTANCE;
            } finally {
                // The saved context is restored unless a marker exists and its clearThreadContext
                // returns false.
                if (completion == null || completion.clearThreadContext()) {
                    ThreadContexts.restore(context, countOrElement);
                }
            }
        } else {
            callback.resumeWith(result);
        }
    }

    @Override
    public Object createKeyFactory(String str, Provider provider) throws GeneralSecurityException {
        // A null provider lets the platform's provider list choose; an unknown algorithm throws a
        // GeneralSecurityException subtype.
        return provider == null ? KeyFactory.getInstance(str) : KeyFactory.getInstance(str, provider);
    }

    /**
     * The object is paused as an AdEventListener; any other type fails this cast with
     * ClassCastException.
     */
    @Override
    public void releaseResource(Object obj) {
        ((AdEventListener) obj).onPause();
    }

    @Override
    public void clearState() {
    }
    public static final ItemList filterNotEmptyItems(ArrayList arrayList) {
        ItemList result = new ItemList<>();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ListItem item = (ListItem) it.next();
            // Nulls and the Empty marker are dropped; all other items keep their order.
            if ((item == null || item == ListItem.Empty.INSTANCE) ? false : true) {
                result.add(item);
            }
        }
        return result;
    }
    // Binary search for the entry whose key range contains the given key.
    public static final int findIndexOfKey(int i, NodeVector nodeVector) {
        // An empty vector gives high = -1, so the loop is skipped and 0 is returned.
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
                // next never passes high, because mid < high. With keys 10, 20, 30 and key 25: mid
                // 1 holds 20, the next key 30 is above 25, so 1 is returned.
                if (i < ((KeyTable.Entry) nodeVector.elements[next]).key) {
                    return mid;
                }
                low = next;
            } else {
                high = mid - 1;
            }
        }
        // A key below the first entry also ends at 0 (key 5 narrows high to 0), and a key above
        // the last entry ends at the last index.
        return low;
    }

    public static final String scopeIdOf(AccountStore accountStore) {
        String scopeId;
        Intrinsics.checkNotNullParameter(accountStore, "<this>");
        // This id equals SessionManager.LOGGED_OUT_SESSION_ID.
        if (Intrinsics.areEqual(accountStore, LoggedOutState.INSTANCE)) {
            scopeId = "logged_out_session_id";
        } else if (accountStore instanceof GuestSession) {
            scopeId = ((GuestSession) accountStore).account.id;
        } else if (accountStore instanceof UserSession) {
            scopeId = ((UserSession) accountStore).user.getId();
        } else if (accountStore instanceof LinkedSession) {
            scopeId = ((LinkedSession) accountStore).user.getId();
        } else {
            // Any other state subtype throws UnmatchedBranchException.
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
            // Holes are skipped; the callback receives the value, the index and the array, in that
            // order.
            if (array.has(intValue)) {
                ScriptValue result = callback.call(scope, Arrays.asList(new ScriptValue[]{array.get(number.intValue()), new NumberValue((double) intValue), array}));
                // A null stopOn never equals the result, so nothing stops early. For example, with
                // keepOn true and a callback testing x > 1 on [1, 2, 3], the result holds 2 at
                // index 1 and 3 at index 2, and index 0 stays empty.
                if (result.asBoolean().equals(stopOn)) {
                    return filtered;
                }
                if (keepOn != null && !result.asBoolean().equals(keepOn)) {
                    continue;
                }
                // The element is stored under the original index, so kept entries keep
                // their positions.
                filtered.set(intValue, array.get(intValue));
            }
        }
        return filtered;
    }

    public static ScriptValue reduce(ArrayValue array, ScriptScope scope, ArrayList args, boolean leftToRight) {
        // Accepts one or two arguments: the callback expression and an optional initial value,
        // both evaluated in scope.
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
            // Only an empty array with no initial value is an error; with an initial value, an
            // empty array returns that value unchanged.
            if (array.length() == 0) {
                throw new IllegalStateException("Empty array with no initial value error");
            }
            accumulator = null;
        }
        ScriptFunction function = (ScriptFunction) callback;
        int length = array.length();
        // The loop runs while (end - index) * step >= 0, so one test covers both directions.
        int index = leftToRight ? 0 : length - 1;
        int end = leftToRight ? length - 1 : 0;
        int step = leftToRight ? 1 : -1;
        // Without an initial value the first visited element seeds the accumulator.
        if (accumulator == null) {
            // Right to left over three elements: element 2 seeds the accumulator, then indices 1
            // and 0 are visited. At index -1 the test gives (0 - -1) * -1 = -1, which ends the
            // loop.
            accumulator = array.get(index);
            index += step;
        }
        for (; (end - index) * step >= 0; index += step) {
            if (array.has(index)) {
                // The callback receives the accumulator, the value, the index and the array; holes
                // are skipped, and an InvalidValue result ends the reduction with an exception.
                accumulator = function.call(scope, Arrays.asList(new ScriptValue[]{accumulator, array.get(index), new NumberValue((double) index), array}));
                if (accumulator instanceof InvalidValue) {
                    throw new IllegalStateException("Reduce operation failed");
                }
            }
        }
        return accumulator;
    }

}
