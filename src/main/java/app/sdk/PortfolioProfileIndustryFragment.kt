/*
 * Screen for choosing an industry while creating a portfolio profile. It binds its own
 * PortfolioViewModel, started in onStart and stopped in onStop, to a page header, a list and a
 * primary button. Each industry selection is written into the view model it shares with its parent
 * fragment, and that model is then sent a Reset event.
 */
package app.sdk

import mdi.sdk.CreateJarViewModel as DisclosureViewModel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PortfolioProfileIndustryFragment : Fragment(R.layout.frag_create_portfolio_profile_industry) {
    private val portfolioViewModel by viewModel<PortfolioViewModel>()
    /**
     * Scoped to the parent fragment, so the state is shared with the parent. requireParentFragment
     * throws if this fragment has no parent.
     */
    private val industryViewModel by viewModel<DisclosureViewModel>(ownerProducer = { requireParentFragment() })
    private val fragmentHelper = BottomSheetHost(this)

    companion object {
        const val DEFAULT_INDEX = 0
    }


    override fun onStart() {
        super.onStart()
        portfolioViewModel.start()
    }

    override fun onStop() {
        portfolioViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageHeader: PageHeaderView = view.findViewById(R.id.page_header)
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
        val primaryButton: PrimaryButton = view.findViewById(R.id.primary_button)
        val cancelButton: View = view.findViewById(R.id.cancel)
        // Cancel asks for confirmation first and passes close as the action to run.
        cancelButton.setOnClickListener { showCancelConfirmation(industryViewModel::close) }

        // Set up the adapter
        val adapter = IndustryAdapter(portfolioViewModel::onIndustrySelected)

        // Set up the page header
        pageHeader.setNavigationClickListener { handleBackPress() }

        // Set up the recycler view
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            ListDividerDecoration(recyclerView.context),
        )
        attachToPageHeader(pageHeader, recyclerView)

        primaryButton.setOnClickListener { portfolioViewModel.onPrimaryButtonClicked() }


        //state
        collect(portfolioViewModel.loading, pageHeader::setProgressBarVisible)
        collect(portfolioViewModel.progress, pageHeader::setProgressBarPercentage)
        // The whole list is replaced on each emission. notifyDataSetChanged redraws every row
        // because no diff is computed.
        collect(portfolioViewModel.industries) { industries ->
            adapter.items.clear()
            adapter.items.addAll(industries)
            adapter.notifyDataSetChanged()
        }
        collect(portfolioViewModel.enabled, primaryButton::setEnabled)

        collect(portfolioViewModel.industrySelections) { selectedIndustry ->
            industryViewModel.update {
                // Only the industry inside employmentInfo changes; every other field is copied
                // across.
                copy(employmentInfo = employmentInfo.copy(industry = selectedIndustry))
            }
            industryViewModel.sendCommand(DisclosureViewModel.UiEvent.Reset.INSTANCE)
        }
    }
}
