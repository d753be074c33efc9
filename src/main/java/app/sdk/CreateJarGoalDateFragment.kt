/*
 * Runs the goal-date step of jar creation. Digits from the numeric keyboard and text from the date
 * field go to a screen-specific view model, and its flows update the header progress, hint, error,
 * info message and skip and cancel buttons. That view model is built from the parent fragment's
 * jar-creation view model and the "is_from_summary" argument. It is started in onStart and stopped
 * in onStop. Each chosen date it emits is passed up to the parent view model.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.inputfield.NumericInputField
import com.minolia.douughapp.widget.keyboard.NumericKeyboard
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale
import mdi.sdk.CreateJarViewModel

class CreateJarGoalDateFragment : Fragment() {

    /**
     * Owned by the parent fragment, so several steps of the creation flow can share its state;
     * requireParentFragment throws if this fragment is not nested in another fragment.
     */
    private val jarCreateViewModel: CreateJarViewModel by viewModel(ownerProducer = { requireParentFragment() })
    /**
     * The parameters lambda runs on first access. If there is no argument bundle or no
     * "is_from_summary" key, false is passed.
     */
    private val goalDateViewModel: CreateJarGoalDateViewModel by viewModel(
        parameters = {
            parametersOf(
                jarCreateViewModel.portfolioIndex,
                jarCreateViewModel.stage,
                jarCreateViewModel.jarId,
                jarCreateViewModel.jarSummary,
                arguments?.getBoolean("is_from_summary", false) ?: false,
            )
        }
    )
    private val flyUpHost = BottomSheetHost(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        ): View {
        return inflater.inflate(R.layout.frag_create_jar_goal_date, container, false)
    }

    override fun onResume() {
        // if the goal date was set in create jar previously, then we
        // pre fill the chosen goal date into our view model.
        jarCreateViewModel.goalDate?.let { goalDate ->
            goalDateViewModel.viewModelScope.launch {
                goalDateViewModel.dateFlow.take(1).collect {
                    goalDateViewModel.onDateChanged(goalDate)
                }
            }
        }

        super.onResume()
    }

    override fun onStart() {
        super.onStart()

        // Starts after super.onStart, and onStop calls stop before super.onStop, so the view model
        // is active only while the fragment is started.
        goalDateViewModel.start()
    }

    override fun onStop() {
        goalDateViewModel.stop()

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val header: PageHeaderView = view.findViewById(R.id.page_header)
        val fieldView: NumericInputField = view.findViewById(R.id.input_date)
        val skipView: View = view.findViewById(R.id.skip_button)
        val keyboardView: NumericKeyboard = view.findViewById(R.id.keyboard)
        val infoContainer: View = view.findViewById(R.id.goal_info_container)
        val infoTextView: TextView = view.findViewById(R.id.goal_info_message)
        val cancelView: View = view.findViewById(R.id.cancel)

        // The second argument is true when the screen was opened from the summary or when the
        // fragment is not nested in the back stack.
        header.bind(
            this,
            goalDateViewModel.isFromSummary || !isNestedInBackStack(),
        )

        cancelView.setOnClickListener {
            jarCreateViewModel.close()
        }

        keyboardView.apply {
            onDigitClick = { digit -> goalDateViewModel.onDigitClick(digit) }
            onBackspaceClick = { goalDateViewModel.onBackspaceClick() }
            onBackspaceLongClick = { goalDateViewModel.onBackspaceLongClick() }
            onActionClick = { goalDateViewModel.onActionClick() }
        }

        skipView.setOnClickListener {
            goalDateViewModel.onSkipClicked()
        }

        fieldView.apply {
            // A null text is sent as an empty string, so the view model never gets null.
            addTextChangedCallback { text ->
                goalDateViewModel.onTextConfirmed(text ?: "")
            }

            // Reformats typed text for the device's default locale and writes the result back into
            // the same field.
            addTextWatcher(
                DateInputFormatter(Locale.getDefault()) { text ->
                    setText(text)
                },
            )
        }

        collectFlow(goalDateViewModel.goalInfo) { text ->
            infoTextView.text = text
            // The info container shows only for non-null, non-empty text. For example, "" hides
            // it.
            infoContainer.isVisible = !text.isNullOrEmpty()
        }
        collectFlow(goalDateViewModel.fieldText) { text ->
            fieldView.setText(text)
        }
        collectFlow(goalDateViewModel.hintText) { text ->
            fieldView.setHintText(text)
        }
        collectFlow(goalDateViewModel.skipVisible) { isVisible ->
            skipView.isVisible = isVisible
        }
        collectFlow(goalDateViewModel.actionEnabled) { isEnabled ->
            keyboardView.setActionButtonEnabled(isEnabled)
        }
        collectFlow(goalDateViewModel.progressPercentage) { percentage ->
            header.setProgressBarPercentage(percentage)
        }
        collectFlow(goalDateViewModel.progressBarVisible) { isVisible ->
            header.setProgressBarVisible(isVisible)
        }
        collectFlow(goalDateViewModel.cancelVisible) { isVisible ->
            cancelView.isInvisible = !isVisible
        }
        collectFlow(goalDateViewModel.errorMessageFlow) { text ->
            fieldView.setErrorMessage(text)
        }
        collectFlow(goalDateViewModel.chosenDate) { date ->
            jarCreateViewModel.handleChosenGoalDate(date, goalDateViewModel.isFromSummary)
        }
    }
}
