/*
 * Click listener shared by several screens. which picks the branch, and target must be the type
 * that branch casts to, or the click throws ClassCastException. Most branches log a named click
 * event on the screen's view model and then fire a one-shot event or submit a flow. Branch 7 and
 * the default instead pass the target and the clicked view to static handlers.
 */
package app.sdk;

import kotlinx.coroutines.flow.Flow;
import android.view.View;

import com.minolia.douughapp.logging.Event;

import io.intercom.android.sdk.activities.IntercomCarouselActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchClickListener implements View.OnClickListener {
    public final int which;
    public final Object target;

    public SwitchClickListener(Object obj, int i) {
        this.which = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                ConnectedAccountOnboardingLandingFragment connectedAccountOnboardingLandingFragment = (ConnectedAccountOnboardingLandingFragment) this.target;
                int i = ConnectedAccountOnboardingLandingFragment.DEFAULT_FLAG;
                // A cast lets null through, so a null target is stopped by this check before any
                // event is logged; the same holds in every branch that makes this check.
                Intrinsics.checkNotNullParameter(connectedAccountOnboardingLandingFragment, "this$0");
                ConnectedAccountOnboardingLandingViewModel connectedAccountViewModel = connectedAccountOnboardingLandingFragment.getConnectedAccountViewModel();
                // Each logging branch records the click before acting, so the event is logged even
                // if the trigger or submit that follows throws.
                LogEvent clickEvent = Event.EventFactory.clickEvent("do_this_later");
                connectedAccountViewModel.eventLogger.log(clickEvent);
                FlowFieldUtils.trigger(connectedAccountViewModel.mutableButtonEnabled);
                return;
            case 1:
                CropImageFragment cropImageFragment = (CropImageFragment) this.target;
                int i2 = CropImageFragment.CROP_LIFESPAN;
                Intrinsics.checkNotNullParameter(cropImageFragment, "this$0");
                CropViewModel viewModel = cropImageFragment.getViewModel();
                LogEvent clickEvent2 = Event.EventFactory.clickEvent("cancel");
                viewModel.eventLogger.log(clickEvent2);
                FlowFieldUtils.trigger(viewModel.cancelEvents);
                return;
            case 2:
                FundAccountDirectDepositFragment fundAccountDirectDepositFragment = (FundAccountDirectDepositFragment) this.target;
                int i3 = FundAccountDirectDepositFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fundAccountDirectDepositFragment, "this$0");
                DownloadViewModel viewModel3 = fundAccountDirectDepositFragment.getViewModel();
                LogEvent clickEvent3 = Event.EventFactory.clickEvent("view_form");
                viewModel3.eventLogger.log(clickEvent3);
                // The repository fetch starts directly on the click, and its return value is what
                // accountState receives.
                viewModel3.accountState.submit(viewModel3.pdfRepository.fetch());
                return;
            case 3:
                ShimmerPlaceholderViewHolder shimmerPlaceholderViewHolder = (ShimmerPlaceholderViewHolder) this.target;
                int i4 = ShimmerPlaceholderViewHolder.openCount;
                Intrinsics.checkNotNullParameter(shimmerPlaceholderViewHolder, "this$0");
                // This branch logs no click event and invokes the callback with null as its
                // argument.
                shimmerPlaceholderViewHolder.callback.invoke(null);
                return;
            case 4:
                InvestJarFragment investJarFragment = (InvestJarFragment) this.target;
                int i5 = InvestJarFragment.RADIX;
                Intrinsics.checkNotNullParameter(investJarFragment, "this$0");
                InvestJarViewModel jarViewModel = investJarFragment.getJarViewModel();
                LogEvent clickEvent4 = Event.EventFactory.clickEvent("move-money");
                jarViewModel.eventLogger.log(clickEvent4);
                FlowFieldUtils.trigger(jarViewModel.moveMoneyChannel);
                return;
            case 5:
                ProfileTabFragment profileTabFragment = (ProfileTabFragment) this.target;
                int i6 = ProfileTabFragment.stateMarker;
                Intrinsics.checkNotNullParameter(profileTabFragment, "this$0");
                ProfileTabViewModel profileViewModel = profileTabFragment.getProfileViewModel();
                LogEvent clickEvent5 = Event.EventFactory.clickEvent("autopilot_preferences");
                profileViewModel.eventLogger.log(clickEvent5);
                // areEqual is null-safe and exact: only the string AU, in upper case, selects the
                // AU preferences event, while null or au falls to the default event.
                if (Intrinsics.areEqual(profileViewModel.region, "AU")) {
                    FlowFieldUtils.trigger(profileViewModel.auPreferencesEvent);
                } else {
                    FlowFieldUtils.trigger(profileViewModel.defaultPreferencesEvent);
                }
                return;
            case 6:
                BackupPaymentPromptFragment backupPaymentPromptFragment = (BackupPaymentPromptFragment) this.target;
                int i7 = BackupPaymentPromptFragment.BACKUP_ELIGIBLE_ACCOUNT_COUNT;
                Intrinsics.checkNotNullParameter(backupPaymentPromptFragment, "this$0");
                PaymentPromptViewModel viewModel2 = backupPaymentPromptFragment.getViewModel();
                // This branch logs no click event. The repository flow is transformed with
                // PaymentPromptFlowBlock, attached to PaymentPromptFilter, and the result is
                // submitted to stateSink.
                Flow flow = viewModel2.repository.observe();
                Flow flow2 = FlowOperators.attach(FlowOperators.transform(new PaymentPromptFlowBlock(viewModel2, null), flow), PaymentPromptFilter.INSTANCE);
                viewModel2.stateSink.submit(flow2);
                return;
            case 7:
                // Any which above 7 falls to the default branch.
                com.plaid.internal.r9.a((com.plaid.internal.r9) this.target, view);
                return;
            default:
                IntercomCarouselActivity.c((IntercomCarouselActivity) this.target, view);
                return;
        }
    }
}
