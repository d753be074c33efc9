/*
 * Runnable that holds a target object and an int. When run, it performs one of two fixed actions
 * on the target.
 */
package app.sdk;

public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        // kind selects which task is run on the target
        switch (i) {
            case 0:
                ejc signInCallbacksStub = (ejc) obj;
                ((mic) signInCallbacksStub.g).b(new rj1(4));
                return;
            // Every kind other than 0 lands here and treats the target as an nie.
            default:
                nie rewardedAdReporter = (nie) obj;
                // The method reference is bound to this nie, so its b method runs later on the
                // executor held in its b field, not on the current thread.
                rewardedAdReporter.b.execute(rewardedAdReporter::b);
                return;
        }
    }
}
