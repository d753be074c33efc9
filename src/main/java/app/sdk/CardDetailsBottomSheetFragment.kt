/*
 * Shows a card's number, expiry and CVV with its funding source in a bottom sheet, filled from
 * CardDetailsViewModel. onViewCreated looks up every view once, wires click listeners that post
 * UiEvents into the view model's events, and binds each view-model flow to its view. onStart and
 * onStop bracket the view model's work with onViewStarted and onViewStopped. A source-change
 * emission closes the sheet and passes control to the activity-scoped AppCoordinator by posting a
 * payment-mode selection action.
 */
package app.sdk

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.main.AppCoordinator
import org.koin.androidx.viewmodel.ext.android.viewModel

class CardDetailsBottomSheetFragment : BaseBottomSheetFragment() {
    /**
     * Returns false to the base sheet's hook; within this class dismiss() is only called from the
     * done button and from a source-change emission.
     */
    override fun allowsSwipeDismiss(): Boolean = false

    /**
     * Scoped to the host activity, so it outlives this sheet; the action posted after dismiss()
     * still reaches a live coordinator.
     */
    private val mainViewModel: AppCoordinator by activityViewModels()

    /**
     * Resolved through Koin with this fragment as owner, so it is discarded along with the sheet.
     */
    private val cardViewModel: CardDetailsViewModel by viewModel()

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        group: android.view.ViewGroup?,
        bundle: android.os.Bundle?
    ) = inflater.inflate(com.minolia.douughapp.R.layout.frag_card_details_bottomsheet, group, false)

    override fun onStart() {
        super.onStart()
        // Called after super.onStart so the view model starts only once the fragment is started;
        // it pairs with onViewStopped in onStop.
        cardViewModel.onViewStarted()
    }

    override fun onStop() {
        // Runs before super.onStop, the reverse of onStart, so the view model is told before the
        // fragment leaves the started state.
        cardViewModel.onViewStopped()
        super.onStop()
    }

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: android.os.Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        (view.parent as android.view.View).setBackgroundTintList(
            android.content.res.ColorStateList.valueOf(
                requireContext().getColor(com.minolia.douughapp.R.color.surface1)
            )
        )

        val doneButton: android.view.View = view.findViewById(com.minolia.douughapp.R.id.done)

        val cardNumberView: android.widget.TextView = view.findViewById(com.minolia.douughapp.R.id.card_number)
        val expiryView: android.widget.TextView = view.findViewById(com.minolia.douughapp.R.id.expiry)
        val cvvView: android.widget.TextView = view.findViewById(com.minolia.douughapp.R.id.cvv)

        val copyCardNumberView: android.view.View = view.findViewById(com.minolia.douughapp.R.id.copy_card_number)
        val copyExpiryView: android.view.View = view.findViewById(com.minolia.douughapp.R.id.copy_expiry)
        val copyCvvView: android.view.View = view.findViewById(com.minolia.douughapp.R.id.copy_cvv)

        val sourceContainer: android.view.View = view.findViewById(com.minolia.douughapp.R.id.source_container)
        val sourceView: android.widget.TextView = view.findViewById(com.minolia.douughapp.R.id.source)
        val sourceIconView: android.widget.ImageView = view.findViewById(com.minolia.douughapp.R.id.source_icon)
        val sourceBalanceView: android.widget.TextView = view.findViewById(com.minolia.douughapp.R.id.source_balance)

        val changeView: android.view.View = view.findViewById(com.minolia.douughapp.R.id.change)

        // Content views that are hidden while loading; INVISIBLE keeps their space, so the layout
        // does not shift when data arrives.
        val fieldViews = listOf(
            cardNumberView,
            expiryView,
            cvvView,
            sourceView,
            sourceIconView,
            sourceBalanceView
        )

        // Placeholders for the source, number, expiry and CVV rows; they become GONE after
        // loading, so they take no space beside the real fields.
        val shimmerViews = listOf(
            com.minolia.douughapp.R.id.shimmer_source,
            com.minolia.douughapp.R.id.shimmer_card_number,
            com.minolia.douughapp.R.id.shimmer_expiry,
            com.minolia.douughapp.R.id.shimmer_cvv,
        ).map {
            view.findViewById<android.view.View>(it)
        }

        doneButton.setOnClickListener {
            dismiss()
        }

        // The copy buttons do no work themselves; each posts its own UiEvent, and whoever consumes
        // events decides what is copied.
        copyCardNumberView.setOnClickListener {
            cardViewModel.events.post(CardDetailsViewModel.UiEvent.CopyCardNumber)
        }

        copyExpiryView.setOnClickListener {
            cardViewModel.events.post(CardDetailsViewModel.UiEvent.CopyExpiry)
        }

        copyCvvView.setOnClickListener {
            cardViewModel.events.post(CardDetailsViewModel.UiEvent.CopyCvv)
        }

        // Does not dismiss here; in this class a source change closes the sheet only in the
        // sourceChangeRequests collector.
        changeView.setOnClickListener {
            cardViewModel.events.post(CardDetailsViewModel.UiEvent.ChangeSource)
        }

        // The two lists are toggled in opposite ways: loading=true makes the six fields INVISIBLE
        // and the four shimmers VISIBLE, and false makes the fields VISIBLE and the shimmers GONE.
        collectWhenStarted(cardViewModel.isLoading) { loading ->
            fieldViews.forEach {
                it.visibility = if (loading) {
                    android.view.View.INVISIBLE
                } else {
                    android.view.View.VISIBLE
                }
            }

            shimmerViews.forEach {
                it.visibility = if (loading) {
                    android.view.View.VISIBLE
                } else {
                    android.view.View.GONE
                }
            }
        }

        collectWhenStarted(cardViewModel.cardNumber) {
            cardNumberView.text = it
        }

        collectWhenStarted(cardViewModel.expiry) {
            expiryView.text = it
        }

        collectWhenStarted(cardViewModel.cvv) {
            cvvView.text = it
        }

        // Uses GONE so a hidden source row frees its space; the loading collector never touches
        // sourceContainer.
        collectWhenStarted(cardViewModel.isSourceVisible) { isVisible ->
            sourceContainer.visibility = if (isVisible) {
                android.view.View.VISIBLE
            } else {
                android.view.View.GONE
            }
        }

        collectWhenStarted(cardViewModel.sourceName) {
            sourceView.text = it
        }

        collectWhenStarted(cardViewModel.sourceIcon) {
            sourceIconView.setImageDrawable(it)
        }

        collectWhenStarted(cardViewModel.sourceBalance) {
            sourceBalanceView.text = it
        }

        // The emitted value is ignored; any emission first closes the sheet, then posts
        // PaymentModeSelection(false) to the activity-scoped coordinator.
        collectWhenStarted(cardViewModel.sourceChangeRequests) {
            dismiss()
            mainViewModel.actions.post(AppCoordinator.CoordinatorAction.PaymentModeSelection(false))
        }
    }
}
