/*
 * Lets the user pick a round-up destination from a bottom sheet list and reports the chosen
 * account through the selection callback. A row tap goes to the view model. When the view model's
 * event flow emits an account id, the sheet passes it to the callback and closes itself. The rows
 * come from the destinations flow. A coroutine tied to the view fetches destinations from the
 * repository and stores them in the view model's holder.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

class RoundUpDestinationsBottomSheetFragment : BaseBottomSheetFragment() {
    /**
     * Set by whoever opens the sheet; if it is null, a selection still dismisses the sheet but
     * nothing is notified.
     */
    var selectionCallback: ((AccountId) -> Unit)? = null
    private val viewModel by vm<AutopilotFlyupViewModel>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.frag_roundup_destinations_picker, container, false)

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
        with(view) {
            val title = findViewById<TextView>(R.id.title)
            val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)

            val adapter = RoundUpAdapter(viewModel::onJarSelected)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(ListDividerDecoration(requireContext()))

            ViewGroupHelper.alignTitle(title, recyclerView)

            collectFlow(viewModel.destinationsFlow) { data ->
                adapter.items.clear()
                adapter.items.addAll(data)
                adapter.notifyDataSetChanged()
            }
            collectFlow(viewModel.eventFlowCopy) { accountId ->
                selectionCallback?.invoke(accountId)
                dismissAllowingStateLoss()
            }
            // launchWhenStarted suspends this block while the view is below STARTED and cancels it
            // when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                val destinations = viewModel.roundUpRepository.getDestinations()
                viewModel.destinationsHolder.store(destinations)
            }
        }
    }
}
