package com.dranotix.foundation;

public final class R {
    private R() {
    }

    public static final class string {
        public static int app_tm_modern_accounts_scheme = 2131951651;

        private string() {
        }
    }
}
