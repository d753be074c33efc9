package app.sdk

import androidx.compose.material3.DrawerState

/** Animates the modal drawer to its closed position. */
internal suspend inline fun DrawerState.closeModalDrawer() {
    // Suspends until the close animation finishes or is cancelled.
    close()
}
