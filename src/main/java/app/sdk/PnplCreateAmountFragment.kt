/*
 * Runs an amount-entry screen that must sit inside a parent fragment. Typed text updates the
 * amount held by PnplCreateAmountViewModel, and that view model's flows drive the field, slider,
 * description, availability text, inline error and next button. A CreateViewModel shared with the
 * parent receives cancel requests and the chosen plan. Warning events open a bottom sheet whose
 * dismissal may save the amount. Lifecycle callbacks start and stop the amount view model, and
 * each resume reloads it and copies in any plan the parent already holds.
 */
package app.sdk

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import com.google.android.material.slider.Slider
import kotlin.math.sign
import org.koin.androidx.viewmodel.ext.android.viewModel

class PnplCreateAmountFragment : BaseFragment() {

    /**
     * Scoped to the parent fragment, so this screen and its parent share one instance;
     * requireParentFragment throws if this fragment is not nested in another fragment.
     */
    private val createViewModel by viewModel<CreateViewModel>(ownerProducer = { requireParentFragment() })
    private val amountViewModel by viewModel<PnplCreateAmountViewModel>()
    /**
     * Both warning sheets and error dialogs are shown through this one host.
     */
    private val dialogHost = BottomSheetHost(this)
    private val errorDialogLauncher = ErrorDialogLauncher(dialogHost)

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedState: Bundle?
    ): View = inflater.inflate(R.layout.frag_pnpl_create_amount, group, false)

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)

        val header = view.findViewById<PageHeaderView>(R.id.header)
        val cancel = view.findViewById<View>(R.id.cancel)
        val inputContainer = view.findViewById<View>(R.id.input_container)
        val amountView = view.findViewById<EditText>(R.id.amount)
        val descriptionView = view.findViewById<TextView>(R.id.description)
        val availableView = view.findViewById<TextView>(R.id.available)
        val slider = view.findViewById<Slider>(R.id.slider)
        val inlineError = view.findViewById<TextView>(R.id.inline_error)
        val nextButton = view.findViewById<MorphingLoadingButton>(R.id.next)

        header
            .setNavigationClickListener { handleBackPress(this@PnplCreateAmountFragment) }

        cancel.setOnClickListener { createViewModel.pendingEvents.sendUnit() }
        nextButton.setOnClickListener { amountViewModel.submit() }

        val sliderListener = SliderChangeListener(amountView, this)
        slider.addOnChangeListener(sliderListener)

        amountView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val viewM = amountViewModel
                // Keeps digits and the decimal point, so "$1,012.50" becomes "1012.50"; text the parser
                // rejects leaves the stored amount unchanged.
                val textBuilder = s?.filter { Character.isDigit(it) || it == '.' }?.fold(StringBuilder()) { builder, char ->
                    builder.append(char)
                }

                val decimal = textBuilder.toString().let(BigDecimalParser::parse)

                if (decimal == null) {
                    viewM.isLoading.value = true
                    return
                }

                viewM.amount.value = viewM.amount.value.copyWith(decimal)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // The input container is hidden whenever validityFlow emits true.
        collectSlot(amountViewModel.validityFlow) {
            inputContainer.isVisible = !it
        }
        collectSlot(amountViewModel.repaymentPlanFlow, nextButton::setLoading)
        collectSlot(amountViewModel.nextEnabled, nextButton::setEnabled)
        collectSlot(amountViewModel.amountDescription, descriptionView::setText)
        collectSlot(amountViewModel.amountDisplay) { amount ->
            amountView.setText(amount)
            // Moves the caret to the end, because setText would otherwise leave it at the start of
            // the rewritten text.
            amountView.setSelection(amount.length)
        }
        collectSlot(amountViewModel.amountColor, amountView::setTextColor)
        collectSlot(amountViewModel.availableText, availableView::setText)
        collectSlot(amountViewModel.sliderRange) { range ->
            if (range.lower == null && range.upper == null || range.lower!! >= range.upper!! - range.upper!!.mod(slider.stepSize)) {
                slider.isEnabled = false
                slider.valueFrom = range.lower!!
                slider.valueTo = range.lower!! + slider.stepSize
            } else {
                // For example, lower 50, upper 1037 and step 10 give a span of 50 to 1030.
                slider.isEnabled = true
                slider.valueFrom = range.lower!!
                // Round the upper bound down to a whole step
                slider.valueTo = range.upper!! - range.upper!!.mod(slider.stepSize)
            }
        }
        collectSlot(amountViewModel.sliderPosition) { position ->
            // Snap the position down to a whole step (floored remainder)
            val remainder = position % slider.stepSize
            // Kotlin's % keeps the sign of the dividend, so a negative remainder is moved up by
            // one step. Position 47 with step 10 gives 40, while position -3 gives remainder -3,
            // shifted to 7, which lands on -10.
            slider.value = position - when {
                remainder == 0F -> 0.0F
                remainder.sign == slider.stepSize.sign -> remainder
                else -> remainder + slider.stepSize
            }
        }

        collectSlot(amountViewModel.events) {
            WarningBottomSheet
                .newInstance(it)
                .apply {
                    // Every dismissal closes the sheet. The amount is saved only when both limits
                    // are known and the amount lies between them inclusive.
                    dismissCallback = onDismiss@{
                        dismiss()

                        val amount = amountViewModel.amount.value
                        val minAmount = amountViewModel.minAmount.value ?: return@onDismiss
                        val maxAmount = amountViewModel.maxAmount.value ?: return@onDismiss

                        if (amount < minAmount || amount > maxAmount) return@onDismiss
                        amountViewModel.saveAmount()
                    }
                }.let(dialogHost::showDialog)
        }

        collectSlot(amountViewModel.pendingPlanId) { planId ->
            inlineError.text = planId
            // A null or empty value hides the line, so clearing pendingPlanId also clears the
            // error.
            inlineError.isVisible = planId.isNullOrEmpty().not()
        }

        collectSlot(amountViewModel.errors) { errorDialogLauncher.show(it, false) }

        collectSlot(amountViewModel.planSummary) { plan ->
            createViewModel.selectedPlan.value = plan
            createViewModel.pnplState.send(CreateViewModel.Event.PlanSelected)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Both calls run in one coroutine, so collectAmount starts only after
            // collectPnplAmount returns.
            amountViewModel.collectPnplAmount()
            amountViewModel.collectAmount()
        }
    }

    override fun onResume() {
        super.onResume()
        amountViewModel.load()
        // This runs after load on every resume. A plan the parent already holds overwrites this
        // view model's selected plan and amount.
        createViewModel.planFlow.value?.let {
            amountViewModel.selectedPlan.value = it
            amountViewModel.amount.value = it.amount
        }
    }

    override fun onStart() {
        super.onStart()
        amountViewModel.start()
    }

    override fun onStop() {
        // Stop runs before super.onStop, pairing with start in onStart.
        amountViewModel.stop()
        super.onStop()
    }
}
