/*
 * Shows a bottom sheet of account details for adding money, driven by a view model built from the
 * fragment's arguments. Factory.newInstance writes the type name and optional routing and account
 * numbers into the arguments bundle. The lazy viewModel reads them back under the same keys, so
 * both sides must keep those keys identical. onViewCreated binds view model flows to views and
 * routes button clicks to the view model, which is started in onStart and stopped in onStop.
 */
package app.sdk

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class PnplAddMoneyBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Built on first access without locking, so it must only be used from one thread. Its first
     * access is in onViewCreated, when the flows are bound.
     */
    private val viewModel: PnplAddMoneyViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        getViewModel<PnplAddMoneyViewModel> {
            // A missing type argument throws IllegalArgumentException, and a name matching no Type
            // constant makes valueOf throw as well.
            val type: PnplAddMoneyViewModel.Type = PnplAddMoneyViewModel.Type.valueOf(
                arguments?.getString("type")
                    ?: throw IllegalArgumentException("Required value was null.".toString())
            )

            val routingNumber: String? = arguments?.getString("routing_number")
            val accountNumber: String? = arguments?.getString("acount_number")
            // Account details are passed only when both numbers are present. For example, a
            // routing number with no account number gives the view model null rather than a
            // partial pair.
            parametersOf(
                type,
                if (routingNumber != null && accountNumber != null) AccountNumberDetails(routingNumber, accountNumber) else null
            )
        }
    }

    /**
     * Swipe dismissal is off, so the done button's dismiss() is the close path this class wires
     * up.
     */
    override fun allowsSwipeDismiss(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.frag_pnpl_add_money_bottomsheet, container, false)

    override fun onStart() {
        super.onStart()
        this.viewModel.start()
    }

    override fun onStop() {
        // The view model is stopped before the superclass's onStop, the reverse of onStart, where
        // it starts after super.
        this.viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val doneButton: View = view.findViewById(R.id.done)

        val titleView: TextView = view.findViewById(R.id.title)
        val descriptionView: TextView = view.findViewById(R.id.description)
        val sectionLabelView: TextView = view.findViewById(R.id.section_label)
        val copyBsbButton: View = view.findViewById(R.id.copy_bsb)
        val bsbView: TextView = view.findViewById(R.id.bsb)

        val copyAccountNumberButton: View = view.findViewById(R.id.copy_account_number)
        val accountNumberView: TextView = view.findViewById(R.id.account_number)
        val shareButton: View = view.findViewById(R.id.share_account_details)

        doneButton.setOnClickListener { dismiss() }
        copyBsbButton.setOnClickListener { this.viewModel.onCopyBsbClicked() }
        copyAccountNumberButton.setOnClickListener { this.viewModel.onCopyAccountNumberClicked() }
        shareButton.setOnClickListener { this.viewModel.onShareClicked() }

        collectIn(this, this.viewModel.title) { text ->
            titleView.setText(text)
        }
        collectIn(this, this.viewModel.description) { text ->
            descriptionView.setText(text)
        }
        collectIn(this, this.viewModel.sectionLabel) { text ->
            sectionLabelView.setText(text)
        }
        collectIn(this, this.viewModel.shareVisible) { visible ->
            val visibility: Int = when (visible) {
                true -> 0
                else -> 8
            }
            shareButton.setVisibility(visibility)
        }
        collectIn(this, this.viewModel.bsb) { text ->
            bsbView.setText(text)
        }
        collectIn(this, this.viewModel.accountNumber) { text ->
            accountNumberView.setText(text)
        }

        collectIn(this, this.viewModel.shareText) { text ->
            val intent: Intent = Intent("android.intent.action.SEND")
            intent.putExtra("android.intent.extra.TEXT", text)
            intent.setType("text/plain")
            // The chooser has a null title, and the chooser rather than the raw intent is passed
            // to startActivitySafely.
            val chooser: Intent = Intent.createChooser(intent, null)
            this@PnplAddMoneyBottomSheetFragment.startActivitySafely(chooser)
        }

    }

    public object Factory {
        @JvmStatic
        public fun newInstance(
            type: PnplAddMoneyViewModel.Type,
            accountDetails: AccountNumberDetails?
        ): PnplAddMoneyBottomSheetFragment {
            val fragment: PnplAddMoneyBottomSheetFragment = PnplAddMoneyBottomSheetFragment()
            val routingNumber: String? = accountDetails?.routingNumber
            val accountNumber: String? = accountDetails?.accountNumber
            val typeName: String = type.name
            // bundleOf stores null values as well, so absent account details are read back as null
            // by getString. That null is what makes the viewModel pass no AccountNumberDetails.
            fragment.setArguments(
                bundleOf(
                    Pair("routing_number", routingNumber),
                    Pair("acount_number", accountNumber),
                    Pair("type", typeName)
                )
            )
            return fragment
        }
    }
}
