/*
 * Shows a swipeable set of order type explanations in a ViewPager2 with a page indicator, filled
 * from the screen view model's state. The screen view model is built from the order parameters
 * held by an activity-scoped order view model, so it shares them with the rest of the activity.
 * Events from the view model close the screen, and once the view lifecycle is ready a view event
 * is sent to analytics. onStart and onStop forward the lifecycle to the view model.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.viewpagerindicator.ViewPagerIndicator
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class OrderTypeInfoFragment : Fragment() {
    /**
     * The lazy delegates are unsynchronized, so they must only be read on the main thread, as the
     * lifecycle callbacks here are.
     */
    private val accountViewModel: OrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getActivityViewModel<OrderViewModel>()
    }
    private val viewModel: OrderTypeInfoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The view model is created with the shared order parameters.
        getViewModel<OrderTypeInfoViewModel> {
            parametersOf(accountViewModel.orderParams)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_instrument_order_type_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeIcon = view.findViewById<View>(R.id.close_icon)
        val viewPager = view.findViewById<ViewPager2>(R.id.view_pager)
        val pagerIndicator = view.findViewById<ViewPagerIndicator>(R.id.view_pager_indicator)
        val primaryButton = view.findViewById<PrimaryButton>(R.id.primary_button)
        val adapter = InstrumentOrderTypeAdapter()
        // The indicator is attached after the adapter is set, so it sees the pager's pages.
        viewPager.adapter = adapter
        pagerIndicator.setViewPager(viewPager)
        closeIcon.setOnClickListener(FragmentClickListener(this, 11))
        primaryButton.setOnClickListener(FragmentActionListener(this, 8))
        // Each state emission replaces all of the adapter's pages.
        collectWhenLifecycleStarted(viewModel.orderTypeInfoState) {
            adapter.updateAll(it)
        }
        // Any emitted event closes the screen; the value itself is ignored.
        collectWhenLifecycleStarted(viewModel.events) {
            this@OrderTypeInfoFragment.handleBackPress()
        }
        // The view event is built from the view model's event source and tracked once per created
        // view.
        LifecycleScopes.scopeOf(viewLifecycleOwner).launchWhenReady {
            val orderTypeInfo = viewModel
            val event = orderTypeInfo.eventFactory.viewEvent(orderTypeInfo.eventSource)
            orderTypeInfo.analytics.track(event)
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStarted()
    }

    override fun onStop() {
        // The view model is told it has stopped before the fragment finishes its own stop.
        viewModel.onStopped()
        super.onStop()
    }

}
