/*
 * Shows the signed-in user's name, phone number, email and address, and turns taps on the phone
 * and email sections into view-model events. The view model is fetched from Koin and started in
 * onStart and stopped in onStop. onViewCreated looks up each section's views once and sets their
 * titles. It then sends clicks into the view model's channels and collects its flows into text,
 * verification labels, a loading dialog, error dialogs, bottom sheets and coordinator actions.
 * Every handler only touches views captured in that one pass, so nothing is looked up again while
 * the view is alive.
 */
package app.sdk

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.button.PillButton
import com.minolia.douughapp.widget.loading.LoadingDialogObserver
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.android.ext.android.get

internal class ProfileEditPersonalDetailsFragment :
    BaseFragment() {

    /**
     * Scoped to the hosting activity, so the same coordinator instance is shared with other
     * screens of that activity.
     */
    private val appCoordinator by activityViewModels<AppCoordinator>()
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the instance must only be first touched on one
     * thread; here that is the main thread, inside onViewCreated.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { get<ProfileEditPersonalDetailsViewModel>() }
    private val bottomSheetHost = BottomSheetHost(this)
    private val errorDialogLauncher = ErrorDialogLauncher(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.frag_profile_edit_personal_details, container, false)

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    /**
     * Stop runs before super.onStop, mirroring start after super.onStart, so the view model is
     * active only while the fragment is started.
     */
    override fun onStop() {
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val nameSection = view.findViewById<ViewGroup>(R.id.section_name)
        val nameTextView = nameSection.findViewById<TextView>(R.id.content)
        val phoneNumberSectionLayout = view.findViewById<ViewGroup>(R.id.section_phone_number)
        val phoneNumberTextView = phoneNumberSectionLayout.findViewById<TextView>(R.id.content)
        val phoneNumberNotVerifiedLabel =
            phoneNumberSectionLayout.findViewById<View>(R.id.not_verified_label)
        val emailSectionLayout = view.findViewById<ViewGroup>(R.id.section_email)
        val emailTextView = emailSectionLayout.findViewById<TextView>(R.id.content)
        val emailNotVerifiedLabel = emailSectionLayout.findViewById<View>(R.id.not_verified_label)
        val resendVerificationEmailButton =
            emailSectionLayout.findViewById<PillButton>(R.id.resend_verification_email_button)
        val addressSection = view.findViewById<ViewGroup>(R.id.section_address)
        val addressTextView = addressSection.findViewById<TextView>(R.id.content)
        // LinkMovementMethod lets link spans in the footer text set from infoFooterFlow respond to
        // taps.
        val infoFooterTextView = view.findViewById<TextView>(R.id.info_footer).apply {
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Name and address cannot be edited here, so only the phone and email sections get click
        // listeners below.
        nameSection.findViewById<View>(R.id.edit_button).isVisible = false
        addressSection.findViewById<View>(R.id.edit_button).isVisible = false
        nameSection.findViewById<TextView>(R.id.title).setText(R.string.profile_personal_details_section_title_name)
        phoneNumberSectionLayout.findViewById<TextView>(R.id.title).setText(R.string.profile_personal_details_section_title_phone)
        emailSectionLayout.findViewById<TextView>(R.id.title).setText(R.string.profile_personal_details_section_title_email)
        addressSection.findViewById<TextView>(R.id.title).setText(R.string.profile_personal_details_section_title_address)
        // Clips each section's children to its background outline, so content cannot draw past its
        // shape.
        listOf(nameSection, addressSection, phoneNumberSectionLayout, emailSectionLayout).forEach { section ->
            section.clipToOutline = true
        }

        view.findViewById<PageHeaderView>(R.id.page_header).setNavigationClickListener { handleBackPress() }

        // trySend returns a failure instead of suspending, so a tap the channel cannot accept is
        // dropped.
        phoneNumberSectionLayout.setOnClickListener { viewModel.editPhoneNumberClicks.trySend(Unit) }
        emailSectionLayout.setOnClickListener { viewModel.editEmailClicks.trySend(Unit) }
        resendVerificationEmailButton.setOnClickListener { viewModel.sendVerificationEmailClicks.trySend(Unit) }


        viewModel.nameFlow.collectWithLifecycle(this) { nameTextView.text = it }
        viewModel.phoneFlow.collectWithLifecycle(this) { phoneNumberTextView.text = it }
        viewModel.emailFlow.collectWithLifecycle(this) { emailTextView.text = it }
        viewModel.addressFlow.collectWithLifecycle(this) { addressTextView.text = it }
        viewModel.infoFooterFlow.collectWithLifecycle(this) { infoFooterTextView.text = it }
        // Each refundClicks emission asks the coordinator for ChangeMobileNumber, and each
        // remindersClicks emission asks for ChangeEmail.
        viewModel.refundClicks.collectWithLifecycle(this) { appCoordinator.actions.tryEmit(AppCoordinator.CoordinatorAction.ChangeMobileNumber) }
        viewModel.remindersClicks.collectWithLifecycle(this) { appCoordinator.actions.tryEmit(AppCoordinator.CoordinatorAction.ChangeEmail) }

        // The resend button is shown only while the email is unverified, so a resend tap can only
        // happen in that state.
        viewModel.emailNotVerified.collectWithLifecycle(this) { emailNotVerified ->
            emailNotVerifiedLabel.isVisible = emailNotVerified
            resendVerificationEmailButton.isVisible = emailNotVerified
        }
        viewModel.phoneNotVerified.collectWithLifecycle(this) { phoneNotVerified ->
            phoneNumberNotVerifiedLabel.isVisible = phoneNotVerified
        }

        val context = requireContext()
        // The dialog is built once per view and cannot be dismissed by touching outside it; its
        // observer is tied to the view lifecycle rather than the fragment's.
        val loadingDialog = UiAndStringUtils.createDialog(context, R.layout.dialog_loading_indicator, null, AlertDialog.Builder(context, R.style.LoadingDialogTheme), false)
        loadingDialog.setCanceledOnTouchOutside(false)
        viewLifecycleOwner.lifecycle.addObserver(LoadingDialogObserver(loadingDialog))
        // A true value shows the dialog and a false one dismisses it, so its visibility follows
        // the latest loading value.
        viewModel.loading.collectWithLifecycle(this) {
            if (it) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }

        viewModel.errorMessage.collectWithLifecycle(this) { message ->
            errorDialogLauncher.show(message, false)
        }

        // Each emission builds a new bottom-sheet fragment from the emitted value.
        viewModel.infoSheet.collectWithLifecycle(this) {
            bottomSheetHost.showDialog(InformationalBottomSheetDialogFragment.Factory.newInstance(it))
        }
    }
}
