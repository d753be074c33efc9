/*
 * Shows the pay-someone confirmation screen and, after a transfer succeeds, its receipt, all
 * inside one fragment. The confirmation view model is created lazily from the payee, account,
 * amount and label held by the parent-scoped coordinator. onViewCreated wires clicks, collects the
 * view model's flows into views and registers the back callback, then calls initialise last. The
 * view model's start and stop follow onStart and onStop. Leaving after success goes through the
 * coordinator's eventFlow.
 */
package app.sdk

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PaySomeoneConfirmationFragment : BaseFragment() {


    /**
     * Created disabled. Its handler is empty, so while it is enabled it consumes system back
     * presses and does nothing, which keeps the user on this screen.
     */
    private class BackPressCallback : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
        }
    }

    /**
     * Scoped to the flow root, so this is the same instance the other screens of the pay-someone
     * flow use.
     */
    private val paySomeoneViewModel: PaySomeoneCoordinator by viewModel(ownerProducer = { requireParentFragment() })

    // The confirmation screen is built from the state held by the surrounding pay-someone flow
    private val confirmationViewModel: PaySomeoneConfirmationViewModel by viewModel {
        // These are read once, when the confirmation view model is first created. The payee,
        // source, amount and description must already be set by then, and they are passed in the
        // order its definition reads them.
        parametersOf(
            paySomeoneViewModel.bankContact,
            paySomeoneViewModel.currentAccountId,
            paySomeoneViewModel.amount,
            paySomeoneViewModel.label
        )
    }

    /**
     * Built at field initialisation with this fragment. It receives every value collected from
     * confirmationViewModel.scope.
     */
    private val navigator = ErrorDialogLauncher(this)

    /**
     * One instance for the fragment's whole life. It is added to the dispatcher again on each
     * onViewCreated, tied to that view's lifecycle owner.
     */
    private val backCallback = BackPressCallback()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_pay_someone_confirmation, container, false)

    override fun onDestroyView() {
        // Detaches the callback before the view is torn down, so a recreated view starts from a
        // single fresh registration.
        backCallback.remove()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Paired with stop in onStop, so the view model only runs while the fragment is started.
        confirmationViewModel.start()
    }

    override fun onStop() {
        confirmationViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<PageToolbar>(R.id.toolbar)
        val summaryText = view.findViewById<TextView>(R.id.summary_text_amount)
        val summaryFromTargetIcon = view.findViewById<ImageView>(R.id.summary_from_target_icon)
        val summaryFromTargetText = view.findViewById<TextView>(R.id.summary_text_from_target)
        val summaryToTargetText = view.findViewById<TextView>(R.id.summary_text_to_target)
        val summaryBsb = view.findViewById<TextView>(R.id.bsb)
        val summaryAccount = view.findViewById<TextView>(R.id.account)
        val description = view.findViewById<TextView>(R.id.description)
        val receiptContainer = view.findViewById<View>(R.id.receipt_section)
        val receipt = view.findViewById<TextView>(R.id.receipt)
        val date = view.findViewById<TextView>(R.id.date)
        val arrival = view.findViewById<TextView>(R.id.arrival)
        val warning = view.findViewById<TextView>(R.id.warning)
        val confirmAndTransfer = view.findViewById<MorphingLoadingButton>(R.id.confirm_button)
        val transactionSuccessful = view.findViewById<TextView>(R.id.success_text)
        val transactionSuccessfulClose = view.findViewById<View>(R.id.success_close_button)

        // Before success the toolbar navigation goes through handleBackPress. The receipt handler
        // below replaces this listener.
        toolbar.setNavigationClickListener { handleBackPress() }
        // Sends Unit on the coordinator's eventFlow, the same signal the toolbar sends once in
        // receipt mode.
        transactionSuccessfulClose.setOnClickListener(View.OnClickListener { paySomeoneViewModel.eventFlow.send(Unit) })
        confirmAndTransfer.setOnClickListener {
            // The haptic tap fires before the confirm call, so the press gets feedback even if the
            // view model then rejects or delays it.
            confirmAndTransfer.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            confirmationViewModel.onConfirmClicked()
        }

        // For example, true puts the button into loading, hides the navigation icon and enables
        // backCallback, so neither route can leave mid-transfer. False reverses all three.
        collect(confirmationViewModel.transferStatusFlow) { loading ->
            confirmAndTransfer.setLoading(loading)
            toolbar.setNavigationIconVisible(!loading)
            backCallback.isEnabled = loading
        }

        // One colour value is applied to the amount and both name texts together.
        collect(confirmationViewModel.colorFlow) { color ->
            summaryText.setTextColor(color)
            summaryFromTargetText.setTextColor(color)
            summaryToTargetText.setTextColor(color)
        }

        collect(confirmationViewModel.amountText) { summaryText.text = it }

        collect(confirmationViewModel.targetIcon) { summaryFromTargetIcon.setImageResource(it) }

        collect(confirmationViewModel.recipientName) { summaryFromTargetText.text = it }

        collect(confirmationViewModel.contactName) { summaryToTargetText.text = it }

        collect(confirmationViewModel.contactDetail) { summaryBsb.text = it }

        collect(confirmationViewModel.contactSecondary) { summaryAccount.text = it }

        collect(confirmationViewModel.descriptionText) { description.text = it }

        collect(confirmationViewModel.warningText) { warning.text = it }

        collect(confirmationViewModel.referenceFlow) { receipt.text = it }

        collect(confirmationViewModel.dateTimeFlow) { date.text = it }

        collect(confirmationViewModel.arrivalFlow) { arrival.text = it }

        // Each emitted value is passed to navigator.show with false.
        collect(confirmationViewModel.scope) {
            navigator.show(it, false)
        }

        // Switches the screen into receipt mode. Nothing in this fragment hides the receipt again
        // or restores the earlier navigation listener.
        collect(confirmationViewModel.confirmEnabledEvent) {
            confirmAndTransfer.startLoadingAnimation()
            confirmAndTransfer.performHapticTick()
            transactionSuccessfulClose.visibility = View.VISIBLE
            transactionSuccessful.visibility = View.VISIBLE
            receiptContainer.visibility = View.VISIBLE
            warning.visibility = View.GONE
            toolbar.setNavigationIcon(R.drawable.ic_nav_close)
            toolbar.setNavigationClickListener { paySomeoneViewModel.eventFlow.send(Unit) }
            toolbar.setTitle(getString(R.string.pay_someone_confirmation_receipt_title))
        }

        // Registered after the collectors, so the loading status can enable or disable this
        // callback.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback
        )

        // Called last, once every click listener, collector and the back callback are in place.
        confirmationViewModel.initialise()
    }
}
