/*
 * Runs a shared amount-entry screen whose view model is supplied by each subclass. Keypad and
 * button presses are forwarded to the view model's input state. The view model's flows are
 * collected back into the amount text, three suggestion chips, the keypad's action button and an
 * error area. The view model is started in onStart and stopped in onStop. Errors arrive as
 * nullable text: null restores the normal look, and a non-null value shows the message in red.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.inputfield.TextInputFieldErrorIndicator
import com.minolia.douughapp.widget.keyboard.CurrencyKeyboard
import com.minolia.douughapp.widget.transfer.TransferAmountInputContainer

abstract class BaseAmountInputFragment : BaseFragment() {

    /**
     * Every listener and collector set up in onViewCreated reads from or writes to this one
     * instance.
     */
    abstract val viewModel: BaseAmountInputViewModel

    /**
     * Receives each outputState value and passes viewModel::onRetryClicked as its retry action.
     */
    private val inputHandler = ErrorSnackBarLauncher(this)
    protected val stateHolder = BottomSheetHost(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View = inflater.inflate(R.layout.frag_transfer_funds_amount_input, container, false)

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        // Stopping comes before super.onStop, the mirror of start running after super.onStart.
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val keyboard = view.findViewById<CurrencyKeyboard>(R.id.keyboard)
        val navigationIcon = view.findViewById<View>(R.id.navigation_icon)
        val amountView = view.findViewById<TextView>(R.id.amount_input)
        val removeAmountButton = view.findViewById<View>(R.id.clear_icon)
        val targetContainer = view.findViewById<TransferAmountInputContainer>(R.id.target_container_from)
        val errorIndicator = view.findViewById<TextInputFieldErrorIndicator>(R.id.error_indicator)
        val errorTextView = view.findViewById<TextView>(R.id.error_message)
        val amountSuggestion1 = view.findViewById<TextView>(R.id.suggestion_1)
        val amountSuggestion2 = view.findViewById<TextView>(R.id.suggestion_2)
        val amountSuggestion3 = view.findViewById<TextView>(R.id.suggestion_3)

        val cornerRadiusDimen = R.dimen.section_radius

        navigationIcon.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        amountView.setupAsAmountInput()
        // The three chips get the same rounded outline. A click forwards whatever
        // AmountSuggestionInfo the matching collector below last stored in the chip's tag.
        arrayOf(amountSuggestion1, amountSuggestion2, amountSuggestion3).forEach {
            val cornerRadius = resolveDimension(cornerRadiusDimen)
            it.clipToOutline = true
            it.outlineProvider = RoundedOutlineProvider(true, cornerRadius.toFloat())
            it.setOnClickListener { viewModel.onSuggestionClicked(it.tag as AmountSuggestionInfo) }
        }

        // setting up view
        keyboard.onDigitClick = { viewModel.inputState.appendDigit(it) }
        // A long press on backspace empties the whole input, while a single press removes only the
        // last character.
        keyboard.onBackspaceLongClick = { viewModel.inputState.clear() }
        keyboard.onDecimalClick = { viewModel.inputState.appendDecimalDelimiter() }
        // The action key calls clearInput on the view model. It is clickable only while validity
        // emits true.
        keyboard.onActionClick = { viewModel.clearInput() }
        keyboard.onBackspaceClick = { viewModel.inputState.deleteLast() }

        removeAmountButton.setOnClickListener { viewModel.inputState.clear() }

        // view observers
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.startCollecting() }

        collectWithLifecycle(viewModel.amountTextFlow) {
            amountView.text = it
            // isInvisible hides the clear icon but keeps its space, so the layout does not shift
            // when the amount becomes empty.
            removeAmountButton.isInvisible = it.isEmpty()
        }

        collectWithLifecycle(viewModel.percent100Flow) {
            amountSuggestion1.text = it.label
            amountSuggestion1.tag = it
        }

        collectWithLifecycle(viewModel.limit250Flow) {
            amountSuggestion2.text = it.label
            amountSuggestion2.tag = it
        }

        collectWithLifecycle(viewModel.limit500Flow) {
            amountSuggestion3.text = it.label
            amountSuggestion3.tag = it
        }

        collectWithLifecycle(viewModel.currencySymbolFlow) { keyboard.setDecimalDelimiter(it) }

        collectWithLifecycle(viewModel.validity) { keyboard.setActionButtonEnabled(it) }

        collectWithLifecycle(viewModel.outputState) {
            inputHandler.show(it, viewModel::onRetryClicked)
        }

        collectWithLifecycle(viewModel.clearedAmountReadOnly) { errorValues ->
            val root: ViewGroup = view as ViewGroup
            val transition = AutoTransition().apply {
                setOrdering(TransitionSet.ORDERING_TOGETHER)
                setDuration(200L)
                // Only the error indicator is animated; the other view changes below apply at
                // once.
                addTarget(errorIndicator)
            }
            // Any transition still running on the root is ended first, so a quick run of error
            // changes does not stack overlapping animations.
            TransitionManager.endTransitions(root)
            TransitionManager.beginDelayedTransition(root, transition)

            // A null value means there is no error: the text goes back to purple and both error
            // views are hidden.
            if (errorValues == null) {
                amountView.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_purple))
                // The safe call skips highlighting when the layout has no container with this id.
                targetContainer?.setSecondaryTextHighlighted(false)
                errorIndicator.isVisible = false
                errorTextView.isVisible = false
            } else {
                errorTextView.isVisible = true
                errorTextView.text = errorValues
                errorIndicator.isVisible = true
                errorIndicator.playAnimation()
                amountView.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_red))
                targetContainer?.setSecondaryTextHighlighted(true)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
