/*
 * Shows the tax obligations question as a radio list and passes the chosen answer up to the parent
 * fragment. Options from ObligationsViewModel fill the radio group, and a tap logs a click event
 * and stores the option in selectedOption. The enabled flow drives the Next button, and each
 * result becomes an AnswerChoice on the AnswerViewModel shared with the parent. The obligations
 * view model is started in onStart and stopped in onStop.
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
import org.koin.androidx.viewmodel.ext.android.viewModel

class KycTaxObligationsPromptFragment : Fragment() {


    companion object {
        const val INITIAL_INDEX = 0
    }

    private val obligationsViewModel: ObligationsViewModel by viewModel()
    /**
     * Scoped to the parent fragment, so the answer set here reaches the parent and any sibling
     * that uses the same owner.
     */
    private val answerViewModel: AnswerViewModel by viewModel(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_kyc_tax_obligations, container, false)
    }

    override fun onStart() {
        super.onStart()
        obligationsViewModel.start()
    }

    override fun onStop() {
        // Stopping before super.onStop mirrors starting after super.onStart.
        obligationsViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<PageHeaderView>(R.id.page_header).bind(this)
        val radioGroup = view.findViewById<RadioGroupContainer>(R.id.radio_group)
        val nextButton = view.findViewById<MorphingLoadingButton>(R.id.next_button)
        // Next keeps the picked option: a picked option is handed on once, by the result below.
        nextButton.setOnClickListener {
            obligationsViewModel.selectedOption.value =
                obligationsViewModel.selectedOption.value
        }

        collectLatest(obligationsViewModel.options) {
            // Labels keep the order of the options list, so a radio position maps straight to an
            // option index.
            radioGroup.setItems(
                it.map { option -> getString(option.displayText) }
            )
            // Reassigned on each options emission, so `position` always indexes into the list that
            // was last shown, not a stale one.
            radioGroup.onSelectedItemChangedListener = { position ->
                val selected = it[position]
                obligationsViewModel.eventLogger.log(
                    Event.EventFactory.clickEvent("select_au_citizen")
                )
                obligationsViewModel.selectedOption.value = selected
            }
        }
        collectLatest(obligationsViewModel.enabled) {
            nextButton.isEnabled = it
        }
        // Each result maps one to one: YES becomes AnswerChoice.YES, and NO becomes
        // AnswerChoice.NO.
        collectLatest(obligationsViewModel.result) {
            when (it) {
                ObligationsViewModel.Option.YES -> answerViewModel.setAnswer(AnswerViewModel.AnswerChoice.YES)
                ObligationsViewModel.Option.NO -> answerViewModel.setAnswer(AnswerViewModel.AnswerChoice.NO)
            }
        }
    }
}
