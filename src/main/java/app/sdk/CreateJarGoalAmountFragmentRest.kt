package app.sdk

// Kept out of the build (build-excluded.txt): a property of CreateJarGoalAmountFragment, moved here line
// for line. Nothing reads it and FragmentObserver is defined nowhere.
    private val observer = FragmentObserver(this)

