/*
 * Waits 300 milliseconds, then has the view model's tutorial controller show the bills jar
 * tutorial.
 */
package app.sdk
import kotlinx.coroutines.delay

class BillsOverviewResumeLambda(private val viewModel: BillsOverviewViewModel): suspend (LaunchScope) -> Unit {
	override suspend fun invoke(scope: LaunchScope) {
		delay(300)
		viewModel.tutorialController.showTutorial(TutorialType.BILLS_JAR)
	}
}
