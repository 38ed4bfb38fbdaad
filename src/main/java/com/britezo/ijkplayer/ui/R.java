package com.britezo.ijkplayer.ui;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130903079;
        public static final int font = 2130903253;
        public static final int fontProviderAuthority = 2130903255;
        public static final int fontProviderCerts = 2130903256;
        public static final int fontProviderFetchStrategy = 2130903257;
        public static final int fontProviderFetchTimeout = 2130903258;
        public static final int fontProviderPackage = 2130903259;
        public static final int fontProviderQuery = 2130903260;
        public static final int fontStyle = 2130903261;
        public static final int fontWeight = 2130903262;
        public static final int freezesAnimation = 2130903263;
        public static final int gifSource = 2130903265;
        public static final int isOpaque = 2130903279;
        public static final int loopCount = 2130903298;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;

        private bool() {
        }
    }

    public static final class color {
        public static final int biz_audio_progress_bg = 2131034185;
        public static final int biz_audio_progress_first = 2131034186;
        public static final int biz_audio_progress_second = 2131034187;
        public static final int menu_item_divider_color = 2131034259;
        public static final int menu_item_normal_bg = 2131034260;
        public static final int menu_item_press_bg = 2131034261;
        public static final int menu_item_text_color = 2131034262;
        public static final int notification_action_color_filter = 2131034268;
        public static final int notification_icon_bg_color = 2131034269;
        public static final int notification_material_background_media_default_color = 2131034270;
        public static final int primary_text_default_material_dark = 2131034279;
        public static final int ripple_material_light = 2131034320;
        public static final int secondary_text_default_material_dark = 2131034331;
        public static final int secondary_text_default_material_light = 2131034332;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099780;
        public static final int compat_button_inset_vertical_material = 2131099781;
        public static final int compat_button_padding_horizontal_material = 2131099782;
        public static final int compat_button_padding_vertical_material = 2131099783;
        public static final int compat_control_corner_material = 2131099784;
        public static final int notification_action_icon_size = 2131099875;
        public static final int notification_action_text_size = 2131099876;
        public static final int notification_big_circle_margin = 2131099877;
        public static final int notification_content_margin_start = 2131099878;
        public static final int notification_large_icon_height = 2131099879;
        public static final int notification_large_icon_width = 2131099880;
        public static final int notification_main_column_padding_top = 2131099881;
        public static final int notification_media_narrow_margin = 2131099882;
        public static final int notification_right_icon_size = 2131099883;
        public static final int notification_right_side_padding_top = 2131099884;
        public static final int notification_small_icon_background_padding = 2131099885;
        public static final int notification_small_icon_size_as_large = 2131099886;
        public static final int notification_subtext_size = 2131099887;
        public static final int notification_top_pad = 2131099888;
        public static final int notification_top_pad_large_text = 2131099889;
        public static final int popupwindow_content_width = 2131099892;
        public static final int popupwindow_menu_item_divider_height = 2131099893;
        public static final int popupwindow_menu_item_height = 2131099894;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int mo_playmodule_button_normal_bg = 2131166219;
        public static final int mo_playmodule_inputtext = 2131166220;
        public static final int mo_playmodule_layer_list_progress_bar = 2131166221;
        public static final int mo_playmodule_loading_progress = 2131166222;
        public static final int mo_playmodule_menu_item_selector = 2131166223;
        public static final int mo_playmodule_player_brightness_6_white_36dp = 2131166224;
        public static final int mo_playmodule_player_center_bg = 2131166225;
        public static final int mo_playmodule_player_chevron_left_white_36dp = 2131166226;
        public static final int mo_playmodule_player_control_disabled_holo = 2131166227;
        public static final int mo_playmodule_player_control_focused_holo = 2131166228;
        public static final int mo_playmodule_player_control_normal_holo = 2131166229;
        public static final int mo_playmodule_player_control_pressed_holo = 2131166230;
        public static final int mo_playmodule_player_control_selector_holo_dark = 2131166231;
        public static final int mo_playmodule_player_icon_danmu_close = 2131166232;
        public static final int mo_playmodule_player_icon_danmu_open = 2131166233;
        public static final int mo_playmodule_player_icon_fenxiang = 2131166234;
        public static final int mo_playmodule_player_icon_media_max = 2131166235;
        public static final int mo_playmodule_player_icon_media_next = 2131166236;
        public static final int mo_playmodule_player_icon_media_pause = 2131166237;
        public static final int mo_playmodule_player_icon_media_play = 2131166238;
        public static final int mo_playmodule_player_icon_media_pre = 2131166239;
        public static final int mo_playmodule_player_icon_media_small = 2131166240;
        public static final int mo_playmodule_player_icon_more = 2131166241;
        public static final int mo_playmodule_player_icon_touping = 2131166242;
        public static final int mo_playmodule_player_landscape_screen_off_normal = 2131166243;
        public static final int mo_playmodule_player_landscape_screen_on_normal = 2131166244;
        public static final int mo_playmodule_player_primary_holo = 2131166245;
        public static final int mo_playmodule_player_progress_horizontal_holo_dark = 2131166246;
        public static final int mo_playmodule_player_secondary_holo = 2131166247;
        public static final int mo_playmodule_player_track_holo_dark = 2131166248;
        public static final int mo_playmodule_player_volume_off_white_36dp = 2131166249;
        public static final int mo_playmodule_player_volume_up_white_36dp = 2131166250;
        public static final int mo_playmodule_touch_bg = 2131166251;
        public static final int mo_playmodule_vod_video_progress = 2131166252;
        public static final int mo_playmudole_info_background = 2131166253;
        public static final int notification_action_background = 2131166388;
        public static final int notification_bg = 2131166389;
        public static final int notification_bg_low = 2131166390;
        public static final int notification_bg_low_normal = 2131166391;
        public static final int notification_bg_low_pressed = 2131166392;
        public static final int notification_bg_normal = 2131166393;
        public static final int notification_bg_normal_pressed = 2131166394;
        public static final int notification_icon_background = 2131166395;
        public static final int notification_template_icon_bg = 2131166396;
        public static final int notification_template_icon_low_bg = 2131166397;
        public static final int notification_tile_bg = 2131166398;
        public static final int notify_panel_notification_icon_bg = 2131166399;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131230729;
        public static final int action_container = 2131230737;
        public static final int action_divider = 2131230739;
        public static final int action_image = 2131230740;
        public static final int action_text = 2131230746;
        public static final int actions = 2131230747;
        public static final int app_video_buttomleft1 = 2131230786;
        public static final int app_video_buttomleft2 = 2131230787;
        public static final int app_video_buttomleft3 = 2131230788;
        public static final int app_video_buttomright1 = 2131230789;
        public static final int app_video_buttomright2 = 2131230790;
        public static final int app_video_buttomright3 = 2131230791;
        public static final int app_video_currentTime_left = 2131230792;
        public static final int app_video_currentTime_left1 = 2131230793;
        public static final int app_video_danmu = 2131230794;
        public static final int app_video_downspeed = 2131230795;
        public static final int app_video_edittext_buttom = 2131230796;
        public static final int app_video_endTime_left = 2131230797;
        public static final int app_video_endTime_left1 = 2131230798;
        public static final int app_video_fengxiang = 2131230799;
        public static final int app_video_finish = 2131230800;
        public static final int app_video_finish_copy = 2131230801;
        public static final int app_video_full = 2131230802;
        public static final int app_video_iv_loading = 2131230803;
        public static final int app_video_iv_trumb = 2131230804;
        public static final int app_video_lift = 2131230805;
        public static final int app_video_ll_bg = 2131230806;
        public static final int app_video_ll_seek = 2131230807;
        public static final int app_video_loading = 2131230808;
        public static final int app_video_lock = 2131230809;
        public static final int app_video_logoimage_left1 = 2131230810;
        public static final int app_video_logoimage_left2 = 2131230811;
        public static final int app_video_logoimage_right1 = 2131230812;
        public static final int app_video_logoimage_right2 = 2131230813;
        public static final int app_video_more = 2131230814;
        public static final int app_video_next = 2131230815;
        public static final int app_video_play = 2131230816;
        public static final int app_video_pre = 2131230817;
        public static final int app_video_process_buttom = 2131230818;
        public static final int app_video_process_panl = 2131230819;
        public static final int app_video_qingxidu = 2131230820;
        public static final int app_video_seekBar = 2131230821;
        public static final int app_video_seekBar1 = 2131230822;
        public static final int app_video_speed = 2131230823;
        public static final int app_video_texterae_full = 2131230824;
        public static final int app_video_texterae_unfull = 2131230825;
        public static final int app_video_title = 2131230826;
        public static final int app_video_toolbar1 = 2131230827;
        public static final int app_video_top_box = 2131230828;
        public static final int app_video_top_view = 2131230829;
        public static final int app_video_topleft = 2131230830;
        public static final int app_video_topleft1 = 2131230831;
        public static final int app_video_topright = 2131230832;
        public static final int app_video_touping = 2131230833;
        public static final int app_video_xuanji = 2131230834;
        public static final int async = 2131230835;
        public static final int blocking = 2131230846;
        public static final int bottom = 2131230847;
        public static final int cancel_action = 2131230878;
        public static final int chronometer = 2131230886;
        public static final int danmakuView = 2131230902;
        public static final int end = 2131230928;
        public static final int end_padder = 2131230933;
        public static final int forever = 2131230962;
        public static final int gesture_progress = 2131230967;
        public static final int icon = 2131230976;
        public static final int icon_group = 2131230978;
        public static final int info = 2131230998;
        public static final int italic = 2131231006;
        public static final int iv_center = 2131231020;
        public static final int left = 2131231030;
        public static final int line1 = 2131231036;
        public static final int line3 = 2131231037;
        public static final int ll_bottom_bar = 2131231047;
        public static final int ll_bottom_line = 2131231048;
        public static final int media_actions = 2131231060;
        public static final int menu_item0 = 2131231064;
        public static final int menu_item1 = 2131231065;
        public static final int menu_item2 = 2131231066;
        public static final int menu_item3 = 2131231067;
        public static final int menu_line1 = 2131231068;
        public static final int menu_line2 = 2131231069;
        public static final int menu_line3 = 2131231070;
        public static final int menu_view = 2131231076;
        public static final int none = 2131231344;
        public static final int normal = 2131231345;
        public static final int notification_background = 2131231347;
        public static final int notification_main_column = 2131231348;
        public static final int notification_main_column_container = 2131231349;
        public static final int progress_iv_thumbnail = 2131231367;
        public static final int progress_ll_head = 2131231368;
        public static final int progress_pb_bar = 2131231369;
        public static final int progress_tv_time = 2131231370;
        public static final int qingxud_box = 2131231428;
        public static final int right = 2131231452;
        public static final int right_icon = 2131231457;
        public static final int right_side = 2131231458;
        public static final int speed_item0 = 2131231546;
        public static final int speed_item1 = 2131231547;
        public static final int speed_item10 = 2131231548;
        public static final int speed_item2 = 2131231549;
        public static final int speed_item3 = 2131231550;
        public static final int speed_item4 = 2131231551;
        public static final int speed_item5 = 2131231552;
        public static final int speed_item6 = 2131231553;
        public static final int speed_item7 = 2131231554;
        public static final int speed_item8 = 2131231555;
        public static final int speed_item9 = 2131231556;
        public static final int speed_line1 = 2131231557;
        public static final int speed_line10 = 2131231558;
        public static final int speed_line2 = 2131231559;
        public static final int speed_line3 = 2131231560;
        public static final int speed_line4 = 2131231561;
        public static final int speed_line5 = 2131231562;
        public static final int speed_line6 = 2131231563;
        public static final int speed_line7 = 2131231564;
        public static final int speed_line8 = 2131231565;
        public static final int speed_line9 = 2131231566;
        public static final int speed_view = 2131231567;
        public static final int start = 2131231574;
        public static final int status_bar_latest_event_content = 2131231581;
        public static final int surfaceView = 2131231591;
        public static final int text = 2131231597;
        public static final int text2 = 2131231598;
        public static final int time = 2131231601;
        public static final int title = 2131231607;
        public static final int top = 2131231621;
        public static final int video_progress_layout = 2131231648;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296258;
        public static final int status_bar_notification_info_maxnum = 2131296263;

        private integer() {
        }
    }

    public static final class layout {
        public static final int mo_playmodule_loadding_layout = 2131361929;
        public static final int mo_playmodule_player_full_buttom = 2131361930;
        public static final int mo_playmodule_player_topbar = 2131361931;
        public static final int mo_playmodule_popup_content_layout = 2131361932;
        public static final int mo_playmodule_progress_layout = 2131361933;
        public static final int mo_playmodule_using_full_player = 2131361934;
        public static final int mo_playmodule_using_noui_player = 2131361935;
        public static final int mo_playmodule_using_noui_player_touch = 2131361936;
        public static final int mo_playmodule_volume_brightness_progress_layout = 2131361937;
        public static final int notification_action = 2131361944;
        public static final int notification_action_tombstone = 2131361945;
        public static final int notification_media_action = 2131361946;
        public static final int notification_media_cancel_action = 2131361947;
        public static final int notification_template_big_media = 2131361948;
        public static final int notification_template_big_media_custom = 2131361949;
        public static final int notification_template_big_media_narrow = 2131361950;
        public static final int notification_template_big_media_narrow_custom = 2131361951;
        public static final int notification_template_custom_big = 2131361952;
        public static final int notification_template_icon_group = 2131361953;
        public static final int notification_template_lines_media = 2131361954;
        public static final int notification_template_media = 2131361955;
        public static final int notification_template_media_custom = 2131361956;
        public static final int notification_template_part_chronometer = 2131361957;
        public static final int notification_template_part_time = 2131361958;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131623988;
        public static final int status_bar_notification_info_overflow = 2131624172;

        private string() {
        }
    }

    public static final class style {
        public static final int AppProgressBarStyle = 2131689481;
        public static final int SeekBarAppTheme = 2131689721;
        public static final int TextAppearance_Compat_Notification = 2131689784;
        public static final int TextAppearance_Compat_Notification_Info = 2131689785;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131689786;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689787;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131689788;
        public static final int TextAppearance_Compat_Notification_Media = 2131689789;
        public static final int TextAppearance_Compat_Notification_Time = 2131689790;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131689791;
        public static final int TextAppearance_Compat_Notification_Title = 2131689792;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131689793;
        public static final int Widget_Compat_NotificationActionContainer = 2131689897;
        public static final int Widget_Compat_NotificationActionText = 2131689898;
        public static final int menu_item_divider_style = 2131689911;
        public static final int menu_item_text_style = 2131689912;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] ColorStateListItem = {16843173, 16843551, 2130903079};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int[] FontFamilyFont = {2130903253, 2130903261, 2130903262};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = {2130903255, 2130903256, 2130903257, 2130903258, 2130903259, 2130903260};
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int[] GifTextureView = {2130903265, 2130903279};
        public static final int GifView_freezesAnimation = 0;
        public static final int GifView_loopCount = 1;
        public static final int[] GifView = {2130903263, 2130903298};

        private styleable() {
        }
    }
}
