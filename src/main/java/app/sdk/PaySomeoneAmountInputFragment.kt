/*
 * Amount entry screen for paying someone, built on BaseAmountInputFragment. Its view model is
 * created from the current account and bank contact held by the parent's PaySomeoneCoordinator.
 * onViewCreated adapts the layout and then starts lifecycle-bound collectors. These bind both
 * account containers, show source loading, pass confirmed amounts to the coordinator and open an
 * account picker on error events.
 */
package app.sdk

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.transfer.TransferAmountInputContainer
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class PaySomeoneAmountInputFragment : BaseAmountInputFragment() {

    /**
     * Scoped to the parent fragment, so this is the coordinator instance the parent holds, and
     * requireParentFragment throws if this fragment is not nested.
     */
    private val sourceViewModel: PaySomeoneCoordinator by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * The parameters are read once, when the view model is first created, so later changes to the
     * coordinator's account or contact do not reach it.
     */
    override val viewModel by viewModel<PaySomeoneAmountInputViewModel> {
        parametersOf(sourceViewModel.currentAccountId, sourceViewModel.bankContact)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navigationIconView = view.findViewById<ImageView>(R.id.navigation_icon)
        val swapButton = view.findViewById<View>(R.id.swap_button)
        val toContainer =
            view.findViewById<TransferAmountInputContainer>(R.id.target_container_to)
        val fromContainer =
            view.findViewById<TransferAmountInputContainer>(R.id.target_container_from)
        view.findViewById<TextView>(R.id.transfer_text).text =
            getString(R.string.pay_someone_amount_input_prompt)
        navigationIconView.setImageResource(R.drawable.ic_nav_back)
        // Swapping is hidden, and only the source container gets a change-button listener.
        swapButton.visibility = View.GONE

        fromContainer.setOnChangeButtonClickedListener { viewModel.onChangeSourceTargetClicked() }

        // launchWhenStarted pauses collection while the view is stopped and ends it with the view
        // lifecycle, so binding stops along with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.toAccountFlow.collect { toAccountState ->
                toContainer.bind(
                    viewModel.imageLoader,
                    toAccountState.name,
                    toAccountState.balance,
                    toAccountState.title,
                    toAccountState.icon,
                    toAccountState.showSubtitle
                )
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.fromAccountFlow.collect { fromAccountState ->
                fromContainer.bind(
                    viewModel.imageLoader,
                    fromAccountState.name,
                    fromAccountState.balance,
                    fromAccountState.title,
                    fromAccountState.icon,
                    fromAccountState.showSubtitle
                )
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The emitted value serves as the loading flag for the source container.
            viewModel.sourceValue.collect { loading ->
                fromContainer.setLoading(loading)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.pendingTransferEvents.collect { (amount, accountId) ->
                with(sourceViewModel) {
                    // The account and amount are stored on the shared view model before Description
                    // is sent, so whatever handles the action reads the new values.
                    currentAccountId = accountId
                    this.amount = amount
                    stateFlow.send(PaySomeoneCoordinator.Screen.Description.INSTANCE)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.errorEvents.collect {
                // Each error event builds a new picker, and choosing an account writes it into
                // accountIdState and then dismisses the dialog through stateHolder.
                PaySomeoneTargetPickerBottomSheetFragment()
                    .apply {
                        amountListener = { accountId ->
                            viewModel.accountIdState.value = accountId
                            stateHolder.dismissDialog()
                        }
                    }.run(stateHolder::showDialog)
            }
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
