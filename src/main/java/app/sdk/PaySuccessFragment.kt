/*
 * Shows a payment success screen nested in a parent fragment that owns the shared transfer view
 * model. This screen's own view model is created with the shared transfer id and drives the header
 * title and total amount text. The header's navigation button and the done button both send the
 * same event on the shared result flow. When the view starts, a cached card session is requested
 * and loaded into the view model's state.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PaySuccessFragment : BaseFragment() {

    /**
     * Owned by the parent fragment rather than by this one.
     */
    private val sharedViewModel: TransferViewModel by viewModel(ownerProducer = { requireParentFragment() })

    private val viewModel: PaymentSuccessViewModel by viewModel(
        parameters = {
            parametersOf(sharedViewModel.transferId)
        }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_douughpay_success, container, false)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onScreenStart()
    }

    override fun onStop() {
        viewModel.onScreenStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val header = view.findViewById<PageHeaderView>(R.id.header)
        val total = view.findViewById<TextView>(R.id.total_amount)
        val done = view.findViewById<View>(R.id.done)

        header.setNavigationClickListener { sharedViewModel.mutableResultFlow.sendEvent() }

        done.setOnClickListener {
            sharedViewModel.mutableResultFlow.sendEvent()
        }

        collectWithLifecycle(viewModel.successText, header::setTitle)
        collectWithLifecycle(viewModel.subtitle, total::setText)

        // Runs only while the view is at least started, and the block suspends if the view drops
        // below that state.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Load the cached result if there is one and hand it to the collector
            val result = viewModel.repository.requestCardSession(CachePolicy.CACHE_IF_PRESENT, viewModel.transferId)
            viewModel.state.load(result)
        }
    }
}
