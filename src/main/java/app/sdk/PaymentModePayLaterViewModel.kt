/*
 * Backs the pay-later payment mode screen: it holds loaded fund settings, builds the fee text from
 * them, and exposes the title, the button label and the click events. Settings come from
 * initialize, which feeds the repository flow into the state holder. Fee text is built by running
 * the holder's resources through UpfrontFeeFlow, dropping null fees, and then formatting the rest
 * with FeeTextFlow. Both wrappers are cold, so each collector of feeText runs its own mapping.
 */
package app.sdk

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import android.app.Application
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R

class PaymentModePayLaterViewModel(
    app: Application,
    val settingsRepository: SettingsRepository,
    flowMode: OnboardingViewModel2.Args,
    val featureFlagManager: FlagStore,
    logger: Logger4
) : BaseViewModel(app, logger) {

    private val stateStore = StateHolder<FundSettings>(viewModelScope)

    override val screenName: String?
        get() = "kyc_spot_on"

    /**
     * True only in first-time onboarding; every other flow mode starts it false.
     */
    val onboardingFlag = MutableValue(flowMode == OnboardingViewModel2.Args.ONBOARDING)
    /**
     * Built once, on first access. The title template's placeholder is filled with the pay-later
     * phrase, spanned in the primary purple colour.
     */
    val payLaterTitle: Lazy<CharSequence> = lazy {
        TextUtils.expandTemplate(
            getStringRes(R.string.payment_mode_pay_later_title),
            SpannableStringBuilder().append(
                context.getText(R.string.payment_mode_pay_later_title_pnpl),
                ForegroundColorSpan(getColor(R.color.primary_purple)),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        )
    }

    /**
     * filterNotNull drops the null fee that the mapper emits while settings have not settled, so
     * no fee text is shown before a fee is known.
     */
    val feeText = FeeTextFlow((UpfrontFeeFlow(stateStore.resource, this)).filterNotNull(), this)

    /**
     * Onboarding and settings change show the got-it label, while re-onboarding and settings
     * upgrade show the continue label. The when covers all four modes without an else branch.
     */
    val continueLabel = MutableValue(
        getStringRes(
            when (flowMode) {
                OnboardingViewModel2.Args.ONBOARDING -> R.string.got_it
                OnboardingViewModel2.Args.RE_ONBOARDING -> R.string.payment_mode_pay_later_continue
                OnboardingViewModel2.Args.SETTINGS_UPGRADE -> R.string.payment_mode_pay_later_continue
                OnboardingViewModel2.Args.SETTINGS_CHANGE -> R.string.got_it
            }
        )
    )

    /** The terms are taken: the flow goes on. */
    val gotItEvents = EventChannel<Unit>()
    val backEvents = EventChannel<Unit>()

    fun onGotItClick() = gotItEvents.send()

    fun onBackClick() = backEvents.send()

    /** Loads the settings whose pay-later fee the screen shows. */
    @Suppress("UNCHECKED_CAST")
    fun initialize() {
        // The unchecked cast lets the repository flow feed the typed state holder, whose resource
        // the fee chain above observes.
        stateStore.load(settingsRepository.observeSettings() as Flow<Resource<FundSettings>>)
    }
}
