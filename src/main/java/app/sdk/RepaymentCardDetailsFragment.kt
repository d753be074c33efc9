/*
 * Shows one repayment card's details for the card id passed in the arguments and lets the user
 * make that card primary or remove it. The view model supplies state streams, which the view turns
 * into text, an icon and view visibility, and event streams, which open bottom sheets, the loading
 * dialog or error dialogs, or close the screen. The add-card action goes to a coordinator owned by
 * the parent fragment, so this fragment must be hosted inside one. The cards load through the
 * cache once the view exists and load again from the network after each completed refresh.
 */
package app.sdk

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.loading.LoadingDialog
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class RepaymentCardDetailsFragment : BaseFragment() {

    /** The flow's coordinator, which this screen's add-card action goes through. */
    private val sharedRepaymentViewModel by viewModel<RepaymentCardsCoordinator>(ownerProducer = { requireParentFragment() })
    // The card id argument is mandatory; a missing one fails with IllegalArgumentException.
    private val viewModel: RepaymentCardDetailsViewModel by
            viewModel(parameters = { parametersOf(requireNotNull(requireArguments().getString("id"))) })
    /**
     * Bottom sheets and error dialogs are both shown through this one host.
     */
    private val messageHandler = BottomSheetHost(this)
    private val errorPresenter = ErrorDialogLauncher(messageHandler)
    /**
     * Built on the first refreshing value, then shown and dismissed again as that value changes.
     */
    private val loadingDialog: Dialog by lazy { LoadingDialog.create(this) }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_repayment_card_details, container, false)

    override fun onStart() {
        super.onStart()
        // Started after the fragment starts and stopped before it stops, so the view model's work
        // runs only while the screen is started.
        viewModel.onStart()
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val back: View = view.findViewById(R.id.back_icon)
        val menu: View = view.findViewById(R.id.menu_icon)
        val icon: ImageView = view.findViewById(R.id.icon)
        val makePrimary: View = view.findViewById(R.id.make_primary)
        val title: TextView = view.findViewById(R.id.title)
        val primaryIndicator: View = view.findViewById(R.id.primary)
        val expiredIndicator: View = view.findViewById(R.id.expired)
        val detailsTitle: TextView = view.findViewById(R.id.details_title)
        val detailsExpiry: TextView = view.findViewById(R.id.details_expiry)
        val primaryInfo: View = view.findViewById(R.id.primary_info)

        back.setOnClickListener { handleBackPress() }
        menu.setOnClickListener { viewModel.onMenuClicked() }
        makePrimary.setOnClickListener { viewModel.onMakePrimaryClicked() }

        // One label fills both the header title and the details title.
        collectLatest(viewModel.cardLabel) {
            title.text = it
            detailsTitle.text = it
        }
        collectLatest(viewModel.expiryDate) { detailsExpiry.text = it }
        collectLatest(viewModel.cardIcon) { icon.loadIcon(it, viewModel.imageLoader) }
        // Each boolean stream sets the visibility of one view, so a true value shows it and false
        // hides it.
        collectLatest(viewModel.activeFlow) { makePrimary.isVisible = it }
        collectLatest(viewModel.inactiveFlow) { primaryIndicator.isVisible = it }
        collectLatest(viewModel.availableFlow) { expiredIndicator.isVisible = it }
        collectLatest(viewModel.showPrimaryInfo) { primaryInfo.isVisible = it }
        // The informational sheet's primary button sends the user to the flow's add-card step.
        collectLatest(viewModel.messageEvents) { type ->
            InformationalBottomSheetDialogFragment.newInstance(type)
                    .also { it.onPrimaryClick = sharedRepaymentViewModel::navigateToAddCard }
                    .also { messageHandler.showDialog(it) }
        }
        collectLatest(viewModel.dialogEvents) {
            // Confirming in the removal sheet calls back into the view model, which then handles
            // the removal.
            RemoveRepaymentCardBottomSheet()
                    .also { it.onRemove = viewModel::onRemoveCardClicked }
                    .also { messageHandler.showDialog(it) }
        }
        // The loading dialog stays up for as long as refreshing stays true.
        collectLatest(viewModel.refreshing) { loading ->
            if (loading) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }
        collectLatest(viewModel.errors) { errorPresenter.show(it, false) }
        // A navigation event leaves the screen the same way the back icon does.
        collectLatest(viewModel.navigationEvents) { handleBackPress() }
        collectLatest(viewModel.refreshCompleted) {
            // A changed card is read again, so the screen shows it as it now is.
            viewModel.cardsState.load(viewModel.pnplRepository.listHistory(CachePolicy.NETWORK_ONLY))
        }

        // Reload the cards, reading through the cache, once the view is created.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            with(viewModel) {
                // This first load may be answered from the cache, unlike the network-only reload
                // after a refresh.
                cardsState.load(pnplRepository.listHistory(CachePolicy.READ_THROUGH))
            }
        }
    }
}
