/*
 * Drives the referral-sharing screen. onStart loads the repository's referral flow into one state
 * holder, whose loading and error streams are exposed directly. Its source becomes a state flow
 * from which five mapping flows derive display text: code, subtitle, deposit line, transaction
 * line and footer. Click handlers read the holder's current value and post one-off events through
 * three channels for copy confirmation, share text and navigation.
 */
package app.sdk

import kotlinx.coroutines.flow.filterNotNull
import android.app.Application
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.lifecycle.viewModelScope
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.minolia.douughapp.logging.Event

class ShareReferralCodeViewModel(
    application: Application,
    private val referralsRepository: ReferralRepository,
    private val region: String,
    logger: Logger4,
) : BaseViewModel(application, logger) {

    /**
     * Single holder read by every display flow and click handler below, so they all reflect the
     * same load.
     */
    private val referralsState = StateHolder<ReferralsSnapshot>(viewModelScope)
    val referralsFlow = referralsState.loading
    val errorMessageFlow = errorMessages(referralsState.errors, R.string.profile_share_referral_code_error_title)

    /**
     * Converted in viewModelScope and reused by all five display flows; values may be null, which
     * is why each applies filterNotNull first.
     */
    private val sharedReferralsFlow: Flow<ReferralsSnapshot?> =
        referralsState.source.toStateFlow(viewModelScope)

    /**
     * Each display flow emits one string per non-null snapshot; the view model is passed in so
     * mappers can resolve string resources and read region.
     */
    val shareCodeFlow: Flow<String> = ShareCodeFlow(sharedReferralsFlow.filterNotNull())
    val subtitleFlow: Flow<String> = SubtitleFlow(sharedReferralsFlow.filterNotNull(), this)
    val depositRequirementsFlow: Flow<String?> = DepositRequirementsFlow(sharedReferralsFlow.filterNotNull(), this)
    val transactionCountFlow: Flow<String?> = TransactionCountFlow(sharedReferralsFlow.filterNotNull(), this)
    val footerFlow: Flow<String> = FooterFlow(sharedReferralsFlow.filterNotNull(), this)

    /**
     * copyCodeFlow is the same channel object as actionState, not a copy, and carries the copy
     * confirmation text.
     */
    val actionState = FlowFieldUtils.createChannel<String>()
    val copyCodeFlow = actionState

    /**
     * Carries the invitation text built in onShareClicked, exposed under the shareTextFlow alias.
     */
    val messageState = FlowFieldUtils.createChannel<String>()
    val shareTextFlow = messageState

    val navState = FlowFieldUtils.createChannel<Unit>()
    val navigationFlow = navState

    /** Copies the code to the clipboard and confirms it with a message. */
    fun onCopyClicked() {
        // Logging comes before the early return, so the click is recorded even when nothing has
        // loaded.
        logger.log(Event.EventFactory.clickEvent("copy"))
        // Reads the holder's current value rather than the display flows; with no data loaded the
        // method returns without touching the clipboard or posting.
        val code = referralsState.state.value?.data?.referralCode ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The code serves as both the clip label and its text.
        clipboard.setPrimaryClip(ClipData.newPlainText(code, code))
        actionState.post(getString(R.string.profile_share_referral_code_copy_success_message))
    }

    /** Shares an invitation with the code through the app the user picks. */
    fun onShareClicked() {
        logger.log(Event.EventFactory.clickEvent("share"))
        val code = referralsState.state.value?.data?.referralCode ?: return
        // The share template receives the code as its single format argument.
        messageState.post(getString(R.string.profile_share_referral_code_share_text, code))
    }

    /** Opens the sheet on how referrals work. */
    fun onOverflowClicked() {
        logger.log(Event.EventFactory.clickEvent("overflow"))
        navState.post(Unit)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, giving the holder a new repository flow that asks for the cached
        // value when present.
        referralsState.load(referralsRepository.getReferralCodeFlow(CachePolicy.CACHE_IF_PRESENT))
    }


    /**
     * Emits each snapshot's referral code unchanged.
     */
    private class ShareCodeFlow(private val upstream: Flow<ReferralsSnapshot>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(ShareCodeMapCollector(collector))
        }

        private class ShareCodeMapCollector(private val downstream: FlowCollector<String>) : FlowCollector<ReferralsSnapshot> {
            override suspend fun emit(value: ReferralsSnapshot) {
                val referralCode = value.referralCode
                downstream.emit(referralCode)
            }
        }
    }

    private class SubtitleFlow(
        private val upstream: Flow<ReferralsSnapshot>,
        private val viewModel: ShareReferralCodeViewModel,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(SubtitleMapCollector(collector, viewModel))
        }

        private class SubtitleMapCollector(
            private val downstream: FlowCollector<String>,
            private val viewModel: ShareReferralCodeViewModel,
        ) : FlowCollector<ReferralsSnapshot> {
            override suspend fun emit(value: ReferralsSnapshot) {
                // Referrer bonus fills the first template slot and referee bonus the second, both
                // passed through formatWithSymbol(true).
                val formatted = viewModel.getFormattedString(
                    R.string.profile_share_referral_code_page_subtitle_template,
                    value.referrerBonus.formatWithSymbol(true),
                    value.refereeBonus.formatWithSymbol(true),
                )
                downstream.emit(formatted)
            }
        }
    }

    private class DepositRequirementsFlow(
        private val upstream: Flow<ReferralsSnapshot>,
        private val viewModel: ShareReferralCodeViewModel,
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            upstream.collect(DepositRequirementsMapCollector(collector, viewModel))
        }

        private class DepositRequirementsMapCollector(
            private val downstream: FlowCollector<String?>,
            private val viewModel: ShareReferralCodeViewModel,
        ) : FlowCollector<ReferralsSnapshot> {
            override suspend fun emit(value: ReferralsSnapshot) {
                val amount = value.stats.depositRequirement
                // A missing or non-positive requirement emits null instead of a message; otherwise
                // region AU selects its own template. Example: AU with a positive amount uses the
                // _au template, any other region the general one.
                val message = if (amount == null || !amount.isPositive) null else viewModel.getFormattedString(
                    if (viewModel.region == "AU") R.string.profile_share_referral_code_section_message_deposit_requirements_template_au
                    else R.string.profile_share_referral_code_section_message_deposit_requirements_template,
                    amount.formatWithSymbol(true),
                )
                downstream.emit(message)
            }
        }
    }

    private class TransactionCountFlow(
        private val upstream: Flow<ReferralsSnapshot>,
        private val viewModel: ShareReferralCodeViewModel,
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            upstream.collect(TransactionCountMapCollector(collector, viewModel))
        }

        private class TransactionCountMapCollector(
            private val downstream: FlowCollector<String?>,
            private val viewModel: ShareReferralCodeViewModel,
        ) : FlowCollector<ReferralsSnapshot> {
            override suspend fun emit(value: ReferralsSnapshot) {
                val stats = value.stats
                val message = when {
                    // Zero or negative transaction counts yield null before the minimum is
                    // checked.
                    stats.transactionCount <= 0 -> null
                    // A positive minimum is placed between the transaction and referral counts; a
                    // null or non-positive minimum falls to the template without it. Example:
                    // count 3 with minimum zero uses the no-min template.
                    stats.minimumTransaction != null && stats.minimumTransaction.isPositive -> viewModel.getFormattedString(
                        R.string.profile_share_referral_code_section_message_transaction_count_with_min_template,
                        NumberFormatter.format(stats.transactionCount),
                        stats.minimumTransaction.formatWithSymbol(true),
                        NumberFormatter.format(stats.referralCount),
                    )
                    else -> viewModel.getFormattedString(
                        R.string.profile_share_referral_code_section_message_transaction_count_no_min_template,
                        NumberFormatter.format(stats.transactionCount),
                        NumberFormatter.format(stats.referralCount),
                    )
                }
                downstream.emit(message)
            }
        }
    }

    private class FooterFlow(
        private val upstream: Flow<ReferralsSnapshot>,
        private val viewModel: ShareReferralCodeViewModel,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(FooterMapCollector(collector, viewModel))
        }

        private class FooterMapCollector(
            private val downstream: FlowCollector<String>,
            private val viewModel: ShareReferralCodeViewModel,
        ) : FlowCollector<ReferralsSnapshot> {
            override suspend fun emit(value: ReferralsSnapshot) {
                // Branches are tried in order and region is checked first: for AU, equal bonuses
                // give the full template even with zero transactions, otherwise the fixed AU
                // fallback. Elsewhere equal bonuses also need at least one transaction; failing
                // that, only the referral count is shown. Example: non-AU, equal bonuses,
                // transactionCount 0 gives the fallback.
                val footer = when {
                    viewModel.region == "AU" && value.refereeBonus == value.referrerBonus -> viewModel.getFormattedString(
                        R.string.profile_share_referral_code_footer_template_au,
                        NumberFormatter.format(value.stats.transactionCount),
                        value.referrerBonus.formatWithSymbol(true),
                        NumberFormatter.format(value.stats.referralCount),
                    )
                    // This AU fallback takes no format arguments.
                    viewModel.region == "AU" -> viewModel.getStringRes(
                        R.string.profile_share_referral_code_footer_fallback_template_au,
                    )
                    value.refereeBonus == value.referrerBonus && value.stats.transactionCount > 0 -> viewModel.getFormattedString(
                        R.string.profile_share_referral_code_footer_template,
                        NumberFormatter.format(value.stats.transactionCount),
                        value.referrerBonus.formatWithSymbol(true),
                        NumberFormatter.format(value.stats.referralCount),
                    )
                    else -> viewModel.getFormattedString(
                        R.string.profile_share_referral_code_footer_fallback_template,
                        NumberFormatter.format(value.stats.referralCount),
                    )
                }
                downstream.emit(footer)
            }
        }
    }

    /**
     * Fixed name reported for this screen, independent of region or load state.
     */
    override val screenName: String? get() {
        return "profile_mgm"
    }
}
