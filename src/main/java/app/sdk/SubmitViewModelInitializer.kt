/*
 * Resolves CreateAppLockCoordinator using the parent fragment as ViewModel owner;
 * requireParentFragment throws when no parent fragment exists.
 */
package app.sdk

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SubmitViewModelInitializer(private val fragment: Fragment) : Function0<CreateAppLockCoordinator> {
    override fun invoke(): CreateAppLockCoordinator {
        return fragment.getViewModel<CreateAppLockCoordinator>(ownerProducer = { fragment.requireParentFragment() })
    }
}
