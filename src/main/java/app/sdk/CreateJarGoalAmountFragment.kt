/*
 * Runs the goal-amount step of jar creation. Keypad taps and buttons feed a goal view model, and
 * that model's flows update the header, the amount text and the keyboard. The goal model is built
 * from the parent fragment's CreateJarViewModel (portfolio index, stage and jar id) plus an
 * is_from_summary argument, so a parent fragment must exist when either model is first read.
 * Results go back through the shared parent model: a confirmed summary is stored as jarSummary,
 * and the step then either closes or moves on to the next entry screen. onStart and onStop mark
 * when the goal model is active.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.keyboard.CurrencyKeyboard
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import mdi.sdk.CreateJarViewModel

class CreateJarGoalAmountFragment : Fragment() {

    /**
     * Scoped to the parent fragment, so sibling steps share this instance and its jarSummary;
     * requireParentFragment throws if this fragment has no parent.
     */
    private val amountViewModel by viewModel<CreateJarViewModel>(ownerProducer = { requireParentFragment() })

    private val goalViewModel: CreateJarGoalAmountViewModel by viewModel {
        // Read lazily on first access; if the arguments bundle or the key is missing, the summary
        // flag is false.
        parametersOf(
            amountViewModel.portfolioIndex,
            amountViewModel.stage,
            amountViewModel.jarId,
            arguments?.getBoolean("is_from_summary") == true
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_create_jar_goal_amount, container, false)
    }

    override fun onResume() {
        // Puts a summary saved on the shared model back into the entry, so returning to this step
        // shows the earlier amount; when it is null the entry is left as it is.
        amountViewModel.jarSummary?.let {
            goalViewModel.amountEntry.setValue(it)
        }
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        goalViewModel.onStart()
    }

    override fun onStop() {
        goalViewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageHeader = view.findViewById<PageHeaderView>(R.id.page_header)
        val amountInput = view.findViewById<TextView>(R.id.amount_input)
        val clearInput: View = view.findViewById(R.id.clear_icon)
        val skipForNow: View = view.findViewById(R.id.skip_button)
        val keyboard = view.findViewById<CurrencyKeyboard>(R.id.keyboard)
        val cancelButton: View = view.findViewById(R.id.cancel)

        pageHeader.setUp(this, goalViewModel.isEditMode || !isNestedInBackStack())
        // Cancel sends the same navEvents signal that is sent after an edit is confirmed.
        cancelButton.setOnClickListener { amountViewModel.navEvents.set(Unit) }
        amountInput.prepareAmountInput()

        keyboard.onDigitClick = { digit -> goalViewModel.amountEntry.set(digit) }
        keyboard.onBackspaceLongClick = { goalViewModel.amountEntry.clear() }
        keyboard.onActionClick = { goalViewModel.amountEntry.confirm() }
        keyboard.onDecimalClick = { goalViewModel.clickNext() }
        keyboard.onBackspaceClick = { goalViewModel.amountEntry.backspace() }
        clearInput.setOnClickListener { goalViewModel.clearValue() }
        skipForNow.setOnClickListener { goalViewModel.noGoal() }

        val owner = viewLifecycleOwner
        // launchWhenStarted holds these collectors until the view lifecycle reaches STARTED,
        // suspends them while stopped and cancels them with the view.
        owner.lifecycleScope.launchWhenStarted {

            // The collectors run in the view's scope.
            listOf(
                goalViewModel.collectJar(),
                goalViewModel.collectCurrency()
            ).forEach { collector ->
                launch { collector.collect() }
            }
        }

        collectFlow(goalViewModel.goalRatioFlow) { pageHeader.setProgressBarPercentage(it) }
        collectFlow(goalViewModel.notEditModeLazy.value) {
            skipForNow.visibility = if (it) View.VISIBLE else View.GONE
        }
        collectFlow(goalViewModel.showGoalHintLazy.value) {
            pageHeader.setProgressBarVisible(it)
        }
        collectFlow(goalViewModel.showGoalAmountLazy.value) {
            cancelButton.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }
        collectFlow(goalViewModel.textFlow) {
            amountInput.text = it
            // INVISIBLE rather than GONE keeps the icon's space in the layout when the text is
            // empty.
            clearInput.visibility = if (it.isEmpty()) View.INVISIBLE else View.VISIBLE
        }
        collectFlow(goalViewModel.charFlow) {
            keyboard.setDecimalDelimiter(it)
        }
        collectFlow(goalViewModel.canSaveFlow) {
            keyboard.setActionButtonEnabled(it)
        }
        // Each summary is written to the shared model before navigating, so the next screen can
        // read it from there.
        collectFlow(goalViewModel.events) { summary ->
            val isEditMode = goalViewModel.isEditMode

            amountViewModel.jarSummary = summary

            // Edit mode returns through navEvents. Otherwise the PORTFOLIO stage goes to name
            // entry and every other stage goes to goal date entry, both with false.
            if (isEditMode) {
                amountViewModel.navEvents.set(Unit)
            } else {
                when (amountViewModel.stage) {
                    CreateJarType.PORTFOLIO -> amountViewModel.events.set(
                        CreateJarViewModel.UiEvent.JarNameEntry(false)
                    )
                    else -> amountViewModel.events.set(
                        CreateJarViewModel.UiEvent.GoalDateEntry(false)
                    )
                }
            }
        }
    }
}
