package app.sdk

/** How a flow root shows its next child screen (callers' R8 names D, F, M, P, R, S are these). */
enum class TransitionType { Default, Fade, Modal, Push, Root, Slide }
