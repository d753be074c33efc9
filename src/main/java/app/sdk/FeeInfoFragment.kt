/*
 * Shows a fee information screen from the frag_fee_info layout and binds it to FeeInfoViewModel.
 * In onViewCreated, each view-model flow is collected with collectWithLifecycle and drives one
 * view: either the visibility of a card or the text of a label. The fragment forwards onStart and
 * onStop to the view model, and it passes clicks on the terms row to the view model as well. Each
 * URL the footerState flow emits is opened as an ACTION_VIEW intent.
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
import androidx.core.view.isVisible
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeeInfoFragment : BaseFragment() {

    private val viewModel: FeeInfoViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_fee_info, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The view model starts after the fragment's own onStart, and onStop below calls it before
        // super. Its work therefore sits inside the fragment's started period.
        viewModel.onStart()
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header = view.findViewById<PageHeaderView>(R.id.header)
        // handleBackPress is inherited from BaseFragment, so the header's back arrow acts like a
        // system back press.
        header.setNavigationClickListener { handleBackPress() }

        view.findViewById<View>(R.id.terms).setOnClickListener { viewModel.onTermsClicked() }

        val spendPnplCard = view.findViewById<View>(R.id.spend_pnpl_card)
        val spendPnplFee = view.findViewById<TextView>(R.id.spend_pnpl_fee)
        val pnplCard = view.findViewById<View>(R.id.pnpl_card)
        val pnplFee = view.findViewById<TextView>(R.id.pnpl_fee)
        val pnplDescription = view.findViewById<TextView>(R.id.pnpl_fee_description)
        val upfrontFee = view.findViewById<TextView>(R.id.portfolio_fee)
        val portfolioDescription = view.findViewById<TextView>(R.id.portfolio_description_2)
        val feePercent = view.findViewById<TextView>(R.id.shares_fee)
        val footer = view.findViewById<TextView>(R.id.footer)

        // The two card flows are independent. If both emit true, both the spending card and the
        // pnpl-only card are shown.
        viewModel.isSpendingAndPnplEnabled.collectWithLifecycle { showSpendItem ->
            spendPnplCard.isVisible = showSpendItem
        }

        viewModel.spendItemText.collectWithLifecycle { text ->
            spendPnplFee.text = text
        }

        viewModel.isPnplOnlyEnabled.collectWithLifecycle { showPnplOnlyItem ->
            pnplCard.isVisible = showPnplOnlyItem
        }

        viewModel.pnplDescriptionOne.collectWithLifecycle { text ->
            pnplFee.text = text
        }

        viewModel.pnplDescriptionTwo.collectWithLifecycle { text ->
            pnplDescription.text = text
        }

        // This value is read once when the view is created, not collected. Later changes to it are
        // not shown until the view is recreated.
        portfolioDescription.text = viewModel.portfolioDescription

        viewModel.upfrontFeeText.collectWithLifecycle { text ->
            upfrontFee.text = text
        }

        viewModel.portfolioFeeText.collectWithLifecycle { text ->
            feePercent.text = text
        }

        viewModel.footerText.collectWithLifecycle { text ->
            footer.text = text
        }

        // A new browser intent starts on every emission, so the same URL emitted twice opens
        // twice. startActivitySafely comes from BaseFragment.
        viewModel.footerState.collectWithLifecycle { url ->
            val context = requireContext()
            // Open the link in a browser, tagged with this app's package
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
            }
            startActivitySafely(intent)
        }
        // The settings load in the view model's onStart.
    }
}
