/*
 * A Navigation navigator, registered as "dialog", whose destinations carry composable content and
 * are marked as floating windows. Navigating and popping are handed straight to the navigator's
 * back stack state.
 */
package app.sdk

import androidx.compose.runtime.Composable
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

@Navigator.Name("dialog")
internal class DialogNavigator : Navigator<DialogNavigator.DialogDestination>() {

    override fun createDestination(): DialogDestination {
        // Every destination created here gets the same dialogContent composable.
        return DialogDestination(this, DialogComposables.dialogContent)
    }

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Extras?,
    ) {
        // navOptions and extras are ignored; entries are pushed in list order, so the last one
        // ends up on top.
        for (entry in entries) {
            state.push(entry)
        }
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        // Removes popUpTo and every entry above it, passing savedState through.
        state.pop(popUpTo, savedState)
    }

    class DialogDestination(
        navigator: DialogNavigator,
        val content: @Composable (NavBackStackEntry) -> Unit,
    ) : NavDestination(navigator), FloatingWindow {

        /**
         * Each destination gets its own DialogState, built with 0.
         */
        val dialogState = DialogState(0)
    }
}
