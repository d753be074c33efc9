/*
 * Shows the amount-input step of a jar-to-jar transfer, with a source container, a destination
 * container and a swap button. Its view model is built from account ids and picker state held by
 * the parent fragment's coordinator. Every view-model flow is bound while the fragment is started.
 * A change click's Selection reaches the coordinator as a TargetPicker state. A confirm event
 * stores its selection there and posts Cancelled.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import app.sdk.TargetPickerViewModel.TargetPickerState
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.transfer.TransferAmountInputContainer
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * This [Fragment] allows a user to start a transfer
 * from one jar to another.
 */
class TransferAmountInputFragment : BaseAmountInputFragment() {

    /**
     * The transfer flow root's coordinator, so the accounts and picker state set on other screens
     * are read here.
     */
    private val inputViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<TargetPickerViewModel>(ownerProducer = { requireParentFragment() }) }

    /**
     * This is lazy so it is built only on first use. By then the coordinator's pickerState must be
     * set, or checkNotNull throws IllegalStateException.
     */
    private val amountViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<TransferAmountInputViewModel> {
            parametersOf(
                inputViewModel.originatingAccountId,
                inputViewModel.selectedAccountId,
                checkNotNull(inputViewModel.pickerState)
            )
        }
    }

    /**
     * Hands the lazily built transfer view model to the base class, so the first access creates
     * it.
     */
    override val viewModel: TransferAmountInputViewModel
        get() = amountViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.frag_transfer_funds_amount_input,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val swapButton = view.findViewById<View>(R.id.swap_button)
        val targetContainerTo = view.findViewById<TransferAmountInputContainer>(R.id.target_container_to)
        val targetContainerFrom = view.findViewById<TransferAmountInputContainer>(R.id.target_container_from)

        // Both change actions emit a Selection on errorEvents, and the collector below turns it
        // into a TargetPicker state on the coordinator.
        targetContainerFrom.setOnChangeButtonClickedListener(ChangeFromTargetAction(viewModel))
        targetContainerTo.setOnChangeButtonClickedListener(ChangeToTargetAction(viewModel))
        swapButton.setOnClickListener(SwapClickListener(swapButton, this))

        collectWhenStarted(viewModel.transferToTargetInfo) { state ->
            targetContainerTo.bind(
                viewModel.imageLoader,
                state.name,
                state.balance,
                state.title,
                state.icon,
                state.showSubtitle
            )
        }

        collectWhenStarted(viewModel.transferFromTargetInfo) { state ->
            targetContainerFrom.bind(
                viewModel.imageLoader,
                state.name,
                state.balance,
                state.title,
                state.icon,
                state.showSubtitle
            )
        }

        // Each container shows its own loading indicator, driven by the matching jar flow.
        collectWhenStarted(viewModel.fromJarFlow) { isLoading ->
            targetContainerFrom.setLoading(isLoading)
        }

        collectWhenStarted(viewModel.toJarFlow) { isLoading ->
            targetContainerTo.setLoading(isLoading)
        }

        // isInvisible keeps the button's space in the layout, so hiding it causes no reflow.
        collectWhenStarted(viewModel.isSwapButtonVisible) { shouldBeVisible ->
            swapButton.isInvisible = !shouldBeVisible
        }

        // The selection is stored before Cancelled is posted, so anything reacting to that state
        // can already read pickerEvents.
        collectWhenStarted(viewModel.transferConfirmEvents) { selection ->
            inputViewModel.pickerEvents = selection
            inputViewModel.accountsState.tryEmit(TargetPickerState.Cancelled.INSTANCE)
        }

        collectWhenStarted(viewModel.errorEvents) { selection ->
            inputViewModel.accountsState.tryEmit(TargetPickerState.TargetPicker(selection))
        }

        collectWhenStarted(viewModel.flyUpEvents) { info ->
            val bottomSheetFragment = InformationalBottomSheetDialogFragment.newInstance(info).apply {
                // The qualified this is needed because, inside apply, a bare this refers to the
                // bottom sheet. Its primary click calls emitTransferConfirm(true).
                onPrimaryClick = TransferAllClickAction(this@TransferAmountInputFragment.viewModel)
            }

            stateHolder.showDialog(bottomSheetFragment)
        }
    }
}
