/*
 * Shows the salary sweeper landing screen: a fixed layout, a navigation icon and a next button
 * that asks the app coordinator for the salary setup flow. The sweeper view model runs only
 * between onStart and onStop. Each sweeper state it emits is turned into a Toggle event on the
 * landing view model shared through parentViewModelStore.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.PrimaryButton
import org.koin.androidx.viewmodel.ext.android.viewModel

class SalarySweeperLandingFragment : BaseFragment() {
    /**
     * Resolved lazily from the store parentViewModelStore supplies; NONE skips locking, so it
     * should only be read from the main thread.
     */
    private val landingViewModel: DirectDepositViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getActivityViewModels { parentViewModelStore }
    }

    private val sweeperViewModel: SalarySweeperViewModel by viewModel()

    private val mainViewModel: AppCoordinator by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.frag_fund_account_salary_sweeper_landing, container, false)

    override fun onStart() {
        super.onStart()
        sweeperViewModel.start()
    }

    /**
     * Stopping before super.onStop mirrors onStart, where the sweeper starts only after
     * super.onStart.
     */
    override fun onStop() {
        sweeperViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(R.id.navigation_icon).apply {
            setOnClickListener {
                onBackPressed()
            }
            // A back arrow when nested in the back stack, a close icon otherwise; both clicks go
            // through onBackPressed.
            setImageResource(
                if (isNestedInBackStack) R.drawable.ic_nav_back else R.drawable.ic_nav_close,
            )
        }

        // Next: setting the salary sweeper up. Another version's navigation graph named its edit screen; this
        // app sets the sweeper up in its setup flow (the SalarySetup action).
        view.findViewById<PrimaryButton>(R.id.next_button).setOnClickListener {
            mainViewModel.send(AppCoordinator.CoordinatorAction.SalarySetup)
        }

        // Every emission flips the toggle on the landing view model
        sweeperViewModel.sweeperState.collectIn(this) {
            // isEnabled is read as each state arrives, so the event always requests the opposite
            // of the current value.
            landingViewModel.events.emit(
                DirectDepositViewModel.Event.Toggle(
                    !landingViewModel.isEnabled,
                ),
            )
        }
    }
}
