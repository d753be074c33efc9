/*
 * Shows options from KycAuCitizenPromptViewModel as a radio group, writes the picked option back
 * to that view model, and mirrors its enabled and loading states on the next button. Answers and
 * agreement results go to an AnswerViewModel owned by the parent fragment, and error messages open
 * a dialog. The view model's onStart and onStop calls follow the fragment's started lifecycle.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import com.minolia.douughapp.widget.radiogroup.RadioGroupContainer
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment displaying to user prompt they're a citizen of Australia.
 */
class KycAuCitizenPromptFragment : Fragment() {

    private val viewModel by viewModel<KycAuCitizenPromptViewModel>()

    /**
     * Scoped to the parent fragment rather than this one, so the parent shares the same instance;
     * requireParentFragment throws if this fragment has no parent fragment.
     */
    private val accountViewModel by viewModel<AnswerViewModel>(ownerProducer = { requireParentFragment() })

    private val navigator = ErrorDialogLauncher(this)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.frag_kyc_au_citizen, container, false)

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header: PageHeaderView = view.findViewById(R.id.page_header)
        header.bind(this)

        val radioGroup: RadioGroupContainer = view.findViewById(R.id.radio_group)
        val nextButton: MorphingLoadingButton = view.findViewById(R.id.next_button)
        nextButton.setOnClickListener(NextClickListener())

        collectFlow(viewModel.options) { options ->
            val strings = options.map { getString(it.displayText) }
            radioGroup.setItems(strings)

            // Reassigned on every options emission; the lambda captures that emission's list, so
            // index 2 picks options[2] of the list last shown.
            radioGroup.onSelectedItemChangedListener = { index: Int ->
                val selectedItem = options[index]
                viewModel.logEvent(Event.EventFactory.clickEvent("select_au_citizen"))
                viewModel.selectedOption.value = selectedItem
            }
        }

        collectFlow(viewModel.buttonEnabled) { isEnabled: Boolean ->
            nextButton.isEnabled = isEnabled
        }

        collectFlow(viewModel.answerFlow) { answered: KycAuCitizenPromptViewModel.Answer ->
            accountViewModel.citizenAnswer = when (answered) {
                // Only Yes maps to YES; every other Answer value becomes NO.
                KycAuCitizenPromptViewModel.Answer.Yes -> AnswerViewModel.AnswerChoice.YES
                else -> AnswerViewModel.AnswerChoice.NO
            }
        }

        collectFlow(viewModel.buttonLoading) { isLoading: Boolean ->
            nextButton.setLoading(isLoading)
        }

        collectFlow(viewModel.errorMessages) { errorMessage: ErrorMessage ->
            navigator.show(errorMessage, false)
        }

        collectFlow(viewModel.agreements) { state:  AgreementState ->
            accountViewModel.onResult(state)
        }

    }

    /**
     * Inner so it can reach the fragment's viewModel; a click only asks the view model to advance,
     * and the button's state comes back through the flows above.
     */
    private inner class NextClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            viewModel.onNext()
        }
    }
}
