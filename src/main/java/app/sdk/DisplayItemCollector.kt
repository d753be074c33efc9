/*
 * Renders each portfolio summary as one suggestion state for the jars tab. A zero total with kind
 * 1 gives an Empty message with a bold inserted phrase. Any other zero total gives a Result with
 * the even icon and the total. Otherwise the result shows the change and percent, with colour and
 * icon chosen by the sign of the change. Strings, colours and the context all come from the view
 * model.
 */
package app.sdk

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.FlowCollector

internal class DisplayItemCollector(
  private val downstream: FlowCollector<SuggestionState>,
  private val viewModel: JarsTabViewModel,
) : FlowCollector<PortfolioSummary> {
  override suspend fun emit(value: PortfolioSummary) {
    downstream.emit(
      when {
        // This case is tested before the plain zero-total case, so a zero total with kind 1 gives
        // the empty message instead of the even result.
        value.kind == 1 && value.total.isZero(false) -> Empty(
          TextUtils.expandTemplate(
            viewModel.getStringRes(R.string.jar_tab_portfolio_result_empty_message_template),
            SpannableStringBuilder().append(
              viewModel.getStringRes(R.string.jar_tab_portfolio_result_empty_message_transfer_funds),
              CustomTypefaceSpan(checkNotNull(loadFont(R.font.tt_hoves_600, viewModel.getContext()))),
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            ),
          ),
        )
        value.total.isZero(false) -> Result(
          icon = R.drawable.portfolio_movement_even,
          text = MoneyFormatAndFieldMath.formatWithSymbol(value.total, false),
        )
        else -> {
          // The amount uses the absolute change, so the sign shows only through the colour and
          // icon.
          val valueChange = "${MoneyFormatAndFieldMath.formatWithSymbol(value.change.abs, false)} (${NumberFormatter.format(value.percent.value.toFloat(), 0, 6)})"
          val valueColor = viewModel.getColor(
            when {
              value.change.isPositive -> R.color.primary_green
              value.change.isNegative -> R.color.primary_red
              else -> R.color.textColor2
            },
          )
          val text = valueChange.colored(valueColor, SpannableStringBuilder())
          Result(
            when {
              value.change.isZero(false) -> R.drawable.portfolio_movement_even
              value.change.isPositive -> R.drawable.portfolio_movement_profit
              value.change.isNegative -> R.drawable.portfolio_movement_loss
              else -> error("Unknown icon for profits: ${value.change}")
            },
            text,
          )
        }
      },
    )
  }
}
