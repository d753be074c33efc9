/*
 * Waits briefly, then shows the PNPL jar tutorial through the view model's tutorial manager.
 */
package app.sdk

class PnplResumeJob(private val viewModel: PnplOverviewViewModel) {
    suspend fun execute() {
        delayFor(300L)
        viewModel.tutorialManager.showTutorial(TutorialType.PNPL_JAR)
    }
}
