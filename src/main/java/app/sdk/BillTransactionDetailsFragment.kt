/*
 * Shows the details of one bill transaction, whose ID arrives in the arguments bundle and is
 * passed to the view model when it is created. The fragment asks the view model to load in onStart
 * and to stop in onStop. Otherwise it only forwards clicks to view-model calls and collects the
 * view model's flows into views. The loading flow swaps shimmer placeholders with the real
 * content. Event flows open a frequency bottom sheet, a snack bar with retry, a loading dialog or
 * an error dialog, or pass a bill group ID to the activity-scoped AppCoordinator.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import coil.load
import coil.transform.RoundedCornersTransformation
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.button.GhostButton
import com.minolia.douughapp.widget.loading.LoadingDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BillTransactionDetailsFragment : BaseFragment() {
    companion object {
        /**
         * The same key is used for this fragment's arguments and for the bottom sheet's arguments,
         * so both read the ID under one name.
         */
        private const val TRANSACTION_ID = "transaction_id"
        private const val PRESELECTED_FREQUENCY = "preselected_frequency"

        /**
         * Use this factory to create the fragment, because the billViewModel delegate throws if
         * the TRANSACTION_ID argument is absent.
         */
        fun newInstance(transactionId: String): BillTransactionDetailsFragment {
            val args = Bundle()
            args.putString(TRANSACTION_ID, transactionId)
            val fragment = BillTransactionDetailsFragment()
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * The delegate is lazy, so the ID is read when billViewModel is first used (in onStart or
     * onViewCreated), and a missing ID throws IllegalStateException then rather than at
     * construction.
     */
    private val billViewModel: BillTransactionDetailsViewModel by viewModel {
        parametersOf(
            arguments?.getString(TRANSACTION_ID)
                ?: throw IllegalStateException("Required value was null."),
        )
    }

    /**
     * This object is shared with the host activity, so actions set on it are handled outside this
     * fragment.
     */
    private val mainViewModel: AppCoordinator by activityViewModels()
    private val navigator = BottomSheetHost(this)
    /**
     * Despite its name, loader shows error dialogs; the loading spinner is the LoadingDialog
     * created in onViewCreated.
     */
    private val loader = ErrorDialogLauncher(this)
    /**
     * Despite its name, transactionAdapter shows the error snack bar that offers a retry.
     */
    private val transactionAdapter = ErrorSnackBarLauncher(this)

    private val fundViewModel: FundAccountViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.frag_bill_transaction_details, container, false)

    /**
     * Loading restarts every time the fragment becomes visible, and stopLoading in onStop is its
     * counterpart.
     */
    override fun onStart() {
        super.onStart()

        billViewModel.loadDetails()
    }

    override fun onStop() {
        billViewModel.stopLoading()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val backIcon: View = view.findViewById(R.id.back_icon)
        val icon: ImageView = view.findViewById(R.id.icon)
        val title: TextView = view.findViewById(R.id.title)
        val amount: TextView = view.findViewById(R.id.amount)
        val statusBadge: TextView = view.findViewById(R.id.status_badge)
        val viewBillGroupWrapper: ViewGroup = view.findViewById(R.id.view_bill_group_wrapper)
        val billFrequency: TextView = view.findViewById(R.id.bill_frequency)
        val trackBillContainer: ViewGroup = view.findViewById(R.id.track_bill_container)
        val trackBillPositiveButton: GhostButton =
            view.findViewById(R.id.track_bill_positive_button)
        val trackBillNegativeButton: GhostButton =
            view.findViewById(R.id.track_bill_negative_button)
        val billDetailsContainer: View = view.findViewById(R.id.bill_details_container)
        val date: TextView = view.findViewById(R.id.date)
        val description: TextView = view.findViewById(R.id.description)

        // These placeholders stand in for the content while loading. The status badge, date,
        // description and track-bill views are in neither list, so only their own flows set their
        // visibility.
        val shimmerViews =
            listOf(
                view.findViewById<View>(R.id.shimmer_icon),
                view.findViewById<View>(R.id.shimmer_title),
                view.findViewById<View>(R.id.shimmer_amount),
                view.findViewById<View>(R.id.shimmer_view_bill_group_wrapper),
                view.findViewById<View>(R.id.shimmer_bill_details_container),
            )

        val contentViews =
            listOf(
                icon,
                title,
                amount,
                billDetailsContainer,
            )

        backIcon.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        viewBillGroupWrapper.setOnClickListener {
            billViewModel.viewBillGroup()
        }

        trackBillPositiveButton.setOnClickListener {
            billViewModel.trackBill()
        }

        trackBillNegativeButton.setOnClickListener {
            billViewModel.notTrackBill()
        }

        // observeUpdates runs in the view lifecycle scope and is tied to the started state, in
        // parallel with the flow collectors below.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            billViewModel.observeUpdates()
        }

        collectWhileStarted(billViewModel.loadingFlow) { isLoading ->
            if (isLoading) {
                shimmerViews.forEach { it.visibility = View.VISIBLE }
                // INVISIBLE rather than GONE keeps the content's layout space, so the screen does
                // not jump when loading ends; the shimmers use GONE because they are no longer
                // needed.
                contentViews.forEach { it.visibility = View.INVISIBLE }
            } else {
                shimmerViews.forEach { it.visibility = View.GONE }
                contentViews.forEach { it.visibility = View.VISIBLE }
            }
        }

        collectWhileStarted(billViewModel.iconFlow) { url ->
            icon.load(url, billViewModel.imageLoader) {
                // One radius, taken from the padding_xsmall dimension, is used for all four
                // corners.
                val radius =
                    requireContext().resources.getDimensionPixelSize(R.dimen.padding_xsmall)
                        .toFloat()
                transformations(
                    RoundedCornersTransformation(radius, radius, radius, radius),
                )
            }
        }

        collectWhileStarted(billViewModel.titleFlow) { titleText -> title.text = titleText }

        collectWhileStarted(billViewModel.amountFlow) { amountText -> amount.text = amountText }

        // The flow emits a color resource ID, which is resolved against the current context here.
        collectWhileStarted(billViewModel.amountColorFlow) { amountColor ->
            amount.setTextColor(ContextCompat.getColor(requireContext(), amountColor))
        }

        // A null emission hides the badge. Otherwise its background and text come from the emitted
        // item.
        collectWhileStarted(billViewModel.statusBadgeFlow) { statusBadgeViewModel ->
            if (statusBadgeViewModel == null) {
                statusBadge.visibility = View.GONE
            } else {
                statusBadge.visibility = View.VISIBLE
                statusBadge.setBackgroundResource(statusBadgeViewModel.backgroundRes)
                statusBadge.text = statusBadgeViewModel.text
            }
        }

        collectWhileStarted(billViewModel.dateFlow) { dateText -> date.text = dateText }

        collectWhileStarted(billViewModel.frequencyFlow) { frequencyText ->
            billFrequency.text = frequencyText
        }

        collectWhileStarted(billViewModel.viewBillGroupVisibleFlow) { visible ->
            viewBillGroupWrapper.visibility = if (visible) View.VISIBLE else View.GONE
        }

        collectWhileStarted(billViewModel.trackBillVisibleFlow) { visible ->
            trackBillContainer.visibility = if (visible) View.VISIBLE else View.GONE
        }

        // Null and empty text both hide the description, so no blank gap remains.
        collectWhileStarted(billViewModel.descriptionFlow) { descriptionText ->
            if (descriptionText.isNullOrEmpty()) {
                description.visibility = View.GONE
            } else {
                description.text = descriptionText
                description.visibility = View.VISIBLE
            }
        }

        // Each event builds a new bottom sheet. The preselected frequency is put into its
        // arguments only when the transaction has one, by enum name.
        collectWhileStarted(billViewModel.transactionEventFlow) { transaction ->
            val bottomSheet =
                BillFrequencyBottomSheet().apply {
                    arguments =
                        Bundle().apply {
                            putString(TRANSACTION_ID, transaction.transactionId)
                            transaction.frequency?.let { putString(PRESELECTED_FREQUENCY, it.name) }
                        }
                    // Dismissing the sheet refreshes the details, so a changed frequency shows
                    // without reopening the screen.
                    dismissListener = {
                        billViewModel.refresh()
                    }
                }

            navigator.showDialog(bottomSheet)
        }

        collectWhileStarted(billViewModel.snackBarFlow) { errorTitle ->
            transactionAdapter.show(errorTitle, billViewModel::onRetryClicked)
        }

        // The dialog is created once per view, and dialogVisibleFlow toggles it; repeated true
        // values call show again on the same instance.
        val alertDialog = LoadingDialog.create(this)

        collectWhileStarted(billViewModel.dialogVisibleFlow) { visible ->
            if (visible) {
                alertDialog.show()
            } else {
                alertDialog.dismiss()
            }
        }

        collectWhileStarted(billViewModel.errorDialogFlow) { errorTitle ->
            loader.show(errorTitle, false)
        }

        // The fragment does not navigate to the bill group itself. It sets the action on the
        // shared coordinator, which handles it.
        collectWhileStarted(billViewModel.billGroupIdFlow) { billGroupId ->
            mainViewModel.setCoordinatorAction(AppCoordinator.CoordinatorAction.BillGroupDetails(billGroupId))
        }
    }
}
