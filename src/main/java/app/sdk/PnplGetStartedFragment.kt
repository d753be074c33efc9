/*
 * Shows the get-started screen from frag_pnpl_get_started and links it to two view models. Taps
 * call into PnplGetStartedViewModel, or send Close to the parent's CreateViewModel. The stockback,
 * fee and instant texts follow that view model's flows. URLs from its stockback flow open in a
 * browser, and each upfront emission sends CreateClick to the parent. The view model is started in
 * onStart and stopped in onStop.
 */
package app.sdk

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PnplGetStartedFragment : BaseFragment() {

    private val viewModel by viewModel<PnplGetStartedViewModel>()
    /**
     * Scoped to the parent fragment, so Close and CreateClick go to the instance the parent uses.
     */
    private val createViewModel by viewModel<CreateViewModel>(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_pnpl_get_started, container, false)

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
        val closeIcon                       = view.findViewById<View>(R.id.close_icon)
        val create                          = view.findViewById<View>(R.id.create)
        val terms                           = view.findViewById<View>(R.id.terms)
        val stockback: TextView             = view.findViewById(R.id.stockback)
        val fee: TextView                   = view.findViewById(R.id.fee)
        val instant: TextView               = view.findViewById(R.id.instant)

        closeIcon.setOnClickListener { createViewModel.events.send(CreateViewModel.Event.Close) }

        create.setOnClickListener { viewModel.getStarted() }

        terms.setOnClickListener { viewModel.terms() }

        collectIn(viewModel.stockbackFlow) {
            stockback.text = it
        }

        collectIn(viewModel.feeFlow) {
            fee.text = it
        }

        collectIn(viewModel.instantText) {
            instant.text = it
        }

        collectIn(viewModel.stockback) { url ->
            val context = requireContext()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Tags the intent with this app's package so the browser can reuse one window for
            // links from this app.
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
            startActivitySafely(intent)
        }

        collectIn(viewModel.upfront) {
            // The emitted value is ignored; only the emission matters.
            createViewModel.events.send(CreateViewModel.Event.CreateClick)
        }
    }
}
