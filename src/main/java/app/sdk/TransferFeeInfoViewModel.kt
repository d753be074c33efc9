/*
 * Builds the transfer-fee message for this screen from the observed fund settings. The settings
 * flow is narrowed to its instant-funding part, and only successful resources pass. Each one is
 * turned into text with one of two templates. If the user has no free fundings left, the template
 * holds just the fee. Otherwise it holds the fee and a green label in a regular font.
 */
package app.sdk

import android.app.Application
import android.text.TextUtils
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

class TransferFeeInfoViewModel(
  app: Application,
  val user: ApprovedSignUp,
  settingsRepository: SettingsRepository,
  logger: Logger,
) : BaseViewModel(app, logger) {

  override val screenName: String get() = "transfer_fee_info"

  val settingsState = MutableSharedFlow<Unit>()
  val state = settingsState

  @Suppress("UNCHECKED_CAST")
  val feeInfo: Flow<CharSequence> = FlowBuilder.mapData(settingsRepository.observeSettings() as Flow<Resource<FundSettings>>) { settings -> settings.instantFunding }
    .filterIsInstance<Resource.Success<FundSettings.FundingSettings?>>()
    .map { resource ->
      checkNotNull(resource.data)
    }
    .map { settings ->
      // Free fundings left after the ones the user has already used
      val remainingFreeFundings = settings.freeFundCount - user.progress.instantFundCount
      // The fee is a share of the amount moved (0.005 shows as 0.5%).
      val fee = NumberFormatter.format(settings.fee, 0, 2)
      // For example, freeFundCount 3 with instantFundCount 3 gives 0, so the no-free-fundings
      // template is used, and a negative count takes the same path.
      if (remainingFreeFundings <= 0) {
        TextUtils.expandTemplate(
          getString(R.string.fund_account_debit_card_entry_transfer_fee_info_template_no_free_fundings),
          fee,
        )
      } else {
        val template = getString(R.string.fund_account_debit_card_entry_transfer_fee_info_template)
        val formattedFee = fee
        val viewContext = context
        val freeLabel = getString(R.string.fund_account_debit_card_entry_transfer_fee_info_free)
        TextUtils.expandTemplate(
          template,
          formattedFee,
          regularFontText(viewContext, colorSpannedText(getColor(R.color.primary_green), freeLabel)),
        )
      }
    }
}
