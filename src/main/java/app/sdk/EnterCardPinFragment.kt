/*
 * Runs the PIN entry step of the replacement card flow. The PIN view model is built from the card
 * id held by the parent's shared view model, and it only works between onStart and onStop. Keypad
 * presses go into the code input, which reports each change back to the PIN view model. The view
 * model's flows drive the title, the error state, the confirm button and the keyboard lock. Its
 * results are posted to the parent's view model as PinEntered or Dismiss actions.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.inputfield.CodeInputField
import com.minolia.douughapp.widget.keyboard.NumericKeyboard
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EnterCardPinFragment : BaseFragment() {
    /**
     * Scoped to the parent fragment, so this screen shares the parent's instance;
     * requireParentFragment throws if this fragment is not nested in another.
     */
    private val cardViewModel by viewModel<OrderReplacementCardViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * The flow's card.
     */
    private val pinViewModel by viewModel<EnterCardPinViewModel> {
        // The card id, plus the PIN to confirm against when one was passed in
        parametersOf(cardViewModel.cardId, arguments?.getString("confirm_value"))
    }
    private val navigator by lazy { ErrorDialogLauncher(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_enter_card_pin, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Paired with stop in onStop, which runs before super, so the view model's work runs only
        // while the fragment is started.
        pinViewModel.start()
    }

    override fun onStop() {
        pinViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<PageHeaderView>(R.id.page_header).let { header ->
            header.setNavigationClickListener { handleBackPress() }
            collectIn(pinViewModel.title, header::setTitle)
        }

        // Close finishes the whole activity, while the header's navigation button goes through
        // handleBackPress instead.
        view.findViewById<View>(R.id.close).setOnClickListener { requireActivity().finish() }

        view.findViewById<TextView>(R.id.description).let { description ->
            collectIn(pinViewModel.description, description::setText)
        }

        view.findViewById<TextView>(R.id.error_message).let { errorView ->
            collectIn(pinViewModel.error) {
                // A null error hides the message and clears the input's error look; any text shows
                // both.
                errorView.text = it
                errorView.isVisible = it != null
                view.findViewById<CodeInputField>(R.id.code_input).setErrorState(it != null)
            }
        }

        view.findViewById<MorphingLoadingButton>(R.id.confirm).let { confirmButton ->
            confirmButton.setOnClickListener { pinViewModel.confirm() }
            // The confirm button shows only in confirm mode, and it is enabled only while
            // pinMatchFlow emits true.
            collectIn(pinViewModel.isConfirmMode) {
                confirmButton.isVisible = it
            }
            collectIn(pinViewModel.pinMatchFlow, confirmButton::setEnabled)
            // While submitted is true the button shows loading and the keyboard is disabled, so no
            // digits reach the code during a submit.
            collectIn(pinViewModel.submitted) {
                confirmButton.setLoading(it)
                view.findViewById<NumericKeyboard>(R.id.keyboard).let { keyboard ->
                    keyboard.isEnabled = !it
                    if (it) keyboard.disableKeys()
                    else keyboard.enableKeys()
                }
            }
        }

        view.findViewById<CodeInputField>(R.id.code_input).apply {
            // Each change to the code is passed to the view model, which is what drives
            // pinMatchFlow and the error state.
            onCodeChanged = pinViewModel::onPinChanged
        }

        view.findViewById<NumericKeyboard>(R.id.keyboard).let { keyboard ->
            keyboard.onDigitClick = {
                // While an error is shown, a new digit starts the code over
                if (view.findViewById<TextView>(R.id.error_message).isVisible) {
                    view.findViewById<CodeInputField>(R.id.code_input).clearCode()
                }
                view.findViewById<CodeInputField>(R.id.code_input).inputDigit(it)
            }

            // As with digits, backspace during an error wipes the whole code rather than one
            // digit.
            keyboard.onBackspaceClick = {
                if (view.findViewById<TextView>(R.id.error_message).isVisible) {
                    view.findViewById<CodeInputField>(R.id.code_input).clearCode()
                } else {
                    view.findViewById<CodeInputField>(R.id.code_input).deleteDigit()
                }
            }

            keyboard.onBackspaceLongClick = {
                view.findViewById<CodeInputField>(R.id.code_input).clearCode()
            }
        }

        collectIn(pinViewModel.errors) {
            navigator.show(it, false)
        }

        // Each event value is forwarded to the parent as PinEntered carrying that value.
        collectIn(pinViewModel.events) {
            cardViewModel.actions.post(OrderReplacementCardViewModel.Action.PinEntered(it))
        }
        // The emitted value is ignored, and every action becomes a Dismiss for the parent.
        collectIn(pinViewModel.actions) {
            cardViewModel.actions.post(OrderReplacementCardViewModel.Action.Dismiss)
        }
    }
}
