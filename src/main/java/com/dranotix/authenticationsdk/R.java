package com.dranotix.authenticationsdk;

public final class R {

  public static final class color {
    public static int black = 2131099686;
    public static int tm_blue = 2131100594;
    public static int white = 2131100605;

    private color() {}
  }

  public static final class drawable {
    public static int ic_baseline_arrow_back_24 = 2131231055;
    public static int ic_baseline_signal_wifi_off_24 = 2131231057;
    public static int ic_info = 2131231090;
    public static int ic_tm_logo = 2131231112;
    public static int quick_login_background = 2131231229;
    public static int verified_logo_horizontal_black = 2131235165;

    private drawable() {}
  }

  public static final class id {
    public static int mfa_progress_bar = 2131362388;
    public static int mfa_webview = 2131362389;

    private id() {}
  }

  public static final class layout {
    public static int mfa_layout = 2131559116;
    public static int mfa_layout_error = 2131559117;

    private layout() {}
  }

  public static final class string {
    public static int client_name_tm = 2131953013;
    public static int create_new_account = 2131951726;
    public static int email = 2131951755;
    public static int error_non_chrome_browser = 2131951760;
    public static int forgot_password = 2131951836;
    public static int generic_error_message = 2131951839;
    public static int get_your_x_tickets = 2131951843;
    public static int hide_password = 2131951857;
    public static int important_account_update = 2131951870;
    public static int link_accounts = 2131951878;
    public static int offline_error_message = 2131952092;
    public static int ok = 2131952093;
    public static int password = 2131952097;
    public static int powered_by_ticketmaster = 2131952113;
    public static int quick_login_body_text_1 = 2131952124;
    public static int quick_login_body_text_2 = 2131952125;
    public static int quick_login_body_text_3 = 2131952126;
    public static int quick_login_body_text_4 = 2131952127;
    public static int quick_login_body_text_5 = 2131952128;
    public static int quick_login_body_text_6 = 2131952129;
    public static int quick_login_body_url = 2131952130;
    public static int show_password = 2131952177;
    public static int sign_in = 2131952180;
    public static int sign_in_host_modern_accounts = 2131952181;
    public static int tm_pin_error_internet_msg = 2131953014;
    public static int sign_in_team_modern_accounts = 2131952182;
    public static int sign_in_to_x = 2131952183;
    public static int sign_in_with_your_x_account = 2131952184;
    public static int terms_and_conditions = 2131952202;
    public static int version_x = 2131953012;

    private string() {}
  }

  public static final class style {
    public static int MyDialogTheme = 2132017583;

    private style() {}
  }

  private R() {}
}
