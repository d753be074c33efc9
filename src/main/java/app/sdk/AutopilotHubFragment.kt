/*
 * Hosts the autopilot home screen: it inflates its layout, runs its own view model only while the
 * fragment is started, and moves system insets onto the views that need them. Taps on the back,
 * overflow and two sweeper views go straight to the activity-scoped coordinator. Event streams
 * from the hub view model are collected in onViewCreated and turned into coordinator navigation or
 * a tutorial bottom sheet.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.activityViewModels
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The home page fragment for autopilot
 */
class AutopilotHubFragment : BaseFragment() {
    private val mainViewModel: AppCoordinator by activityViewModels()
    val autopilotViewModel: AutopilotHubViewModel by viewModel()
    val bottomSheetHost = BottomSheetHost(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.frag_autopilot_hub, container, false)

    /**
     * The view model starts after super.onStart and stops before super.onStop, so its work is
     * bracketed by the fragment's started state.
     */
    override fun onStart() {
        super.onStart()
        autopilotViewModel.onStart()
    }

    override fun onStop() {
        autopilotViewModel.onStop()
        super.onStop()
    }

    override fun applyPadding(fragmentView: View, insets: Rect) {
        super.applyPadding(fragmentView, insets)

        fragmentView.apply {
            // Top padding is forced to INITIAL_OFFSET, which replaces whatever top value
            // super.applyPadding set while keeping the other three sides.
            setPadding(paddingLeft, INITIAL_OFFSET, paddingRight, paddingBottom)
        }

        val pageContent = fragmentView.findViewById<View>(R.id.page_content)

        // The bottom inset is applied once: padding of inset plus default padding, and no bottom
        // margin. With an inset of 48 and a default of 16, that gives padding 64 and
        // margin 0.
        pageContent.apply {
            setPadding(
                paddingLeft, paddingTop, paddingRight,
                insets.bottom + resolveDimension(R.dimen.padding_default)
            )

            // The cast requires the parent to give MarginLayoutParams; any other type throws
            // ClassCastException here and in the loop below.
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = 0
            }
        }

        val requiresTopInset = arrayOf(
            R.id.navigation_icon,
            R.id.navigation_overflow
        )

        // The top inset goes on these buttons as a margin instead of as padding, so a top inset of
        // 24 gives each button topMargin 24 while the fragment's top padding stays 0.
        for (viewId in requiresTopInset) {
            fragmentView.findViewById<View>(viewId).apply {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = insets.top
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val backButton: View = view.findViewById(R.id.navigation_icon)
        val overflowButton: View = view.findViewById(R.id.navigation_overflow)
        val spendingSweeper: View = view.findViewById(R.id.spending_sweeper)
        val depositSweeper: View = view.findViewById(R.id.deposit_sweeper)

        backButton.setOnClickListener {
            mainViewModel.navigateBack()
        }

        spendingSweeper.setOnClickListener {
            mainViewModel.onSpendingSweeper()
        }

        depositSweeper.setOnClickListener {
            mainViewModel.onDepositSweeper()
        }

        overflowButton.setOnClickListener { view ->
            mainViewModel.navigate(
                AppCoordinator.CoordinatorAction.Settings
            )
        }

        collectInLifecycle(autopilotViewModel.onViewStatementClicked) {
            mainViewModel.actions.send(AppCoordinator.CoordinatorAction.Statements)
        }

        collectInLifecycle(autopilotViewModel.depositSweeperEvents) { _ ->
            mainViewModel.onDepositSweeper()
        }

        // Each tutorial event shows a new TutorialSheet whose tutorial callback leads back to this
        // fragment's view model.
        collectInLifecycle(autopilotViewModel.tutorialEvents) { _ ->
            bottomSheetHost.showDialog(TutorialSheet().apply {
                onViewTutorial = autopilotViewModel::onViewTutorialClicked
            })
        }

        collectInLifecycle(autopilotViewModel.depositSweeperTutorialEvents) { _ ->
            mainViewModel.onDepositSweeperTutorial(false, true)
        }

    }

    /**
     * INITIAL_OFFSET is exposed to tests so they can check the top padding that applyPadding sets.
     */
    @VisibleForTesting
    internal companion object {
        const val INITIAL_OFFSET = 0
    }
}
