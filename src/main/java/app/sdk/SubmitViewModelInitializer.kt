package app.sdk

import androidx.fragment.app.Fragment

class SubmitViewModelInitializer(private val fragment: Fragment) : Function0<CreateAppLockCoordinator> {
    /**
     * Runs once, through the fragment's lazy delegate, and resolves the coordinator from the
     * fragment's scope with a factory bound to that fragment.
     */
    override fun invoke(): CreateAppLockCoordinator {
        val scope = FragmentExtensions.getScope(fragment)
        val factory = ViewModelFactory(fragment)
        val requiredType = CreateAppLockCoordinator::class
        return DrawHelper.resolveViewModel(scope, DefaultScope.instance, factory, requiredType, null)
    }
}
