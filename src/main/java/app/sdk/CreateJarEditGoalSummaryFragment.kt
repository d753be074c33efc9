/*
 * Shows and saves a jar's goal amount and goal date during jar creation. The parent fragment's
 * CreateJarViewModel supplies the jar id, summary and goal date, and it receives navigation
 * events. EditGoalSummaryViewModel holds the displayed text, loading state and saving. The
 * activity-scoped FundAccountViewModel is passed along when messages are shown. Values are copied
 * into the goal model on each resume, loading starts in onStart and release runs in onStop, while
 * the view code renders flows and forwards clicks.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import mdi.sdk.CreateJarViewModel
import mdi.sdk.CreateJarViewModel.UiEvent as CreateJarEvent

class CreateJarEditGoalSummaryFragment : Fragment() {

    private val sharedVm: FundAccountViewModel by activityViewModels()

    /**
     * Scoped to the parent fragment, so requireParentFragment throws if this fragment is not
     * nested in one.
     */
    private val summaryVm: CreateJarViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * Created lazily on first access, and checkNotNull throws IllegalStateException if the parent
     * model has no jarId at that point.
     */
    private val goalVm: EditGoalSummaryViewModel by viewModel {
        parametersOf(checkNotNull(summaryVm.jarId))
    }

    private val summaryRenderer = ErrorDialogLauncher(this)

    companion object {
        const val NONE_STAGE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_create_jar_edit_goal_summary, container, false)
    }

    /**
     * Copies the parent's current summary and goal date before super.onResume, so each resume
     * refreshes the goal model with the parent's latest values.
     */
    override fun onResume() {
        val jarSummary = summaryVm.jarSummary
        val goalDate = summaryVm.goalDate
        goalVm.jarSummary.value = jarSummary
        goalVm.goalDate.value = goalDate
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        goalVm.loadSummary()
    }

    /**
     * Releases the goal model before super.onStop, pairing with the loadSummary call in onStart.
     */
    override fun onStop() {
        goalVm.release()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageHeader: PageHeaderView = view.findViewById(R.id.page_header)
        val amountSectionView: ViewGroup = view.findViewById(R.id.section_amount)
        val amountTitle: TextView = amountSectionView.findViewById(R.id.title)
        val amountContent: TextView = amountSectionView.findViewById(R.id.content)
        val dateSectionView: ViewGroup = view.findViewById(R.id.section_date)
        val dateTitle: TextView = dateSectionView.findViewById(R.id.title)
        val dateContent: TextView = dateSectionView.findViewById(R.id.content)
        val submitButton: MorphingLoadingButton = view.findViewById(R.id.save_button)

        pageHeader.bind(this)

        amountSectionView.setOnClickListener {
            // open the goal amount input screen
            summaryVm.events.trySend(CreateJarEvent.GoalAmountEntry(true))
        }
        dateSectionView.setOnClickListener {
            // open the pick a date screen
            summaryVm.events.trySend(CreateJarEvent.GoalDateEntry(true))
        }
        submitButton.setOnClickListener {
            goalVm.saveGoal()
        }

        // launchWhenStarted suspends this collection whenever the view lifecycle drops below
        // STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            goalVm.collectJarSummary()
        }

        collectWithLifecycle(goalVm.amountTitle) { value ->
            amountTitle.text = value
        }
        collectWithLifecycle(goalVm.amountSection) { value ->
            amountContent.text = value
        }
        collectWithLifecycle(goalVm.dateTitle) { value ->
            dateTitle.text = value
        }
        collectWithLifecycle(goalVm.dateSection) { value ->
            dateContent.text = value
        }
        // While loading is true, both sections are disabled and the save button shows its loading
        // state, so the sections cannot be opened.
        collectWithLifecycle(goalVm.jarFlow) { loading ->
            submitButton.setLoading(loading)
            amountSectionView.isEnabled = !loading
            dateSectionView.isEnabled = !loading
        }
        collectWithLifecycle(goalVm.summaryState) { error ->
            summaryRenderer.show(error, false)
        }
        // The emitted values are ignored here. Any event on the date, amount or goal flows
        // triggers the same navigation as the section clicks, or closes the parent model.
        collectWithLifecycle(goalVm.dateEventsView) { events ->
            summaryVm.events.trySend(CreateJarEvent.GoalDateEntry(true))
        }
        collectWithLifecycle(goalVm.amountEventsView) { events ->
            summaryVm.events.trySend(CreateJarEvent.GoalAmountEntry(true))

        }
        collectWithLifecycle(goalVm.goalEventsView) { events ->
            summaryVm.close()
        }
        // Each message is shown together with the activity-scoped view model.
        collectWithLifecycle(goalVm.checkEventsView) { message ->
            showMessage(message, sharedVm)
        }
    }
}
