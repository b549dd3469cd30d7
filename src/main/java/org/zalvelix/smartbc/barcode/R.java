package org.zalvelix.smartbc.barcode;

public final class R {

    public static final class string {
        public static final int abc_action_bar_home_description = 2131755008;
        public static final int abc_action_bar_up_description = 2131755009;
        public static final int abc_action_menu_overflow_description = 2131755010;
        public static final int abc_action_mode_done = 2131755011;
        public static final int abc_activity_chooser_view_see_all = 2131755012;
        public static final int abc_activitychooserview_choose_application = 2131755013;
        public static final int abc_capital_off = 2131755014;
        public static final int abc_capital_on = 2131755015;
        public static final int abc_font_family_body_1_material = 2131755016;
        public static final int abc_font_family_body_2_material = 2131755017;
        public static final int abc_font_family_button_material = 2131755018;
        public static final int abc_font_family_caption_material = 2131755019;
        public static final int abc_font_family_display_1_material = 2131755020;
        public static final int abc_font_family_display_2_material = 2131755021;
        public static final int abc_font_family_display_3_material = 2131755022;
        public static final int abc_font_family_display_4_material = 2131755023;
        public static final int abc_font_family_headline_material = 2131755024;
        public static final int abc_font_family_menu_material = 2131755025;
        public static final int abc_font_family_subhead_material = 2131755026;
        public static final int abc_font_family_title_material = 2131755027;
        public static final int abc_search_hint = 2131755028;
        public static final int abc_searchview_description_clear = 2131755029;
        public static final int abc_searchview_description_query = 2131755030;
        public static final int abc_searchview_description_search = 2131755031;
        public static final int abc_searchview_description_submit = 2131755032;
        public static final int abc_searchview_description_voice = 2131755033;
        public static final int abc_shareactionprovider_share_with = 2131755034;
        public static final int abc_shareactionprovider_share_with_application = 2131755035;
        public static final int abc_toolbar_collapse_description = 2131755036;
        public static final int appbar_scrolling_view_behavior = 2131755048;
        public static final int bottom_sheet_behavior = 2131755053;
        public static final int character_counter_pattern = 2131755082;
        public static final int common_google_play_services_enable_button = 2131755108;
        public static final int common_google_play_services_enable_text = 2131755109;
        public static final int common_google_play_services_enable_title = 2131755110;
        public static final int common_google_play_services_install_button = 2131755111;
        public static final int common_google_play_services_install_text = 2131755112;
        public static final int common_google_play_services_install_title = 2131755113;
        public static final int common_google_play_services_notification_channel_name = 2131755114;
        public static final int common_google_play_services_notification_ticker = 2131755115;
        public static final int common_google_play_services_unknown_issue = 2131755116;
        public static final int common_google_play_services_unsupported_text = 2131755117;
        public static final int common_google_play_services_update_button = 2131755118;
        public static final int common_google_play_services_update_text = 2131755119;
        public static final int common_google_play_services_update_title = 2131755120;
        public static final int common_google_play_services_updating_text = 2131755121;
        public static final int common_google_play_services_wear_update_text = 2131755122;
        public static final int common_open_on_phone = 2131755123;
        public static final int common_signin_button_text = 2131755124;
        public static final int common_signin_button_text_long = 2131755125;
        public static final int fcm_fallback_notification_channel_label = 2131755224;
        public static final int low_storage_error = 2131755425;
        public static final int password_toggle_content_description = 2131755527;
        public static final int path_password_eye = 2131755528;
        public static final int path_password_eye_mask_strike_through = 2131755529;
        public static final int path_password_eye_mask_visible = 2131755530;
        public static final int path_password_strike_through = 2131755531;
        public static final int search_menu_title = 2131755627;
        public static final int status_bar_notification_info_overflow = 2131755650;
        public static final int wallet_buy_button_place_holder = 2131755774;
    }
}
