package app.sdk

import com.minolia.douughapp.main.AppCoordinator

// The names AutopilotHubFragment uses for existing pieces.

/** The hub's tutorial sheet is the sweeper's: its button opens the tutorial. */
typealias TutorialSheet = TutorialBottomSheet

var TutorialBottomSheet.onViewTutorial: (() -> Unit)?
    get() = onViewTutorialClick
    set(value) {
        onViewTutorialClick = value
    }

/** The spending side's sweeper is round-ups: spare change from each purchase swept into a jar. */
fun AppCoordinator.onSpendingSweeper() = navigate(AppCoordinator.CoordinatorAction.RoundUps)
