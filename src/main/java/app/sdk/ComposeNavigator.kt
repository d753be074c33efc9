/*
 * Navigator for composable destinations: navigate pushes each entry onto the shared navigator
 * state, and popBackStack hands popping straight to that state. Before each push, the current top
 * entry and the new entry are both added to transitionsInProgress. createDestination returns an a
 * whose content lambda is empty.
 */
package app.sdk

/**
 * Navigator that navigates through [ComposeNavigator.a]s.
 */
@Navigator.Name("composable")
public class ComposeNavigator : Navigator<ComposeNavigator.a>() {

    public override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Extras?
    ) {
        entries.forEach { entry ->
            val source = state
            // The top entry before this push, not an id; null on an empty back stack, and then
            // only the new entry is marked as transitioning.
            val destinationId = source.backStack.value.lastOrNull()
            destinationId?.let { id ->
                source.transitionsInProgress.value = source.transitionsInProgress.value + id
            }
            source.transitionsInProgress.value = source.transitionsInProgress.value + entry
            source.push(entry)
        }
    }

    public override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.pop(popUpTo, savedState)
    }

    public override fun createDestination(): a {
        return a(this) {}
    }

    /**
     * NavDestination specific to [ComposeNavigator]
     */
    public class a(
        navigator: ComposeNavigator,
        internal val content: @Composable (NavBackStackEntry) -> Unit
    ) : NavDestination(navigator)
}
