/*
 * Maps each tutorial type to the ordered list of overlay pages its story shows, resolving every
 * title and body string through the given ContextWrapper and consulting the FlagStore to swap text
 * or blank out pages. Most types yield a fixed list of static images; a few use Lottie animations
 * with a playback mode chosen per page. Flag-gated pages become null entries rather than being
 * removed, so each type's list length never changes. One type always throws instead of returning
 * pages.
 */
package app.sdk;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import android.content.ContextWrapper;

import com.minolia.douughapp.R;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

/**
 * Stateless holder for the single static builder below.
 */
public final class TutorialStories {
    /**
     * Every string is fetched with getString at call time, so it reflects the wrapper's current
     * configuration. contextWrapper is not null-checked: a null one fails with
     * NullPointerException on the first getString, except for ordinal 6, which throws before
     * touching it.
     */
    public static List buildStories(ContextWrapper contextWrapper, FlagStore manager, TutorialType tutorialType) {
        // Only manager and tutorialType are checked; a null in either throws, naming the
        // parameter, before any page is built.
        Intrinsics.checkNotNullParameter(manager, "featureFlagManager");
        Intrinsics.checkNotNullParameter(tutorialType, "tutorialType");
        // Dispatch is by enum ordinal, so the case numbers depend on the declaration order of
        // TutorialType constants; inserting or reordering a constant silently remaps every case
        // after it.
        switch (tutorialType.ordinal()) {
            // Ordinals 0 to 4 and 12 each build three or four static-image pages, each pairing a
            // drawable with a title and body string and passing null as the fourth argument.
            case 0:
                return CollectionsKt.listOf(new OverlayContent.StaticImageContent(R.drawable.tutorial_spending_jar_1, contextWrapper.getString(R.string.tutorials_content_spending_jar_title_1), contextWrapper.getString(R.string.tutorials_content_spending_jar_content_1), null), new OverlayContent.StaticImageContent(R.drawable.tutorial_spending_jar_2, contextWrapper.getString(R.string.tutorials_content_spending_jar_title_2), contextWrapper.getString(R.string.tutorials_content_spending_jar_content_2), null), new OverlayContent.StaticImageContent(R.drawable.tutorial_spending_jar_3, contextWrapper.getString(R.string.tutorials_content_spending_jar_title_3), contextWrapper.getString(R.string.tutorials_content_spending_jar_content_3), null));
            // Three pages with the same shape as ordinal 0.
            case 1:
                return CollectionsKt.listOf(new OverlayContent.StaticImageContent(R.drawable.tutorial_bills_jar_1, contextWrapper.getString(R.string.tutorials_content_bills_jar_title_1), contextWrapper.getString(R.string.tutorials_content_bills_jar_content_1), null), new OverlayContent.StaticImageContent(R.drawable.tutorial_bills_jar_2, contextWrapper.getString(R.string.tutorials_content_bills_jar_title_2), contextWrapper.getString(R.string.tutorials_content_bills_jar_content_2), null), new OverlayContent.StaticImageContent(R.drawable.tutorial_bills_jar_3, contextWrapper.getString(R.string.tutorials_content_bills_jar_title_3), contextWrapper.getString(R.string.tutorials_content_bills_jar_content_3), null));
            // Four pages; the title and content string suffixes run 1 to 4 in step with the
            // drawables.
            case 2:
                return CollectionsKt.listOf(new OverlayContent.StaticImageContent(R.drawable.tutorial_stash_jar_1, contextWrapper.getString(R.string.tutorials_content_stash_jar_title_1), contextWrapper.getString(R.string.tutorials_content_stash_jar_content_1), null), new OverlayContent.StaticImageContent(R.drawable.tutorial_stash_jar_2, contextWrapper.getString(R.string.tutorials_content_stash_jar_title_2), contextWrapper.getString(R.string.tutorials_content_stash_jar_content_2), null), new OverlayContent.StaticImageContent(R.drawable.tutorial_stash_jar_3, contextWrapper.getString(R.string.tutorials_content_stash_jar_title_3), contextWrapper.getString(R.string.tutorials_content_stash_jar_content_3), null), new OverlayContent.StaticImageContent(R.drawable.tutorial_stash_jar_4, contextWrapper.getString(R.string.tutorials_content_stash_jar_title_4), contextWrapper.getString(R.string.tutorials_content_stash_jar_content_4), null));
            case 3:
                return CollectionsKt.listOf(new OverlayContent.StaticImageContent(R.drawable.tutorial_portfolio_jar_1, contextWrapper.getString(R.string.tutorials_content_portfolio_jar_title_1), contextWrapper.getString(R.string.tutorials_content_portfolio_jar_content_1), null), new OverlayContent.StaticImageContent(R.drawable.tutorial_portfolio_jar_2, contextWrapper.getString(R.string.tutorials_content_portfolio_jar_title_2), contextWrapper.getString(R.string.tutorials_content_portfolio_jar_content_2), null), new OverlayContent.StaticImageContent(R.drawable.tutorial_portfolio_jar_3, contextWrapper.getString(R.string.tutorials_content_portfolio_jar_title_3), contextWrapper.getString(R.string.tutorials_content_portfolio_jar_content_3), null));
            case 4:
                return CollectionsKt.listOf(new OverlayContent.StaticImageContent(R.drawable.tutorial_wealth_jar_1, contextWrapper.getString(R.string.tutorials_content_wealth_jar_title_1), contextWrapper.getString(R.string.tutorials_content_wealth_jar_content_1), null), new OverlayContent.StaticImageContent(R.drawable.tutorial_wealth_jar_2, contextWrapper.getString(R.string.tutorials_content_wealth_jar_title_2), contextWrapper.getString(R.string.tutorials_content_wealth_jar_content_2), null), new OverlayContent.StaticImageContent(R.drawable.tutorial_wealth_jar_3, contextWrapper.getString(R.string.tutorials_content_wealth_jar_title_3), contextWrapper.getString(R.string.tutorials_content_wealth_jar_content_3), null), new OverlayContent.StaticImageContent(R.drawable.tutorial_wealth_jar_4, contextWrapper.getString(R.string.tutorials_content_wealth_jar_title_4), contextWrapper.getString(R.string.tutorials_content_wealth_jar_content_4), null));
            // Only two pages; the drawables use a rainy_day prefix while the strings use
            // rainy_day_jar, so renaming one set must not assume the other follows.
            case 5:
                return CollectionsKt.listOf(new OverlayContent.StaticImageContent(R.drawable.tutorial_rainy_day_1, contextWrapper.getString(R.string.tutorials_content_rainy_day_jar_title_1), contextWrapper.getString(R.string.tutorials_content_rainy_day_jar_content_1), null), new OverlayContent.StaticImageContent(R.drawable.tutorial_rainy_day_2, contextWrapper.getString(R.string.tutorials_content_rainy_day_jar_title_2), contextWrapper.getString(R.string.tutorials_content_rainy_day_jar_content_2), null));
            // This ordinal always throws IllegalStateException, so callers must not request it
            // here; calling toString() on a string literal returns the same text.
            case 6:
                throw new IllegalStateException("Dynamic tutorial type unsupported, see CryptoCarouselViewModel".toString());
            // Kotlin IntRange is inclusive at both ends, so the third page's 299..589 spans 589 −
            // 299 + 1 = 291 frames.
            case 7:
                // Each autopilot page picks its own Lottie mode: the first plays once, the second
                // loops, and the third uses a resource mode with its own frame range.
                return CollectionsKt.listOf(new OverlayContent.LottieContent(R.raw.tutorial_autopilot_0, contextWrapper.getString(R.string.tutorials_content_autopilot_title_1), contextWrapper.getString(R.string.tutorials_content_autopilot_content_1), OverlayContent.LottieContent.LottieMode.PlayOnceMode.INSTANCE), new OverlayContent.LottieContent(R.raw.tutorial_autopilot_1, contextWrapper.getString(R.string.tutorials_content_autopilot_title_2), contextWrapper.getString(R.string.tutorials_content_autopilot_content_2), OverlayContent.LottieContent.LottieMode.LoopMode.INSTANCE), new OverlayContent.LottieContent(R.raw.tutorial_autopilot_2, contextWrapper.getString(R.string.tutorials_content_autopilot_title_3), contextWrapper.getString(R.string.tutorials_content_autopilot_content_3), new OverlayContent.LottieContent.LottieMode.ResourceMode(new IntRange(299, 589))));
            // The first pulse page uses a ResourceMode starting at frame 120 with
            // Integer.MAX_VALUE as its end, leaving the range open-ended; the list always has two
            // entries, for example [page1, null] with insights off.
            case 8:
                // The second pulse page is replaced by null when IS_INSIGHTS_ENABLED is off. The
                // flag-gated cases keep null entries, and consumers must cope with them.
                return CollectionsKt.listOf(new OverlayContent.LottieContent(R.raw.tutorial_pulse_1, contextWrapper.getString(R.string.tutorials_content_pulse_title_1), contextWrapper.getString(R.string.tutorials_content_pulse_content_1), new OverlayContent.LottieContent.LottieMode.ResourceMode(new IntRange(120, Integer.MAX_VALUE))), !manager.isFlagEnabled(FeatureFlag.IS_INSIGHTS_ENABLED) ? null : new OverlayContent.LottieContent(R.raw.tutorial_pulse_2, contextWrapper.getString(R.string.tutorials_content_pulse_title_2), contextWrapper.getString(R.string.tutorials_content_pulse_content_2), OverlayContent.LottieContent.LottieMode.LoopMode.INSTANCE));
            // Four static pages with no flag checks, separate from the Lottie-based story at
            // ordinal 7.
            case 9:
                return CollectionsKt.listOf(new OverlayContent.StaticImageContent(R.drawable.tutorial_au_autopilot_1, contextWrapper.getString(R.string.tutorials_content_au_autopilot_title_1), contextWrapper.getString(R.string.tutorials_content_au_autopilot_content_1), null), new OverlayContent.StaticImageContent(R.drawable.tutorial_au_autopilot_2, contextWrapper.getString(R.string.tutorials_content_au_autopilot_title_2), contextWrapper.getString(R.string.tutorials_content_au_autopilot_content_2), null), new OverlayContent.StaticImageContent(R.drawable.tutorial_au_autopilot_3, contextWrapper.getString(R.string.tutorials_content_au_autopilot_title_3), contextWrapper.getString(R.string.tutorials_content_au_autopilot_content_3), null), new OverlayContent.StaticImageContent(R.drawable.tutorial_au_autopilot_4, contextWrapper.getString(R.string.tutorials_content_au_autopilot_title_4), contextWrapper.getString(R.string.tutorials_content_au_autopilot_content_4), null));
            // The pnpl story always has four slots. Page 1 is always present; its body text
            // switches on IS_UPFRONT_SPOT_ENABLED, and it alone passes a layout id as the fourth
            // StaticImageContent argument. Page 2 needs both IS_SPENDING_JAR_ENABLED and
            // IS_CARD_PAYMENT_MODE_ENABLED; pages 3 and 4 need only IS_SPENDING_JAR_ENABLED.
            // Example: spending on and card off gives [p1, null, p3, p4]; spending off gives [p1,
            // null, null, null].
            case 10:
                return CollectionsKt.listOf(new OverlayContent.StaticImageContent(R.drawable.tutorial_pnpl_jar_1, contextWrapper.getString(R.string.tutorials_content_pnpl_jar_title_1), contextWrapper.getString(manager.isFlagEnabled(FeatureFlag.IS_UPFRONT_SPOT_ENABLED) ? R.string.tutorials_content_pnpl_jar_content_upfront_1 : R.string.tutorials_content_pnpl_jar_content_1), Integer.valueOf(R.layout.view_tutorial_story_page_pnpl1)), !manager.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED) || !manager.isFlagEnabled(FeatureFlag.IS_CARD_PAYMENT_MODE_ENABLED) ? null : new OverlayContent.StaticImageContent(R.drawable.tutorial_pnpl_jar_2, contextWrapper.getString(R.string.tutorials_content_pnpl_jar_title_2), contextWrapper.getString(R.string.tutorials_content_pnpl_jar_content_2), null), !manager.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED) ? null : new OverlayContent.LottieContent(R.raw.tutorial_pnpl_jar_3, contextWrapper.getString(R.string.tutorials_content_pnpl_jar_title_3), contextWrapper.getString(R.string.tutorials_content_pnpl_jar_content_3), OverlayContent.LottieContent.LottieMode.LoopMode.INSTANCE), !manager.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED) ? null : new OverlayContent.StaticImageContent(R.drawable.tutorial_pnpl_jar_4, contextWrapper.getString(R.string.tutorials_content_pnpl_jar_title_4), contextWrapper.getString(R.string.tutorials_content_pnpl_jar_content_4), null));
            // Three fixed static pages plus a looping Lottie fourth page that is null unless
            // IS_CARD_PAYMENT_MODE_ENABLED; the list length stays four either way.
            case 11:
                return CollectionsKt.listOf(new OverlayContent.StaticImageContent(R.drawable.tutorial_au_spend_jar_1, contextWrapper.getString(R.string.tutorials_content_au_spend_jar_title_1), contextWrapper.getString(R.string.tutorials_content_au_spend_jar_content_1), null), new OverlayContent.StaticImageContent(R.drawable.tutorial_au_spend_jar_2, contextWrapper.getString(R.string.tutorials_content_au_spend_jar_title_2), contextWrapper.getString(R.string.tutorials_content_au_spend_jar_content_2), null), new OverlayContent.StaticImageContent(R.drawable.tutorial_au_spend_jar_3, contextWrapper.getString(R.string.tutorials_content_au_spend_jar_title_3), contextWrapper.getString(R.string.tutorials_content_au_spend_jar_content_3), null), !manager.isFlagEnabled(FeatureFlag.IS_CARD_PAYMENT_MODE_ENABLED) ? null : new OverlayContent.LottieContent(R.raw.tutorial_au_spend_jar_4, contextWrapper.getString(R.string.tutorials_content_au_spend_jar_title_4), contextWrapper.getString(R.string.tutorials_content_au_spend_jar_content_4), OverlayContent.LottieContent.LottieMode.LoopMode.INSTANCE));
            // Three static pages with no flag checks.
            case 12:
                return CollectionsKt.listOf(new OverlayContent.StaticImageContent(R.drawable.tutorial_stockback_1, contextWrapper.getString(R.string.tutorials_content_stockback_title_1), contextWrapper.getString(R.string.tutorials_content_stockback_content_1), null), new OverlayContent.StaticImageContent(R.drawable.tutorial_stockback_2, contextWrapper.getString(R.string.tutorials_content_stockback_title_2), contextWrapper.getString(R.string.tutorials_content_stockback_content_2), null), new OverlayContent.StaticImageContent(R.drawable.tutorial_stockback_3, contextWrapper.getString(R.string.tutorials_content_stockback_title_3), contextWrapper.getString(R.string.tutorials_content_stockback_content_3), null));
            // Reached for any ordinal outside 0 to 12, as with an exhaustive Kotlin when; a
            // TutorialType constant added without a case here fails at runtime, not at compile
            // time.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
