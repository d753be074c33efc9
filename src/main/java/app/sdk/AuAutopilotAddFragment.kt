/*
 * Shows a checkable list of instruments drawn from one of three sources named by the "source"
 * argument, and adds the checked ones to the shared selection. The view model is started and
 * stopped with the fragment's visibility. The view binds its description, button state and list
 * items from view-model flows. Checking a row reports to the view model through the adapter
 * callback, and Next asks it to emit the instruments to add. When that emission arrives, each
 * instrument goes into the shared store and the screen closes.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.flow.map

internal class AuAutopilotAddFragment : BaseFragment() {
    /**
     * The root's coordinator, so instruments added here remain in the plan after this screen closes.
     */
    private val sharedStore by polarisViewModel<InstrumentSelectionViewModel>()
    private val viewModel by viewModel<AuAutopilotAddViewModel> {
        // Throws if the argument is missing or is not the exact name of a Source constant.
        parametersOf(AutopilotInstrumentViewModel.Source.valueOf(requireNotNull(requireArguments().getString("source"))))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_au_autopilot_add_instruments, container, false)
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        viewModel.stop()

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar: PageHeaderView = view.findViewById(R.id.toolbar)
        val description: TextView = view.findViewById(R.id.description)
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
        val next: PrimaryButton = view.findViewById(R.id.next)

        toolbar.onNavigationClick { handleBackPress() }
        next.setOnClickListener { viewModel.moveNext() }

        // Row toggles go straight to onCheckedChanged, while the adapter only displays what
        // instrumentItems pushes through setItems.
        val instrumentAdapter = AutopilotInstrumentAdapter(viewModel.imageLoader, viewModel::onCheckedChanged)
        recyclerView.adapter = instrumentAdapter

        flowIn(viewModel.descriptionState) { description.text = it }
        flowIn(viewModel.nextEnabled) { next.isEnabled = it }
        flowIn(viewModel.instrumentItems) { items ->
            instrumentAdapter.setItems(items)
        }
        // Instruments are added before leaving, so they are in the shared store by the time
        // handleBackPress runs.
        flowIn(viewModel.instrumentsToAdd) { instruments ->
            instruments.forEach { instrument ->
                sharedStore.addInstrument(instrument)
            }
            handleBackPress()
        }

        // Suspends while the view is stopped and resumes when it starts again, and the bind is
        // made once for each created view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.instrumentsHolder.bind(viewModel.instrumentsFlow())
        }
    }

    // Picks the instrument flow that matches the screen's source.
    private fun AuAutopilotAddViewModel.instrumentsFlow(): Flow<Resource<List<FeaturedEtfSummary>>> {
        // The watchlist and most traded come as instruments; the holdings are mapped from the
        // trading jar.
        return when (source) {
            // The when has no else branch, so adding a Source constant stops compiling until it is
            // handled here.
            AutopilotInstrumentViewModel.Source.MOST_TRADED -> {
                viewModel.instrumentRepository.loadAll(CachePolicy.READ_THROUGH)
            }
            AutopilotInstrumentViewModel.Source.WATCHLIST -> {
                viewModel.instrumentRepository.loadSelected(CachePolicy.READ_THROUGH)
            }
            AutopilotInstrumentViewModel.Source.HOLDINGS -> {
                viewModel.instrumentRepository.loadDefault().map {
                    TradingJarHoldingsMapper.map(it)
                }
            }
        }
    }
}
