/*
 * Runs a payment screen that shows an icon, a title, a total amount with a collapsible breakdown,
 * a list of payment methods and a continue button, all bound to flows of a view model keyed by the
 * transfer id. The transfer id comes from a view model owned by the parent fragment, and
 * navigation and close events are passed back to that parent view model. On each resume the screen
 * either completes a returned funding-source deep link or attaches transfer-session, user-data and
 * history requests under a cache-if-present policy. The view model's start and stop calls bracket
 * the visible lifecycle. A back callback is enabled only while the button is loading, so back
 * presses are swallowed during that time.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MinoliaPayPaymentFragment : BaseFragment() {

    /**
     * The owner is the parent fragment, so this instance is shared with the parent rather than
     * scoped to this fragment; requireParentFragment throws if there is no parent.
     */
    private val pnplViewModel : TransferViewModel by viewModel(ownerProducer = { requireParentFragment() })
    /**
     * Resolving this view model reads pnplViewModel.transferId, so the parent-scoped view model is
     * created first on first access.
     */
    val payViewModel : MinoliaPayPaymentViewModel by viewModel { parametersOf(pnplViewModel.transferId) }
    private val errorLauncher = ErrorDialogLauncher(this)
    private val backCallback = BackPressedBlocker()

    /**
     * Keeps the side padding but zeroes the top and bottom. The top inset moves to the guideline
     * instead, so for an inset of 63 px, guideBegin becomes 63. If the view is not yet bound, the
     * safe call skips the guideline.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) {
        super.applyPadding(fragmentView, insets)
        fragmentView.setPadding(fragmentView.paddingLeft, ZERO, fragmentView.paddingRight, ZERO)
        topGuideline?.updateLayoutParams<ConstraintLayout.LayoutParams> {
            guideBegin = insets.top
        }
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView so the fragment holds no view reference
     * after the view is gone.
     */
    private var topGuideline : Guideline? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.frag_douughpay_payment, container, false)

    override fun onDestroyView() {
        topGuideline = null
        // Detaches the blocker explicitly along with the view teardown.
        backCallback.remove()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // The activity intent is read on every resume, so a deep link stays pending until
        // intent.data is cleared below.
        val intent = requireActivity().intent
        val uri = intent.data
        if (uri != null) {
            val uriString = uri.toString()
            // Funding source deep link: complete it with the returned token
            if (uriString.startsWith("https://app.example/funding-source/")) {
                // Without a token or a known order id, this returns before intent.data is cleared.
                // The link is then checked again on the next resume, and the regular loads below
                // are skipped.
                val token = uri.getQueryParameter("token") ?: return
                val orderId = payViewModel.orderId.value ?: return

                // The result is mapped through FundingSourceHandler and attached to cardsState,
                // the same state the history load feeds.
                payViewModel.cardsState.attach(payViewModel.remoteRepository.cancelOrder(orderId, token).mapResult(FundingSourceHandler(payViewModel)))
                // Clear the deep link so it is not handled again on the next resume.
                intent.data = null
                return
            }
        }

        // This is the normal path when there is no funding-source link: three loads, each attached
        // to its own state.
        val policy = CachePolicy.CACHE_IF_PRESENT
        payViewModel.transferState.attach(payViewModel.transferRepository.requestCardSession(policy, payViewModel.transferId))
        payViewModel.jarsState.attach(payViewModel.remoteRepository.fetchUserData(policy))
        payViewModel.cardsState.attach(payViewModel.remoteRepository.listHistory(policy))
    }

    override fun onStart() {
        super.onStart()
        payViewModel.start()
    }

    override fun onStop() {
        payViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topGuideline = view.findViewById(R.id.top)

        val backIcon = view.findViewById<View>(R.id.back_icon)
        val icon = view.findViewById<ImageView>(R.id.icon)
        val gradient = view.findViewById<ImageView>(R.id.gradient)
        val title = view.findViewById<TextView>(R.id.title)
        val totalAmountSection = view.findViewById<View>(R.id.total_amount_section)
        val totalAmount = view.findViewById<TextView>(R.id.total_amount)
        val totalAmountChevron = view.findViewById<View>(R.id.total_amount_chevron)
        val breakdown = view.findViewById<RecyclerView>(R.id.breakdown)
        val stockback = view.findViewById<TextView>(R.id.stockback)
        val paymentMethods = view.findViewById<RecyclerView>(R.id.payment_method)
        val continueButton = view.findViewById<MorphingLoadingButton>(R.id.continue_button)

        backIcon.setOnClickListener {
            popBackStack()
        }

        totalAmountSection.setOnClickListener {
            payViewModel.onTotalAmountSectionClicked()
        }

        continueButton.setOnClickListener {
            payViewModel.onContinueClicked()
        }

        val breakdownAdapter = PaymentBreakdownAdapter(payViewModel.imageLoader)
        val breakdownLayout = breakdown
        breakdownLayout.adapter = breakdownAdapter

        val paymentMethodAdapter = PaymentMethodAdapter(payViewModel.imageLoader, payViewModel::onPaymentMethodClicked)

        paymentMethods.adapter = paymentMethodAdapter

        collectLatestIn(this, payViewModel.iconState) { value ->
            icon.loadIcon(value, payViewModel.imageLoader)
        }

        collectLatestIn(this, payViewModel.gradientState) { value ->
            gradient.setImageDrawable(value)
        }

        collectLatestIn(this, payViewModel.titleState) { value ->
            title.text = value
        }

        collectLatestIn(this, payViewModel.totalAmountState) { value ->
            totalAmount.text = value
        }

        // When expanded, the chevron rotates to 180 degrees and the breakdown list shows. When
        // collapsed, it returns to 0 and the list is hidden.
        collectLatestIn(this, payViewModel.breakdownExpandedState) { value ->
            totalAmountChevron.animate().rotation(if (value) BREAKDOWN_CHEVRON_ROTATION else BREAKDOWN_CHEVRON_ROTATION_ZERO).start()
            breakdown.isVisible = value
        }

        collectLatestIn(this, payViewModel.breakdownItemsState) { value ->
            breakdownAdapter.setItems(value)
        }

        collectLatestIn(this, payViewModel.stockbackState) { value ->
            stockback.text = value
        }

        collectLatestIn(this, payViewModel.paymentMethodItemsState) { value ->
            paymentMethodAdapter.setItems(value)
        }

        collectLatestIn(this, payViewModel.buttonEnabledState) { value ->
            continueButton.isEnabled = value
        }

        collectLatestIn(this, payViewModel.buttonTextState) { value ->
            continueButton.setText(value)
        }

        // While loading, the blocker is enabled and consumes back presses. When loading ends, back
        // behaves normally again.
        collectLatestIn(this, payViewModel.buttonLoadingState) { value ->
            continueButton.setLoading(value)
            backCallback.isEnabled = value
        }

        // Each emitted error is shown through the dialog launcher.
        collectLatestIn(this, payViewModel.errorState) { value ->
            errorLauncher.show(value, false)
        }

        collectLatestIn(this, payViewModel.repaymentCardNavigation, pnplViewModel::navigateToPnplRepaymentCard)

        collectLatestIn(this, payViewModel.pnplConfirmationNavigation, pnplViewModel::navigateToPnplConfirmation)

        // Completion is not shown here; it sends a Close event to the parent view model's effect
        // channel.
        collectLatestIn(this, payViewModel.pnplCompletion) {
            pnplViewModel.effect.send(TransferViewModel.UiEvent.Close.INSTANCE)
        }

        // Opens each emitted URI in a Custom Tab whose toolbar uses the primary purple color.
        collectLatestIn(this, payViewModel.browserUriState) { value ->
            CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(requireContext().getColor(R.color.primary_purple))
                        .build()
                )
                .build()
                .launchUrl(requireContext(), value)
        }

        // Registered against viewLifecycleOwner and then disabled, so back works normally until
        // the loading state turns it on.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        backCallback.isEnabled = false
    }

    /**
     * Constructed enabled, but its handler does nothing, so while enabled it consumes the back
     * press.
     */
    class BackPressedBlocker : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() { /* ignore */ }
    }

    companion object {
        /**
         * Used by applyPadding to clear the top and bottom padding.
         */
        internal const val ZERO = 0
        private const val BREAKDOWN_CHEVRON_ROTATION = 180f
        private const val BREAKDOWN_CHEVRON_ROTATION_ZERO = 0f
    }
}
