package io.branch.referral;

/** Stand-in for Branch's logger settings (see Branch): the levels the app may ask for. */
public final class BranchLogger {
    private BranchLogger() {}

    public enum BranchLogLevel { ERROR, WARN, INFO, DEBUG, VERBOSE }
}
