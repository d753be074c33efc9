/*
 * Shows the screen where a replacement card reason is chosen: lost, stolen or damaged. Row taps
 * and emissions from this screen's landingViewModel both become Lost, Stolen or Damaged actions on
 * replacementViewModel. The fragment also tells landingViewModel when it starts and stops.
 */
package app.sdk

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderReplacementCardLandingFragment : BaseFragment() {

    /**
     * The flow root's coordinator, so actions dispatched here are seen by the flow's other screens.
     */
    private val replacementViewModel: OrderReplacementCardViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * Scoped to this fragment, unlike replacementViewModel, so its state streams belong to this
     * screen only.
     */
    private val landingViewModel: SpendingJarLostStolenViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_order_new_card_landing, container, false)
    }

    private val backCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {}
    }

    override fun onDestroyView() {
        backCallback.remove()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val optionsContainer = view.findViewById<View>(R.id.options_container)
        val lostRow = view.findViewById<View>(R.id.lost_row)
        val stolenRow = view.findViewById<View>(R.id.stolen_row)
        val damagedRow = view.findViewById<View>(R.id.damaged_row)

        // Lets links in the description text respond to taps; without a movement method they show
        // but do nothing.
        view.findViewById<TextView>(R.id.description).movementMethod = LinkMovementMethod.getInstance()

        view.findViewById<PageHeaderView>(R.id.page_header).setNavigationClickListener {
            handleBackPress()
        }

        // Clips the rows to the container's outline, so their backgrounds stay inside its shape,
        // such as rounded corners.
        optionsContainer.clipToOutline = true

        // Each row maps to exactly one action; this screen only dispatches and does no navigation
        // itself.
        lostRow.setOnClickListener {
            replacementViewModel.actions.dispatch(OrderReplacementCardViewModel.Action.Lost)
        }

        stolenRow.setOnClickListener {
            replacementViewModel.actions.dispatch(OrderReplacementCardViewModel.Action.Stolen)
        }

        damagedRow.setOnClickListener {
            replacementViewModel.actions.dispatch(OrderReplacementCardViewModel.Action.Damaged)
        }

        // The three landing streams dispatch the same actions as the three rows, so
        // landingViewModel can trigger a choice without a tap.
        collectOnLifecycle(landingViewModel.firstStateView) {
            replacementViewModel.actions.dispatch(OrderReplacementCardViewModel.Action.Lost)
        }

        collectOnLifecycle(landingViewModel.secondStateView) {
            replacementViewModel.actions.dispatch(OrderReplacementCardViewModel.Action.Stolen)
        }

        collectOnLifecycle(landingViewModel.thirdStateView) {
            replacementViewModel.actions.dispatch(OrderReplacementCardViewModel.Action.Damaged)
        }
    }

    /**
     * landingViewModel's onStart and onStop calls bracket the fragment's started state, each after
     * the matching super call.
     */
    override fun onStart() {
        super.onStart()
        landingViewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        landingViewModel.onStop()
    }
}
