/*
 * Chooses the float animation spec for an enter/exit visibility transition, given a transition
 * segment, a group composer and an int argument. The work sits inside a composer group that is
 * opened first and closed before returning, so the group calls stay balanced. Each of the three
 * branches yields EnterExitDefaults.defaultSpring.
 */
package app.sdk;

public final class AnimateFloatLambda extends BaseLambda implements TriFunction {
    public final EnterAnimation enterTransition;
    public final ExitAnimation exitTransition;
    public AnimateFloatLambda(EnterAnimation enterTransition, ExitAnimation exitTransition) {
        super(3);
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        AnimatedTransition.StateSegment segment = (AnimatedTransition.StateSegment) obj;
        GroupComposer composer = (GroupComposer) obj2;
        ((Number) obj3).intValue();

        composer.startGroup(-9519413);
        VisibilityPhase preEnter = VisibilityPhase.PreEnter;
        VisibilityPhase visible = VisibilityPhase.Visible;
        TransitionSpec<Float> spring;
        // PreEnter to Visible is the entering case and Visible to PostExit is the exiting case;
        // any other segment takes the last branch.
        if (segment.transitions(preEnter, visible)) {
            enterTransition.getData().getClass();
            spring = EnterExitDefaults.defaultSpring;
        } else if (segment.transitions(visible, VisibilityPhase.PostExit)) {
            exitTransition.getData().getClass();
            spring = EnterExitDefaults.defaultSpring;
        } else {
            spring = EnterExitDefaults.defaultSpring;
        }

        composer.endGroup();
        return spring;
    }
}
