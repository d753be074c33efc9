package app.sdk;

import kotlin.LazyKt;
import android.app.Application;
import kotlin.Lazy;
import kotlin.Unit;

/**
 * View model for the account closure confirmation screen; text and description are built lazily on
 * first access.
 */
public final class AccountClosureConfirmViewModel extends BaseViewModel {
    public final UserRepository2 userRepository;
    public final StateHolder<Unit> stateHolder;
    public final ObservableFlow closeChannel;
    public final ObservableFlow closeEvents;
    public final StateFlowRef state;
    public final ObservableFlow errors;
    public final ObservableFlow loading;
    public final Lazy text;
    public final Lazy description;

    public AccountClosureConfirmViewModel(Application application, Logger4 logger, UserRepository2 userRepository) {
        super(application, logger);
        this.userRepository = userRepository;
        this.stateHolder = new StateHolder<>(ViewModelScopeProvider.getViewModelScope(this));
        this.closeChannel = FlowFieldUtils.createChannel();
        // closeEvents is the same object as closeChannel, so both expose one stream.
        this.closeEvents = this.closeChannel;
        this.state = this.stateHolder.state;
        this.errors = FlowFieldUtils.stateInViewModel(this.stateHolder.errors, this, logger, null, 12);
        Scope scope = ViewModelScopeProvider.getViewModelScope(this);
        this.loading = FlowBuilders.asState(this.stateHolder.loading, scope);
        this.text = LazyKt.lazy(new CloseAccountTextProvider(this));
        this.description = LazyKt.lazy(new CloseAccountDescriptionProvider(this));
    }

    @Override
    public final String getScreenName() {
        return "profile_account_closure_confirm";
    }
}
