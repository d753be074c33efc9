/*
 * Turns one click listener class into the handler for many unrelated buttons: the constructor
 * stores an integer kind and a target, and onClick picks a branch by kind and runs that screen's
 * action on the target. Several branches build a named click event for the screen's view model
 * logger and then signal the view model, by sending a Unit on a flow, setting a value or emitting
 * a message. Other branches call a stored callback, dismiss a dialog or hand off back navigation.
 * The only state is the two final fields, so one instance always does the same thing.
 */
package app.sdk;

import android.view.View;

import com.minolia.douughapp.R;
import com.minolia.douughapp.logging.Event;
import com.minolia.douughapp.widget.transfer.TransferAmountInputContainer;

import io.intercom.android.sdk.Intercom;

import java.util.Arrays;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

// Action click handlers
public final class ActionClickListener5 implements View.OnClickListener{
    /**
     * Picks the onClick branch and is fixed at construction, so each button gets its own listener
     * instance with its own kind.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on; its runtime type must be the one that kind's branch
     * casts to.
     */
    public final Object target;
    public ActionClickListener5(Object o, int kind){
        this.kind = kind;
        this.target = o;
    }

    @Override
    public final void onClick(View view){
        int kind = this.kind;
        Object target = this.target;
        // Cases 0 to 11 each cast the target to one screen type, so a kind paired with the wrong
        // target throws ClassCastException on the click, not when the listener is built.
        switch(kind){
            case 0:
                AppLockChallengeFragment2 f0 = (AppLockChallengeFragment2)target;
                int ZERO_INDEX = AppLockChallengeFragment2.ZERO_INDEX;
                // Throws at once if the listener was built with a null target; the same check
                // opens every branch, including the default one.
                Intrinsics.checkNotNullParameter(f0, "this$0");
                AppLockChallengeViewModel vm = f0.getChallengeViewModel();
                Event.EventFactory factory0 = null;
                vm.getClass();
                LogEvent eventF = factory0.clickEvent("forgot_passcode");
                vm.logger.log(eventF);
                // The click event is handed to the logger before logout starts, so this tap ends
                // the session instead of leading to a reset screen.
                vm.sessionManager.logout();
                return;
            case 1:
                DepositSweeperPreferencesConfirmFragment f1 = (DepositSweeperPreferencesConfirmFragment)target;
                int DEFAULT_OFFSET = DepositSweeperPreferencesConfirmFragment.DEFAULT_OFFSET;
                Intrinsics.checkNotNullParameter(f1, "this$0");
                // Confirming only sends a Unit on unitFlow; whatever collects that flow decides
                // what happens next.
                FlowFieldUtils.sendUnit(f1.getViewModel().unitFlow);
                return;
            case 2:
                InformationalBottomSheetDialogFragment f2 = (InformationalBottomSheetDialogFragment)target;
                int REQUEST_CODE_NONE = InformationalBottomSheetDialogFragment.REQUEST_CODE_NONE;
                Intrinsics.checkNotNullParameter(f2, "this$0");
                Function0<Unit> nullCallback = f2.onNegativeClick;
                // onNegativeClick is optional; when it is null the branch goes straight to
                // dismissing.
                if (nullCallback != null) {
                    nullCallback.invoke();
                }
                // The callback runs before the dismiss, so it still sees the dialog.
                // dismissAllowingStateLoss also works after the state has been saved, where a
                // plain dismiss would throw IllegalStateException.
                f2.dismissAllowingStateLoss();
                return;
            case 3:
                FeaturedEtfDetailsFragment f3 = (FeaturedEtfDetailsFragment)target;
                int defaultTab = FeaturedEtfDetailsFragment.defaultTab;
                Intrinsics.checkNotNullParameter(f3, "this$0");
                FeaturedEtfDetailsViewModel fvm = f3.getViewModel();
                Event.EventFactory factory3 = null;
                fvm.getClass();
                LogEvent eventF2 = factory3.clickEvent("companies-learn-more");
                fvm.logger.log(eventF2);
                // After logging, the view model is given the fixed list of featured ETF site
                // addresses to show.
                fvm.showMessage(FeaturedEtfUrls.FEATURED_ETF_WEBSITE_URLS);
                return;
            case 4:
                OnBoardingMembershipFeeFragment f4 = (OnBoardingMembershipFeeFragment)target;
                int DEFAULT_INDEX = OnBoardingMembershipFeeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(f4, "this$0");
                OnboardingMembershipFeeViewModel memVM = f4.getMembershipViewModel();
                Event.EventFactory factory4 = null;
                memVM.getClass();
                LogEvent eventF3 = factory4.clickEvent("add_some_funds");
                memVM.logger.log(eventF3);
                // Sends a Unit on emptyFeeState, so the observer reacts to the tap without any
                // amount or data.
                FlowFieldUtils.sendUnit(memVM.emptyFeeState);
                return;
            case 5:
                PnplScreen pnplScreen = (PnplScreen)target;
                int index = PnplScreen.index;
                Intrinsics.checkNotNullParameter(pnplScreen, "this$0");
                // This branch neither logs nor checks state; it just runs the screen's own action.
                pnplScreen.action.invoke();
                return;
            case 6:
                CreatePortfolioProfileSuccessFragment f6 = (CreatePortfolioProfileSuccessFragment)target;
                int defaultOffset = CreatePortfolioProfileSuccessFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(f6, "this$0");
                PortfolioJarProfileTracker profileVM = f6.getProfileViewModel();
                Event.EventFactory factory6 = null;
                profileVM.getClass();
                LogEvent eventF4 = factory6.clickEvent("exit");
                profileVM.logger.log(eventF4);
                FlowFieldUtils.sendUnit(profileVM.profileState);
                return;
            case 7:
                ProfileSupportFragment f7 = (ProfileSupportFragment)target;
                int DEFAULT_INT = ProfileSupportFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(f7, "this$0");
                AccountClosureViewModel supportVM = f7.getSupportViewModel();
                Event.EventFactory factory7 = null;
                supportVM.getClass();
                LogEvent eventF5 = factory7.clickEvent("found_a_bug");
                supportVM.logger.log(eventF5);
                FeatureFlag intercomFlag = FeatureFlag.IS_INTERCOM_HELP_ENABLED;
                // With the Intercom help flag on, the Intercom client's message composer opens in
                // the app. Otherwise the navigator opens a fixed help URL.
                if (supportVM.featureFlags.isEnabled(intercomFlag)) {
                    supportVM.intercomHelper.getClass();
                    Intercom.Companion.client().displayMessageComposer();
                } else {
                    supportVM.navigator.openUrl("https://help.app.example");
                }
                return;
            case 8:
                SpendSpotFragment f8 = (SpendSpotFragment)target;
                int defaultIndex = SpendSpotFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(f8, "this$0");
                // Reading viewModelLazy creates the view model on first access and returns the
                // same one after that.
                KycAuRequirementsViewModel spendVM = (KycAuRequirementsViewModel)f8.viewModelLazy.getValue();
                spendVM.getClass();
                // The property array is empty, so both events below carry only the event name.
                Pair[] properties = new Pair[0];
                // Two events with the same name are built, one with the properties as a map and
                // one with them as a list. Both go into a single LogEvent, so one log call records
                // both forms.
                Event[] eventF6 = {new PropertyEvent("spend_spot_register_interest", ArrayUtils2.toMap(properties)),
                        new ListEvent("spend_spot_register_interest", PropertyUtils.build(Arrays.copyOf(properties, properties.length)))};
                LogEvent logE6 = new LogEvent(Arrays.copyOf(eventF6, eventF6.length));
                spendVM.logger.log(logE6);
                // After logging, a localized confirmation string is emitted on the state flow for
                // the screen to show.
                spendVM.state.emit(spendVM.getString(R.string.existing_user_activate_unavailable_interest_registerd));
                return;
            case 9:
                PnplCreateSuccessFragment f9 = (PnplCreateSuccessFragment)target;
                int defaultFlag = PnplCreateSuccessFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(f9, "this$0");
                RepaymentPlanSuccessViewModel pnplVM = f9.getPnplViewModel();
                pnplVM.getClass();
                CoroutineScope scope = ViewModelScopeProvider.scopeOf(pnplVM);
                EmptyDocuments emptyDocuments = EmptyDocuments.INSTANCE;
                // The review request gets the view model's coroutine scope and the EmptyDocuments
                // singleton. The empty-state signal is sent as soon as this call returns, not when
                // the review ends.
                pnplVM.reviewManager.requestReview(scope, emptyDocuments);
                FlowFieldUtils.sendUnit(pnplVM.emptyState);
                return;
            case 10:
                ExploreStocksFragment f10 = (ExploreStocksFragment)target;
                int dummyIndex = ExploreStocksFragment.DUMMY_INDEX;
                Intrinsics.checkNotNullParameter(f10, "this$0");
                ExploreStocksViewModel exploreVM = f10.getExploreViewModel();
                InsightType insightType = InsightType.MOST_TRADED;
                exploreVM.getClass();
                Event.EventFactory factory10 = null;
                LogEvent eventF7 = factory10.clickEvent("insight-see-all");
                exploreVM.logger.log(eventF7);
                // Stores MOST_TRADED in gainersExpanded, so observers learn which insight list was
                // opened in full.
                exploreVM.gainersExpanded.setValue(insightType);
                return;
            case 11:
                BaseAmountInputFragment f11 = (BaseAmountInputFragment)target;
                int defaultIndex2 = BaseAmountInputFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(f11, "this$0");
                // Back handling is delegated to the shared fragment helper, so this button behaves
                // like the system back press.
                FragmentExtensions2.handleBackPress(f11);
                return;
            default:
                // Every kind outside 0 to 11 lands here, so such a listener must be built with a
                // no-argument function as its target.
                Function0 action = (Function0)target;
                int defaultValue = TransferAmountInputContainer.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(action, "$action");
                action.invoke();
        }
    }
}
