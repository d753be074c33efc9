/*
 * Shows a bottom sheet that reminds the user to activate a card. Start and stop are forwarded to
 * the view model, whose subtitle fills the contact text. A button tap goes to the view model,
 * which answers with an activate event that posts Idle to the activity-scoped coordinator, or with
 * a dismiss event that closes the sheet.
 */
package app.sdk

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.button.PrimaryButton
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeActivateCardReminderBottomSheetFragment : BaseBottomSheetFragment() {

    private val mainViewModel: AppCoordinator by activityViewModels()
    private val viewModel: ActivateCardReminderViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_home_activate_card_reminder_bottomsheet, container, false)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onViewStarted()
    }

    /**
     * The view model is told first, before the base class stops, mirroring onStart where super
     * runs first.
     */
    override fun onStop() {
        viewModel.onViewStopped()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val contactUsText = view.findViewById<TextView>(R.id.contact_us_text)
        val activateButton = view.findViewById<PrimaryButton>(R.id.activate_button)

        // ensures clicks in the link are properly handled so the link works
        contactUsText.movementMethod = LinkMovementMethod.getInstance()
        activateButton.setOnClickListener { viewModel.onActivateCardClicked() }

        collectWithLifecycle(viewModel.subtitle) { subtitle ->
            contactUsText.text = subtitle
        }

        collectWithLifecycle(viewModel.activateCardEvent) {
            mainViewModel.actions.post(AppCoordinator.CoordinatorAction.Idle)
        }

        collectWithLifecycle(viewModel.dismissEvent) {
            // Allowing state loss lets the dismiss run even after the state has been saved,
            // without throwing.
            this@HomeActivateCardReminderBottomSheetFragment.dismissAllowingStateLoss()
        }
    }
}
