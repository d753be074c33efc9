/*
 * Hosts the security settings screen: it inflates the layout, sends row taps to securityViewModel
 * and renders that view model's flows into the rows. Other flows from securityViewModel open the
 * app-lock timeout sheet or send actions to the activity-scoped AppCoordinator. Timeout events go
 * to the activity-scoped settingsViewModel, whose tagged result events come back to update
 * biometric state or signal timeout selection. securityViewModel is started in onStart and stopped
 * in onStop.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import com.minolia.douughapp.widget.switch_.NonClickableSwitch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileSecuritySettingsFragment : BaseFragment() {

    /**
     * Activity-scoped, so actions sent here reach the coordinator instance held for the host
     * activity.
     */
    private val activityViewModel: AppCoordinator by activityViewModels()
    private val settingsViewModel: CardViewModel by activityViewModels()
    /**
     * Koin-provided and scoped to this fragment, unlike the two activity-scoped view models above.
     */
    private val securityViewModel: AppLockSettingsViewModel by viewModel()
    private val navigator = BottomSheetHost(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.frag_profile_security_settings,
            container,
            false)
    }

    override fun onStart() {
        super.onStart()
        securityViewModel.start()
    }

    override fun onStop() {
        // Stopped before super.onStop(), mirroring onStart, where start runs after
        // super.onStart().
        securityViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val changePassword = view.findViewById<View>(R.id.row_change_password)
        val changePasscode = view.findViewById<View>(R.id.row_change_passcode)
        val requirePasscode = view.findViewById<View>(R.id.row_require_passcode)
        val requirePasscodeValue = requirePasscode.findViewById<TextView>(R.id.require_passcode_value)
        val biometrics = view.findViewById<View>(R.id.row_biometrics)
        // The switch only shows state: its checked value comes from lockEnabledFlow below, and
        // taps reach the view model through the biometrics row listener.
        val switch = view.findViewById<NonClickableSwitch>(R.id.biometrics_switch)

        view.findViewById<PageHeaderView>(R.id.page_header)
            .setNavigationClickListener { handleBackPress() }

        view.findViewById<View>(R.id.section_container_app_settings).clipToOutline = true

        changePassword.clipToOutline = true
        changePassword.setOnClickListener {
            securityViewModel.onChangePasswordClicked()
        }

        changePasscode.setOnClickListener {
            securityViewModel.onChangePasscodeClicked()
        }

        requirePasscode.setOnClickListener {
            securityViewModel.onRequirePasscodeClicked()
        }

        biometrics.setOnClickListener {
            securityViewModel.biometricSwitch()
        }

        // When unavailable the row becomes GONE, so it takes no space and cannot be tapped.
        securityViewModel.biometricAvailability.collectIn(this) { biometricAvailability ->
            biometrics.isVisible = biometricAvailability
        }

        securityViewModel.lockEnabledFlow.collectIn(this) { enabled ->
            switch.isChecked = enabled
        }

        securityViewModel.timeoutFlow.collectIn(this) { value ->
            requirePasscodeValue.text = value
        }

        securityViewModel.lockEnabledEventsView.collectIn(this) { preselectedDuration ->
            val sheet = AppLockTimeoutBottomSheetFragment()
            sheet.arguments = Bundle().apply {
                // The duration is passed as whole seconds under preselected_duration.
                putLong("preselected_duration", preselectedDuration.seconds)
            }
            // Set before showDialog so the picked duration is routed back to securityViewModel.
            sheet.onDurationPicked = securityViewModel::onAppLockTimeoutSet
            navigator.showDialog(sheet)
        }

        // The emitted value is ignored; each emission opens the passcode flow through the
        // coordinator.
        securityViewModel.timeoutSelectionView.collectIn(this) {
            activityViewModel.actions.accept(AppCoordinator.CoordinatorAction.Passcode)
        }

        securityViewModel.pendingUpdatesView.collectIn(this) {
            activityViewModel.actions.accept(AppCoordinator.CoordinatorAction.ChangePassword)
        }

        securityViewModel.timeoutEventsWrapper.collectIn(this) {
            settingsViewModel.accept(it)
        }

        settingsViewModel.resultEvents.collectIn(this) { (request, success) ->
            securityViewModel.timeoutEvents.value = null
            // takeIf turns a failed result into a null tag, so failures and untagged requests
            // match no branch and change nothing.
            when (request.tag()?.takeIf { success }) {
                "ProfileSecuritySettingsViewModel.toggleBiometrics" -> {
                    val biometricPreference = securityViewModel.biometricPreference
                    // Flips the stored preference and mirrors it into biometricEnabled; e.g.
                    // isEnabled false becomes true and true is emitted.
                    biometricPreference.isEnabled = !biometricPreference.isEnabled
                    securityViewModel.biometricEnabled.value = biometricPreference.isEnabled
                }
                "ProfileSecuritySettingsViewModel.changeAppLockCode" ->
                    securityViewModel.timeoutSelection.sendUnit()
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
