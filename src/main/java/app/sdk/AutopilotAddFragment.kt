/*
 * Bottom sheet for picking where to add instruments from. The most-traded and search rows always
 * respond to taps. The watchlist and holdings rows appear only when the matching boolean fragment
 * argument is true. Every tap hands the choice to the InstrumentSelectionViewModel instead of
 * navigating from here.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R

internal class AutopilotAddFragment : BaseBottomSheetFragment() {

    private val viewModel by polarisViewModel<InstrumentSelectionViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.most_traded)
            .setOnClickListener { viewModel.onCollectionSelected(InstrumentList(CollectionId.MOST_TRADED, getString(R.string.tradable))) }
        val watchlist = view.findViewById<View>(R.id.watchlist)
        // A missing arguments bundle or a missing key counts as false, so the row is hidden.
        if (arguments?.getBoolean("watchlist") == true) {
            watchlist.setOnClickListener { viewModel.onWatchlistSelected() }
        } else {
            watchlist.visibility = View.GONE
        }
        val holdings = view.findViewById<View>(R.id.holdings)
        if (arguments?.getBoolean("holdings") == true) {
            holdings.setOnClickListener { viewModel.onCollectionSelected(InstrumentList(CollectionId.OWNED, getString(R.string.holdings))) }
        } else {
            holdings.visibility = View.GONE
        }
        view.findViewById<View>(R.id.search).setOnClickListener { viewModel.onSearchClicked() }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the returned view is attached by the fragment framework,
        // not by the inflater.
        return inflater.inflate(R.layout.frag_au_autopilot_add, container, false)
    }

}
