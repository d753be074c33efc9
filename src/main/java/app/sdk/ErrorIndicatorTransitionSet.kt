package app.sdk

import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionSet

/** An input's error indicator fades in or out while the views beside it move to make room. */
class ErrorIndicatorTransitionSet : TransitionSet() {
    init {
        addTransition(Fade()).addTransition(ChangeBounds())
    }
}
