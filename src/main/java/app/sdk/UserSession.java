/*
 * Session snapshot of user agreement state, activation step and app-lock flag, with null user or
 * step rejected at construction. Equality is by identity, while hashCode and toString are built
 * from the three fields.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class UserSession extends AccountStore {
    public final AgreementState user;
    public final ActivationStep activationProgressStep;
    public final boolean hasSetAppLock;

    public UserSession(AgreementState user, ActivationStep activationProgressStep, boolean hasSetAppLock) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(activationProgressStep, "activationProgressStep");
        this.user = user;
        this.activationProgressStep = activationProgressStep;
        this.hasSetAppLock = hasSetAppLock;
    }

    @Override
    public final boolean equals(Object o) {
        // Two sessions with equal fields are still unequal unless they are the same object.
        return this == o;
    }

    @Override
    public final int hashCode() {
        // Combines as step + (user × 31 + flag) × 31, with the flag contributing 1231 when true
        // and 1237 when false, as Boolean.hashCode does.
        return this.activationProgressStep.hashCode() + ((this.user.hashCode() * 31) + (this.hasSetAppLock ? 1231 : 1237)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("UserSession(user=");
        builder.append(this.user);
        builder.append(", activationProgressStep=");
        builder.append(this.activationProgressStep);
        builder.append(", hasSetAppLock=");
        return builder.append(this.hasSetAppLock).append(')').toString();
    }
}
