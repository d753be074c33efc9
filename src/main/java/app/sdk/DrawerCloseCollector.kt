package app.sdk

/**
 * Drives the drawer's swipeable state to the closed value.
 */
private class DrawerCloseCollector(
    private val drawerState: ModalDrawerState
) {
    suspend fun collectClosed() {
        // Each emission from the swipeable state is handed to AnimateToCollector, targeting
        // Closed.
        drawerState.swipeableState.stateFlow.collect(
            AnimateToCollector(
                DrawerStateValue.Closed,
                drawerState.swipeableState,
                DrawerAnimations.closeSpec
            )
        )
    }
}
