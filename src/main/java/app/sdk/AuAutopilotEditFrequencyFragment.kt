/*
 * Lets the user pick a frequency for an autopilot and hands the choice back to the flow that
 * opened this screen. The edit view model is built from the fragment's arguments and is started
 * and stopped with the fragment. Its flows supply the radio items, the selected index and the Next
 * button's enabled state. Tapping an item writes that option's frequency into the view model's
 * frequencyState. When selectedFrequencyState emits a frequency and amount pair, it is forwarded
 * to the shared coordinator view model.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import com.minolia.douughapp.widget.radiogroup.RadioGroupContainer
import java.math.BigDecimal
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Fragment for updating an autopilot's frequency.
 */
internal class AuAutopilotEditFrequencyFragment : BaseFragment() {

  /**
   * The flow's coordinator (its root's), so the frequency chosen here reaches the screen that opened
   * this one.
   */
  private val frequencyViewModel: InstrumentSelectionViewModel by polarisViewModel()

  /**
   * The arguments arrive as strings and are parsed here: an unknown frequency name makes valueOf
   * throw, and a non-numeric amount makes BigDecimal throw. An amount is built only when both
   * amount and currency are present, so "25.00" with no currency gives a null amount.
   */
  val editViewModel: AutopilotFrequencyViewModel by viewModel {
    val arguments = requireArguments()
    val frequency = arguments.getString("frequency")?.let { AuAutoInvestPreferences.Frequency.valueOf(it) }
    val amount = arguments.getString("amount")
    val currency = arguments.getString("currency")?.let { Currency.fromCode(it) }
    parametersOf(
      frequency,
      if (amount != null && currency != null) CurrencyAmount(currency, BigDecimal(amount)) else null
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.frag_au_autopilot_edit_frequency, container, false)

  /**
   * The view model starts after super.onStart and stops before super.onStop, so it only works
   * while the fragment is started.
   */
  override fun onStart() {
    super.onStart()
    editViewModel.onStart()
  }

  override fun onStop() {
    editViewModel.onStop()
    super.onStop()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    val headerView = view.findViewById<PageHeaderView>(R.id.page_header)
    val radioGroup = view.findViewById<RadioGroupContainer>(R.id.radio_group)
    val nextButton = view.findViewById<PrimaryButton>(R.id.next_button)

    headerView.setNavigationClickListener {
      handleBackPress()
    }
    nextButton.setOnClickListener { editViewModel.onNextClicked() }

    observe(editViewModel.frequencyOptions) { options ->
      radioGroup.setItems(options.map { it.label })
      // The listener is replaced on every emission, and the tapped index looks up the same options
      // list that produced the labels, so items and frequencies stay aligned.
      radioGroup.onSelectedItemChangedListener = {
        val frequency = options[it].frequency
        editViewModel.frequencyState.value = frequency
      }
    }

    observe(editViewModel.selectedIndexFlow) {
      radioGroup.setSelectedItem(it)
    }

    observe(editViewModel.enabledFlow) {
      nextButton.isEnabled = it
    }

    // The frequency chosen on Next is handed to the shared view model.
    observe(editViewModel.selectedFrequencyState) { (frequency, amount) ->
      frequencyViewModel.onFrequencyUpdated(frequency, amount)
    }
  }

  companion object {
    private val ZERO = 0
  }
}
