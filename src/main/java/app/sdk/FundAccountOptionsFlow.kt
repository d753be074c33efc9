/*
 * Builds the option rows for the fund-account screen from each FundSettings value, emitting a
 * fresh list per value. The debit card row and both section headers appear only when
 * instantFunding is present; the connected account, divider and salary sweeper rows always follow.
 * Text, drawables, the user's used instant fund count and the salary sweeper description are read
 * from the view model at each emission.
 */
package app.sdk

import app.sdk.FundAccountMethod.Divider
import app.sdk.FundAccountMethod.Header
import app.sdk.FundAccountMethod.Method
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FundAccountOptionsFlow(
        private val source: Flow<FundSettings>,
        private val viewModel: FundAccountOptionsViewModel
) : Flow<List<FundAccountMethod>> {
    override suspend fun collect(collector: FlowCollector<List<FundAccountMethod>>) {
        source.collect(FundAccountOptionsFlowCollector(collector, viewModel))
    }

    private class FundAccountOptionsFlowCollector(
            private val collector: FlowCollector<List<FundAccountMethod>>,
            private val viewModel: FundAccountOptionsViewModel
    ) : FlowCollector<FundSettings> {
        override suspend fun emit(value: FundSettings) {
            // No instantFunding block counts as a limit of 0.
            val debitCardLimit = value.instantFunding?.freeFundCount ?: 0
            // Free uses left, floored at zero: limit 3 with 5 used gives 0, not -2.
            val freeDebitCardNum = (debitCardLimit - viewModel.user.progress.instantFundCount).coerceAtLeast(0)
            // Inside with(viewModel), getStringRes, getFormattedString and
            // descriptionByFeatureFlag resolve on the view model.
            with(viewModel) {
                // Null when instantFunding is absent; otherwise the badge is null once no free
                // funds remain or the limit is 0.
                val debitFundAccount: Method? = value.instantFunding?.let {
                    Method(
                            Method.MethodType.DEBIT_CARD,
                            getStringRes(R.string.fund_account_option_title_debit_card),
                            getStringRes(R.string.fund_account_option_description_debit_card),
                            R.drawable.ic_card_wire,
                            R.drawable.rounded_rect_surface2,
                            if (freeDebitCardNum == 0 || debitCardLimit == 0) null else {
                                // One left uses the singular string; 3 left formats the plural
                                // template with 3.
                                when (freeDebitCardNum) {
                                    1 -> getStringRes(R.string.fund_account_option_description_debit_card_badge_1_free)
                                    else -> getFormattedString(R.string.fund_account_option_description_debit_card_badge_free, freeDebitCardNum)
                                }
                            }
                    )
                }

                // listOfNotNull drops a null debit row and the headers whose takeIf failed, so
                // without instantFunding the list starts at the connected account; that row and
                // the salary sweeper get top- and bottom-corner backgrounds around the divider.
                collector.emit(
                        listOfNotNull(
                                Header(getStringRes(R.string.fund_account_section_title_recommended)).takeIf { debitFundAccount != null },
                                debitFundAccount,
                                Header(getStringRes(R.string.fund_account_section_title_other)).takeIf { debitFundAccount != null },
                                Method(
                                        Method.MethodType.CONNECTED_ACCOUNT,
                                        getStringRes(R.string.fund_account_option_title_connected_account),
                                        getStringRes(R.string.fund_account_option_description_connected_account),
                                        R.drawable.ic_connected_account,
                                        R.drawable.rounded_rect_surface2,
                                        null
                                ).withBackground(R.drawable.top_corners_rounded_rect_surface2),
                                Divider.instance,
                                Method(
                                        Method.MethodType.SALARY_SWEEPER,
                                        getStringRes(R.string.fund_account_option_title_salary_sweeper),
                                        descriptionByFeatureFlag,
                                        R.drawable.ic_sophie_icon,
                                        R.drawable.rounded_rect_surface2,
                                        null
                                ).withBackground(R.drawable.bottom_corners_rounded_rect_surface2)
                        )
                )
            }
        }
    }
}
