/*
 * Shows the details of one transaction, whose id comes from the fragment arguments and is passed
 * to a Koin-built view model. The fragment inflates a fixed layout, looks up its views once in
 * onViewCreated, then collects many view-model flows while started, each flow writing to one part
 * of the screen. The view model's load and stop calls follow onStart and onStop, and a separate
 * start call is launched when the view lifecycle reaches started. Loading swaps shimmer
 * placeholders for content, a failed state shows an error with retry, and events open bottom
 * sheets.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import coil.load
import coil.transform.RoundedCornersTransformation
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class TransactionDetailsFragment : BaseFragment() {

    /**
     * The view model is created lazily on first access, and checkNotNull throws
     * IllegalStateException then if the transaction id argument is missing, so instances should
     * come from newInstance.
     */
    private val viewModel: TransactionDetailsViewModel by viewModel {
        parametersOf(checkNotNull(requireArguments().getString(ARG_TRANSACTION_ID)))}

    private val errorHandler = ErrorSnackBarLauncher(this)
    private val sheetLauncher = BottomSheetHost(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.frag_transaction_details, container, false)

    override fun onStart() {
        super.onStart()
        // load runs on every start, not once per creation, so it is called again each time the
        // fragment comes back to the started state.
        viewModel.load()
    }

    override fun onStop() {
        // stop is called before super.onStop, while the fragment is still in the started state.
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val backIcon = view.findViewById<View>(R.id.back_icon)
        val transactionIcon = view.findViewById<ImageView>(R.id.icon)
        val title = view.findViewById<TextView>(R.id.title)
        val amount = view.findViewById<TextView>(R.id.amount)
        val statusBadge = view.findViewById<TextView>(R.id.status_badge)

        val categoryDetailsWrapper = view.findViewById<ViewGroup>(R.id.category_details_wrapper)
        val categoryIcon = view.findViewById<ImageView>(R.id.category_icon)
        val categoryName = view.findViewById<TextView>(R.id.category_name)
        val categoryChevron = view.findViewById<View>(R.id.category_chevron)

        val detailsContainer = view.findViewById<View>(R.id.details_container)
        val transactionDate = view.findViewById<TextView>(R.id.date)
        val transactionDescription = view.findViewById<TextView>(R.id.description)
        val accountName = view.findViewById<TextView>(R.id.account_name)

        // Shimmer views
        val shimmerIcon = view.findViewById<View>(R.id.shimmer_icon)
        val shimmerTitle = view.findViewById<View>(R.id.shimmer_title)
        val shimmerAmount = view.findViewById<View>(R.id.shimmer_amount)
        val shimmerCategoryWrapper = view.findViewById<View>(R.id.shimmer_category_details_wrapper)
        val shimmerDetailsContainer = view.findViewById<View>(R.id.shimmer_details_container)

        val roundUpContainer = view.findViewById<LinearLayout>(R.id.round_up_container)
        val amountToStash = view.findViewById<TextView>(R.id.amount_to_stash_value)
        val totalRoundUpAmount = view.findViewById<TextView>(R.id.total_roundup_amount_value)

        // The two lists are toggled as a pair, so at any time either the placeholders or the real
        // views are shown.
        val shimmerViews = listOf(shimmerIcon, shimmerTitle, shimmerAmount,
            shimmerCategoryWrapper, shimmerDetailsContainer,
        )

        val contentViews = listOf(transactionIcon, title, amount,
            categoryDetailsWrapper, detailsContainer,
        )

        backIcon.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        statusBadge.setOnClickListener { viewModel.onStatusBadgeClicked() }
        categoryDetailsWrapper.setOnClickListener { viewModel.onCategoryDetailsClicked() }

        // launchWhenStarted suspends the block while the view lifecycle is below started, and
        // cancels it when that lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.start() }

        // The Boolean emitted by iconUrlFlow drives the loading state here, not an image address.
        viewModel.iconUrlFlow.collectWhileStarted(this) { isLoading ->
            if (isLoading) {
                shimmerViews.forEach { it.isVisible = true }
                // Content views are made INVISIBLE rather than GONE so they keep their space while
                // the shimmer shows; once loading ends the shimmer views become GONE.
                contentViews.forEach { it.isInvisible = true }
            } else {
                shimmerViews.forEach { it.isVisible = false }
                contentViews.forEach { it.isVisible = true }
            }
        }

        viewModel.categoryIconFlow.collectWhileStarted(this) { url ->
            transactionIcon.load(url, viewModel.imageLoader) {
                // The same pixel radius from padding_xsmall is applied to all four corners of the
                // loaded icon.
                val radius = requireContext().resources.getDimensionPixelSize(R.dimen.padding_xsmall).toFloat()
                transformations(RoundedCornersTransformation(radius, radius, radius, radius))
            }
        }
        viewModel.merchantNameFlow.collectWhileStarted(this) { title.text = it }
        viewModel.amountTextFlow.collectWhileStarted(this) { amount.text = it }
        // The emitted value is a color resource id, resolved against the current context before it
        // is applied.
        viewModel.amountColorFlow.collectWhileStarted(this) { color ->
            amount.setTextColor(ContextCompat.getColor(requireContext(), color))
        }

        viewModel.statusBadgeFlow.collectWhileStarted(this) { badge ->
            if (badge == null) {
                statusBadge.isVisible = false
            } else {
                statusBadge.isVisible = true
                statusBadge.background = badge.background
                statusBadge.text = badge.text
                statusBadge.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, badge.icon, null)
            }
        }

        viewModel.categoryNameFlow.collectWhileStarted(this) { categoryName.text = it }
        viewModel.categoryIconUrlFlow.collectWhileStarted(this) { url ->
            categoryIcon.load(url, viewModel.imageLoader)
        }
        viewModel.categoryFlagFlow.collectWhileStarted(this) { categoryFlag ->
            categoryChevron.isVisible = (categoryFlag)
            categoryDetailsWrapper.isEnabled = (categoryFlag)
        }

        viewModel.transactionDateFlow.collectWhileStarted(this) { transactionDate.text = it }
        viewModel.transactionReferenceFlow.collectWhileStarted(this) { value ->
            if (value.isNullOrEmpty()) {
                transactionDescription.isVisible = false
            } else {
                transactionDescription.text = value
                transactionDescription.isVisible = true
            }
        }
        viewModel.accountNameFlow.collectWhileStarted(this) { value ->
            if (value.isNullOrEmpty()) {
                accountName.isVisible = false
            } else {
                accountName.text = value
                accountName.isVisible = true
            }
        }

        viewModel.transactionUiState.collectWhileStarted(this) { state ->
            val error = (state as? Resource.Failure)?.error
            errorHandler.show(error?.let { ErrorMessage(getString(R.string.transaction_details_error_title), (it as? ApiErrorException)?.displayMessage ?: it.message) }, viewModel::onRetryClicked)
        }

        viewModel.eventFlow.collectWhileStarted(this) { event ->
            sheetLauncher.showDialog(
                TransactionCategoryPickerBottomSheetDialogFragment.newInstance(
                    event.transactionId, event.categoryId
                ).also { fragment ->
                    fragment.onCategoryPicked = { category ->
                        viewModel.categoryState.value = category
                        sheetLauncher.dismissDialog()
                    }
                }
            )
        }

        viewModel.navigationFlow.collectWhileStarted(this) { isDebit ->
            sheetLauncher.showDialog(
                PendingPortfolioTransactionInfoBottomSheetDialogFragment().also {
                    // The debit flag from the navigation event is passed to the sheet under the
                    // "is_debit" key.
                    it.arguments = Bundle().apply { putBoolean("is_debit", isDebit) }
                }
            )
        }

        viewModel.roundUpsFlow.collectWhileStarted(this) { ui ->
            if (ui.visible) {
                // Hidden round-ups use GONE, so the container takes no layout space.
                roundUpContainer.visibility = View.VISIBLE
                amountToStash.text = ui.stashAmount
                totalRoundUpAmount.text = ui.totalAmount
            } else {
                roundUpContainer.visibility = View.GONE
            }
        }
    }

    companion object Factory {
        private const val ARG_TRANSACTION_ID = "transaction_id"

        /**
         * Stores the id under ARG_TRANSACTION_ID, the key that the view model's factory parameter
         * reads.
         */
        fun newInstance(transactionId: String) = TransactionDetailsFragment().apply {
            arguments = Bundle().apply { putString(ARG_TRANSACTION_ID, transactionId) }
        }
    }
}
