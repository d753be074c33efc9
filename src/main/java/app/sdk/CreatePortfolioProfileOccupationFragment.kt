/*
 * Shows a selectable list of occupations as one step of a flow held by the parent fragment. A view
 * model owned by this fragment supplies the list, the progress-bar state and whether continue is
 * enabled. Item and continue taps go to it. When its event stream yields an occupation, the
 * fragment writes that occupation into the parent-scoped model's employment info and then emits
 * Start.
 */
package app.sdk

import mdi.sdk.CreateJarViewModel as DisclosureViewModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreatePortfolioProfileOccupationFragment : Fragment() {
    /**
     * Obtained with the parent fragment as owner, so this fragment updates the same instance the
     * parent holds rather than a private one.
     */
    private val occupationViewModel: DisclosureViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val profileViewModel: OccupationViewModel by viewModel()
    private val lifecycleObserver = BottomSheetHost(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_create_portfolio_profile_occupation, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Paired with stop() in onStop, so the view model runs between start and stop of this
        // fragment.
        profileViewModel.start()
    }

    override fun onStop() {
        // Called before super.onStop, while the fragment is still in the started state.
        profileViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val header = view.findViewById<PageHeaderView>(R.id.page_header)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        val continueButton = view.findViewById<PrimaryButton>(R.id.primary_button)
        // Cancelling ends the whole portfolio profile flow
        view.findViewById<View>(R.id.cancel).setOnClickListener { showCancelDialog(occupationViewModel::close) }

        val adapter = OccupationAdapter(profileViewModel::onOccupationSelected)

        header.setNavigationClickListener { handleBackPress() }

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(ListDividerDecoration(recyclerView.context))
        header.fadeInOut(recyclerView)

        continueButton.setOnClickListener { profileViewModel.onContinueClicked() }

        profileViewModel.isEnabledLazy.observe { header.setProgressBarVisible(it) }
        profileViewModel.dividerWeightLazy.observe { header.setProgressBarPercentage(it) }

        // Each emission replaces the whole list, so an empty list clears it and
        // notifyDataSetChanged redraws every row.
        profileViewModel.occupationsFlow.observe { occupations ->
            adapter.items.clear()
            adapter.items.addAll(occupations)
            adapter.notifyDataSetChanged()
        }

        // Continue stays disabled until the view model reports a selection.
        profileViewModel.hasSelectionFlow.observe { continueButton.isEnabled = it }

        profileViewModel.eventFlowAlias.observe { occupation ->
            occupationViewModel.updateEmploymentInfo { it.copy(occupation = occupation) }
            // Emitted after the update, so the employment info already holds the chosen occupation
            // when Start is handled.
            occupationViewModel.emit(DisclosureViewModel.UiEvent.Start.INSTANCE)
        }
    }
}
