/*
 * One click listener shared by many screens: the id chosen at construction picks the branch, and
 * target is cast to the type that branch expects. Most branches log a click event named after the
 * control and push a unit signal into a flow on the screen's view model. Other branches dismiss a
 * sheet, invoke a callback or pass the view to a static helper on an activity. If the target's
 * type does not match its id, the click fails with a ClassCastException.
 */
package app.sdk;

import android.view.View;

import com.minolia.douughapp.logging.Event;
import com.stripe.android.paymentsheet.ui.BaseSheetActivity;

import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler10 implements View.OnClickListener {
   /**
    * Values 0 to 13 have their own branch. Any other value falls to the default branch, which
    * treats target as an IntercomArticleSearchActivity.
    */
   public final int id;
   public final Object target;


   public ClickHandler10(final Object target, final int id) {
      this.id = id;
      this.target = target;
   }


   @Override public final void onClick(final View view) {
      switch (id) {
         case 0: {
            int defaultIndex = AuAutopilotHubFragment.defaultIndex;
            // Fails fast if the target is null, before the view model is read.
            Intrinsics.checkNotNullParameter((AuAutopilotHubFragment) target, "");
            AutopilotHubViewModel viewModel = ((AuAutopilotHubFragment) target).getViewModel();
            LogEvent logEvent = Event.Factory.clickEvent("edit");
            viewModel.logger.log(logEvent);
            FlowFieldUtils.sendUnit(viewModel.mutableEventFlow);
            break;
         }
         case 1: {
            int unusedPosition = RoundUpsOverviewFragment.UNUSED_POSITION;
            Intrinsics.checkNotNullParameter((RoundUpsOverviewFragment) target, "");
            RoundUpsOverviewViewModel viewModel = ((RoundUpsOverviewFragment) target).getRoundUpsViewModel();
            SweeperDetail state = (SweeperDetail) viewModel.sweeperDetailState.getValue();
            // For a loaded sweeper that is not INACTIVE, the click refetches the round-up by key
            // and account name and adds the resulting flow to overviewCache. With no detail loaded
            // or an inactive sweeper, it signals autoPilotState instead.
            if (!(state == null) && state.status != SweeperDetail.Status.INACTIVE) {
               String accountName = state.details.getAccount().name;
               String sweeperKey = state.key;
               ResourceFlow fetchRoundUp = viewModel.roundUpRepository.fetchRoundUp(sweeperKey, accountName, false);
               viewModel.overviewCache.add(fetchRoundUp);
            } else {
               FlowFieldUtils.sendUnit(viewModel.autoPilotState);
            }
            break;
         }
         case 2: {
            int defaultValue = OrderReplacementCardLandingFragment.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter((OrderReplacementCardLandingFragment) target, "");
            OrderReplacementCardLandingViewModel viewModel = ((OrderReplacementCardLandingFragment) target).getLandingViewModel();
            LogEvent logEvent = Event.Factory.clickEvent("stolen");
            viewModel.logger.log(logEvent);
            FlowFieldUtils.sendUnit(viewModel.secondState);
            break;
         }
         case 3: {
            int defaultValue = QuotePriceBottomSheet.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter((QuotePriceBottomSheet) target, "");
            ((QuotePriceBottomSheet) target).dismiss();
            break;
         }
         case 4: {
            int noIndex = FeaturedEtfSelectionFragment.NO_INDEX;
            Intrinsics.checkNotNullParameter((FeaturedEtfSelectionFragment) target, "");
            FeaturedEtfSelectionViewModel viewModel = ((FeaturedEtfSelectionFragment) target).getSelectionViewModel();
            // Forwards the current ETF price value, which may be null, to navigationEvents.
            Object value = viewModel.etfPriceState.flow.getValue();
            viewModel.navigationEvents.a(value);
            break;
         }
         case 5: {
            int code = ClickAction.CODE;
            Intrinsics.checkNotNullParameter((ClickAction) target, "");
            ((ClickAction) target).callback.invoke();
            break;
         }
         case 6: {
            Intrinsics.checkNotNullParameter((HomeTabViewModel) target, "$viewModel");
            LogEvent logEvent = Event.Factory.clickEvent("autopilot");
            ((HomeTabViewModel) target).logger.log(logEvent);
            // The US base flag is checked first and wins when both flags are on. With neither flag
            // on, the click only logs the event.
            if (((HomeTabViewModel) target).featureFlagManager.isFlagEnabled(FeatureFlag.IS_US_BASE_ENABLED)) {
               FlowFieldUtils.sendUnit(((HomeTabViewModel) target).usBaseEvent);
            } else if (((HomeTabViewModel) target).featureFlagManager.isFlagEnabled(FeatureFlag.IS_SINGLE_STOCKS_ENABLED)) {
               FlowFieldUtils.sendUnit(((HomeTabViewModel) target).singleStocksEvent);
            }
            break;
         }
         case 7: {
            int defaultId = CreateJarSummaryFragment.DEFAULT_ID;
            Intrinsics.checkNotNullParameter((CreateJarSummaryFragment) target, "");
            CreateJarSummaryViewModel viewModel = ((CreateJarSummaryFragment) target).getViewModel();
            LogEvent logEvent = Event.Factory.clickEvent("edit_image");
            viewModel.logger.log(logEvent);
            FlowFieldUtils.sendUnit(viewModel.editImageFlow);
            break;
         }
         case 8: {
            int feedbackValue = FeedbackConstants.VALUE;
            Intrinsics.checkNotNullParameter((Function0) target, "$onFeedbackClicked");
            ((Function0) target).invoke();
            break;
         }
         case 9: {
            int noOpCode = ProfileShareReferralCodeFragment.NO_OP_CODE;
            Intrinsics.checkNotNullParameter((ProfileShareReferralCodeFragment) target, "");
            ShareReferralCodeViewModel viewModel = ((ProfileShareReferralCodeFragment) target).getViewModel();
            LogEvent logEvent = Event.Factory.clickEvent("overflow");
            viewModel.logger.log(logEvent);
            FlowFieldUtils.sendUnit(viewModel.overflowFlow);
            break;
         }
         case 10: {
            int initMarker = AuSpendingAccountOverviewFragment.INIT_MARKER;
            Intrinsics.checkNotNullParameter((AuSpendingAccountOverviewFragment) target, "");
            SpendingOverviewViewModel viewModel = ((AuSpendingAccountOverviewFragment) target).getAuViewModel();
            LogEvent logEvent = Event.Factory.clickEvent("info");
            viewModel.logger.log(logEvent);
            // Sends the SPEND_JAR_AU tutorial type to errorMessageState.
            viewModel.errorMessageState.a(TutorialType.SPEND_JAR_AU);
            break;
         }
         case 11: {
            int unusedValue = PnplRepaymentPlanFragment.unused;
            Intrinsics.checkNotNullParameter((PnplRepaymentPlanFragment) target, "");
            PnplRepaymentPlanViewModel viewModel = ((PnplRepaymentPlanFragment) target).getPlanViewModel();
            PnplRepaymentPlan plan = (PnplRepaymentPlan) viewModel.uiState.flow.getValue();
            // Without a loaded plan the click does nothing. With one, the icon type derived from
            // MONEY and the plan amount goes to dismissTrigger.
            if (!(plan == null)) {
               viewModel.dismissTrigger.a(IconTypeSettings
                     .typeFromName(ImageOption.MONEY, plan.amount));
            }
            break;
         }
         case 12: {
            int initialIndex = TutorialFragment.INITIAL_INDEX;
            Intrinsics.checkNotNullParameter((TutorialFragment) target, "");
            TutorialRootViewModel viewModel = ((TutorialFragment) target).getRootViewModel();
            StateHolder stateHolder = viewModel.tutorialRepository;
            Object eventName = ((ValueHolder7) stateHolder.getValue()).getValue();
            // The tutorial repository must already hold an event name; otherwise the click throws
            // IllegalStateException before anything is logged.
            if (!(eventName != null)) {
               throw new IllegalStateException("Required value was null.".toString());
            }
            LogEvent logEvent = Event.Factory.clickEvent((String) eventName);
            viewModel.logger.log(logEvent);
            viewModel.tutorialState.a(viewModel.tutorialType);
            break;
         }
         case 13:
            // Case 13 and the default branch delegate the whole click, including the view, to
            // static helpers on the activity classes.
            BaseSheetActivity.m(((BaseSheetActivity) target), view);
            break;
         default:
            IntercomArticleSearchActivity.g(((IntercomArticleSearchActivity) target), view);
      }
   }
}
