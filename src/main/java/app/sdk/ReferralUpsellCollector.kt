/*
 * Turns each emitted ReferralUpsell into the view model's referral upsell message, or clears the
 * message when the value is null.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.FlowCollector

public class ReferralUpsellCollector(private val viewModel: ProfileTabViewModel) : FlowCollector<ReferralUpsell?> {

    override suspend fun emit(value: ReferralUpsell?): Unit {
        // Null clears the message; otherwise the referrer bonus, then the referee bonus, fill the
        // template.
        viewModel.referralUpsellMessage.value = when(value) {
            null -> null
            else -> viewModel.getString(R.string.profile_tab_referral_upsell_message_template, value.referrerBonus.formatWithSymbol(false), value.refereeBonus.formatWithSymbol(false))
        }
    }

}
