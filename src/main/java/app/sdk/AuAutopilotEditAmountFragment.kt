/*
 * Drives a whole-number amount entry screen for an autopilot plan with a custom currency keyboard.
 * The frequency and optional existing amount come from the fragment arguments and build the
 * screen's own view model. Keyboard presses edit that view model's amountInput, and its flows
 * drive the header title, the amount text and hint, the error styling, and whether the action key
 * is enabled. The view model is started and stopped with the fragment's visible lifecycle. Each
 * submitted frequency and amount goes to the shared selection view model.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.inputfield.TextInputFieldErrorIndicator
import com.minolia.douughapp.widget.keyboard.CurrencyKeyboard
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import app.sdk.AuAutoInvestPreferences.Frequency
import java.math.BigDecimal
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AutopilotEditAmountFragment : BaseFragment() {

    /**
     * The flow's coordinator (its root's), so the amount set here reaches the other screens that share this selection.
     */
    private val editViewModel by polarisViewModel<InstrumentSelectionViewModel>()
    /**
     * Runs lazily on first access. A missing "frequency" argument, or one that is not a Frequency
     * constant name, throws. If an amount is given without a currency, existing stays null. A
     * non-numeric amount makes BigDecimal throw.
     */
    private val amountViewModel by viewModel<AutopilotAmountViewModel> {
        val bundle = requireArguments()
        val frequencyString = requireNotNull(bundle.getString("frequency"))
        val frequency = Frequency.valueOf(frequencyString)

        val amountString = bundle.getString("amount")
        val amountCurrency = bundle.getString("currency")?.let { Currency.fromCode(it) }
        // For example, amount "25.50" with a resolvable currency gives a CurrencyAmount of 25.50,
        // while no amount gives null.
        val existing = when (amountString) {
            null -> null
            else -> amountCurrency?.let { CurrencyAmount(it, BigDecimal(amountString)) }
        }

        parametersOf(frequency, existing)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.frag_au_autopilot_edit_amount, container, false)

    override fun onStart() {
        super.onStart()
        // Called after super, and stop is called before super, so the view model runs only between
        // onStart and onStop.
        amountViewModel.start()
    }

    override fun onStop() {
        amountViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageHeaderView = view.findViewById<PageHeaderView>(R.id.page_header)
        val amountInputField = view.findViewById<TextView>(R.id.amount_input)
        val errorIndicator = view.findViewById<TextInputFieldErrorIndicator>(R.id.error_indicator)
        val errorMessageTextView = view.findViewById<TextView>(R.id.error_message)
        val decimalKeyboard = view.findViewById<CurrencyKeyboard>(R.id.keyboard)

        pageHeaderView.setNavigationClickListener {
            handleBackPress()
        }

        decimalKeyboard.onDigitClick = { digit ->
            amountViewModel.amountInput.appendDigit(digit)
        }

        decimalKeyboard.onBackspaceLongClick = {
            amountViewModel.amountInput.clear()
        }

        decimalKeyboard.onBackspaceClick = {
            amountViewModel.amountInput.deleteLast()
        }

        decimalKeyboard.onActionClick = {
            amountViewModel.next()
        }
        // With the decimal key off, the keyboard only appends whole digits.
        decimalKeyboard.decimalKeyEnabled = false

        amountViewModel.title.collectIn(this) { text ->
            pageHeaderView.setTitle(text)
        }

        amountViewModel.amountText.collectIn(this) { value ->
            amountInputField.setText(value)
        }

        amountViewModel.currencyLabel.collectIn(this) { value ->
            amountInputField.hint = value
        }

        val animationDuration = 200L
        // A null value means no error. Any other value shows its message and plays the indicator
        // animation.
        amountViewModel.errors.collectIn(this) { value ->
            val parent = view as ViewGroup

            // error indicator
            val transition = ErrorIndicatorTransitionSet().apply {
                ordering = TransitionSet.ORDERING_TOGETHER
                duration = animationDuration
                addTarget(errorIndicator)
            }
            // Running transitions on the root are ended first, so a quick run of error changes
            // starts from settled views. The visibility changes below must come after
            // beginDelayedTransition to be animated.
            TransitionManager.endTransitions(parent)
            TransitionManager.beginDelayedTransition(parent, transition)

            if (value == null) {
                amountInputField.setTextColor(requireContext().getColor(R.color.primary_purple))
                errorIndicator.visibility = View.GONE
                errorMessageTextView.visibility = View.GONE
            } else {
                errorMessageTextView.visibility = View.VISIBLE
                errorMessageTextView.text = value.message
                errorIndicator.visibility = View.VISIBLE
                errorIndicator.playAnimation()
                amountInputField.setTextColor(requireContext().getColor(R.color.primary_red))
            }
        }

        amountViewModel.validity.collectIn(this) { value ->
            decimalKeyboard.setActionButtonEnabled(value)
        }

        // The pair arrives as (frequency, amount), but setAmount takes them in the opposite order.
        amountViewModel.submitState.collectIn(this) { (frequency, amount) ->
            editViewModel.setAmount(amount, frequency)
        }

        // launchWhenStarted holds load until the view is started, after every collector above is
        // registered, and suspends it while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            amountViewModel.load()
        }
    }
}
