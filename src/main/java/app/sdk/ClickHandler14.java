/*
 * Single click listener reused across several screens: kind, fixed at construction, selects one of
 * twelve numbered branches, and target carries the object that branch needs. Most branches cast
 * target to a fragment, check that it is non-null and log a named click on the fragment's view
 * model. They then send a unit to one of its event channels. Others send a value, call a
 * view-model method or trigger back handling. Kind 4 builds a styled multi-section info text and
 * sends it as a sheet, and any unlisted kind falls to the default branch.
 */
package app.sdk;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.minolia.douughapp.R;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler14 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * kind must match the runtime type of obj, because each branch casts target without checking;
     * a mismatch shows up as ClassCastException on the first click, not here.
     */
    public ClickHandler14(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    // Dispatches the click to the handler selected by kind
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AuAutopilotCongratulationsFragment congratulationsFragment = (AuAutopilotCongratulationsFragment) this.target;
                int i = AuAutopilotCongratulationsFragment.UNUSED_ID;
                // A null target passes the cast but fails this check, so the error appears only
                // when the view is clicked.
                Intrinsics.checkNotNullParameter(congratulationsFragment, "this$0");
                PortfolioViewModel viewModel = congratulationsFragment.getViewModel();
                // getClass() here is only a null check on the view model.
                viewModel.getClass();
                // The click is tracked before the event is sent; branches 2, 3, 4 and 6 keep the
                // same track-then-send order.
                viewModel.analytics.track(com.minolia.douughapp.logging.Event.EventFactory.clickEvent("lets-go"));
                FlowFieldUtils.sendUnit(viewModel.letsGoEvents);
                return;
            case 1:
                RoundUpsOverviewFragment roundUpsFragment = (RoundUpsOverviewFragment) this.target;
                int i2 = RoundUpsOverviewFragment.UNUSED_POSITION;
                Intrinsics.checkNotNullParameter(roundUpsFragment, "this$0");
                // Like kind 11, this branch signals its channel without tracking any analytics
                // event.
                FlowFieldUtils.sendUnit(roundUpsFragment.getRoundUpsViewModel().continueEvents);
                return;
            case 2:
                OrderReplacementCardLandingFragment landingFragment = (OrderReplacementCardLandingFragment) this.target;
                int i3 = OrderReplacementCardLandingFragment.UNUSED_FLAG;
                Intrinsics.checkNotNullParameter(landingFragment, "this$0");
                OrderReplacementCardLandingViewModel landingViewModel = landingFragment.getLandingViewModel();
                landingViewModel.getClass();
                landingViewModel.analytics.track(com.minolia.douughapp.logging.Event.EventFactory.clickEvent("lost"));
                FlowFieldUtils.sendUnit(landingViewModel.firstState);
                return;
            case 3:
                OrderPadFragment orderPadFragment = (OrderPadFragment) this.target;
                int i4 = OrderPadFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(orderPadFragment, "this$0");
                OrderPadViewModel orderPadViewModel = orderPadFragment.getViewModel();
                orderPadViewModel.getClass();
                orderPadViewModel.analytics.track(com.minolia.douughapp.logging.Event.EventFactory.clickEvent("quote_price"));
                FlowFieldUtils.sendUnit(orderPadViewModel.quotePriceEvents);
                return;
            case 4:
                FeaturedEtfSelectionFragment selectionFragment = (FeaturedEtfSelectionFragment) this.target;
                int i5 = FeaturedEtfSelectionFragment.NO_INDEX;
                Intrinsics.checkNotNullParameter(selectionFragment, "this$0");
                FeaturedEtfSelectionViewModel selectionViewModel = selectionFragment.getSelectionViewModel();
                selectionViewModel.getClass();
                selectionViewModel.analytics.track(com.minolia.douughapp.logging.Event.EventFactory.clickEvent("info"));
                // The sheet body is assembled here; the base section comes first only when the
                // flag below is set, and the core and sustainable sections always follow.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                if (selectionViewModel.isEverestSelectable) {
                    Context context = selectionViewModel.getContext();
                    String title = selectionViewModel.getString(R.string.featuredetfs_category_base);
                    SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
                    // A null typeface aborts the click with IllegalStateException instead of
                    // falling back to unstyled text.
                    Typeface typeface = FontLoader.load(R.font.tt_hoves_600, context);
                    if (typeface != null) {
                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the typeface covers
                        // exactly this title and text appended next to it stays unstyled.
                        SpannableStringBuilder append = spannableStringBuilder2.append(title, new CustomTypefaceSpan(typeface), 33);
                        Intrinsics.checkNotNullExpressionValue(append, "SpannableStringBuilder()\u2026E_EXCLUSIVE\n            )");
                        SpannableStringBuilder append2 = spannableStringBuilder.append(append);
                        Intrinsics.checkNotNullExpressionValue(append2, "append(value)");
                        Appendable append3 = append2.append('\n');
                        Intrinsics.checkNotNullExpressionValue(append3, "append('\\n')");
                        SpannableStringBuilder append4 = spannableStringBuilder.append(selectionViewModel.getString(R.string.featuredetfs_categories_info_base));
                        Intrinsics.checkNotNullExpressionValue(append4, "append(value)");
                        Appendable append5 = append4.append('\n');
                        Intrinsics.checkNotNullExpressionValue(append5, "append('\\n')");
                        // This second newline leaves a blank line between the base section and the
                        // core heading.
                        Appendable append6 = spannableStringBuilder.append('\n');
                        Intrinsics.checkNotNullExpressionValue(append6, "append('\\n')");
                    } else {
                        throw new IllegalStateException("Required value was null.".toString());
                    }
                }
                // With the flag set, the body reads: base heading, base info, blank line, core
                // heading, core info, blank line, sustainable heading, sustainable info, each
                // ending in a newline; without the flag, the first three lines are absent.
                Appendable append7 = spannableStringBuilder.append(MiscUtilsKt.semiboldFontText((ContextWrapper) selectionViewModel.getContext(), selectionViewModel.getString(R.string.featuredetfs_category_core)));
                Intrinsics.checkNotNullExpressionValue(append7, "append(value)");
                Appendable append8 = spannableStringBuilder.append('\n');
                Intrinsics.checkNotNullExpressionValue(append8, "append('\\n')");
                Appendable append9 = spannableStringBuilder.append(selectionViewModel.getString(R.string.featuredetfs_categories_info_core));
                Intrinsics.checkNotNullExpressionValue(append9, "append(value)");
                Appendable append10 = spannableStringBuilder.append('\n');
                Intrinsics.checkNotNullExpressionValue(append10, "append('\\n')");
                Appendable append11 = spannableStringBuilder.append('\n');
                Intrinsics.checkNotNullExpressionValue(append11, "append('\\n')");
                Appendable append12 = spannableStringBuilder.append(MiscUtilsKt.semiboldFontText((ContextWrapper) selectionViewModel.getContext(), selectionViewModel.getString(R.string.featuredetfs_category_sustainable)));
                Intrinsics.checkNotNullExpressionValue(append12, "append(value)");
                Appendable append13 = spannableStringBuilder.append('\n');
                Intrinsics.checkNotNullExpressionValue(append13, "append('\\n')");
                Appendable append14 = spannableStringBuilder.append(selectionViewModel.getString(R.string.featuredetfs_categories_info_sustainable));
                Intrinsics.checkNotNullExpressionValue(append14, "append(value)");
                Appendable append15 = spannableStringBuilder.append('\n');
                Intrinsics.checkNotNullExpressionValue(append15, "append('\\n')");
                // The sheet goes out on errorEvents with a title, the built body, a button label
                // and the tag "portfolio_categories_sheet"; the remaining arguments are passed as
                // written.
                selectionViewModel.errorEvents.send(new InfoSheetContent(selectionViewModel.getString(R.string.featuredetfs_categories_info_title), spannableStringBuilder, selectionViewModel.getString(R.string.got_it), "portfolio_categories_sheet", null, null, null, null, false, 480));
                return;
            case 5:
                AuFundAccountTransferTypeFragment transferTypeFragment = (AuFundAccountTransferTypeFragment) this.target;
                int i6 = AuFundAccountTransferTypeFragment.UNUSED_STATE;
                Intrinsics.checkNotNullParameter(transferTypeFragment, "this$0");
                // This branch sends false to showOptions and tracks nothing.
                transferTypeFragment.getViewModel().showOptions.send(Boolean.FALSE);
                return;
            case 6:
                CreateJarSummaryFragment summaryFragment = (CreateJarSummaryFragment) this.target;
                int i7 = CreateJarSummaryFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(summaryFragment, "this$0");
                CreateJarSummaryViewModel summaryViewModel = summaryFragment.getViewModel();
                summaryViewModel.getClass();
                summaryViewModel.analytics.track(com.minolia.douughapp.logging.Event.EventFactory.clickEvent("edit_image"));
                FlowFieldUtils.sendUnit(summaryViewModel.editImageEvents);
                return;
            case 7:
                ProfileShareReferralCodeFragment referralFragment = (ProfileShareReferralCodeFragment) this.target;
                int i8 = ProfileShareReferralCodeFragment.NO_OP_CODE;
                Intrinsics.checkNotNullParameter(referralFragment, "this$0");
                // Kinds 7, 8 and 10 all route the click to FragmentExtensions2.handleBackPress for
                // their fragment.
                FragmentExtensions2.handleBackPress(referralFragment);
                return;
            case 8:
                PnplRepaymentPlanFragment repaymentFragment = (PnplRepaymentPlanFragment) this.target;
                int i9 = PnplRepaymentPlanFragment.unused;
                Intrinsics.checkNotNullParameter(repaymentFragment, "this$0");
                FragmentExtensions2.handleBackPress(repaymentFragment);
                return;
            case 9:
                InstrumentOrderPadFragment instrumentFragment = (InstrumentOrderPadFragment) this.target;
                int i10 = InstrumentOrderPadFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(instrumentFragment, "this$0");
                // The whole order-pad action is delegated to the view model's onActionClicked.
                instrumentFragment.getOrderPadViewModel().onActionClicked();
                return;
            case 10:
                RootFragment rootFragment = (RootFragment) this.target;
                int i11 = RootFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(rootFragment, "this$0");
                FragmentExtensions2.handleBackPress(rootFragment);
                return;
            case 11:
                WithdrawConfirmationFragment withdrawFragment = (WithdrawConfirmationFragment) this.target;
                int i12 = WithdrawConfirmationFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(withdrawFragment, "this$0");
                FlowFieldUtils.sendUnit(withdrawFragment.getWithdrawViewModel().confirmEvents);
                return;
            default:
                // Every kind outside 0 to 11 ends here: target is cast and passed with the clicked
                // view to the static method a; this is the only branch that uses view.
                com.plaid.internal.z8.b.a((com.plaid.internal.z8.b) this.target, view);
                return;
        }
    }
}
