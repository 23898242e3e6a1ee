package com.zoho.apptics.rateus;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int apptics_rate_us_desc = 2132017265;
        public static final int apptics_rate_us_do_rate = 2132017266;
        public static final int apptics_rate_us_feedback = 2132017267;
        public static final int apptics_rate_us_later = 2132017268;
        public static final int apptics_rate_us_title = 2132017269;

        private string() {
        }
    }
}
