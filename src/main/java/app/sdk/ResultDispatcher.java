/*
 * Forwards an image request's result to a TransitionTarget: an ImageResultState's drawable goes to
 * onSuccess and a DrawableResult's icon goes to onError. Results of any other type are silently
 * ignored.
 */
package app.sdk;

public final class ResultDispatcher implements Transition {
    public final TransitionTarget callback;
    public final IconProvider result;

    public ResultDispatcher(final TransitionTarget callback, final IconProvider result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void transition() {
        final IconProvider result = this.result;
        if (!(result instanceof ImageResultState)) {
            if (result instanceof DrawableResult) {
                this.callback.onError(result.getIcon());
            }
        } else {
            this.callback.onSuccess(((ImageResultState)result).drawable);
        }
    }

    public static final class Factory implements Transition.Factory {
        @Override
        public final Transition create(final TransitionTarget target, final IconProvider result) {
            return new ResultDispatcher(target, result);
        }

        @Override
        public final boolean equals(final Object o) {
            // All Factory instances compare equal, and the hash code comes from the class alone,
            // so equal factories always hash alike.
            return o instanceof Factory;
        }

        @Override
        public final int hashCode() {
            return Factory.class.hashCode();
        }
    }
}
