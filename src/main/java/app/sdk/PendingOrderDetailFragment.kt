/*
 * Shows the details of one pending order, identified by an id in the fragment arguments and passed
 * to a view model resolved through Koin. The view model is started and stopped along with the
 * fragment's started state. onViewCreated binds each of the view model's streams to a view's text,
 * icon or visibility. User actions go the other way: the close icon goes back, the cancel button
 * asks the view model to cancel, and close events from the view model also go back. Create
 * instances through Factory so the id argument is present.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import coil.dispose
import com.minolia.douughapp.R
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PendingOrderDetailFragment : BaseFragment() {

    /**
     * The id is read lazily on first access, after the arguments are set. requireArguments throws
     * if the fragment was built without a Bundle, so Factory.create is the expected way in.
     */
    private val viewModel: PendingOrderDetailViewModel by viewModel { parametersOf(requireArguments().getString(Factory.ARG_PENDING_ORDER_ID)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_pending_order_details, container, false)

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        // The view model is stopped before the superclass call, mirroring onStart, where it is
        // started after it.
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeIcon = view.findViewById<View>(R.id.close_icon)
        val icon = view.findViewById<ImageView>(R.id.icon)
        val title = view.findViewById<TextView>(R.id.title)
        val headerAmount = view.findViewById<TextView>(R.id.header_amount)
        val status = view.findViewById<TextView>(R.id.status)
        val cancelButton = view.findViewById<View>(R.id.cancel_button)
        val sharesLabel = view.findViewById<TextView>(R.id.shares_label)
        val shares = view.findViewById<TextView>(R.id.shares)
        val priceLabel = view.findViewById<TextView>(R.id.price_label)
        val price = view.findViewById<TextView>(R.id.price)
        val amountLabel = view.findViewById<TextView>(R.id.amount_label)
        val amount = view.findViewById<TextView>(R.id.amount)
        val saleInfo = view.findViewById<TextView>(R.id.sale_info)
        val createdLabel = view.findViewById<View>(R.id.created_label)
        val created = view.findViewById<TextView>(R.id.created)
        val dividerExpiry = view.findViewById<View>(R.id.divider_expiry)
        val expiryLabel = view.findViewById<View>(R.id.expiry_label)
        val expiry = view.findViewById<TextView>(R.id.expiry)

        closeIcon.setOnClickListener { handleBackPress() }
        cancelButton.setOnClickListener { viewModel.cancelOrder() }

        collect(viewModel.symbol) {
            // A null symbol cancels any pending Coil request before clearing the drawable, so a
            // late load cannot repaint the previous icon.
            if (it == null) {
                icon.dispose()
                icon.setImageDrawable(null)
            } else {
                icon.loadIcon(AccountDescriptor(null, it), viewModel.imageLoader)
            }
        }
        collect(viewModel.orderTitle) { title.text = it }
        // amountText feeds both this header and the detail row further down, so both show the same
        // string.
        collect(viewModel.amountText) { headerAmount.text = it }
        collect(viewModel.closeEvents) { handleBackPress() }
        // The status text and the cancel button share one flag, so cancel is offered only while a
        // status is shown.
        collect(viewModel.hasStatus) {
            status.isVisible = it
            cancelButton.isVisible = it
        }
        collect(viewModel.sharesLabel) { sharesLabel.text = it }
        collect(viewModel.sharesText) { shares.text = it }
        collect(viewModel.priceLabel) { priceLabel.text = it }
        collect(viewModel.priceText) { price.text = it }
        collect(viewModel.amountLabel) { amountLabel.text = it }
        collect(viewModel.amountText) { amount.text = it }
        collect(viewModel.infoText) { saleInfo.text = it }

        // A null or empty date hides the value together with its label, so no blank row is left. A
        // non-empty string shows both.
        collect(viewModel.updatedDate) {
            created.text = it
            created.isVisible = !it.isNullOrEmpty()
            createdLabel.isVisible = !it.isNullOrEmpty()
        }
        // Same rule as above, but the divider for this row is hidden as well.
        collect(viewModel.createdDate) {
            expiry.text = it
            expiry.isVisible = !it.isNullOrEmpty()
            expiryLabel.isVisible = !it.isNullOrEmpty()
            dividerExpiry.isVisible = !it.isNullOrEmpty()
        }
    }

    object Factory {
        const val ARG_PENDING_ORDER_ID = "pending_order_id"

        @JvmStatic
        fun create(pendingOrderId: String) = PendingOrderDetailFragment().also {
            it.arguments = bundleOf(ARG_PENDING_ORDER_ID to pendingOrderId)
        }
    }
}
