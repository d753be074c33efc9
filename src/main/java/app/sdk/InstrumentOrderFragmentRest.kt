// Kept out of the build (build-excluded.txt): the lines of InstrumentOrderFragment that wait on classes defined
// nowhere or kept out. Moved here line for line; they go back into the file when those build.

// InstrumentOrderFragment.navigateToDestination (the order type info screen stays out):
            orderAction == OrderAction.Dismiss -> showFragment(
                destination = OrderTypeInfoFragment(),
                transition = TransitionType.LAYERED
            )
