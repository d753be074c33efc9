/*
 * Runs the web-based change-PIN flow for one card. Each loaded page URL goes through
 * handleNavigation, which compares it against the success and failure redirect prefixes from the
 * setup info. On success, the change is committed through the accounts repository into the state
 * holder, whose output is shared as results. On failure, an exception goes onto the error channel.
 * isLoading is true whenever either the local loading flag or the state holder's own loading flag
 * is true.
 */
package app.sdk;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

import android.app.Application;

import androidx.lifecycle.ViewModelKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChangeCardPinViewModel extends BaseViewModel {
    public final CardPinSetupUrlInfo cardPinSetupUrl;
    public final AccountsRepository accounts;
    public final BackgroundFlowCollector backgroundFlow;
    public final StateHolder<Unit> mutableState;
    public final Lazy pinUrl;
    public final Flow results;
    public final EventChannel errorEvents;
    public final EventChannel errors;
    public final MutableStateFlow<Boolean> loadingFlow;
    public final Flow isLoading;

    public ChangeCardPinViewModel(Application application, CardPinSetupUrlInfo cardPinSetupUrlInfo, AccountsRepository accountsRepository, BackgroundFlowCollector backgroundFlowCollector, Logger4 logger4) {
        super(application, logger4);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(cardPinSetupUrlInfo, "cardPinSetupUrlInfo");
        Intrinsics.checkNotNullParameter(accountsRepository, "accountsRepository");
        Intrinsics.checkNotNullParameter(backgroundFlowCollector, "backgroundFlowCollector");
        Intrinsics.checkNotNullParameter(logger4, "logger");
        this.cardPinSetupUrl = cardPinSetupUrlInfo;
        this.accounts = accountsRepository;
        this.backgroundFlow = backgroundFlowCollector;
        this.mutableState = new StateHolder<>(ViewModelKt.getViewModelScope(this));
        final class PinUrlLambda extends Lambda implements Function0 {
            public PinUrlLambda() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final Object invoke() {
                CardPinSetupUrlInfo cardPinSetupUrlInfo2 = ChangeCardPinViewModel.this.cardPinSetupUrl;
                return cardPinSetupUrlInfo2.getChangePinUrl();
            }
        }
        // The change-PIN URL is read from the setup info only on the first access of the lazy
        // value and is reused afterwards.
        this.pinUrl = LazyKt.lazy(new PinUrlLambda());
        this.results = FlowBuilders.share(this.mutableState.source, ViewModelKt.getViewModelScope(this));
        this.errorEvents = FlowFieldUtils.createChannel();
        // Same channel object as errorEvents, exposed under a second name.
        this.errors = this.errorEvents;
        this.loadingFlow = StateFlowFactory.create(Boolean.FALSE);
        // Merges the two loading flags with a logical OR, so false and true give true; the
        // combined flow emits again whenever either input changes.
        this.isLoading = FlowKt.combine(this.loadingFlow, this.mutableState.loading, new LoadingCombiner(3, null));
    }

    @Override // app.sdk.BaseViewModel
    public final String getScreenName() {
        return "change_card_pin";
    }

    public final void emitError(CharSequence charSequence) {
        // A null message falls back to "Error loading web page", which is what the failure
        // redirect branch passes.
        this.errorEvents.tryEmit(new RuntimeException(charSequence != null ? charSequence.toString() : "Error loading web page"));
    }

    // Returns true when the loaded URL marks the end of the PIN setup flow
    public final boolean handleNavigation(String str) {
        Intrinsics.checkNotNullParameter(str, "url");
        CardPinSetupUrlInfo cardPinSetupUrlInfo = this.cardPinSetupUrl;
        String str2 = cardPinSetupUrlInfo.getChangePinSuccessRedirectUrl();
        boolean z = false;
        // The prefix match is case-sensitive, and the success prefix is tested first, so a URL
        // matching both prefixes counts as success.
        if (StringsKt.startsWith(str, str2, false)) {
            // The commit flow for this card's id is handed to the state holder, so its outcome
            // reaches results.
            this.mutableState.load(this.accounts.commitPinChange(cardPinSetupUrlInfo.getCardId()));
            z = true;
        } else if (StringsKt.startsWith(str, cardPinSetupUrlInfo.getChangePinFailureRedirectUrl(), false)) {
            emitError(null);
            return true;
        }
        // A URL matching neither prefix leaves z false, so the caller gets false.
        return z;
    }
}
