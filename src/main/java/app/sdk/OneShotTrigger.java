/*
 * Runs an initialisation step only the first time it is requested and exposes a flow that has a
 * completion handler. ensureLoaded sets started before it launches the background work, so later
 * calls return at once even while the first call is still running.
 */
package app.sdk;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class OneShotTrigger implements TypedSupplier {
	public boolean started;
	public boolean completed;

	public static final Object ensureLoaded(OneShotTrigger oneShotTrigger, Continuation continuation) {
		Object result;
		if (oneShotTrigger.started) {
			result = Unit.INSTANCE;
		} else {
			oneShotTrigger.started = true;
			result = CoroutineLauncher.withContext(FlowSerializers.BACKGROUND, new NtpTimeInitAction(oneShotTrigger, null), continuation);
			// A suspended result is passed through so that the caller suspends; any other result
			// collapses to Unit.
			if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
				result = Unit.INSTANCE;
			}
		}
		return result;
	}

	@Override
	public final Flow getTokenDetails() {
		NtpGetCurrentTimeCoroutine coroutine = new NtpGetCurrentTimeCoroutine(this, null);
		return FlowKt.onCompletion(new CollectBlock<>(coroutine), new NtpFlowCompletion(this));
	}
}
