/*
 * Callback run for each ViewState: it copies the loading state into a Compose MutableState and
 * launches coroutine jobs in the given scope, and which jobs it launches depends on that flag.
 */
package app.sdk;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Intrinsics;

public final class StateObserver extends BaseLambda implements SingleArgFunction {
    public final TaskScope scope;
    public final MutableState<Boolean> loadingFlag;
    public final StateSource source;
    public final MutableState<ResultState> resultState;
    public final MutableState<NoOpSubscription> navigationState;
    public final InteractionEvents navigator;

    public StateObserver(TaskScope taskScope, MutableState<Boolean> mutableState2, StateSource stateSource, MutableState<ResultState> mutableState22, MutableState<NoOpSubscription> mutableState23, InteractionEvents interactionEvents) {
        super(1);
        this.scope = taskScope;
        this.loadingFlag = mutableState2;
        this.source = stateSource;
        this.resultState = mutableState22;
        this.navigationState = mutableState23;
        this.navigator = interactionEvents;
    }

    @Override
    public final Object invoke(Object obj) {
        ViewState viewState = (ViewState) obj;
        Intrinsics.checkNotNullParameter(viewState, "it");
        // The flag is written first and then read back, so the branch below follows the value just
        // set from this ViewState.
        this.loadingFlag.setValue(viewState.isLoading());
        if (this.loadingFlag.getValue().booleanValue()) {
            // While loading, two jobs start: one that gets the source and resultState, then one
            // that gets the navigator and navigationState.
            CoroutineLauncher.launch(this.scope, null, StartMode.UNDISPATCHED, new FocusableInteractionJob(this.source, this.resultState, null), 1);
            CoroutineLauncher.launch(this.scope, null, null, new FocusableFocusRequester(this.navigator, this.navigationState, null), 3);
        } else {
            // When not loading, only this job runs, with the same navigator and navigationState as
            // the second loading job.
            CoroutineLauncher.launch(this.scope, null, null, new FocusRequestJob(this.navigator, this.navigationState, null), 3);
        }
        // The return value carries no data; the callback acts only through its side effects.
        return VoidResult.INSTANCE;
    }
}
