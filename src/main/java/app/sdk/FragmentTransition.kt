package app.sdk

/** The animation a screen is shown with. */
enum class FragmentTransition { None, Fade, SlideUp, Modal }
