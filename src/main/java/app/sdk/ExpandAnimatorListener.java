/*
 * When the animation ends, calls AnimationController.a on its controller and then the a method of
 * each registered callback, unless the controller's g flag is set.
 */
package app.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class ExpandAnimatorListener extends AnimatorListenerAdapter {
    public final AnimationController owner;

    public ExpandAnimatorListener(AnimationController controller) {
        this.owner = controller;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        AnimationController controller = this.owner;
        // Runs before the callbacks, so they see the controller after this step.
        AnimationController.a(controller);
        ArrayList arrayList = controller.f;
        // Callbacks are skipped when the list is null or g is set; otherwise each runs in list
        // order.
        if (arrayList != null && !controller.g) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((AnimationCallback) it.next()).a();
            }
        }
    }
}
