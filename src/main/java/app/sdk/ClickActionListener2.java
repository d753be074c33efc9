/*
 * One click listener class serves fifteen unrelated buttons. The id given at construction picks a
 * branch in onClick, and that branch casts target to the type it expects, so an id paired with the
 * wrong target fails with ClassCastException. Most branches act on a screen's view model: they
 * track an analytics click event, then fire a one-shot event, post navigation directions, post a
 * prompt or post share text. The other branches call a callback held by the target directly.
 */
package app.sdk;

import android.view.View;

import com.minolia.douughapp.R;
import com.minolia.douughapp.logging.Event;
import com.minolia.douughapp.prompt.widget.TipPromptView;
import com.minolia.douughapp.widget.keyboard.CurrencyKeyboard;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickActionListener2 implements View.OnClickListener {
    /**
     * Branch selector: 0 to 13 have their own cases, and every other value falls to the default
     * CurrencyKeyboard branch.
     */
    public final int id;
    /**
     * Fragment, view holder, keyboard or Kotlin function, depending on id; it must be non-null,
     * since each branch checks it first.
     */
    public final Object target;

    public ClickActionListener2(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                SweeperSetupLandingFragment fragment = (SweeperSetupLandingFragment) this.target;
                int stable = SweeperSetupLandingFragment.STABLE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SweeperSetupLandingViewModel viewModel = fragment.getViewModel();
                AnalyticsEvent event = ((Event.Click) null).of("how_can_i_sweep");
                viewModel.analytics.track(event);
                // Fires the view model's one-shot event so the screen reacts once, for example by
                // navigating, instead of holding a state that would replay.
                SingleEvents.trigger(viewModel.howToSweepEvent);
                return;
            }
            case 1: {
                BillGroupOptionsFragment fragment = (BillGroupOptionsFragment) this.target;
                int stable = BillGroupOptionsFragment.STABLE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The callback is optional; when it is absent the sheet is still dismissed.
                Function0<Unit> onOptionSelected = fragment.onOptionSelected;
                if (onOptionSelected != null) {
                    onOptionSelected.invoke();
                }
                // dismissAllowingStateLoss lets the dismissal happen even after the fragment's
                // state has been saved, where a plain dismiss would throw.
                fragment.dismissAllowingStateLoss();
                return;
            }
            case 2: {
                ConnectAccountManualFragment fragment = (ConnectAccountManualFragment) this.target;
                int stable = ConnectAccountManualFragment.STABLE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ConnectAccountManualViewModel viewModel = fragment.getViewModel();
                AnalyticsEvent event = ((Event.Click) null).of("connect");
                viewModel.analytics.track(event);
                String first = (String) viewModel.firstInput.getValue();
                String second = (String) viewModel.secondInput.getValue();
                String third = (String) viewModel.thirdInput.getValue();
                // All three inputs must be present; the button is expected to be disabled
                // otherwise, so a click with any null input throws instead of navigating with
                // partial data.
                if (first == null || second == null || third == null) {
                    throw new IllegalStateException("Connect button should be disabled if inputs missing".toString());
                }
                ConnectAccountDirections directions = viewModel.directions.toConnect(true, true, first, second, third);
                viewModel.navigation.post(directions);
                return;
            }
            case 3: {
                RepaymentPlanFragment fragment = (RepaymentPlanFragment) this.target;
                int stable = RepaymentPlanFragment.STABLE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentExtensions2.handleBackPress(fragment);
                return;
            }
            case 4: {
                FundAccountConnectedAccountEntryFragment fragment = (FundAccountConnectedAccountEntryFragment) this.target;
                int stable = FundAccountConnectedAccountEntryFragment.STABLE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FundAccountConnectedAccountEntryViewModel viewModel = fragment.getViewModel();
                AnalyticsEvent event = ((Event.Click) null).of("connect_an_account");
                viewModel.analytics.track(event);
                ConnectAccountEntryDirections directions = viewModel.directions.toConnectAccount();
                viewModel.navigation.post(directions);
                return;
            }
            case 5: {
                Function1 onAutopilotTodoClicked = (Function1) this.target;
                int stable = TodoCards.STABLE;
                Intrinsics.checkNotNullParameter(onAutopilotTodoClicked, "$onAuTodoClicked");
                onAutopilotTodoClicked.invoke(TodoAction.AUTOPILOT);
                return;
            }
            case 6: {
                InvestJarFragment fragment = (InvestJarFragment) this.target;
                int stable = InvestJarFragment.STABLE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                InvestJarViewModel viewModel = fragment.getViewModel();
                AnalyticsEvent event = ((Event.Click) null).of("edit");
                viewModel.analytics.track(event);
                SingleEvents.trigger(viewModel.editEvent);
                return;
            }
            case 7: {
                JarsTabFragment fragment = (JarsTabFragment) this.target;
                int stable = JarsTabFragment.STABLE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                JarsTabViewModel viewModel = fragment.getViewModel();
                AnalyticsEvent event = ((Event.Click) null).of("info");
                viewModel.analytics.track(event);
                // Posts the view model's prebuilt info prompt object rather than building a new
                // one per click.
                viewModel.showPrompt.post(viewModel.infoPrompt);
                return;
            }
            case 8: {
                QuestionnaireStepFragment fragment = (QuestionnaireStepFragment) this.target;
                int stable = QuestionnaireStepFragment.STABLE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                QuestionnaireStepViewModel viewModel = fragment.getViewModel();
                AnalyticsEvent event = ((Event.Click) null).of("next");
                viewModel.analytics.track(event);
                String answer = (String) viewModel.textAnswer.getValue();
                String choice = (String) viewModel.choice.getValue();
                // The click requires a non-null choice and a non-empty text answer; an empty
                // string throws just as null does.
                if (choice == null || answer == null || answer.length() == 0) {
                    throw new IllegalStateException("Next button should be disabled when input missing".toString());
                }
                // Example: choice "yes" posts true and navigates with otherChoice null, while
                // choice "no" with answer "abc" posts false and calls toNextStep("abc", "no").
                boolean choseYes = Intrinsics.areEqual(choice, "yes");
                String otherChoice = choseYes ? null : choice;
                // choseYes is posted before the navigation is posted.
                viewModel.choseYes.post(choseYes);
                NextStepDirections directions = viewModel.directions.toNextStep(answer, otherChoice);
                viewModel.navigation.post(directions);
                return;
            }
            case 9: {
                ProfileTabFragment fragment = (ProfileTabFragment) this.target;
                int stable = ProfileTabFragment.STABLE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ProfileTabViewModel viewModel = fragment.getViewModel();
                AnalyticsEvent event = ((Event.Click) null).of("legal");
                viewModel.analytics.track(event);
                SingleEvents.trigger(viewModel.legalEvent);
                return;
            }
            case 10: {
                Function0 action = (Function0) this.target;
                // Plain callback target: the branch only runs the captured action, with no
                // analytics.
                int stable = TipPromptView.STABLE;
                Intrinsics.checkNotNullParameter(action, "$action");
                action.invoke();
                return;
            }
            case 11: {
                PnplAddMoneyBottomSheetFragment fragment = (PnplAddMoneyBottomSheetFragment) this.target;
                int stable = PnplAddMoneyBottomSheetFragment.STABLE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PnplAddMoneyViewModel viewModel = fragment.getViewModel();
                AnalyticsEvent event = ((Event.Click) null).of("share_account_details");
                viewModel.analytics.track(event);
                // Both values come wrapped in ValueState; a null inner value throws
                // IllegalStateException with "Required value was null.".
                Object sortCodeValue = ((ValueState) viewModel.sortCode.getValue()).getValue();
                if (sortCodeValue == null) {
                    throw new IllegalStateException("Required value was null.".toString());
                }
                String sortCode = (String) sortCodeValue;
                // Keep only the digits of the first detail
                StringBuilder builder = new StringBuilder();
                int length = sortCode.length();
                // Example: "12-34-56" becomes "123456"; the account number below is used
                // unchanged.
                for (int i = 0; i < length; i++) {
                    char charAt = sortCode.charAt(i);
                    if (Character.isDigit(charAt)) {
                        builder.append(charAt);
                    }
                }
                String digits = builder.toString();
                Intrinsics.checkNotNullExpressionValue(digits, "filterTo(StringBuilder(), predicate).toString()");
                Object accountNumberValue = ((ValueState) viewModel.accountNumber.getValue()).getValue();
                if (accountNumberValue == null) {
                    throw new IllegalStateException("Required value was null.".toString());
                }
                String accountNumber = (String) accountNumberValue;
                // Formats the share text from a string resource with the digit-only first value
                // and the account number, then posts it for the screen to share.
                viewModel.shareText.post(viewModel.getString(R.string.account_management_share_account_details, digits, accountNumber));
                return;
            }
            case 12: {
                StocksJarAccountDetailsFragment fragment = (StocksJarAccountDetailsFragment) this.target;
                int stable = StocksJarAccountDetailsFragment.STABLE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                StocksJarAccountDetailsViewModel viewModel = fragment.getViewModel();
                // Builds an info prompt from string resources with a fixed identifier string and
                // posts it; unlike most branches, no analytics event is tracked here.
                viewModel.promptEvent.post(new InfoPrompt(viewModel.getString(R.string.stocks_jar_account_details_buying_power_title),
                        viewModel.getString(R.string.stocks_jar_account_details_buying_power_info), viewModel.getString(R.string.got_it),
                        "stocks_jar_buying_power_info", null, null, null, null, false, 480));
                return;
            }
            case 13: {
                PortfolioViewHolder holder = (PortfolioViewHolder) this.target;
                int stable = PortfolioViewHolder.STABLE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // Forwards to the holder's own click callback, which is invoked without a null
                // check.
                holder.onClick.invoke();
                return;
            }
            default: {
                CurrencyKeyboard keyboard = (CurrencyKeyboard) this.target;
                int stable = CurrencyKeyboard.STABLE;
                Intrinsics.checkNotNullParameter(keyboard, "this$0");
                // Feedback is performed on every key press, whether or not a key callback is set.
                ViewFeedback.perform(keyboard.feedbackTarget);
                Function0<Unit> onKeyPressed = keyboard.onKeyPressed;
                if (onKeyPressed != null) {
                    onKeyPressed.invoke();
                }
                return;
            }
        }
    }
}
