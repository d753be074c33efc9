/*
 * One click listener shared by many screens: actionId, fixed at construction, picks the branch,
 * and the stored fragment is cast to the screen type that branch expects. Most branches log a
 * click event through the screen's view model and then forward the action there, by sending to a
 * channel, triggering a flow or launching a coroutine. The fragment passed in must match the type
 * for its actionId, or the cast throws ClassCastException.
 */
package app.sdk;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.minolia.douughapp.logging.Event;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentClickListener2 implements View.OnClickListener {
    public final int actionId;
    public final Fragment fragment;

    public FragmentClickListener2(Fragment fragment, int i) {
        this.actionId = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        Fragment fragment = this.fragment;
        // Branches 0 to 8 each belong to one fragment type; any other value uses the default
        // branch.
        switch (i) {
            case 0:
                DepositSweeperIncomeSelectionFragment depositSweeperIncomeSelectionFragment = (DepositSweeperIncomeSelectionFragment) fragment;
                int i2 = DepositSweeperIncomeSelectionFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(depositSweeperIncomeSelectionFragment, "");
                DepositSourceViewModel depositSweeperViewModel = depositSweeperIncomeSelectionFragment.getDepositSweeperViewModel();
                PreferenceRequest preferenceRequest2 = (PreferenceRequest) depositSweeperViewModel.selectedSource.getValue();
                // With no selected source the click does nothing.
                if (preferenceRequest2 != null) {
                    // The repository is cleared before the new request is sent; when there is no
                    // sweeper entry, the request gets null for its id and image URL.
                    depositSweeperViewModel.depositGroupRepository.clear();
                    SweeperEntry sweeperEntry = preferenceRequest2.sweeperEntry;
                    depositSweeperViewModel.loadingFlow.send(new DepositSweeperPrefRequest(null, sweeperEntry != null ? sweeperEntry.depositSweepId : null, preferenceRequest2.depositSourceId, sweeperEntry != null ? sweeperEntry.imageUrl : null, preferenceRequest2.actionId, 32));
                    return;
                }
                return;
            case 1:
                ConnectedAccountOnboardingLandingFragment connectedAccountOnboardingLandingFragment = (ConnectedAccountOnboardingLandingFragment) fragment;
                int i3 = ConnectedAccountOnboardingLandingFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(connectedAccountOnboardingLandingFragment, "");
                ConnectedAccountOnboardingLandingViewModel connectedAccountViewModel = connectedAccountOnboardingLandingFragment.getConnectedAccountViewModel();
                connectedAccountViewModel.getClass();
                connectedAccountViewModel.analytics.track(((Event.EventFactory) null).clickEvent("add_some_funds"));
                // The refresh flow itself is sent through the channel; it is not collected here.
                Flow cacheRequest = connectedAccountViewModel.accountsRepository.refresh();
                connectedAccountViewModel.errorMessageEvents.send(cacheRequest);
                return;
            case 2:
                CropImageFragment cropImageFragment = (CropImageFragment) fragment;
                int i4 = CropImageFragment.UNSET;
                Intrinsics.checkNotNullParameter(cropImageFragment, "");
                CropViewModel viewModel = cropImageFragment.getViewModel();
                viewModel.getClass();
                viewModel.analytics.track(((Event.EventFactory) null).clickEvent("save"));
                // A local target only emits the current result URI; any other target starts the
                // save in a coroutine on the view model's scope.
                if (viewModel.saveTarget.isLocal) {
                    viewModel.saveEvents.send((Uri) viewModel.resultUri.getValue());
                    return;
                }
                BuildersKt.launch(viewModel.viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveExternalFileCoroutine(viewModel, null));
                return;
            case 3:
                FundAccountDirectDepositFragment fundAccountDirectDepositFragment = (FundAccountDirectDepositFragment) fragment;
                int i5 = FundAccountDirectDepositFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fundAccountDirectDepositFragment, "");
                SalarySweeperDetailsViewModel viewModel2 = fundAccountDirectDepositFragment.getViewModel();
                viewModel2.getClass();
                viewModel2.analytics.track(((Event.EventFactory) null).clickEvent("done"));
                SessionManager sessionManager = viewModel2.sessionManager;
                // If activation is already finished, only the completion flow fires.
                if (SessionUtils.getActivationStep(sessionManager) == ActivationStep.FINISHED) {
                    FlowFieldUtils.trigger(viewModel2.completionFlow);
                    return;
                }
                // The step is set in the session first, and the server update then runs in the
                // background under the tag given.
                SessionUtils.setActivationStep(sessionManager, ActivationStep.FINISHED);
                Flow cacheRequest2 = viewModel2.userRepository.updateActivationStep(ActivationStep.FINISHED);
                viewModel2.backgroundFlowCollector.collect("update_user_activation_step", cacheRequest2);
                return;
            case 4:
                InvestJarFragment investJarFragment = (InvestJarFragment) fragment;
                int i6 = InvestJarFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(investJarFragment, "");
                InvestJarViewModel jarViewModel = investJarFragment.getJarViewModel();
                jarViewModel.getClass();
                jarViewModel.analytics.track(((Event.EventFactory) null).clickEvent("explore"));
                FlowFieldUtils.trigger(jarViewModel.exploreFlow);
                return;
            case 5:
                CreatePortfolioProfileIncomeFragment createPortfolioProfileIncomeFragment = (CreatePortfolioProfileIncomeFragment) fragment;
                int i7 = CreatePortfolioProfileIncomeFragment.initialIndex;
                Intrinsics.checkNotNullParameter(createPortfolioProfileIncomeFragment, "");
                PortfolioIncomeViewModel incomeViewModel = createPortfolioProfileIncomeFragment.getIncomeViewModel();
                incomeViewModel.getClass();
                incomeViewModel.analytics.track(((Event.EventFactory) null).clickEvent("next"));
                Object value = incomeViewModel.selectedBracket.getValue();
                // A next click requires a selected bracket; without one the click throws
                // IllegalStateException and nothing is sent.
                if (value == null) {
                    throw new IllegalStateException("Required value was null.".toString());
                }
                incomeViewModel.eventChannel.send(value);
                return;
            case 6:
                KycDocumentUploadSummaryFragment kycDocumentUploadSummaryFragment = (KycDocumentUploadSummaryFragment) fragment;
                int i8 = KycDocumentUploadSummaryFragment.NO_INDEX;
                Intrinsics.checkNotNullParameter(kycDocumentUploadSummaryFragment, "");
                KycDocumentUploadSummaryViewModel summaryViewModel = kycDocumentUploadSummaryFragment.getSummaryViewModel();
                summaryViewModel.getClass();
                summaryViewModel.analytics.track(((Event.EventFactory) null).clickEvent("upload_new"));
                UploadDocumentType documentType = summaryViewModel.lastDocumentType;
                // If no document type has been recorded yet, the click does nothing.
                if (documentType != null) {
                    summaryViewModel.dialogFlow.send(documentType);
                    return;
                }
                return;
            case 7:
                Fragment fragment2 = (ProfileTabFragment) fragment;
                int i9 = ProfileTabFragment.placeholder;
                Intrinsics.checkNotNullParameter(fragment2, "");
                Intrinsics.checkNotNullExpressionValue(fragment2.requireContext(), "requireContext()");
                throw new IllegalStateException("Can only launch internal settings in debug builds".toString());
            case 8:
                BackupPaymentPromptFragment backupPaymentPromptFragment = (BackupPaymentPromptFragment) fragment;
                int i10 = BackupPaymentPromptFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(backupPaymentPromptFragment, "");
                // Treats the click the same as a back press.
                FragmentExtensions2.handleBackPress(backupPaymentPromptFragment);
                return;
            default:
                // Every actionId outside 0 to 8 lands here, so the fragment must then be of the a0
                // type.
                com.plaid.internal.a0.b((com.plaid.internal.a0) fragment, view);
                return;
        }
    }
}
