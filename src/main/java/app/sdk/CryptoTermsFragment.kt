/*
 * Shows the crypto terms-and-conditions screen and connects its two buttons and four flows to
 * three view models. Tapping agree asks the onboarding view model to accept the terms, and that
 * model's loading flow drives the button's loading state. Each terms-accepted emission first
 * notifies the setup view model shared with the parent fragment, then sends the coordinator to the
 * crypto summary. Error emissions open an error dialog and warning emissions open a warning bottom
 * sheet. All four flows are collected through collectWhileStarted.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import org.koin.androidx.viewmodel.ext.android.viewModel

class CryptoTermsFragment : BaseFragment() {

    private val mainViewModel: AppCoordinator by activityViewModels()
    /**
     * Scoped to the parent fragment, so the terms event reaches every screen that shares that
     * instance; requireParentFragment throws if this fragment has no parent.
     */
    private val termsViewModel: CryptoSetupViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * Scoped to this fragment alone, unlike the two view models above.
     */
    private val cryptoViewModel: CryptoOnboardingViewModel by viewModel()

    private val navigationHelper = BottomSheetHost(this)
    private val errorStateHandler = ErrorDialogLauncher(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_crypto_terms_and_conditions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val backIcon = view.findViewById<View>(R.id.back_icon)
        val agreeButton = view.findViewById<MorphingLoadingButton>(R.id.agree_button)

        backIcon.setOnClickListener {
            handleBackPress()
        }

        // The button starts the request only; the screen moves on when termsAccepted emits, not
        // when the click is handled.
        agreeButton.setOnClickListener {
            cryptoViewModel.agreeOnboarding()
        }

        collectWhileStarted(
            flow = cryptoViewModel.loading,
            collector = agreeButton::setLoading
        )

        // Each emission notifies the parent first and only then sends the coordinator to the
        // summary screen with true.
        collectWhileStarted(
            flow = cryptoViewModel.termsAccepted,
            collector = {
                termsViewModel.termsEvent.notifyEvent()
                mainViewModel.actions.send(AppCoordinator.CoordinatorAction.CryptoSummary(true))
            }
        )

        collectWhileStarted(
            flow = cryptoViewModel.errors,
            collector = { error ->
                errorStateHandler.show(error, false)
            }
        )

        // Each warning builds a new bottom sheet from the emitted value and shows it through the
        // bottom-sheet host.
        collectWhileStarted(
            flow = cryptoViewModel.warnings,
            collector = { navigation ->
                navigationHelper.showDialog(
                    WarningBottomSheet.Factory.newInstance(navigation)
                )
            }
        )
    }
}
