package com.milevo.kakao2plugin;

public final class R {
    public static final class array {
        public static int com_kakao_accounts_array=0x7f070000;
    }
    public static final class attr {
    }
    public static final class color {
        public static int com_kakao_account_button_background=0x7f040002;
        public static int com_kakao_brown=0x7f040000;
        public static int com_kakao_button_background_press=0x7f040004;
        public static int com_kakao_button_text_press=0x7f040001;
        public static int com_kakao_cancel_button_background=0x7f040003;
    }
    public static final class dimen {
        public static int com_kakao_padding=0x7f050002;
        public static int com_kakao_profile_property_margin=0x7f050000;
        public static int com_kakao_profile_property_text=0x7f050001;
    }
    public static final class drawable {
        public static int ic_launcher=0x7f020000;
        public static int kakao_account_button_background=0x7f020001;
        public static int kakao_account_logo=0x7f020002;
        public static int kakao_cancel_button_background=0x7f020003;
        public static int kakao_close_button=0x7f020004;
        public static int kakao_default_profile_image=0x7f020005;
        public static int kakao_editable_profile=0x7f020006;
        public static int kakao_login_bar=0x7f020007;
        public static int kakao_login_button_background=0x7f020008;
        public static int kakao_login_symbol=0x7f020009;
        public static int kakao_profile_boxbg=0x7f02000a;
        public static int kakaoaccount_icon=0x7f02000b;
        public static int kakaostory_icon=0x7f02000c;
        public static int kakaotalk_icon=0x7f02000d;
    }
    public static final class id {
        public static int com_kakao_login=0x7f090001;
        public static int kakao_login_activity_progress_bar=0x7f090000;
    }
    public static final class layout {
        public static int kakao_internal_login_activity=0x7f030000;
        public static int kakao_login_layout=0x7f030001;
        public static int layout_common_kakao_login=0x7f030002;
    }
    public static final class string {
        public static int alpha_kakao_app_key=0x7f060016;
        public static int alpha_kakao_scheme=0x7f060017;
        public static int app_name=0x7f06001c;
        public static int beta_kakao_app_key=0x7f060018;
        public static int beta_kakao_scheme=0x7f060019;
        public static int com_kakao_account_cancel=0x7f06000c;
        public static int com_kakao_alert_appKey=0x7f06000d;
        public static int com_kakao_alert_install_kakaotalk=0x7f06000e;
        public static int com_kakao_cancel_button=0x7f060004;
        public static int com_kakao_confirm_logout=0x7f060002;
        public static int com_kakao_confirm_unlink=0x7f060006;
        public static int com_kakao_kakaostory_account=0x7f06000a;
        public static int com_kakao_kakaotalk_account=0x7f060009;
        public static int com_kakao_login_button=0x7f060000;
        public static int com_kakao_logout_button=0x7f060001;
        public static int com_kakao_ok_button=0x7f060003;
        public static int com_kakao_other_kakaoaccount=0x7f06000b;
        public static int com_kakao_profile_nickname=0x7f060007;
        public static int com_kakao_profile_userId=0x7f060008;
        public static int com_kakao_unlink_button=0x7f060005;
        public static int core_com_kakao_sdk_loading=0x7f06000f;
        public static int gcm_project_number=0x7f060015;
        public static int kakao_app_key=0x7f060010;
        public static int kakao_scheme=0x7f060011;
        public static int kakaolink_host=0x7f060013;
        public static int kakaostory_host=0x7f060014;
        public static int kakaotalk_host=0x7f060012;
        public static int sandbox_kakao_app_key=0x7f06001a;
        public static int sandbox_kakao_scheme=0x7f06001b;
    }
    public static final class style {
        public static int AppBaseTheme=0x7f080000;
        public static int AppTheme=0x7f080001;
    }
}
