/*
 * Coroutine step that turns a pair of an exception and an error message into a logged batch of
 * events. invoke builds a fresh instance through create, which stores the pair, then runs
 * invokeSuspend on that instance, so each call works on its own pair.
 */
package app.sdk;

import com.minolia.douughapp.logging.Event;

import java.util.Arrays;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.minolia.douughapp.repository.util.FlowResourceUiExtensionsKt$asErrorEvent$2",f = "FlowResourceUiExtensions.kt",l = {},m = "invokeSuspend")
public final class ErrorEventContinuation extends ContinuationLambda implements Function2 {
    public Object result;
    public final Logger4 errorFlow;

    public ErrorEventContinuation(Logger4 errorFlow, Continuation2<? super ErrorEventContinuation> completion) {
        // Arity 2 matches the pair and continuation passed to invoke.
        super(2, (Continuation2) completion);
        this.errorFlow = errorFlow;
    }

	@Override
	public final Continuation2<Unit> create(Object value, Continuation2<?> completion) {
		ErrorEventContinuation continuation = new ErrorEventContinuation(this.errorFlow, (Continuation2) completion);
		continuation.result = value;
		return (Continuation2<Unit>) (Continuation2) continuation;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((ErrorEventContinuation) (Object) this.create((Pair) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before the pair is read.
        FlowFieldUtils.throwOnFailure(result);
        Pair pair = (Pair) this.result;
        Exception e = (Exception) pair.getFirst();
        ErrorMessage error = (ErrorMessage) pair.getSecond();
        String msg = null;
        if (error != null) {
            msg = error.title;
        }

        // Logging needs both an exception and a message title; a null message, or one with a null
        // title, skips it, and Unit is returned either way.
        if (e != null && msg != null) {
            Event[] events = {new ErrorMessageEvent(msg), new ErrorExceptionEvent(msg, e), new ErrorDetailsEvent(msg, e)};
            LogEvent logEvent = new LogEvent(Arrays.copyOf(events, 3));
            this.errorFlow.log(logEvent);
        }
        return Unit.INSTANCE;
    }
}
