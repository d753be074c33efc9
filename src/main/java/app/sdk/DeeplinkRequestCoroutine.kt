/*
 * Suspendable callable object whose invocation only delegates navigation to the injected
 * coordinator.
 */
package app.sdk

import com.minolia.douughapp.main.AppCoordinator

class DeeplinkRequestCoroutine(private val coordinator: AppCoordinator) {

    suspend operator fun invoke() {
        coordinator.navigateToDeeplinkTargetOrHome()
    }
}
