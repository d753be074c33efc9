package app.sdk

import android.app.Application
import android.text.TextUtils
import com.minolia.douughapp.R
import com.minolia.model.settings.Settings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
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

  val feeInfo: Flow<CharSequence> = settingsRepository.fundingSettings()
    .mapResource { settings: Settings -> settings.instantFunding }
    .map { resource ->
      @Suppress("UNCHECKED_CAST")
      checkNotNull((resource as Resource.Success<Settings.InstantFundingSettings?>).data)
    }
    .map { settings ->
      // Free fundings left after the ones the user has already used
      val remainingFreeFundings = settings.freeFundingsCount - user.progress.instantFundCount
      val fee = settings.fee
      // remainingFreeFundings goes negative once the user has used more than the allowance (for
      // example 3 free and 5 used gives -2), so any value up to zero uses the no-free template.
      if (remainingFreeFundings <= 0) {
        TextUtils.expandTemplate(
          getString(R.string.fund_account_debit_card_entry_transfer_fee_info_template_no_free_fundings),
          formatCurrency(fee),
        )
      } else {
        val template = getString(R.string.fund_account_debit_card_entry_transfer_fee_info_template)
        val formattedFee = formatCurrency(fee)
        val viewContext = context
        val freeLabel = getString(R.string.fund_account_debit_card_entry_transfer_fee_info_free)
        // expandTemplate fills ^1 with the formatted fee and ^2 with the green "free" label. The
        // label is colored and styled before it is inserted so the template keeps its spans.
        TextUtils.expandTemplate(
          template,
          formattedFee,
          styledText(viewContext, coloredText(getColor(R.color.primary_green), freeLabel)),
        )
      }
    }
}
