/*
 * Shows the details of one crypto transaction and binds each view model flow to a view.
 * newInstance puts the transaction id in the fragment arguments, and the view model is created
 * lazily with that id, so the arguments must be set before the view model is first used.
 * onViewCreated looks up the views and starts lifecycle-bound collection of the flows. onStart,
 * onStop and onResume pass through to the view model's start, stop and onResume.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CryptoTransactionFragment : BaseFragment() {
    companion object {
        /**
         * newInstance and the viewModel delegate must use this same key, or the id will not reach
         * the view model.
         */
        private const val ARG_TRANSACTION_ID = "transaction_id"

        fun newInstance(transactionId: String): CryptoTransactionFragment {
            val fragment = CryptoTransactionFragment()
            val args = Bundle()
            args.putString(ARG_TRANSACTION_ID, transactionId)
            // The id is stored in the arguments rather than a field because the framework keeps
            // arguments when it recreates the fragment.
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel: TransactionDetailViewModel by viewModel {
        // requireArguments throws if no arguments were set. checkNotNull throws
        // IllegalStateException if the id is missing.
        parametersOf(checkNotNull(requireArguments().getString(ARG_TRANSACTION_ID)))
    }

    /**
     * Shows error snackbars for this fragment, and each one offers a retry that calls the view
     * model's onRetryClicked.
     */
    private val lifecycleHelper = ErrorSnackBarLauncher(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_crypto_transaction, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val backIcon: View = view.findViewById(R.id.back_icon)
        val transIcon: ImageView = view.findViewById(R.id.icon)
        val transTitle: TextView = view.findViewById(R.id.title)
        val transAmount: TextView = view.findViewById(R.id.amount)
        val transStatus: TextView = view.findViewById(R.id.status_badge)
        val transReconciled: TextView = view.findViewById(R.id.date)
        val transDetails: ViewGroup = view.findViewById(R.id.details)
        val transSymbolAmount: TextView = view.findViewById(R.id.price)
        val transFee: TextView = view.findViewById(R.id.exchanged)
        val transFeeLabel: TextView = view.findViewById(R.id.exchanged_label)

        // Loading placeholders, listed in the same order as the transactionViews they stand in
        // for.
        val shimmerViews = listOf<View>(
            view.findViewById(R.id.shimmer_icon),
            view.findViewById(R.id.shimmer_title),
            view.findViewById(R.id.shimmer_amount),
            view.findViewById(R.id.shimmer_status),
            view.findViewById(R.id.shimmer_details),
        )
        val transactionViews = listOf(
            transIcon,
            transTitle,
            transAmount,
            transStatus,
            transDetails,
        )

        // Back leaves this screen as the system's back does (the activity hosts every screen).
        backIcon.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        collectWithLifecycle(this, viewModel.transactionFlow) { isShimmering ->
            shimmerViews.forEach { v ->
                v.visibility = if (isShimmering) View.VISIBLE else View.GONE
            }
            // The real views become INVISIBLE rather than GONE while loading, so they keep their
            // place in the layout.
            transactionViews.forEach { v ->
                v.visibility = if (isShimmering) View.INVISIBLE else View.VISIBLE
            }
        }

        collectWithLifecycle(this, viewModel.uiState) { error ->
            lifecycleHelper.show(error, viewModel::onRetryClicked)
        }

        collectWithLifecycle(this, viewModel.titleFlow) { title ->
            transTitle.text = title
        }

        collectWithLifecycle(this, viewModel.amountFlow) { amount ->
            transAmount.text = amount
        }

        collectWithLifecycle(this, viewModel.iconFlow) { iconRes ->
            transIcon.setImageResource(iconRes)
        }

        collectWithLifecycle(this, viewModel.dateFlow) { transDate ->
            transReconciled.text = transDate
        }

        collectWithLifecycle(this, viewModel.subtitleFlow) { subtitle ->
            transSymbolAmount.text = subtitle
        }

        collectWithLifecycle(this, viewModel.feeFlow) { fee ->
            transFee.text = fee
        }

        collectWithLifecycle(this, viewModel.labelFlow) { feeLabel ->
            transFeeLabel.text = feeLabel
        }

        // transReconciled is the date view, so a reconciled transaction removes the date from the
        // layout entirely.
        collectWithLifecycle(this, viewModel.reconciledFlow) { isReconciled ->
            transReconciled.visibility = if (isReconciled) View.GONE else View.VISIBLE
        }

        // Text, text colour and background tint all come from one badge value, so they always
        // change together.
        collectWithLifecycle(this, viewModel.badgeFlow) { info ->
            transStatus.text = info.text
            transStatus.setTextColor(info.textColor)
            transStatus.backgroundTintList = info.backgroundTint
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        // stop runs before super.onStop, and start runs after super.onStart, so the view model is
        // active only between those two calls.
        viewModel.stop()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }
}
