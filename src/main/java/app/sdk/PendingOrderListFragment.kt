/*
 * Shows pending orders in a divided list with a close button that pops the back stack. The adapter
 * starts from the view model's initial items and then receives each new list from items. Tapping a
 * row calls onPendingOrderClicked, and each selectedOrder value is passed to the activity
 * coordinator to navigate. The view model is started and stopped with the fragment, refreshed on
 * every resume, and told to follow order changes once the view is started.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.minolia.douughapp.R
import androidx.appcompat.content.res.AppCompatResources as DrawableResources
import com.minolia.douughapp.main.AppCoordinator
import org.koin.androidx.viewmodel.ext.android.viewModel

class PendingOrderListFragment : BaseFragment() {

    private val mainViewModel by activityViewModels<AppCoordinator>()
    private val viewModel by viewModel<PendingOrderViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.frag_pending_order_list, container, false)

    override fun onResume() {
        super.onResume()
        // onResume follows onStart, so each return to the foreground refreshes the orders after
        // start has already run.
        viewModel.refreshPendingOrders()
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        // The view model is stopped before the superclass finishes stopping the fragment.
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val closeButton: View = view.findViewById(R.id.close_icon)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)

        closeButton.setOnClickListener { parentFragmentManager.popBackStack() }

        val adapter = PendingOrderAdapter(
            viewModel.initialItems,
            viewModel::onPendingOrderClicked
        )
        recyclerView.adapter = adapter

        recyclerView.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                // requireNotNull fails at once if the divider drawable cannot be loaded, instead
                // of leaving a divider with no drawable.
                setDrawable(requireNotNull(DrawableResources.getDrawable(requireContext(), R.drawable.divider_surface0)))
            }
        )

        viewModel.items.collectWithLifecycle(action = adapter::setItems)
        viewModel.selectedOrder.collectWithLifecycle(mainViewModel::navigateToPendingStockOrder)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.updateOnOrderChanges()
        }
    }
}
