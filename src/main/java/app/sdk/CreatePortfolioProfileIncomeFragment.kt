/*
 * Shows the income-bracket step of the portfolio profile flow. PortfolioIncomeViewModel supplies
 * the brackets, the selection, progress and next-button state. The parent fragment's
 * DisclosureViewModel holds the answer across steps. In onStart the page restores any income
 * already stored in the shared state. When the page model emits on eventFlow, the fragment writes
 * the chosen range back into the shared state and then sends a Load event.
 */
package app.sdk

import mdi.sdk.CreateJarViewModel as DisclosureViewModel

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
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CreatePortfolioProfileIncomeFragment : Fragment() {

    companion object {
        const val initialIndex = 0
    }

    /**
     * Resolved from the parent fragment, so this page and the parent work on the same instance.
     * NONE skips locking, so it must only be read from one thread.
     */
    private val sharedViewModel: DisclosureViewModel by lazy(LazyThreadSafetyMode.NONE) {
        requireParentFragment().getViewModel<DisclosureViewModel>()
    }

    private val incomeViewModel: PortfolioIncomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<PortfolioIncomeViewModel>()
    }

    private val navigator = BottomSheetHost(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.frag_create_portfolio_profile_income,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        // start() runs before the stored range is pushed back, so the page model is active when
        // the earlier choice is restored.
        incomeViewModel.start()

        // query sharedViewModel for selected value
        sharedViewModel.state.annualIncome?.let { range ->
            incomeViewModel.setSelectedBracket(range)
        }
    }

    override fun onStop() {
        // Stopped before super.onStop(), mirroring the start in onStart.
        incomeViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val scrollView = view.findViewById<NestedScrollView>(R.id.scroll_view)
        val header = view.findViewById<PageHeaderView>(R.id.page_header)
        val brackets = view.findViewById<RadioGroupContainer>(R.id.radio_group)
        val nextButton = view.findViewById<MorphingLoadingButton>(R.id.next_button)
        val cancelButton = view.findViewById<View>(R.id.cancel)

        cancelButton.setOnClickListener { sharedViewModel.close() }
        scrollView.setOnScrollChangeListener(ElevationScrollListener(header))
        header.setNavigationClickListener { handleBackPress() }
        nextButton.setOnClickListener { incomeViewModel.next() }

        collectIn(incomeViewModel.isSelectable) { header.setProgressBarVisible(it) }
        collectIn(incomeViewModel.progressFlow) { header.setProgressBarPercentage(it) }
        // Each new list replaces both the labels and the listener. An index from the radio group
        // therefore maps into the same list it was drawn from: index 2 selects list[2].range.
        collectIn(incomeViewModel.bracketsFlow) { list ->
            brackets.setItems(list.map { it.displayText })
            brackets.setOnSelectedItemChangedListener { index -> incomeViewModel.setSelectedBracket(list[index].range) }
        }
        collectIn(incomeViewModel.bracketsUiState) { index -> brackets.setSelectedItem(index) }
        collectIn(incomeViewModel.hasSelectionFlow) { nextButton.isEnabled = it }

        // The state copy is assigned before Load is sent, so anything reacting to Load already
        // sees the new annualIncome.
        collectIn(incomeViewModel.eventFlow) { range ->
            // persist selected value
            sharedViewModel.state = sharedViewModel.state.copy(annualIncome = range)
            // emit Load event
            sharedViewModel.events.send(DisclosureViewModel.UiEvent.Load.INSTANCE)
        }
    }
}
