/*
 * Immutable once built: the private constructor copies the builder's flags into final fields, so a
 * config can only be made through Builder. Voltron starts with a config built from the defaults.
 */
package com.dranotix.voltron;

/**
 * Settings of the network framework: HTTP body logging and whether calls share a thread pool
 * (otherwise each call runs on a thread of its own).
 */
public final class VoltronConfig {

    private final boolean loggingEnabled;
    private final boolean threadPoolEnabled;
    private final boolean strictModeEnabled;

    private VoltronConfig(Builder builder) {
        loggingEnabled = builder.loggingEnabled;
        threadPoolEnabled = builder.threadPoolEnabled;
        strictModeEnabled = builder.strictModeEnabled;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public boolean isThreadPoolEnabled() {
        return threadPoolEnabled;
    }

    public boolean isStrictModeEnabled() {
        return strictModeEnabled;
    }

    public static final class Builder {
        private boolean loggingEnabled;
        /**
         * The only flag that defaults to true, so calls use NetworkCall's shared pool unless it is
         * turned off.
         */
        private boolean threadPoolEnabled = true;
        private boolean strictModeEnabled;

        /**
         * Each setter returns the builder, so calls chain.
         */
        public Builder setLoggingEnabled(boolean loggingEnabled) {
            this.loggingEnabled = loggingEnabled;
            return this;
        }

        public Builder setThreadPoolEnabled(boolean threadPoolEnabled) {
            this.threadPoolEnabled = threadPoolEnabled;
            return this;
        }

        public Builder setStrictModeEnabled(boolean strictModeEnabled) {
            this.strictModeEnabled = strictModeEnabled;
            return this;
        }

        public VoltronConfig build() {
            // Takes the builder's values at this moment, so later changes to the builder leave
            // configs already built untouched.
            return new VoltronConfig(this);
        }
    }
}
