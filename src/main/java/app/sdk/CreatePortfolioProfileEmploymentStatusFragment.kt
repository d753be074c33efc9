/*
 * Runs one step of a profile form where the user picks an employment status from a radio list. A
 * local view model supplies the options, progress, selection and enabled state as flows that feed
 * the views. A second view model, shared through the parent fragment, holds the status across
 * steps. On each start, that shared status seeds the local selection. Each value the local view
 * model sends on uiEvents is written back into the shared one.
 */
package app.sdk

import mdi.sdk.CreateJarViewModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import com.minolia.douughapp.widget.radiogroup.RadioGroupContainer
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreatePortfolioProfileEmploymentStatusFragment : Fragment() {

    val viewModel: CreatePortfolioProfileEmploymentStatusViewModel by viewModel()
    /**
     * Scoped to the parent fragment, so this step reads and writes the same instance as anything
     * else scoped there. requireParentFragment throws if the fragment isn't nested in another
     * fragment.
     */
    private val profileViewModel: CreateJarViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val backHandler = BottomSheetHost(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.frag_create_portfolio_profile_employment_status, container, false)

    override fun onStart() {
        super.onStart()
        // Activation comes before seeding, so the seeded selection reaches a view model that is
        // already active.
        viewModel.activate()

        // The enum ordinal is passed as the radio position, so the options are expected in the
        // enum's declaration order. For example, ordinal 2 selects the third item. Nothing is
        // seeded when the shared status is still null.
        profileViewModel.state.employmentStatus?.let {
            viewModel.onEmploymentStatusChanged(it.ordinal)
        }
    }

    override fun onStop() {
        viewModel.deactivate()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val scrollView: NestedScrollView = view.findViewById(R.id.scroll_view)
        val pageHeaderView: PageHeaderView = view.findViewById(R.id.page_header)
        val radioGroup: RadioGroupContainer = view.findViewById(R.id.radio_group)
        val positiveButton: MorphingLoadingButton = view.findViewById(R.id.next_button)

        view.findViewById<View>(R.id.cancel).setOnClickListener { profileViewModel.close() }
        scrollView.setOnScrollChangeListener(ElevationScrollListener(pageHeaderView))
        pageHeaderView.setNavigationClickListener { handleBackPress() }
        // A tap goes to the view model, and the selection comes back to the radio group through
        // statusOrdinalFlow.
        radioGroup.setOnSelectedItemChangedListener { position ->
            viewModel.onEmploymentStatusChanged(position)
        }
        positiveButton.setOnClickListener { viewModel.next() }

        collectWhileStarted(viewModel.isEnabled) { pageHeaderView.setProgressBarVisible(it) }
        collectWhileStarted(viewModel.progressFlow) { pageHeaderView.setProgressBarPercentage(it) }
        collectWhileStarted(viewModel.statusOptions) { radioGroup.setItems(it) }
        collectWhileStarted(viewModel.statusOrdinalFlow) { radioGroup.setSelectedItem(it) }
        collectWhileStarted(viewModel.selectionFlow) { positiveButton.setEnabled(it) }
        // Only these events change the shared profile. Tapping a radio item alone updates the
        // local view model.
        collectWhileStarted(viewModel.uiEvents) { status ->
            profileViewModel.onEmploymentStatusChanged(status)
        }
    }

    companion object {
        const val initialIndex = 0
    }
}
