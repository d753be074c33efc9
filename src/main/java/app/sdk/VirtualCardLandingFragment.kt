/*
 * Renders the virtual-card landing screen and binds it to VirtualCardLandingViewModel. Clicks on
 * the request button and on the confirmation sheet are forwarded to the view model. Its error,
 * loading and confirmation-message streams drive dialogs. Its order-success stream is relayed as a
 * VirtualCardOrdered navigation event to the parent-scoped OrderReplacementCardViewModel. The view
 * model's start and stop follow the fragment's onStart and onStop.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.loading.LoadingDialog
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class VirtualCardLandingFragment : BaseFragment() {

    private val orderNavViewModel
            by viewModelInParent<OrderReplacementCardViewModel>()
    /**
     * The bills_card argument defaults to false when it is absent or there are no arguments, and
     * it is passed as the view model's injection parameter.
     */
    private val viewModel: VirtualCardLandingViewModel by viewModel(parameters = {
        parametersOf(arguments?.getBoolean("bills_card")
                ?: false)
    })
    private val cardRenderer = ErrorDialogLauncher(this)

    private val dialogHelper = BottomSheetHost(this)
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_order_new_virtual_card_landing, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Paired with stop in onStop, this brackets the fragment's started period.
        viewModel.start()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val requestNewCardContainer = view.findViewById<View>(R.id.request_new_card_container)
        val requestNewCardButton = view.findViewById<View>(R.id.request_new_card)

        val pageHeaderView = view.findViewById<PageHeaderView>(R.id.page_header)
        pageHeaderView.setNavigationClickListener { handleBackPress() }

        requestNewCardContainer.clipToOutline = true

        requestNewCardButton.setOnClickListener {
            viewModel.onRequestNewCardClicked()
        }


        viewModel.errors collectWith { errorMessage ->
            cardRenderer.show(errorMessage, false)
        }

        // One dialog is created per view and reused for every loading change, so show and dismiss
        // act on the same instance.
        val loadingDialog = LoadingDialog.create(this)

        viewModel.loading collectWith {
            if (it) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }

        viewModel.orderSuccess collectWith {
            orderNavViewModel.navigationEvents.post(OrderReplacementCardViewModel.NavigationEvent.VirtualCardOrdered)
        }

        viewModel.confirmationMessage collectWith { message ->
            val confirmationSheet = ConfirmationBottomSheet.Factory.newInstance(
                    getString(R.string.are_you_sure),
                    message,
                    getString(R.string.order_new_card_confirmation_bottomsheet_positive_button),
                    getString(R.string.no),
                    null
            )
            // A new sheet is built for each confirmation message, and its positive button calls
            // onConfirmOrderClicked.
            confirmationSheet.onPositiveClick = viewModel::onConfirmOrderClicked
            dialogHelper.show(confirmationSheet)
        }
    }
}
