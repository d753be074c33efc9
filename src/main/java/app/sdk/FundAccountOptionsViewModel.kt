/*
 * Backs the fund-account options screen: loads funding settings through a StateHolder, exposes
 * loading, error and UI state from it, and turns the settings into option rows via
 * FundAccountOptionsFlow. Clicks on an option or on the limits link are posted to EventChannels
 * for the screen to act on. Nothing loads until refreshSettings is called, and retry calls it
 * again. The salary sweeper description is built once at construction, styled only when the early
 * pay flag is on.
 */
package app.sdk

import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class FundAccountOptionsViewModel(
        application: Application,
        val user: ApprovedSignUp,
        private val settingsRepository: SettingsRepository,
        private val featureFlagManager: FlagStore,
        logger: Logger4
) : BaseViewModel(application, logger) {
    /**
     * Every settings-derived stream below (loading, errors, resource, source) is read from this
     * one holder, scoped to viewModelScope.
     */
    private val stateHolder: StateHolder<FundSettings> = StateHolder(viewModelScope)

    val isLoading = stateHolder.loading

    /** A failed load, shown with a retry. */
    val uiError = stateHolder.errors.map { error ->
        error?.let { ErrorMessage(getStringRes(R.string.fund_account_options_error_title), (it as? ApiErrorException)?.displayMessage ?: it.message.orEmpty()) }
    }

    /** The salary sweeper (direct deposit), the connected bank and the debit card options' screens. */
    val navigateToLanding = EventChannel<Unit>()
    val navigateToAccountDetails = EventChannel<Unit>()
    val navigateToDebitCardEntry = EventChannel<Unit>()
    val navigateToBrowser = EventChannel<String>()
    private val recommendedSectionBackgroundFlow = Channel<Int>(Channel.CONFLATED)
    val recommendedSectionBackgroundSource = recommendedSectionBackgroundFlow

    private val otherSectionBackgroundFlow = Channel<Int>(Channel.CONFLATED)
    val otherSectionBackgroundSource = otherSectionBackgroundFlow

    private val optionsFlow = Channel<FundAccountMethod.Method>(Channel.CONFLATED)
    val optionsSource = optionsFlow
    val uiStateSource = stateHolder.resource.stateInViewModel(this, logger)

    /**
     * Only stored here; since collection happens after construction, descriptionByFeatureFlag,
     * declared further down, is initialized by the time the flow reads it.
     */
    val methodListItemViewStates = FundAccountOptionsFlow(source = stateHolder.source, viewModel = this)
    /**
     * Lazy, so the span and the ContextWrapper cast run on first read; that cast throws if
     * currentContext is not a ContextWrapper.
     */
    val externalLimitMessage by lazy {
        // expandTemplate puts the clickable limits text, which carries a VIEW intent for
        // EXTERNAL_LIMITS_URL, into the template's ^1 placeholder.
        TextUtils.expandTemplate(
                getStringRes(R.string.fund_account_method_list_external_limit_template),
                SpannableStringBuilder().append(
                        getStringRes(R.string.fund_account_method_list_see_our_limits),
                        ClickableIntentSpan(currentContext as ContextWrapper, Intent(Intent.ACTION_VIEW, Uri.parse(EXTERNAL_LIMITS_URL))),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
        )
    }

    /**
     * Computed once at construction, so a later flag change does not update it, and currentContext
     * must already be usable here.
     */
    val descriptionByFeatureFlag =
            when {
                featureFlagManager.isFlagEnabled(FeatureFlag.IS_EARLY_PAY_ON) -> {
                    val bodyAppearance = TypedValue()
                    // With resolveRefs true, resourceId holds the style's resource id, used below
                    // as the text appearance.
                    currentContext.theme.resolveAttribute(R.attr.textAppearanceBody, bodyAppearance, true)
                    // Body text: appearance applied innermost, then the tt_hoves_400 typeface,
                    // then textColor2 outermost.
                    val description = colorSpannedText(
                            ContextCompat.getColor(currentContext, R.color.textColor2),
                            typefaceSpannedText(
                                    R.font.tt_hoves_400,
                                    currentContext,
                                    textAppearanceText(
                                            bodyAppearance.resourceId,
                                            currentContext,
                                            getStringRes(R.string.fund_account_option_description_early_pay)
                                    )
                            )
                    )
                    val labelAppearance = TypedValue()
                    currentContext.theme.resolveAttribute(R.attr.textAppearanceLabel2, labelAppearance, true)
                    // Details use the label appearance, semibold font and textColor1, so they
                    // differ from the body text in colour and weight.
                    val details = colorSpannedText(
                            ContextCompat.getColor(currentContext, R.color.textColor1),
                            semiboldFontText(
                                    currentContext as ContextWrapper,
                                    textAppearanceText(
                                            labelAppearance.resourceId,
                                            currentContext,
                                            getStringRes(R.string.fund_account_option_description_early_pay_details)
                                    )
                            )
                    )
                    // The details text fills the placeholder of the early pay template
                    TextUtils.expandTemplate(description, details)
                }
                else -> getStringRes(R.string.fund_account_option_description_salary_sweeper)
            }

    private val bannerFlow = Channel<CharSequence>(Channel.CONFLATED)
    val bannerSource = bannerFlow


    /** The screen reads the funding settings the options are built from each time it starts. */
    @Suppress("UNCHECKED_CAST")
    fun refreshSettings() = stateHolder.load(settingsRepository.observeSettings() as Flow<Resource<FundSettings>>)

    /**
     * Retry reuses refreshSettings, which hands the holder a new settings flow.
     */
    override fun onRetryClicked() = refreshSettings()

    /**
     * Wrapping in lazy defers building externalLimitMessage until this label is first read.
     */
    val seeExternalFundingOptionLimitsLabel = lazy { flowOf(externalLimitMessage) }

    /**
     * Posts the same URL the clickable span targets.
     */
    fun onSeeExternalFundingOptionLimitsClicked() = navigateToBrowser.post(EXTERNAL_LIMITS_URL)

    /**
     * Used as an expression, so the when must cover every method type; adding a type fails
     * compilation until it gets a destination.
     */
    fun onFundingOptionClicked(option: FundAccountMethod.Method) = when (option.type) {
        FundAccountMethod.Method.MethodType.SALARY_SWEEPER -> navigateToLanding.post(Unit)
        FundAccountMethod.Method.MethodType.CONNECTED_ACCOUNT -> navigateToAccountDetails.post(Unit)
        FundAccountMethod.Method.MethodType.DEBIT_CARD -> navigateToDebitCardEntry.post(Unit)
    }

    override val screenName: String
        get() = "fund_account_options"

    companion object {
        /** The help page on the limits of linked outside accounts (the same one the salary sweeper details open). */
        const val EXTERNAL_LIMITS_URL = "https://help.app.example/hc/en-us/articles/linking-your-account-to-venmo-paypal-cash-app"
    }
}
