/*
 * Routes a click to one of thirteen screen actions chosen by kind, which is fixed at construction,
 * so one listener class serves many screens. The target must be the screen object for that kind,
 * or the cast in its case throws ClassCastException. Kinds 0 to 11 have their own case, and every
 * other value, negatives included, falls to the explore-stocks action. Most actions log a named
 * event through the view model's event logger and then signal a view-model flow, navigate up, or
 * show a sheet or dialog.
 */
package app.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;

import com.minolia.douughapp.R;
import com.minolia.douughapp.logging.LogEvents;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener shared by several screens; {@code kind} selects the action to run on {@code target}.
 */
public final class ClickHandler8 implements View.OnClickListener {
    /**
     * The screen instance the chosen action works on; its runtime class must match the case
     * selected by kind.
     */
    public final Object target;
    public final int kind;

    public ClickHandler8(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                EnableBiometricsBottomSheetFragment fragment = (EnableBiometricsBottomSheetFragment) target;
                int i = EnableBiometricsBottomSheetFragment.DEFAULT_FLAG;
                // A null target passes the cast, so each case relies on this check to throw before
                // the target is used.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                EnableBiometricsViewModel viewModel = (EnableBiometricsViewModel) fragment.viewModel.getValue();
                // getClass() here only forces a NullPointerException if the view model is missing,
                // before the event is logged.
                viewModel.getClass();
                LogEvent event = ((LogEvents.Factory) null).create("not_now");
                viewModel.eventLogger.log(event);
                // The toggle is switched off before sendUnit is called on closeEvent.
                viewModel.biometricsToggle.setEnabled(false);
                FlowFieldUtils.sendUnit(viewModel.closeEvent);
                break;
            }
            case 1: {
                InformationalBottomSheetDialogFragment fragment = (InformationalBottomSheetDialogFragment) target;
                int i2 = InformationalBottomSheetDialogFragment.REQUEST_CODE_NONE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Function0<Unit> function0 = fragment.onPrimaryClick;
                // The primary callback is optional, and the dialog is dismissed whether or not one
                // was set; allowing state loss lets it close even after the host has saved its
                // state.
                if (function0 != null) {
                    function0.invoke();
                }
                fragment.dismissAllowingStateLoss();
                break;
            }
            case 2: {
                AssetInformationFragment fragment = (AssetInformationFragment) target;
                int i3 = AssetInformationFragment.NOT_SET;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // This action only navigates up and logs no event.
                FragmentExtensions2.navigateUp(fragment);
                break;
            }
            case 3: {
                FeaturedEtfDetailsFragment fragment = (FeaturedEtfDetailsFragment) target;
                int i4 = FeaturedEtfDetailsFragment.defaultTab;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FeaturedEtfDetailsViewModel viewModel = fragment.viewModel();
                viewModel.getClass();
                LogEvent event = ((LogEvents.Factory) null).create("learn-more");
                viewModel.eventLogger.log(event);
                // After the learn-more event, showMessage receives the featured ETF URL constant.
                viewModel.showMessage(FeaturedEtfUrls.FEATURED_ETF_WEBSITE_URLS);
                break;
            }
            case 4: {
                InstantTransferFeeInfoSheet fragment = (InstantTransferFeeInfoSheet) target;
                int i5 = InstantTransferFeeInfoSheet.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                TransferFeeInfoViewModel value = (TransferFeeInfoViewModel) fragment.viewModel.getValue();
                value.getClass();
                LogEvent event = ((LogEvents.Factory) null).create("enable");
                value.eventLogger.log(event);
                // Logs the enable event, then calls sendUnit on settingsState.
                FlowFieldUtils.sendUnit(value.settingsState);
                break;
            }
            case 5: {
                PnplScreen screen = (PnplScreen) target;
                int i6 = PnplScreen.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                // Runs the screen's stored action, with no logging.
                screen.onAction.invoke();
                break;
            }
            case 6: {
                CreateJarNameFragment fragment = (CreateJarNameFragment) target;
                int i7 = CreateJarNameFragment.PLACEHOLDER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireContext throws IllegalStateException if the fragment is not attached to a
                // context.
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // The close dialog gets a function bound to the fragment's jar view model, and it
                // is shown through the back-press handler.
                DismissibleDialogFragment value = DialogFactory.createCloseDialog(requireContext, new CreateJarNameFragment.CloseJarFunction(fragment.getJarViewModel()));
                fragment.backPressHandler.show(value);
                break;
            }
            case 7: {
                CreatePortfolioProfileSsnFragment fragment = (CreatePortfolioProfileSsnFragment) target;
                int i8 = CreatePortfolioProfileSsnFragment.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                JarSsnViewModel viewModel = fragment.getViewModel();
                viewModel.getClass();
                LogEvent event = ((LogEvents.Factory) null).create("why_we_ask");
                viewModel.eventLogger.log(event);
                // The sheet content built below is passed to loadingState's a method. Title,
                // description, button text and info icon are the same on both branches; only the
                // learn-more text differs.
                ay9 infoBottomSheetContent = viewModel.loadingState;
                String string = viewModel.getString(R.string.create_jar_portfolio_profile_why_ssn_title);
                String string2 = viewModel.getString(R.string.create_jar_portfolio_profile_why_ssn_description);
                String string3 = viewModel.getString(R.string.got_it);
                Integer important = Integer.valueOf(R.drawable.ic_inline_info);
                Map urls = viewModel.urlConfig.getUrls(FeaturedEtfUrls.PORTFOLIO_JAR_URLS);
                // The learn-more link is offered only when the portfolio jar URL map exists and
                // has a profileSetupSsnLearnMore entry; the URL itself is not read here.
                if (urls != null && (String) urls.get("profileSetupSsnLearnMore") != null) {
                    // mutate() gives this drawable its own state, so the blue tint does not spread
                    // to other users of the same icon resource.
                    Drawable mutate = viewModel.getDrawable(R.drawable.ic_open_external).mutate();
                    mutate.setTint(viewModel.getColor(R.color.primary_blue));
                    // An ImageSpan draws its drawable at the drawable's bounds, so the bounds are
                    // set to a 20dp square converted to pixels.
                    mutate.setBounds(0, 0, DrawableUtilsKt.dpToPx(20, viewModel.getContext()), DrawableUtilsKt.dpToPx(20, viewModel.getContext()));
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    // The icon stands in for a single space, and flag 33 is
                    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text later added at either edge does
                    // not join the span. The result reads as the learn-more string, a space, then
                    // the icon.
                    ssb.append(" ", new ImageSpan(mutate), 33);
                    CharSequence learnMoreText = TextUtils.concat(viewModel.getString(R.string.learn_more), " ", ssb);
                    infoBottomSheetContent.a(new InfoSheetContent(string, string2, string3, "portfolio_kar_ssn_info_flyup", important, learnMoreText, null, null, false, 448));
                    break;
                }
                CharSequence learnMoreText2 = null;
                // Without that URL entry the sheet gets a null learn-more text.
                infoBottomSheetContent.a(new InfoSheetContent(string, string2, string3, "portfolio_kar_ssn_info_flyup", important, learnMoreText2, null, null, false, 448));
                break;
            }
            case 8: {
                KycLicenseStateFragment fragment = (KycLicenseStateFragment) target;
                int i9 = KycLicenseStateFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                KycLicenseStateViewModel viewModel = fragment.getViewModel();
                viewModel.getClass();
                LogEvent event = ((LogEvents.Factory) null).create("next");
                viewModel.eventLogger.log(event);
                String state = (String) viewModel.stateFlow.getValue();
                // The next button is expected to stay disabled until a state is chosen, so a
                // missing value here is treated as an illegal state rather than ignored.
                if (state == null) {
                    throw new IllegalStateException("Next button should be disabled when input missing".toString());
                }
                DriversLicense currentValue = (DriversLicense) viewModel.selectedState.getValue();
                if (currentValue == null) {
                    // With no license selected yet, one with null fields is built so the chosen
                    // state can still be copied into it.
                    currentValue = new DriversLicense(null, null, 511);
                }
                DriversLicense licenseToEmit = DriversLicense.copy(currentValue, null, null, null, state, null, null, null, 295);
                // The copy that carries the chosen state goes to eventsFlow's a method;
                // selectedState itself is not written here.
                viewModel.eventsFlow.a(licenseToEmit);
                break;
            }
            case 9: {
                CloseAccountSuccessFragment fragment = (CloseAccountSuccessFragment) target;
                int i10 = CloseAccountSuccessFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CloseAccountSuccessViewModel viewModel = (CloseAccountSuccessViewModel) fragment.helpViewModel.getValue();
                viewModel.getClass();
                LogEvent event = ((LogEvents.Factory) null).create("close");
                viewModel.eventLogger.log(event);
                FlowFieldUtils.sendUnit(viewModel.closeEvent);
                break;
            }
            case 10: {
                InfoSheetFragment fragment = (InfoSheetFragment) target;
                int i11 = InfoSheetFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentExtensions2.navigateUp(fragment);
                break;
            }
            case 11: {
                PnplCreateScheduleFragment fragment = (PnplCreateScheduleFragment) target;
                int i12 = PnplCreateScheduleFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SimpleAppViewModel viewModel = fragment.getViewModel();
                PnplRepaymentPlan plan = (PnplRepaymentPlan) viewModel.selectedPlan.getValue();
                // With no plan selected, the click does nothing, not even logging.
                if (plan != null) {
                    viewModel.planSelected.a(plan);
                    break;
                }
                break;
            }
            default: {
                // Every kind not matched above lands here, so for those values the target must be
                // an ExploreStocksFragment.
                ExploreStocksFragment fragment = (ExploreStocksFragment) target;
                int i13 = ExploreStocksFragment.DUMMY_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ExploreStocksViewModel viewModel = fragment.getExploreViewModel();
                viewModel.getClass();
                LogEvent event = ((LogEvents.Factory) null).create("categories");
                viewModel.eventLogger.log(event);
                FlowFieldUtils.sendUnit(viewModel.losersExpanded);
                break;
            }
        }
    }
}
