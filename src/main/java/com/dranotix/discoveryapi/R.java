package com.dranotix.discoveryapi;

public final class R {
    private R() {
    }

    public static final class string {
        public static int app_tm_modern_accounts_scheme = 2131951651;
        public static int default_image = 2131951738;

        private string() {
        }
    }

    public static final class raw {
        public static int au_category = 2131886081;
        public static int ca_category = 2131886082;
        public static int ie_category = 2131886086;
        public static int mx_category = 2131886089;
        public static int nz_category = 2131886090;
        public static int uk_category = 2131886095;
        public static int us_category = 2131886096;

        private raw() {
        }
    }
}
