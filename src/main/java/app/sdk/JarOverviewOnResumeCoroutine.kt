/*
 * After a 300 ms pause, shows the rainy-day jar tutorial through the view model's tutorial
 * manager.
 */
package app.sdk

class JarOverviewOnResumeCoroutine(
    private val viewModel: JarOverviewViewModel
) {
    suspend operator fun invoke() {
        DelayUtils.delay(time = 300L)
        viewModel.tutorialManager.show(
            TutorialType.RAINY_DAY_JAR
        )
    }
}
