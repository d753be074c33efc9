package app.sdk

import android.text.TextUtils

/**
 * The steps that put the loaded settings and pay-later limit into the AU stories (TutorialStoryViewModel's
 * combines): each page's message takes the values in order at its ^1, ^2, ^3; a page without them stays as it is,
 * a flag-gated page stays empty.
 */
private fun List<OverlayContent?>.withValues(vararg values: CharSequence): List<OverlayContent?> =
    map { page -> page?.let { OverlayContent.copy(it, null, TextUtils.expandTemplate(it.message, *values), 1) } }

/** The pay-later story: the credit limit, the upfront fee and the share back on pay-later spending. */
class StoryCombineStep : suspend (List<OverlayContent?>, CurrencyAmount, CurrencyAmount, Float) -> List<OverlayContent?> {
    override suspend fun invoke(stories: List<OverlayContent?>, limit: CurrencyAmount, fee: CurrencyAmount, share: Float) =
        stories.withValues(limit.formatWithSymbol(false), fee.formatWithSymbol(true), share.format(0, 2))
}

/** The spend account story: the Stockback share. */
class StoryMergeStep : suspend (List<OverlayContent?>, Float) -> List<OverlayContent?> {
    override suspend fun invoke(stories: List<OverlayContent?>, share: Float) = stories.withValues(share.format(0, 2))
}

/** The Stockback story: the share and the amount at which rewards are paid out. */
class StoryMapStep : suspend (List<OverlayContent?>, Float, CurrencyAmount) -> List<OverlayContent?> {
    override suspend fun invoke(stories: List<OverlayContent?>, share: Float, threshold: CurrencyAmount) =
        stories.withValues(share.format(0, 2), threshold.formatWithSymbol(false))
}
