/*
 * View model for an onboarding screen: it exposes channels and flows for the screen and a lazily
 * built bulleted text. Each mutable channel is published through a second field that points to the
 * same object. The two StateHolders, both given the view model's scope, feed the loading flows and
 * showErrorState. showErrorState merges their error flows so that the dismiss holder's error wins
 * over the other's.
 */
package app.sdk;

import kotlinx.coroutines.flow.FlowKt;
import kotlin.LazyKt;
import android.app.Application;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import android.text.style.BulletSpan;

public final class ConnectedAccountOnboardingLandingViewModel extends BaseViewModel {
    public final BackgroundFlowCollector backgroundFlowCollector;

    public final AccountsRepository accountsRepository;

    public final StateHolder<Unit> dismissEvents;

    public final StateHolder<String> errorMessageEvents;

    public final PlaidHandlerFactory plaidHandlerFactory;

    public final UserRepository2 userRepository;

    public final EventChannel<com.plaid.link.PlaidHandler> mutableIsLoading;

    public final EventChannel<com.plaid.link.PlaidHandler> isLoading;

    public final EventChannel mutableTitle;

    public final EventChannel title;

    public final EventChannel mutableButtonEnabled;

    public final EventChannel buttonEnabled;

    public final EventChannel mutableError;

    public final EventChannel error;

    public final Flow<Boolean> errorMessages;

    public final Flow<Boolean> dismissals;

    public final StateFlow showErrorState;

    public final Lazy bulletPoints;

    public ConnectedAccountOnboardingLandingViewModel(Application application, BackgroundFlowCollector backgroundFlowCollector, AccountsRepository accountsRepository, UserRepository2 userRepository, PlaidHandlerFactory plaidHandlerFactory, Logger4 logger) {
        super(application, logger);

        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(backgroundFlowCollector, "backgroundFlowCollector");
        Intrinsics.checkNotNullParameter(accountsRepository, "accountsRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(plaidHandlerFactory, "plaidHandlerFactory");
        Intrinsics.checkNotNullParameter(logger, "logger");

        this.backgroundFlowCollector = backgroundFlowCollector;
        this.accountsRepository = accountsRepository;
        this.userRepository = userRepository;
        this.plaidHandlerFactory = plaidHandlerFactory;

        this.dismissEvents = new StateHolder<>(ViewModelKt.getViewModelScope(this));
        this.errorMessageEvents = new StateHolder<>(ViewModelKt.getViewModelScope(this));
        this.mutableIsLoading = FlowFieldUtils.createChannel();
        // isLoading and mutableIsLoading hold the same channel, as do the other three pairs below;
        // only the name callers use differs.
        this.isLoading = this.mutableIsLoading;
        this.mutableTitle = FlowFieldUtils.createChannel();
        this.title = this.mutableTitle;
        this.mutableButtonEnabled = FlowFieldUtils.createChannel();
        this.buttonEnabled = this.mutableButtonEnabled;
        this.mutableError = FlowFieldUtils.createChannel();
        this.error = this.mutableError;
        // Whether the link token or the bank's connection is loading (the screen's two dialogs).
        this.errorMessages = this.errorMessageEvents.loading;
        this.dismissals = this.dismissEvents.loading;
        // combine emits once each error flow has emitted, and the lambda returns the dismiss
        // holder's error if non-null, else the other's; stateInViewModel turns the result into a
        // StateFlow bound to this view model.
        this.showErrorState = FlowFieldUtils.stateInViewModel(FlowKt.combine(this.dismissEvents.errors, this.errorMessageEvents.errors, new ShowErrorBottomsheetContinuation(3, null)), this, logger, null);
        // Built on first access, since it needs string resources and the current context.
        this.bulletPoints = LazyKt.lazy(new BulletPoints());
    }

    @Override
    public final String getScreenName() {
        // Fixed name; it does not vary with screen state.
        return "onboarding_plaid_intro";
    }

    /**
     * Builds two bulleted lines: each string is wrapped in a SpannableString carrying a BulletSpan
     * over its full length, and a newline joins them through TextUtils.concat, which keeps the
     * spans.
     */
    final class BulletPoints extends Lambda implements Function0 {
        BulletPoints() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ResourceViewModel viewModel = ConnectedAccountOnboardingLandingViewModel.this;
            String bullet0 = viewModel.getStringRes(com.minolia.douughapp.R.string.connected_account_onboarding_landing_bullet_0);
            String bullet1 = viewModel.getStringRes(com.minolia.douughapp.R.string.connected_account_onboarding_landing_bullet_1);
            CharSequence[] sequences = new CharSequence[3];
            // Gap width is the padding_xsmall dimension converted to pixels for the current
            // context.
            int padding0 = DrawableUtilsKt.resourceToPixels(com.minolia.douughapp.R.dimen.padding_xsmall, viewModel.getCurrentContext());
            SpannableString spannable0 = new SpannableString(bullet0);
            spannable0.setSpan(new BulletSpan(padding0), 0, bullet0.length(), 33);
            sequences[0] = spannable0;
            sequences[1] = "\n";
            int padding1 = DrawableUtilsKt.resourceToPixels(com.minolia.douughapp.R.dimen.padding_xsmall, viewModel.getCurrentContext());
            SpannableString spannable1 = new SpannableString(bullet1);
            spannable1.setSpan(new BulletSpan(padding1), 0, bullet1.length(), 33);
            sequences[2] = spannable1;
            return TextUtils.concat(sequences);
        }
    }
}
