/*
 * Backs the screen shown when an existing user's account is ineligible. It exposes one event
 * channel under three names, plus a lazily built description. The description is a semibold title
 * chosen by a feature flag and a region-dependent help link tinted blue, both filled into a string
 * template. The text is built on the first read of descriptionText, using the context and
 * resources available at that moment.
 */
package app.sdk;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.minolia.douughapp.R;

public final class KycFailViewModel extends BaseViewModel {

    /**
     * Field initializers run before the constructor body, so state, closeRequests and finishEvents
     * all end up referring to this same channel.
     */
    public final EventChannel<Unit> mutableState = new EventChannel<>();

    @Override
    public final String getScreenName() {
        return "KYC_Fail";
    }

    public final EventChannel<Unit> state;
    public final Lazy lazyMessage;

    public KycFailViewModel(Application application,
                            FlagStore featureFlagManager, String region,
                            Logger logger) {
        super(application, logger);
        Intrinsics.checkParameterIsNotNull(application, "application");
        Intrinsics.checkParameterIsNotNull(featureFlagManager, "featureFlagManager");
        Intrinsics.checkParameterIsNotNull(region, "region");
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        // The local class captures the constructor's featureFlagManager and region, which is why
        // invoke can still read them after the constructor returns.
        final class MessageSupplier extends Lambda implements Function0 {
            MessageSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                KycFailViewModel kycFailViewModel = KycFailViewModel.this;
                Context currentContext = kycFailViewModel.getCurrentContext();
                FeatureFlag flag = FeatureFlag.IS_SPENDING_JAR_ENABLED;
                // With the spending jar flag on, the title that mentions the jar is used;
                // otherwise the variant without it is used.
                boolean spendingJarEnabled = featureFlagManager
                                .isFlagEnabled(flag);
                SpannableStringBuilder semiboldFontText = SpanFormatter.semiboldFontText((ContextWrapper) currentContext, kycFailViewModel.getStringRes(
                    (spendingJarEnabled ? R.string.existing_user_activate_ineligible_account_title : R.string.existing_user_activate_ineligible_account_title_no_spend_jar)));
                Context currentContext2 = kycFailViewModel.getCurrentContext();
                String stringRes = kycFailViewModel.getStringRes(R.string.existing_user_activate_ineligible_faq);
                Intrinsics.checkParameterIsNotNull(region, "region");
                // US users get the partner bank page, everyone else the general help site.
                String helpLink = !Intrinsics.areEqual(region, "AU") && Intrinsics.areEqual(region, "US")
                                ? "https://partner-bank.example/us/" : "https://help.app.example";
                // The FAQ string becomes a link that opens helpLink in a browser, and the next
                // step tints it with the primary blue colour.
                SpannableStringBuilder browserLinkText = SpanFormatter
                                .browserLinkText((ContextWrapper) currentContext2, stringRes, helpLink);
                SpannableStringBuilder coloredLinkText = SpanFormatter
                                .colorSpannedText(kycFailViewModel.getColor(R.color.primary_blue
                                        ), browserLinkText);
                // expandTemplate replaces ^1 with the semibold title and ^2 with the coloured
                // link, and keeps both spans.
                return TextUtils.expandTemplate(kycFailViewModel.getStringRes(R.string.existing_user_activate_ineligible_template),
                    semiboldFontText, coloredLinkText);
            }
        }
        // Kotlin's lazy uses synchronized initialization by default, so the message is built only
        // once even when it is read from several threads.
        lazyMessage = LazyKt.lazy(new MessageSupplier());
        this.state = this.mutableState;
        this.descriptionText = lazyMessage;
    }

    /** The existing user's ineligible screen's names: its close requests are the flow's finish events, its text the message. */
    public final EventChannel<Unit> closeRequests = mutableState;
    public final EventChannel<Unit> finishEvents = mutableState;
    public final Lazy<CharSequence> descriptionText;

    public final void onScreenStarted() {
        start();
    }

    public final void onScreenStopped() {
        stop();
    }
}
