package io.branch.referral;

/** Stand-in (see Branch): an error of the attribution session. */
public final class BranchError {
    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
