/*
 * Shows the snooze screen for a repayment plan, whose id comes from the shared repayment-plan
 * session view model and is passed into this screen's own view model. Lifecycle callbacks feed
 * repository flows for the plan, the account, the user data and the primary card into the view
 * model's state holders. onViewCreated binds each output flow of the view model to one view. Taps
 * either emit a Retried event to the session or request a snooze, and start and stop bracket the
 * started period.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.parametersOf

/**
 * The cast in onResume widens the mapped flow to Flow<Resource<RepaymentCard>>, and this
 * annotation hides the unchecked warning it raises.
 */
@Suppress("UNCHECKED_CAST")
internal class PnplSnoozeFragment : BaseFragment() {

    private val sessionViewModel by sharedViewModel<RepaymentPlanViewModel>()
    /**
     * Created lazily on first access, so sessionViewModel must already hold repaymentPlanId by
     * then. That id becomes the Koin parameter of this view model.
     */
    val viewModel by viewModel<PnplSnoozeViewModel> {
        parametersOf(sessionViewModel.repaymentPlanId)
    }
    private val sharedViewModel by activityViewModels<FundAccountViewModel>()
    private val errorDialogLauncher = ErrorDialogLauncher(BottomSheetHost(this))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.frag_pnpl_snooze, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume with NETWORK_ONLY, so the card list is fetched again each time the
        // screen returns. The mapping keeps the first card flagged isPrimary, or null when there
        // is none.
        viewModel.manualPaymentState.collectFrom(
            FlowBuilder.mapData(viewModel.pnplRepository.listHistory(CachePolicy.NETWORK_ONLY)) { cards -> cards.firstOrNull { it.isPrimary } }
                as Flow<Resource<RepaymentCard>>
        )
    }

    override fun onStart() {
        super.onStart()
        // Paired with stop in onStop, so whatever start begins is limited to the started period.
        viewModel.start()
    }

    override fun onStop() {
        // Called before super.onStop, so the view model stops while the fragment is still started.
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header = view.findViewById<PageHeaderView>(R.id.header)
        val fee = view.findViewById<TextView>(R.id.fee)
        val repaymentDate = view.findViewById<TextView>(R.id.repayment_date)
        val sourceContainer = view.findViewById<View>(R.id.source_section)
        val accountName = view.findViewById<TextView>(R.id.source_name)
        val accountIcon = view.findViewById<ImageView>(R.id.source_icon)
        val accountSecondary = view.findViewById<TextView>(R.id.source_info)
        val confirmButton = view.findViewById<MorphingLoadingButton>(R.id.confirm)
        val repaymentPlanContainer = view.findViewById<View>(R.id.repayment_container)
        val repaymentPlanViewHolder = RepaymentPlanViewHolder(repaymentPlanContainer)

        sourceContainer.setOnClickListener {
            // The funding-source pick is the flow's repayment cards screen.
            sessionViewModel.mutableState.tryEmit(RepaymentPlanViewModel.ScreenEvent.Retried.INSTANCE)
        }

        confirmButton.setOnClickListener {
            // The snooze type is fixed here, and the button's loading state follows snoozeResult
            // below.
            viewModel.requestSnooze(snoozeType = "snooze")
        }

        header.setNavigationClickListener { handleBackPress() }

        FlowObserver.observe(this, viewModel.repaymentRows) { item ->
            repaymentPlanViewHolder.bind(item)
        }

        FlowObserver.observe(this, viewModel.feeText) { feeText ->
            fee.text = feeText
        }

        FlowObserver.observe(this, viewModel.repaymentDates) { repaymentDateText ->
            repaymentDate.text = repaymentDateText
        }

        FlowObserver.observe(this, viewModel.paymentMethodLabel) { accountText ->
            accountName.text = accountText
        }
        FlowObserver.observe(this, viewModel.cardSource) { secondaryText ->
            accountSecondary.text = secondaryText
        }
        FlowObserver.observe(this, viewModel.paymentMethodIcon) { accountIconRes ->
            accountIcon.setImageResource(accountIconRes)
        }
        FlowObserver.observe(this, viewModel.confirmMessage) { finalText ->
            confirmButton.setText(finalText)
        }

        // General errors and snooze errors both open the same bottom-sheet error dialog.
        FlowObserver.observe(this, viewModel.errors) { error ->
            errorDialogLauncher.show(error, false)
        }

        FlowObserver.observe(this, viewModel.snoozeError) { error ->
            errorDialogLauncher.show(error, false)
        }

        // The emitted value goes straight to setLoading, so it decides whether the confirm button
        // shows its loading state.
        FlowObserver.observe(this, viewModel.snoozeResult) { result ->
            confirmButton.setLoading(result)
        }

        // Hands the result over to the activity-scoped view model, then leaves this screen
        FlowObserver.observe(this, viewModel.defaultState) { defaultState ->
            handleBackPress()
        }

        // Runs once the view lifecycle reaches CREATED. The plan and the account load from cache
        // when present, while user data uses READ_THROUGH, and each flow goes to its own state
        // holder in this order.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            val localPolicy = CachePolicy.CACHE_IF_PRESENT

            val feedRequest = viewModel.pnplRepository.load(
                policy = localPolicy,
                repaymentPlanId = viewModel.repaymentPlanId,
            )
            viewModel.planState.collectFrom(feedRequest)

            val status =
                viewModel.accountsRepository.getAccount(localPolicy)
            viewModel.methodState.collectFrom(status)

            val request = viewModel.pnplRepository.fetchUserData(CachePolicy.READ_THROUGH)

            viewModel.accountState.collectFrom(request)
        }
    }
}
