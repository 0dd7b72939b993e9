package com.sybelio.library.liveroom.baselibrary;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int base_slide_in_bottom = 2130771968;
        public static final int base_slide_out_bottom = 2130771969;

        private anim() {
        }
    }

    public static final class attr {
        public static final int antiAlias = 2130837504;
        public static final int auth_play = 2130837505;
        public static final int autoPlay = 2130837506;
        public static final int base_auto_download_view_blur = 2130837507;
        public static final int base_auto_download_view_blur_circle_size = 2130837508;
        public static final int base_auto_download_view_circle_color = 2130837509;
        public static final int base_auto_download_view_circle_size = 2130837510;
        public static final int base_auto_download_view_circle_width = 2130837511;
        public static final int base_auto_download_view_is_adjust = 2130837512;
        public static final int base_auto_download_view_is_circle = 2130837513;
        public static final int base_auto_download_view_is_relative_x = 2130837514;
        public static final int base_auto_download_view_max_img_height = 2130837515;
        public static final int base_auto_download_view_max_img_width = 2130837516;
        public static final int base_auto_download_view_xyscale = 2130837517;
        public static final int base_deleIcon = 2130837518;
        public static final int base_dividerColor = 2130837519;
        public static final int base_gravity = 2130837520;
        public static final int base_riv_border_color = 2130837521;
        public static final int base_riv_border_width = 2130837522;
        public static final int base_riv_corner_radius = 2130837523;
        public static final int base_riv_corner_radius_left_bottom = 2130837524;
        public static final int base_riv_corner_radius_left_top = 2130837525;
        public static final int base_riv_corner_radius_right_bottom = 2130837526;
        public static final int base_riv_corner_radius_right_top = 2130837527;
        public static final int base_riv_mutate_background = 2130837528;
        public static final int base_riv_oval = 2130837529;
        public static final int base_riv_tile_mode = 2130837530;
        public static final int base_riv_tile_mode_x = 2130837531;
        public static final int base_riv_tile_mode_y = 2130837532;
        public static final int base_textColorCenter = 2130837533;
        public static final int base_textColorOut = 2130837534;
        public static final int base_wheelViewTextSize = 2130837535;
        public static final int clearsAfterStop = 2130837536;
        public static final int clickable = 2130837537;
        public static final int disableTouch = 2130837538;
        public static final int end_last_frame = 2130837539;
        public static final int fillMode = 2130837540;
        public static final int gif_src = 2130837541;
        public static final int halfstart = 2130837542;
        public static final int in_circle_color = 2130837543;
        public static final int itemPaddingTop = 2130837544;
        public static final int loopCount = 2130837545;
        public static final int maxHeight = 2130837546;
        public static final int play_count = 2130837547;
        public static final int scaleRatio = 2130837548;
        public static final int source = 2130837549;
        public static final int starCount = 2130837550;
        public static final int starEmpty = 2130837551;
        public static final int starFill = 2130837552;
        public static final int starHalf = 2130837553;
        public static final int starImageHeight = 2130837554;
        public static final int starImagePadding = 2130837555;
        public static final int starImageSize = 2130837556;
        public static final int starImageWidth = 2130837557;
        public static final int starNum = 2130837558;
        public static final int yOffsetStep = 2130837559;

        private attr() {
        }
    }

    public static final class bool {
        public static final int base_pickerview_customTextSize = 2130903040;

        private bool() {
        }
    }

    public static final class color {
        public static final int base_background_transparent = 2130968576;
        public static final int base_bgColor_overlay = 2130968577;
        public static final int base_btn_gradient_end = 2130968578;
        public static final int base_btn_gradient_start = 2130968579;
        public static final int base_dialog_line = 2130968580;
        public static final int base_font_color_dark = 2130968581;
        public static final int base_loading_dialog_bg = 2130968582;
        public static final int base_login_register = 2130968583;
        public static final int base_new_left_btn_end = 2130968584;
        public static final int base_new_left_btn_start = 2130968585;
        public static final int base_new_right_btn_end = 2130968586;
        public static final int base_new_right_btn_start = 2130968587;
        public static final int base_pickerview_bg_topbar = 2130968588;
        public static final int base_pickerview_timebtn_nor = 2130968589;
        public static final int base_pickerview_timebtn_pre = 2130968590;
        public static final int base_pickerview_topbar_title = 2130968591;
        public static final int base_pickerview_wheelview_textcolor_center = 2130968592;
        public static final int base_pickerview_wheelview_textcolor_divider = 2130968593;
        public static final int base_pickerview_wheelview_textcolor_out = 2130968594;
        public static final int base_red = 2130968595;
        public static final int base_seekbar_title_text_color = 2130968596;
        public static final int base_setting_backgroud = 2130968597;
        public static final int base_white = 2130968598;
        public static final int colorAccent = 2130968599;
        public static final int live_background_transparent = 2130968600;
        public static final int live_black = 2130968601;
        public static final int live_color_back = 2130968602;
        public static final int live_color_red = 2130968603;
        public static final int live_color_white = 2130968604;
        public static final int live_commom_background = 2130968605;
        public static final int live_font_common_1 = 2130968606;
        public static final int live_font_gray = 2130968607;
        public static final int live_font_red = 2130968608;
        public static final int live_mask_background = 2130968609;
        public static final int live_white = 2130968610;
        public static final int open_class_base_bg = 2130968617;

        private color() {
        }
    }

    public static final class dimen {
        public static final int base_group_id_stroke = 2131034112;
        public static final int base_pickerview_textsize = 2131034113;
        public static final int base_pickerview_topbar_btn_textsize = 2131034114;
        public static final int base_pickerview_topbar_height = 2131034115;
        public static final int base_pickerview_topbar_paddingleft = 2131034116;
        public static final int base_pickerview_topbar_paddingright = 2131034117;
        public static final int base_pickerview_topbar_title_textsize = 2131034118;
        public static final int base_seekbar_title_text_size = 2131034119;
        public static final int base_view_more_footer = 2131034120;
        public static final int live_common_dialog_btn_text_size = 2131034121;
        public static final int live_common_dialog_content_size = 2131034122;
        public static final int live_common_dialog_title_size = 2131034123;
        public static final int live_open_luanch_btn_height = 2131034124;
        public static final int live_open_luanch_btn_margin = 2131034125;
        public static final int live_open_luanch_btn_width = 2131034126;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int base_common_dialog_close = 2131099648;
        public static final int base_default_normal_loading = 2131099649;
        public static final int base_dialog_border = 2131099650;
        public static final int base_dialog_checkbox = 2131099651;
        public static final int base_dialog_checked_box_i = 2131099652;
        public static final int base_dialog_left_btn_border = 2131099653;
        public static final int base_dialog_only_btn_border = 2131099654;
        public static final int base_dialog_right_btn_border = 2131099655;
        public static final int base_dialog_unchecked_box_i = 2131099656;
        public static final int base_icon_dele = 2131099657;
        public static final int base_loading_style = 2131099658;
        public static final int base_pulltorefresh_arrow = 2131099659;
        public static final int base_selector_pickerview_btn = 2131099660;
        public static final int base_shape_bg_whit_big = 2131099661;
        public static final int base_shape_common_180_f6f6f6_bg = 2131099662;
        public static final int base_shape_common_radius_5_d8d8_bg = 2131099663;
        public static final int base_shape_edit_text_cursor = 2131099664;
        public static final int base_slideswitch_bottom = 2131099665;
        public static final int base_slideswitch_mask = 2131099666;
        public static final int base_toast_transparent = 2131099667;
        public static final int base_transparent = 2131099668;
        public static final int base_very_bright = 2131099669;
        public static final int base_very_dark = 2131099670;
        public static final int base_very_default = 2131099671;
        public static final int base_very_good = 2131099672;
        public static final int course_room_loading = 2131099673;
        public static final int live_bg_dialog_bottom_corner_white = 2131099674;
        public static final int live_bg_dialog_left_white = 2131099675;
        public static final int live_bg_dialog_right_white = 2131099676;
        public static final int live_bg_round_black = 2131099677;
        public static final int live_bg_round_white = 2131099678;
        public static final int live_loading_style = 2131099679;
        public static final int live_luanch_bg_round = 2131099680;
        public static final int live_normal_loading = 2131099681;
        public static final int live_student_def_icon = 2131099682;
        public static final int live_transparent = 2131099683;
        public static final int live_voice_permission_denied = 2131099684;
        public static final int liveroom_course_switch_bg = 2131099685;
        public static final int liveroom_course_switch_btn = 2131099686;
        public static final int liveroom_seekbar_thumb = 2131099852;
        public static final int open_class_dialog_bg = 2131099853;
        public static final int parent_common_button = 2131099854;
        public static final int seekbar_progress_drawable = 2131099855;

        private drawable() {
        }
    }

    public static final class id {
        public static final int Backward = 2131165184;
        public static final int Forward = 2131165185;
        public static final int bar_layout = 2131165187;
        public static final int base_alert_listView = 2131165188;
        public static final int base_alert_title_text = 2131165189;
        public static final int base_btnCancel = 2131165190;
        public static final int base_btnSubmit = 2131165191;
        public static final int base_clamp = 2131165192;
        public static final int base_confirm_checkbox = 2131165193;
        public static final int base_confirm_title_text = 2131165194;
        public static final int base_content_container = 2131165195;
        public static final int base_custom_alert_dialog_msg_text = 2131165196;
        public static final int base_custom_alert_dialog_negative_button = 2131165197;
        public static final int base_custom_alert_dialog_positive_button = 2131165198;
        public static final int base_custom_confirm_dialog_button = 2131165199;
        public static final int base_custom_confirm_dialog_msg_text = 2131165200;
        public static final int base_custom_progress_dialog_image = 2131165201;
        public static final int base_custom_progress_dialog_msg_text = 2131165202;
        public static final int base_custom_progress_dialog_negative_button = 2131165203;
        public static final int base_custom_progress_dialog_progress_bar = 2131165204;
        public static final int base_custom_toast_message_text = 2131165205;
        public static final int base_day = 2131165206;
        public static final int base_dialog_close = 2131165207;
        public static final int base_hori_black_line = 2131165208;
        public static final int base_hour = 2131165209;
        public static final int base_image_code_dialog_title = 2131165210;
        public static final int base_image_code_ok = 2131165211;
        public static final int base_image_message_code = 2131165212;
        public static final int base_layout_root = 2131165213;
        public static final int base_ll_container = 2131165214;
        public static final int base_loading_view_progressBar = 2131165215;
        public static final int base_loading_view_text = 2131165216;
        public static final int base_min = 2131165217;
        public static final int base_mirror = 2131165218;
        public static final int base_month = 2131165219;
        public static final int base_options1 = 2131165220;
        public static final int base_options2 = 2131165221;
        public static final int base_options3 = 2131165222;
        public static final int base_optionspicker = 2131165223;
        public static final int base_outmost_container = 2131165224;
        public static final int base_refresh_image_code = 2131165225;
        public static final int base_repeat = 2131165226;
        public static final int base_send_btn_layout = 2131165227;
        public static final int base_timepicker = 2131165228;
        public static final int base_tvTitle = 2131165229;
        public static final int base_view_line = 2131165230;
        public static final int base_view_more_btn1 = 2131165231;
        public static final int base_view_more_btn2 = 2131165232;
        public static final int base_view_more_btn3 = 2131165233;
        public static final int base_view_more_btn4 = 2131165234;
        public static final int base_wv_option = 2131165235;
        public static final int base_year = 2131165236;
        public static final int center = 2131165240;
        public static final int head_view = 2131165253;
        public static final int left = 2131165299;
        public static final int live_cancel = 2131165305;
        public static final int live_content = 2131165306;
        public static final int live_layout_root = 2131165310;
        public static final int live_loading_btn = 2131165315;
        public static final int live_loading_btn_txt = 2131165316;
        public static final int live_loading_progressBar = 2131165317;
        public static final int live_loading_view = 2131165318;
        public static final int live_loading_view_text = 2131165319;
        public static final int live_submit = 2131165330;
        public static final int live_title = 2131165331;
        public static final int live_voice_error_img = 2131165344;
        public static final int live_voice_error_line_1 = 2131165345;
        public static final int ll_line = 2131165353;
        public static final int login_input_message_code = 2131165358;
        public static final int login_send_image_message_code_layout = 2131165359;
        public static final int my_seekBar = 2131165363;
        public static final int pullRefresh_content = 2131165378;
        public static final int pullRefresh_reality_content = 2131165379;
        public static final int pullRefresh_text = 2131165380;
        public static final int right = 2131165382;
        public static final int rl_content = 2131165387;
        public static final int rl_score = 2131165398;
        public static final int root = 2131165406;
        public static final int tv_bg = 2131165422;
        public static final int tv_cancel = 2131165424;
        public static final int tv_component_score = 2131165427;
        public static final int tv_content = 2131165428;
        public static final int tv_get_content = 2131165436;
        public static final int tv_get_score = 2131165437;
        public static final int tv_myself_score = 2131165447;
        public static final int tv_ok = 2131165450;
        public static final int tv_opponent_get_score = 2131165451;
        public static final int tv_title = 2131165465;
        public static final int vertical_line = 2131165480;

        private id() {
        }
    }

    public static final class layout {
        public static final int base_custom_alert_dialog = 2131230720;
        public static final int base_custom_confirm_checkbox_dialog = 2131230721;
        public static final int base_custom_confirm_dialog = 2131230722;
        public static final int base_custom_list_dialog = 2131230723;
        public static final int base_custom_loading_progress_dialog = 2131230724;
        public static final int base_custom_progress_dialog = 2131230725;
        public static final int base_custom_toast = 2131230726;
        public static final int base_image_code_dialog = 2131230727;
        public static final int base_include_pickerview_topbar = 2131230728;
        public static final int base_layout_basepickerview = 2131230729;
        public static final int base_layout_bottom_wheel_option = 2131230730;
        public static final int base_normal_alert_dialog = 2131230731;
        public static final int base_pickerview_options = 2131230732;
        public static final int base_pickerview_time = 2131230733;
        public static final int base_single_alert_dialog = 2131230734;
        public static final int base_view_more_footer = 2131230735;
        public static final int course_switch_tip_dialog = 2131230736;
        public static final int customize_seekbar = 2131230737;
        public static final int fl_seekbar = 2131230738;
        public static final int live_custom_loading_progress_dialog = 2131230739;
        public static final int live_dialog_common = 2131230740;
        public static final int live_voice_error_toast = 2131230741;
        public static final int open_class_dialog = 2131230786;
        public static final int recycleview_refresh_header = 2131230787;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131296256;
        public static final int base_back_button_text = 2131296257;
        public static final int base_custom_loading_hint = 2131296258;
        public static final int base_day_pre = 2131296259;
        public static final int base_download_error_network = 2131296260;
        public static final int base_download_fail = 2131296261;
        public static final int base_download_jzt = 2131296262;
        public static final int base_download_jzt_message = 2131296263;
        public static final int base_error_data_parse = 2131296264;
        public static final int base_error_network_connect = 2131296265;
        public static final int base_error_no_network = 2131296266;
        public static final int base_error_no_network_app_update = 2131296267;
        public static final int base_finish_button_text = 2131296268;
        public static final int base_get_download_url_error = 2131296269;
        public static final int base_hour_pre = 2131296270;
        public static final int base_install_jzt = 2131296271;
        public static final int base_install_jzt_tip = 2131296272;
        public static final int base_minute_pre = 2131296273;
        public static final int base_neg_button_text = 2131296274;
        public static final int base_new_capital = 2131296275;
        public static final int base_new_update = 2131296276;
        public static final int base_no_more_item = 2131296277;
        public static final int base_pickerview_cancel = 2131296278;
        public static final int base_pickerview_day = 2131296279;
        public static final int base_pickerview_hours = 2131296280;
        public static final int base_pickerview_minutes = 2131296281;
        public static final int base_pickerview_month = 2131296282;
        public static final int base_pickerview_seconds = 2131296283;
        public static final int base_pickerview_submit = 2131296284;
        public static final int base_pickerview_year = 2131296285;
        public static final int base_pos_button_text = 2131296286;
        public static final int base_refresh_label = 2131296287;
        public static final int base_refresh_pull_label = 2131296288;
        public static final int base_refresh_release_label = 2131296289;
        public static final int base_remote_log_setting = 2131296290;
        public static final int base_second_pre = 2131296291;
        public static final int base_update_no_update = 2131296292;
        public static final int base_update_notice = 2131296293;
        public static final int base_update_now_update = 2131296294;
        public static final int live_logout_confirm = 2131296295;

        private string() {
        }
    }

    public static final class style {
        public static final int CustomSeekbarStyle = 2131361792;
        public static final int base_loading_dialog = 2131361795;
        public static final int base_pull_to_refresh_subtext_style = 2131361796;
        public static final int base_pull_to_refresh_subtext_style_1 = 2131361797;
        public static final int base_pull_to_refresh_text_style = 2131361798;
        public static final int base_pull_to_refresh_text_style_1 = 2131361799;
        public static final int dialog = 2131361800;
        public static final int live_loading_dialog = 2131361802;
        public static final int live_pull_to_refresh_subtext_style = 2131361803;
        public static final int live_pull_to_refresh_text_style = 2131361804;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CircleTextProgressbar_in_circle_color = 0;
        public static final int GifImageView_auth_play = 0;
        public static final int GifImageView_end_last_frame = 1;
        public static final int GifImageView_gif_src = 2;
        public static final int GifImageView_play_count = 3;
        public static final int MaxHeightRecyclerView_maxHeight = 0;
        public static final int RatingBar_clickable = 0;
        public static final int RatingBar_halfstart = 1;
        public static final int RatingBar_starCount = 2;
        public static final int RatingBar_starEmpty = 3;
        public static final int RatingBar_starFill = 4;
        public static final int RatingBar_starHalf = 5;
        public static final int RatingBar_starImageHeight = 6;
        public static final int RatingBar_starImagePadding = 7;
        public static final int RatingBar_starImageSize = 8;
        public static final int RatingBar_starImageWidth = 9;
        public static final int RatingBar_starNum = 10;
        public static final int SVGAImageView_antiAlias = 0;
        public static final int SVGAImageView_autoPlay = 1;
        public static final int SVGAImageView_clearsAfterStop = 2;
        public static final int SVGAImageView_fillMode = 3;
        public static final int SVGAImageView_loopCount = 4;
        public static final int SVGAImageView_source = 5;
        public static final int SlideCardPanel_disableTouch = 0;
        public static final int SlideCardPanel_itemPaddingTop = 1;
        public static final int SlideCardPanel_scaleRatio = 2;
        public static final int SlideCardPanel_yOffsetStep = 3;
        public static final int base_ClearEditText_base_deleIcon = 0;
        public static final int base_RoundedImageView_android_scaleType = 0;
        public static final int base_RoundedImageView_base_riv_border_color = 1;
        public static final int base_RoundedImageView_base_riv_border_width = 2;
        public static final int base_RoundedImageView_base_riv_corner_radius = 3;
        public static final int base_RoundedImageView_base_riv_corner_radius_left_bottom = 4;
        public static final int base_RoundedImageView_base_riv_corner_radius_left_top = 5;
        public static final int base_RoundedImageView_base_riv_corner_radius_right_bottom = 6;
        public static final int base_RoundedImageView_base_riv_corner_radius_right_top = 7;
        public static final int base_RoundedImageView_base_riv_mutate_background = 8;
        public static final int base_RoundedImageView_base_riv_oval = 9;
        public static final int base_RoundedImageView_base_riv_tile_mode = 10;
        public static final int base_RoundedImageView_base_riv_tile_mode_x = 11;
        public static final int base_RoundedImageView_base_riv_tile_mode_y = 12;
        public static final int base_auto_download_view_base_auto_download_view_blur = 0;
        public static final int base_auto_download_view_base_auto_download_view_blur_circle_size = 1;
        public static final int base_auto_download_view_base_auto_download_view_circle_color = 2;
        public static final int base_auto_download_view_base_auto_download_view_circle_size = 3;
        public static final int base_auto_download_view_base_auto_download_view_circle_width = 4;
        public static final int base_auto_download_view_base_auto_download_view_is_adjust = 5;
        public static final int base_auto_download_view_base_auto_download_view_is_circle = 6;
        public static final int base_auto_download_view_base_auto_download_view_is_relative_x = 7;
        public static final int base_auto_download_view_base_auto_download_view_max_img_height = 8;
        public static final int base_auto_download_view_base_auto_download_view_max_img_width = 9;
        public static final int base_auto_download_view_base_auto_download_view_xyscale = 10;
        public static final int base_wheelview_base_dividerColor = 0;
        public static final int base_wheelview_base_gravity = 1;
        public static final int base_wheelview_base_textColorCenter = 2;
        public static final int base_wheelview_base_textColorOut = 3;
        public static final int base_wheelview_base_wheelViewTextSize = 4;
        public static final int[] CircleTextProgressbar = {R.attr.in_circle_color};
        public static final int[] GifImageView = {R.attr.auth_play, R.attr.end_last_frame, R.attr.gif_src, R.attr.play_count};
        public static final int[] MaxHeightRecyclerView = {R.attr.maxHeight};
        public static final int[] RatingBar = {R.attr.clickable, R.attr.halfstart, R.attr.starCount, R.attr.starEmpty, R.attr.starFill, R.attr.starHalf, R.attr.starImageHeight, R.attr.starImagePadding, R.attr.starImageSize, R.attr.starImageWidth, R.attr.starNum};
        public static final int[] SVGAImageView = {R.attr.antiAlias, R.attr.autoPlay, R.attr.clearsAfterStop, R.attr.fillMode, R.attr.loopCount, R.attr.source};
        public static final int[] SlideCardPanel = {R.attr.disableTouch, R.attr.itemPaddingTop, R.attr.scaleRatio, R.attr.yOffsetStep};
        public static final int[] base_ClearEditText = {R.attr.base_deleIcon};
        // the first entry is the framework attribute android:scaleType
        public static final int[] base_RoundedImageView = {16843037, R.attr.base_riv_border_color, R.attr.base_riv_border_width, R.attr.base_riv_corner_radius, R.attr.base_riv_corner_radius_left_bottom, R.attr.base_riv_corner_radius_left_top, R.attr.base_riv_corner_radius_right_bottom, R.attr.base_riv_corner_radius_right_top, R.attr.base_riv_mutate_background, R.attr.base_riv_oval, R.attr.base_riv_tile_mode, R.attr.base_riv_tile_mode_x, R.attr.base_riv_tile_mode_y};
        public static final int[] base_auto_download_view = {R.attr.base_auto_download_view_blur, R.attr.base_auto_download_view_blur_circle_size, R.attr.base_auto_download_view_circle_color, R.attr.base_auto_download_view_circle_size, R.attr.base_auto_download_view_circle_width, R.attr.base_auto_download_view_is_adjust, R.attr.base_auto_download_view_is_circle, R.attr.base_auto_download_view_is_relative_x, R.attr.base_auto_download_view_max_img_height, R.attr.base_auto_download_view_max_img_width, R.attr.base_auto_download_view_xyscale};
        public static final int[] base_wheelview = {R.attr.base_dividerColor, R.attr.base_gravity, R.attr.base_textColorCenter, R.attr.base_textColorOut, R.attr.base_wheelViewTextSize};
        public static final int[] live_image_view_style = {R.attr.base_auto_download_view_is_circle};
        public static final int live_image_view_style_base_auto_download_view_is_circle = 0;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2131492864;

        private xml() {
        }
    }
}
