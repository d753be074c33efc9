/*
 * Serves as one shared click listener for many screens: the constructor stores an owner object and
 * a case number, and onClick switches on that number, casts the owner to the type that case
 * expects and runs that screen's action. Most actions log a click event through the owner's view
 * model analytics and then send a value on one of its event channels or call a submit method. Each
 * case number must be paired with an owner of the matching type, or the cast fails with
 * ClassCastException at click time; any number outside 0 to 11 falls to the default
 * transfer-confirmation branch.
 */
package app.sdk;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowKt;

import androidx.core.content.ContextCompat;

import android.os.Build;
import android.view.View;

import com.minolia.douughapp.R;
import com.minolia.douughapp.logging.Event;

import java.util.Locale;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler19 implements View.OnClickListener {
    /**
     * Selects the branch onClick runs; fixed at construction.
     */
    public final int caseId;
    /**
     * Receiver for the selected branch; its runtime type must match that branch's cast, for
     * example a Function0 for case 9.
     */
    public final Object owner;

    public ClickHandler19(Object owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int caseId = this.caseId;
        switch (caseId) {
            case 0:
                AuAutopilotConfigureFragment fragment0 = (AuAutopilotConfigureFragment) owner;
                int i = AuAutopilotConfigureFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment0, "this$0");
                // Tracks the edit click, then sends a unit signal on the autopilot view model's
                // error-events channel.
                AutopilotConfigureViewModel autopilotConfigureViewModel = fragment0.getAutopilotViewModel();
                autopilotConfigureViewModel.analytics.track(Event.Companion.clickEvent("edit-next-investment"));
                FlowFieldUtils.sendUnit(autopilotConfigureViewModel.errorEvents);
                return;
            case 1:
                CardDetailsBottomSheetFragment fragment = (CardDetailsBottomSheetFragment) owner;
                int i2 = CardDetailsBottomSheetFragment.NO_FLAGS2;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CardDetailsViewModel cardVm = fragment.getCardViewModel();
                FeatureFlag flag = FeatureFlag.IS_CARD_PAYMENT_MODE_ENABLED;
                // The mode change runs only while this feature flag is enabled; otherwise the
                // click does nothing, not even analytics.
                if (cardVm.featureFlagManager.isFlagEnabled(flag)) {
                    LogEvent event2 = Event.Companion.clickEvent("change_mode");
                    cardVm.analytics.track(event2);
                    FlowFieldUtils.sendUnit(cardVm.modeChangeEvents);
                }
                return;
            case 2:
                CryptoTermsFragment fragment2 = (CryptoTermsFragment) owner;
                int i3 = CryptoTermsFragment.initialFlag;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // Back navigation for this fragment is handed to DimenResolver.
                DimenResolver.handleBackPress(fragment2);
                return;
            case 3:
                AuFundAccountConfirmationFragment fragment3 = (AuFundAccountConfirmationFragment) owner;
                int i4 = AuFundAccountConfirmationFragment.FLAG_NONE;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                AuFundAccountConfirmationViewModel vm = fragment3.getViewModel();
                // Reads the current quote snapshot; a null quote throws, because confirming needs
                // a quote.
                ForexQuote quote = (ForexQuote) vm.quote.stateFlow.getValue();
                boolean prop = quote != null;
                if (!prop) {
                    throw new IllegalStateException(("Confirm should be disabled until we have a quote".toString()));
                }
                // Builds the confirm pipeline: instruments from the repository, repeated equal
                // emissions dropped by distinctUntilChanged with the given predicate, then mapped
                // through ConfirmFunction using the quote read at click time; the flow is emitted
                // on submitEvent.
                Flow confirmFlow = FlowBuilder.mapResource(FlowKt.distinctUntilChanged(InstrumentRepository.INSTANCE.getInstruments(vm.instrumentRepository, null, null, 3), FlowOperators.DISTINCT_PREDICATE), new ConfirmFunction(vm, quote));
                vm.submitEvent.emit(confirmFlow);
                return;
            case 4:
                BalanceSectionViewHolder viewHolder = (BalanceSectionViewHolder) owner;
                int i5 = BalanceSectionViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                viewHolder.onSecondaryAction.invoke();
                return;
            case 5:
                CreateJarSelectImageFragment fragment4 = (CreateJarSelectImageFragment) owner;
                int i6 = CreateJarSelectImageFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                CreateJarSelectImageViewModel createViewModel = fragment4.getCreateViewModel();
                // Lowercases with the root locale, so the tracked event name is the same in
                // every locale.
                String str3 = ((String) ((ValueState) createViewModel.buttonText.getValue()).getValue()).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(str3, "this as java.lang.String).toLowerCase(locale)");
                createViewModel.analytics.track(Event.Companion.clickEvent(str3));
                // The selected image must already be set; null throws IllegalStateException before
                // anything is uploaded.
                Object value = createViewModel.imageFlow.getValue();
                boolean prop2 = value != null;
                if (!prop2) {
                    throw new IllegalStateException("Required value was null.".toString());
                }
                ImageType imageType = (ImageType) value;
                // Mode 0 emits the chosen image on errorMessage and stops; any other mode uploads
                // it against the jar draft, which must then be non-null or the call throws.
                if (createViewModel.mode == 0) {
                    createViewModel.errorMessage.emit(imageType);
                    return;
                }
                boolean z = createViewModel.jarDraft != null;
                if (z) {
                    // Fetches the draft jar with the cache-if-present policy, passes it through
                    // filterLoading, then maps it through JarImageUploadFunction with the chosen
                    // image; the resulting flow goes to imageStateHolder.
                    Flow imageFlow = FlowBuilder.mapResource(FlowBuilder.filterLoading(createViewModel.jarsRepository.fetch(createViewModel.jarDraft, CachePolicy.CACHE_IF_PRESENT), false), new JarImageUploadFunction(createViewModel, imageType));
                    createViewModel.imageStateHolder.emit(imageFlow);
                    return;
                }
                throw new IllegalStateException("Required value was null.".toString());
            case 6:
                KycNameFragment fragment5 = (KycNameFragment) owner;
                int i7 = KycNameFragment.EMPTY_FLAG;
                Intrinsics.checkNotNullParameter(fragment5, "this$0");
                KycNameViewModel kycNameViewModel = fragment5.getViewModel();
                // Analytics are tracked before submit, so the click is logged even when submission
                // later fails.
                kycNameViewModel.analytics.track(Event.Companion.clickEvent("next"));
                kycNameViewModel.submit();
                return;
            case 7:
                LoginDetailsFragment fragment6 = (LoginDetailsFragment) owner;
                int i8 = LoginDetailsFragment.NO_ARG;
                Intrinsics.checkNotNullParameter(fragment6, "this$0");
                LoginDetailsViewModel loginViewModel = fragment6.getViewModel();
                loginViewModel.analytics.track(Event.Companion.clickEvent("next_button"));
                Integer num = Build.VERSION.SDK_INT;
                // Submits at once below API 33, where the POST_NOTIFICATIONS runtime permission
                // does not exist, or when it is already granted (PERMISSION_GRANTED is 0); on API
                // 34 without the grant the prompt path below runs instead.
                if (num.intValue() < 33 || ContextCompat.checkSelfPermission(loginViewModel.getCurrentContext(), "android.permission.POST_NOTIFICATIONS") == 0) {
                    loginViewModel.submitLogin();
                    return;
                }
                // On this path login is not submitted; the UI instead receives the permission name
                // paired with an info sheet built from the prompt title, description, enable and
                // not-now strings, tagged login_notifications.
                EventChannel permissionFlow = loginViewModel.navigationEvents;
                String text_res = loginViewModel.getStringRes(R.string.notification_prompt_title);
                String text_res2 = loginViewModel.getStringRes(R.string.notification_prompt_description);
                String text_res3 = loginViewModel.getStringRes(R.string.notification_prompt_enable);
                String text_res4 = loginViewModel.getStringRes(R.string.notification_prompt_not_now);
                InfoSheetContent infoSheetContent = new InfoSheetContent(text_res, text_res2, text_res3, "login_notifications", R.drawable.ic_notifications, text_res4, null, null, true, 192);
                permissionFlow.emit(new Pair<>("android.permission.POST_NOTIFICATIONS", infoSheetContent));
                return;
            case 8:
                ProfileLegalInfoFragment fragment7 = (ProfileLegalInfoFragment) owner;
                int i9 = ProfileLegalInfoFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(fragment7, "this$0");
                StringViewModel viewModel = fragment7.getViewModel();
                viewModel.analytics.track(Event.Companion.clickEvent("terms_and_conditions"));
                EventChannel footerData = viewModel.navigationEvents;
                String pnplProviderRegion2 = viewModel.region;
                Intrinsics.checkNotNullParameter(pnplProviderRegion2, "region");
                // Region AU gets one terms page and every other region the other; the chosen page
                // is emitted on the navigation channel.
                footerData.emit(Intrinsics.areEqual(pnplProviderRegion2, "AU") ? "https://company.example/terms-and-conditions" : "https://company.example/t-and-cs/");
                return;
            case 9:
                // Here the owner is the callback itself, invoked directly with no analytics.
                Function0 onClick = (Function0) owner;
                int i10 = PaySomeoneSection.LAYOUT_ID;
                Intrinsics.checkNotNullParameter(onClick, "$onPaySomeoneClicked");
                onClick.invoke();
                return;
            case 10:
                PnplCongratulationsFragment fragment8 = (PnplCongratulationsFragment) owner;
                int i11 = PnplCongratulationsFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(fragment8, "this$0");
                // Sends a unit on the details view model's close channel.
                FlowFieldUtils.sendUnit(fragment8.getDetailsViewModel().closeEvent);
                return;
            case 11:
                FeeInfoFragment fragment9 = (FeeInfoFragment) owner;
                int i12 = FeeInfoFragment.MODE;
                Intrinsics.checkNotNullParameter(fragment9, "this$0");
                FeeInfoViewModel feeInfoVm = fragment9.getViewModel();
                feeInfoVm.analytics.track(Event.Companion.clickEvent("learn_more"));
                EventChannel footerData2 = feeInfoVm.footerSource;
                String pnplProviderRegion = feeInfoVm.region;
                Intrinsics.checkNotNullParameter(pnplProviderRegion, "region");
                // Same region rule as case 8, but the page is emitted on the fee info view model's
                // footer source after a learn_more click event.
                footerData2.emit(Intrinsics.areEqual(pnplProviderRegion, "AU") ? "https://company.example/terms-and-conditions" : "https://company.example/t-and-cs/");
                return;
            default:
                // Reached for every unlisted number, including negatives: tracks a close click and
                // sends a unit on navigation events.
                TransferConfirmationFragment fragment10 = (TransferConfirmationFragment) owner;
                int i13 = TransferConfirmationFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(fragment10, "this$0");
                TransferConfirmationViewModel transferConfirmationViewModel = fragment10.getViewModel();
                transferConfirmationViewModel.analytics.track(Event.Companion.clickEvent("close"));
                FlowFieldUtils.sendUnit(transferConfirmationViewModel.navigationEvents);
                return;
        }
    }
}
