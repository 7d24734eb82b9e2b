package io.branch.referral;

/** Stand-in for a Branch error (see Branch): its message. */
public final class BranchError {
    private final String message;

    /**
     * Takes no error code, unlike the SDK's constructor.
     */
    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
