/*
 * Shows a market-or-limit order type picker inside a parent fragment. It builds its own view model
 * from the instrument id and current order type held by the parent's shared OrderViewModel. Taps
 * send LoadOrderType events, and collected flows fill the title, texts and limit icon. A chosen
 * order type is written back to the shared view model before the screen navigates back. The view
 * model runs only between onStart and onStop.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class InstrumentOrderTypePickerFragment : Fragment() {
    /**
     * Scoped to the parent fragment, so the order type written back below reaches the screen that
     * opened this picker.
     */
    private val pickerViewModel by sharedStateViewModel<OrderViewModel>(owner = { requireParentFragment() })
    /**
     * The parameters are read on first access, so the order type passed in is whatever
     * orderTypeFlow holds at that moment.
     */
    private val parentViewModel by stateViewModel<InstrumentOrderTypePickerViewModel> {
        parametersOf(
            pickerViewModel.instrumentId,
            pickerViewModel.orderTypeFlow.value,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_instrument_order_type, container, false)
    }

    override fun onStart() {
        super.onStart()
        parentViewModel.start()
    }

    override fun onStop() {
        // Stopped before super.onStop, the reverse of onStart, where start() runs after super.
        parentViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val header = view.findViewById<PageHeaderView>(R.id.header)
        val infoIcon = view.findViewById<View>(R.id.info_icon)
        val marketButton = view.findViewById<View>(R.id.market_button)
        val marketText = view.findViewById<TextView>(R.id.market)
        val limitButton = view.findViewById<View>(R.id.limit_button)
        val limitIcon = view.findViewById<ImageView>(R.id.limit_icon)
        val limitText = view.findViewById<TextView>(R.id.limit)



        header.setNavigationClickListener {
            handleBackPress()
        }
        infoIcon.setOnClickListener {
            InformationalBottomSheetDialogFragment.newInstance(parentViewModel.orderTypeInfo(parentViewModel.instrumentSymbol)).show(parentFragmentManager, null)
        }
        marketButton.setOnClickListener {
            parentViewModel.send(InstrumentOrderTypePickerEvent.LoadOrderType("market"))
        }
        limitButton.setOnClickListener {
            parentViewModel.send(InstrumentOrderTypePickerEvent.LoadOrderType("limit"))
        }

        //bind

        collectFlow(parentViewModel.title, header::setTitle)

        collectFlow(parentViewModel.marketTexts, marketText::setText)
        collectFlow(parentViewModel.limitTexts, limitText::setText)

        collectFlow(parentViewModel.limitIcons, limitIcon::setImageDrawable)

        // Each emitted order type is stored in the shared view model and then closes this screen,
        // so one choice ends the picker.
        collectFlow(parentViewModel.chosenOrderType) {
            pickerViewModel.orderTypeState.value = it
            handleBackPress()
        }

        // Every emission of icons, whatever its value, sends Dismiss to the shared view model.
        collectFlow(parentViewModel.icons) {
            pickerViewModel.actions.send(OrderViewModel.OrderAction.Dismiss)
        }

        // load the instrument summary once the view is started
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Null instruments from the repository are dropped, so the flow only receives Success
            // values. The block suspends while the view is below STARTED.
            parentViewModel.instrumentFlow.load(parentViewModel.instrumentRepository.observeInstrument(parentViewModel.instrumentId).filterNotNull().map { Resource.Success(it) })
        }
    }
}
