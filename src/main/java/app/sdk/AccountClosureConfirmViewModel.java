/*
 * Drives an account-closure confirmation screen. A confirm click logs an event and hands the
 * repository's request to a StateHolder, whose errors, loading and source flows the fields
 * re-expose. A cancel click logs an event and pushes Unit into closeChannel for the screen to
 * observe. The two text flows are built lazily, each a one-item flow from a text provider created
 * with this view model.
 */
package app.sdk;

import kotlin.LazyKt;
import android.app.Application;
import com.minolia.douughapp.logging.Event;
import kotlin.Lazy;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

public final class AccountClosureConfirmViewModel extends BaseViewModel {
    public final UserRepository2 userRepository;
    public final StateHolder<Unit> stateHolder;
    public final EventChannel<Unit> closeChannel;
    public final Flow<Unit> confirmStateAlias;
    public final Flow<Exception> errorFlow;
    public final Flow<Boolean> confirmFlow;
    public final Flow<Unit> loadingFlow;
    public final Lazy<Flow<CharSequence>> closeAction;
    public final Lazy<Flow<CharSequence>> cancelAction;

    public AccountClosureConfirmViewModel(Application application, Logger4 logger, UserRepository2 userRepository) {
        super(application, logger);
        this.userRepository = userRepository;
        // The holder is built from this view model's scope, and the three flow fields below read
        // its members, so it must be assigned first.
        this.stateHolder = new StateHolder<>(ViewModelScopeProvider.getViewModelScope(this));
        this.closeChannel = FlowFieldUtils.createChannel();
        // confirmStateAlias is the same object as closeChannel, so both expose one stream.
        this.confirmStateAlias = this.closeChannel;
        // errorFlow and confirmFlow are the holder's errors and loading flows under other names.
        this.errorFlow = this.stateHolder.errors;
        this.confirmFlow = this.stateHolder.loading;
        // The closure request succeeded.
        this.loadingFlow = this.stateHolder.source;
        // Neither text provider runs until its lazy value is first read, and then it runs once per
        // view model.
        this.closeAction = LazyKt.lazy(() -> kotlinx.coroutines.flow.FlowKt.flowOf((CharSequence) new CloseAccountDescriptionProvider(this).invoke()));
        this.cancelAction = LazyKt.lazy(() -> kotlinx.coroutines.flow.FlowKt.flowOf((CharSequence) new CloseAccountTextProvider(this).invoke()));
    }

    @Override
    public final String getScreenName() {
        return "profile_account_closure_confirm";
    }

    /** Asks the server to close the account. */
    @SuppressWarnings("unchecked")
    public final void onConfirmClicked() {
        logger.log(Event.EventFactory.clickEvent("confirm"));
        // The click is logged before the request reaches the holder, whose failures and loading
        // state then surface on errorFlow and confirmFlow.
        stateHolder.load(userRepository.getContent());
    }

    /** Leaves the screen, the account untouched. */
    public final void onCancelClicked() {
        logger.log(Event.EventFactory.clickEvent("cancel"));
        closeChannel.tryEmit(Unit.INSTANCE);
    }
}
