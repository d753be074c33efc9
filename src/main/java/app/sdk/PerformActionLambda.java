/*
 * Wraps a call to the target's performAction as a no-argument function that returns true after it.
 */
package app.sdk;

public final class PerformActionLambda extends LambdaBase implements Function0 {
    public final ActionHost target;

    public PerformActionLambda(ActionHost mailManagerActivity) {
        super(0);
        this.target = mailManagerActivity;
    }

    @Override
    public final Object invoke() {
        this.target.performAction();
        return Boolean.TRUE;
    }
}
