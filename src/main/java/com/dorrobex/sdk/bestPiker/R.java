package com.dorrobex.sdk.bestPiker;

public final class R {
	private R() {
	}

	public static final class anim {
		private anim() {
		}
		public static final int disabled_anim_material = 2130771984;
		public static final int sp_date_picker_fade_in = 2130771987;
		public static final int sp_date_picker_fade_out = 2130771988;
	}

	public static final class array {
		private array() {
		}
		public static final int recurrence_freq = 2130837504;
		public static final int repeat_by_nth_fri = 2130837505;
		public static final int repeat_by_nth_mon = 2130837506;
		public static final int repeat_by_nth_sat = 2130837507;
		public static final int repeat_by_nth_sun = 2130837508;
		public static final int repeat_by_nth_thurs = 2130837509;
		public static final int repeat_by_nth_tues = 2130837510;
		public static final int repeat_by_nth_wed = 2130837511;
	}

	public static final class attr {
		private attr() {
		}
		public static final int spButtonBarBgColor = 2130903380;
		public static final int spButtonBgColor = 2130903381;
		public static final int spButtonInvertedBgColor = 2130903382;
		public static final int spButtonLayoutStyle = 2130903383;
		public static final int spButtonModeOkCancelButtonStyle = 2130903384;
		public static final int spButtonModeSwitcherButtonStyle = 2130903385;
		public static final int spButtonPressedBgColor = 2130903386;
		public static final int spButtonPressedInvertedBgColor = 2130903387;
		public static final int spCalendarDayTextColorPtr = 2130903388;
		public static final int spCalendarDisabledTextColor = 2130903389;
		public static final int spCalendarEnabledSelectedTextColor = 2130903390;
		public static final int spCalendarEnabledTextColor = 2130903391;
		public static final int spCalendarTextColor = 2130903392;
		public static final int spCancelActionDrawable = 2130903393;
		public static final int spDatePickerStyle = 2130903394;
		public static final int spDateTextAppearance = 2130903395;
		public static final int spDayHighlightColor = 2130903396;
		public static final int spDayNameTextColor = 2130903397;
		public static final int spDayPickerBgColor = 2130903398;
		public static final int spDayPickerStyle = 2130903399;
		public static final int spDaySelectorColor = 2130903400;
		public static final int spEndDateFormat = 2130903401;
		public static final int spFirstDayOfWeek = 2130903402;
		public static final int spHeaderBackground = 2130903403;
		public static final int spHeaderBackgroundPtr = 2130903404;
		public static final int spHeaderTextColor = 2130903405;
		public static final int spIconColor = 2130903406;
		public static final int spLandscapeButtonModeOkCancelButtonStyle = 2130903407;
		public static final int spLandscapeButtonModeSwitcherButtonStyle = 2130903408;
		public static final int spLandscapeCancelActionDrawable = 2130903409;
		public static final int spLandscapeOkActionDrawable = 2130903410;
		public static final int spMaxDate = 2130903411;
		public static final int spMinDate = 2130903412;
		public static final int spMonthNameTextColor = 2130903413;
		public static final int spMonthTextAppearance = 2130903414;
		public static final int spMonthViewStyle = 2130903415;
		public static final int spNumbersBackgroundColor = 2130903416;
		public static final int spNumbersBackgroundColorPtr = 2130903417;
		public static final int spNumbersInnerTextColor = 2130903418;
		public static final int spNumbersInnerTextColorPtr = 2130903419;
		public static final int spNumbersSelectorColor = 2130903420;
		public static final int spNumbersTextColor = 2130903421;
		public static final int spNumbersTextColorPtr = 2130903422;
		public static final int spOkActionDrawable = 2130903423;
		public static final int spOverflowIconColor = 2130903424;
		public static final int spOverflowIconPressedBgColor = 2130903425;
		public static final int spPickerBackground = 2130903426;
		public static final int spPresentation = 2130903427;
		public static final int spPressedOptionBgColor = 2130903428;
		public static final int spPrimaryTextSecondaryWhenActivatedMaterialInversePtr = 2130903429;
		public static final int spRadialTimePickerStyle = 2130903430;
		public static final int spRecurrenceOptionCreatorStyle = 2130903431;
		public static final int spRecurrencePickerHeadingStyle = 2130903432;
		public static final int spRecurrencePickerOptionsStyle = 2130903433;
		public static final int spRecurrencePickerStyle = 2130903434;
		public static final int spRocEndDateStyle = 2130903435;
		public static final int spRocEndSpinnerDropDownItemStyle = 2130903436;
		public static final int spRocEndSpinnerItemStyle = 2130903437;
		public static final int spRocEndSpinnerStyle = 2130903438;
		public static final int spRocFreqSpinnerItemStyle = 2130903439;
		public static final int spRocFreqSpinnerStyle = 2130903440;
		public static final int spRocLabelTextAppearance = 2130903441;
		public static final int spRocWeekButtonStyle = 2130903442;
		public static final int spSelectedDayCircleAlpha = 2130903443;
		public static final int spSelectedOptionDrawable = 2130903444;
		public static final int spSelectedOptionTextColor = 2130903445;
		public static final int spTimePickerStyle = 2130903446;
		public static final int spUnselectedOptionsTextColor = 2130903447;
		public static final int spWeekButtonSelectedCircleColor = 2130903448;
		public static final int spWeekButtonSelectedTextColor = 2130903449;
		public static final int spWeekButtonUnselectedTextColor = 2130903450;
		public static final int spWeekDayTextAppearance = 2130903451;
		public static final int spYearListItemActivatedTextAppearance = 2130903452;
		public static final int spYearListItemTextAppearance = 2130903453;
		public static final int spYearListSelectorColor = 2130903454;
		public static final int spYearPickerBgColor = 2130903455;
		public static final int sublimePickerStyle = 2130903465;
	}

	public static final class color {
		private color() {
		}
		public static final int accent_material_dark = 2131034136;
		public static final int accent_material_light = 2131034137;
		public static final int background_floating_material_dark = 2131034178;
		public static final int background_floating_material_light = 2131034179;
		public static final int background_material_dark = 2131034180;
		public static final int background_material_light = 2131034181;
		public static final int bright_foreground_disabled_material_dark = 2131034188;
		public static final int bright_foreground_disabled_material_light = 2131034189;
		public static final int bright_foreground_inverse_material_dark = 2131034190;
		public static final int bright_foreground_inverse_material_light = 2131034191;
		public static final int bright_foreground_material_dark = 2131034192;
		public static final int bright_foreground_material_light = 2131034193;
		public static final int button_material_dark = 2131034195;
		public static final int button_material_light = 2131034196;
		public static final int calendar_disabled_text_color_dark = 2131034212;
		public static final int calendar_disabled_text_color_light = 2131034213;
		public static final int dim_foreground_disabled_material_dark = 2131034217;
		public static final int dim_foreground_disabled_material_light = 2131034218;
		public static final int dim_foreground_material_dark = 2131034219;
		public static final int dim_foreground_material_light = 2131034220;
		public static final int fake_shadow_end_color = 2131034235;
		public static final int fake_shadow_start_color = 2131034236;
		public static final int header_material_dark = 2131034240;
		public static final int highlighted_text_material_dark = 2131034241;
		public static final int highlighted_text_material_light = 2131034242;
		public static final int hint_foreground_material_dark = 2131034243;
		public static final int hint_foreground_material_light = 2131034244;
		public static final int link_text_material_dark = 2131034245;
		public static final int link_text_material_light = 2131034246;
		public static final int material_blue_grey_800 = 2131034247;
		public static final int material_blue_grey_900 = 2131034248;
		public static final int material_blue_grey_950 = 2131034249;
		public static final int material_deep_teal_200 = 2131034250;
		public static final int material_deep_teal_500 = 2131034251;
		public static final int overflow_icon_pressed_state_bg_color_dark = 2131034273;
		public static final int overflow_icon_pressed_state_bg_color_light = 2131034274;
		public static final int primary_dark_material_dark = 2131034275;
		public static final int primary_dark_material_light = 2131034276;
		public static final int primary_material_dark = 2131034277;
		public static final int primary_material_light = 2131034278;
		public static final int primary_text_default_material_dark = 2131034279;
		public static final int primary_text_default_material_light = 2131034280;
		public static final int primary_text_disabled_material_dark = 2131034281;
		public static final int primary_text_disabled_material_light = 2131034282;
		public static final int recurrence_menu_divider_color = 2131034318;
		public static final int ripple_material_dark = 2131034319;
		public static final int ripple_material_light = 2131034320;
		public static final int secondary_text_default_material_dark = 2131034331;
		public static final int secondary_text_default_material_light = 2131034332;
		public static final int secondary_text_disabled_material_dark = 2131034333;
		public static final int secondary_text_disabled_material_light = 2131034334;
		public static final int sp_background_cache_hint_selector_material_dark = 2131034339;
		public static final int sp_background_cache_hint_selector_material_light = 2131034340;
		public static final int sp_input_method_navigation_guard = 2131034341;
		public static final int sp_multi_use_text_dark = 2131034342;
		public static final int sp_multi_use_text_light = 2131034343;
		public static final int sp_primary_text_dark = 2131034344;
		public static final int sp_primary_text_default_material_dark = 2131034345;
		public static final int sp_primary_text_disable_only_material_dark = 2131034346;
		public static final int sp_primary_text_disable_only_material_light = 2131034347;
		public static final int sp_primary_text_light = 2131034348;
		public static final int sp_primary_text_material_dark = 2131034349;
		public static final int sp_primary_text_material_light = 2131034350;
		public static final int sp_ripple_material_dark = 2131034351;
		public static final int sp_search_url_text = 2131034352;
		public static final int sp_search_url_text_normal = 2131034353;
		public static final int sp_search_url_text_pressed = 2131034354;
		public static final int sp_search_url_text_selected = 2131034355;
		public static final int sp_secondary_text_default_material_dark = 2131034356;
		public static final int sp_secondary_text_material_dark = 2131034357;
		public static final int sp_secondary_text_material_light = 2131034358;
		public static final int sp_text_color_primary_activated_dark = 2131034359;
		public static final int sp_text_color_primary_activated_light = 2131034360;
		public static final int sp_text_color_secondary_activated_dark = 2131034361;
		public static final int sp_text_color_secondary_activated_light = 2131034362;
		public static final int switch_thumb_disabled_material_dark = 2131034363;
		public static final int switch_thumb_disabled_material_light = 2131034364;
		public static final int switch_thumb_material_dark = 2131034365;
		public static final int switch_thumb_material_light = 2131034366;
		public static final int switch_thumb_normal_material_dark = 2131034367;
		public static final int switch_thumb_normal_material_light = 2131034368;
		public static final int timepicker_default_numbers_background_color_material = 2131034369;
	}

	public static final class dimen {
		private dimen() {
		}
		public static final int button_inset_horizontal_material = 2131099775;
		public static final int button_inset_vertical_material = 2131099776;
		public static final int button_padding_horizontal_material = 2131099777;
		public static final int button_padding_vertical_material = 2131099778;
		public static final int close_drawable_size = 2131099779;
		public static final int control_corner_material = 2131099785;
		public static final int datepicker_component_width = 2131099787;
		public static final int datepicker_day_number_select_circle_radius = 2131099788;
		public static final int datepicker_day_number_size = 2131099789;
		public static final int datepicker_dialog_width = 2131099790;
		public static final int datepicker_header_height = 2131099791;
		public static final int datepicker_header_text_size = 2131099792;
		public static final int datepicker_month_day_label_text_size = 2131099793;
		public static final int datepicker_month_label_size = 2131099794;
		public static final int datepicker_month_list_item_header_height = 2131099795;
		public static final int datepicker_selected_date_day_size = 2131099796;
		public static final int datepicker_selected_date_month_size = 2131099797;
		public static final int datepicker_selected_date_year_size = 2131099798;
		public static final int datepicker_view_animator_height = 2131099799;
		public static final int datepicker_year_label_height = 2131099800;
		public static final int datepicker_year_label_text_size = 2131099801;
		public static final int datepicker_year_picker_padding_top = 2131099802;
		public static final int fake_shadow_inset = 2131099844;
		public static final int fake_shadow_size = 2131099845;
		public static final int options_size = 2131099891;
		public static final int recurrence_picker_height = 2131099899;
		public static final int recurrence_picker_width = 2131099900;
		public static final int repeat_options_menu_top_margin = 2131099901;
		public static final int selected_recurrence_option_drawable_padding = 2131099903;
		public static final int sp_button_bar_padding_bottom = 2131099908;
		public static final int sp_button_bar_padding_end = 2131099909;
		public static final int sp_button_bar_padding_start = 2131099910;
		public static final int sp_button_bar_padding_top = 2131099911;
		public static final int sp_date_picker_date_label_size = 2131099912;
		public static final int sp_date_picker_date_range_label_size = 2131099913;
		public static final int sp_date_picker_day_height = 2131099914;
		public static final int sp_date_picker_day_of_week_height = 2131099915;
		public static final int sp_date_picker_day_of_week_text_size = 2131099916;
		public static final int sp_date_picker_day_selector_radius = 2131099917;
		public static final int sp_date_picker_day_text_size = 2131099918;
		public static final int sp_date_picker_day_width = 2131099919;
		public static final int sp_date_picker_month_height = 2131099920;
		public static final int sp_date_picker_month_text_size = 2131099921;
		public static final int sp_datepicker_list_year_activated_label_size = 2131099922;
		public static final int sp_datepicker_list_year_label_size = 2131099923;
		public static final int sp_day_picker_padding_horizontal = 2131099924;
		public static final int sp_day_picker_padding_top = 2131099925;
		public static final int sp_dialog_button_bar_height = 2131099926;
		public static final int sp_disabled_alpha_material_light = 2131099927;
		public static final int sp_month_scroll_threshold = 2131099928;
		public static final int sp_month_view_range_padding = 2131099929;
		public static final int sp_timepicker_am_top_padding = 2131099930;
		public static final int sp_timepicker_ampm_horizontal_padding = 2131099931;
		public static final int sp_timepicker_ampm_label_size = 2131099932;
		public static final int sp_timepicker_center_dot_radius = 2131099933;
		public static final int sp_timepicker_header_height = 2131099934;
		public static final int sp_timepicker_pm_top_padding = 2131099935;
		public static final int sp_timepicker_radial_picker_dimen = 2131099936;
		public static final int sp_timepicker_radial_picker_horizontal_margin = 2131099937;
		public static final int sp_timepicker_radial_picker_top_margin = 2131099938;
		public static final int sp_timepicker_selector_dot_radius = 2131099939;
		public static final int sp_timepicker_selector_radius = 2131099940;
		public static final int sp_timepicker_selector_stroke = 2131099941;
		public static final int sp_timepicker_separator_padding = 2131099942;
		public static final int sp_timepicker_text_inset_inner = 2131099943;
		public static final int sp_timepicker_text_inset_normal = 2131099944;
		public static final int sp_timepicker_text_size_inner = 2131099945;
		public static final int sp_timepicker_text_size_normal = 2131099946;
		public static final int sp_timepicker_time_label_size = 2131099947;
		public static final int text_size_body_1 = 2131099966;
		public static final int text_size_button_material = 2131099967;
		public static final int timepicker_ampm_horizontal_padding = 2131099968;
		public static final int timepicker_ampm_label_size = 2131099969;
		public static final int timepicker_ampm_vertical_padding = 2131099970;
		public static final int timepicker_header_height = 2131099971;
		public static final int timepicker_left_side_width = 2131099972;
		public static final int timepicker_pm_top_padding = 2131099973;
		public static final int timepicker_radial_picker_dimen = 2131099974;
		public static final int timepicker_separator_padding = 2131099975;
		public static final int timepicker_time_label_size = 2131099976;
		public static final int week_button_size = 2131099985;
		public static final int week_button_state_on_circle_size = 2131099986;
	}

	public static final class drawable {
		private drawable() {
		}
		public static final int cancel_medium_ff = 2131165682;
		public static final int checkmark_medium_ff = 2131165693;
		public static final int recurrence_menu_divider = 2131166479;
		public static final int reset_ff = 2131166480;
		public static final int sp_chevron_end = 2131166551;
		public static final int sp_chevron_start = 2131166552;
	}

	public static final class id {
		private id() {
		}
		public static final int am_label = 2131230753;
		public static final int ampm_layout = 2131230783;
		public static final int animator = 2131230785;
		public static final int buttonNegative = 2131230868;
		public static final int buttonPositive = 2131230870;
		public static final int buttonSwitcher = 2131230871;
		public static final int button_layout = 2131230872;
		public static final int datePicker = 2131230903;
		public static final int date_only_picker = 2131230904;
		public static final int date_picker_day_picker = 2131230905;
		public static final int date_picker_header = 2131230906;
		public static final int date_picker_header_date = 2131230907;
		public static final int date_picker_header_year = 2131230908;
		public static final int date_picker_year_picker = 2131230909;
		public static final int endCount = 2131230929;
		public static final int endDate = 2131230930;
		public static final int endGroup = 2131230931;
		public static final int endSpinner = 2131230932;
		public static final int freqSpinner = 2131230963;
		public static final int freqSpinnerHolder = 2131230964;
		public static final int hours = 2131230975;
		public static final int imageViewNegative = 2131230983;
		public static final int imageViewPositive = 2131230984;
		public static final int interval = 2131231002;
		public static final int intervalGroup = 2131231003;
		public static final int intervalPostText = 2131231004;
		public static final int intervalPreText = 2131231005;
		public static final int ivRecurrenceOptionsDP = 2131231016;
		public static final int ivRecurrenceOptionsTP = 2131231017;
		public static final int iv_header_date_reset = 2131231021;
		public static final int llMainContentHolder = 2131231044;
		public static final int llRecurrenceOptionsMenu = 2131231045;
		public static final int ll_header_date_range_cont = 2131231049;
		public static final int ll_header_date_single_cont = 2131231050;
		public static final int minutes = 2131231080;
		public static final int monthGroup = 2131231085;
		public static final int month_text_view = 2131231086;
		public static final int month_view = 2131231087;
		public static final int next = 2131231341;
		public static final int options = 2131231353;
		public static final int pm_label = 2131231360;
		public static final int postEndCount = 2131231362;
		public static final int prev = 2131231363;
		public static final int radial_picker = 2131231434;
		public static final int recurrenceOptionCreator = 2131231437;
		public static final int recurrence_picker = 2131231438;
		public static final int redp_day_picker = 2131231439;
		public static final int redp_decision_button_layout = 2131231440;
		public static final int redp_view_pager = 2131231441;
		public static final int repeatMonthlyByNthDayOfMonth = 2131231445;
		public static final int repeatMonthlyByNthDayOfTheWeek = 2131231446;
		public static final int repeat_option_picker = 2131231447;
		public static final int roc_decision_button_layout = 2131231471;
		public static final int sdp_view_pager = 2131231498;
		public static final int separator = 2131231511;
		public static final int spButton = 2131231540;
		public static final int spIcon = 2131231542;
		public static final int spMediumFormat = 2131231543;
		public static final int spShortFormat = 2131231544;
		public static final int spinner_item = 2131231568;
		public static final int sublime_picker = 2131231587;
		public static final int svRecurrenceOptionsMenu = 2131231593;
		public static final int timePicker = 2131231603;
		public static final int time_header = 2131231604;
		public static final int tvChosenCustomOption = 2131231627;
		public static final int tvCustom = 2131231628;
		public static final int tvDaily = 2131231629;
		public static final int tvDoesNotRepeat = 2131231630;
		public static final int tvHeading = 2131231631;
		public static final int tvMonthly = 2131231632;
		public static final int tvWeekly = 2131231633;
		public static final int tvYearly = 2131231634;
		public static final int tv_header_date_end = 2131231636;
		public static final int tv_header_date_start = 2131231637;
		public static final int weekGroup = 2131231655;
		public static final int weekGroup2 = 2131231656;
		public static final int week_day_1 = 2131231657;
		public static final int week_day_2 = 2131231658;
		public static final int week_day_3 = 2131231659;
		public static final int week_day_4 = 2131231660;
		public static final int week_day_5 = 2131231661;
		public static final int week_day_6 = 2131231662;
		public static final int week_day_7 = 2131231663;
		public static final int week_day_8 = 2131231664;
	}

	public static final class integer {
		private integer() {
		}
		public static final int sp_disabled_alpha_animation_duration = 2131296260;
		public static final int sp_time_picker_column_end_material = 2131296261;
		public static final int sp_time_picker_column_start_material = 2131296262;
	}

	public static final class layout {
		private layout() {
		}
		public static final int date_picker_header = 2131361865;
		public static final int date_picker_layout = 2131361866;
		public static final int date_picker_month_item = 2131361867;
		public static final int date_picker_view_animator = 2131361868;
		public static final int day_picker_content_redp = 2131361869;
		public static final int day_picker_content_sdp = 2131361870;
		public static final int decision_button_layout = 2131361871;
		public static final int recurrence_end_date_picker = 2131361972;
		public static final int recurrence_options_menu = 2131361973;
		public static final int recurrence_picker = 2131361974;
		public static final int roc_end_spinner_item = 2131361975;
		public static final int roc_freq_spinner_item = 2131361976;
		public static final int roc_spinner_dropdown_item = 2131361977;
		public static final int sublime_button_panel_layout = 2131361989;
		public static final int sublime_date_picker = 2131361990;
		public static final int sublime_picker = 2131361991;
		public static final int sublime_picker_view_layout = 2131361992;
		public static final int sublime_recurrence_picker = 2131361993;
		public static final int sublime_time_picker = 2131361994;
		public static final int time_picker_header = 2131361997;
		public static final int time_picker_layout = 2131361998;
		public static final int week_buttons = 2131362003;
		public static final int week_day_button = 2131362004;
		public static final int year_label_text_view = 2131362005;
	}

	public static final class plurals {
		private plurals() {
		}
		public static final int daily = 2131558400;
		public static final int endByCount = 2131558401;
		public static final int recurrence_end_count = 2131558402;
		public static final int recurrence_interval_daily = 2131558403;
		public static final int recurrence_interval_monthly = 2131558404;
		public static final int recurrence_interval_weekly = 2131558405;
		public static final int recurrence_interval_yearly = 2131558406;
		public static final int weekly = 2131558407;
	}

	public static final class string {
		private string() {
		}
		public static final int acessibility_recurrence_choose_end_date_description = 2131623967;
		public static final int cancel = 2131623991;
		public static final int cd_negative_component = 2131624002;
		public static final int cd_positive_component = 2131624003;
		public static final int day_of_week_label_typeface = 2131624006;
		public static final int day_picker_description = 2131624007;
		public static final int deleted_key = 2131624008;
		public static final int endByDate = 2131624017;
		public static final int every_weekday = 2131624019;
		public static final int font_family_body_1 = 2131624033;
		public static final int font_family_button_material = 2131624034;
		public static final int item_is_selected = 2131624045;
		public static final int monthly = 2131624070;
		public static final int ok = 2131624077;
		public static final int recurrence_custom = 2131624126;
		public static final int recurrence_daily = 2131624127;
		public static final int recurrence_does_not_repeat = 2131624128;
		public static final int recurrence_end_continously = 2131624129;
		public static final int recurrence_end_count_label = 2131624130;
		public static final int recurrence_end_date = 2131624131;
		public static final int recurrence_end_date_label = 2131624132;
		public static final int recurrence_end_date_picker_tag = 2131624133;
		public static final int recurrence_heading = 2131624134;
		public static final int recurrence_month_pattern_by_day = 2131624135;
		public static final int recurrence_monthly = 2131624136;
		public static final int recurrence_weekly = 2131624137;
		public static final int recurrence_yearly = 2131624138;
		public static final int sans_serif = 2131624142;
		public static final int select_day = 2131624160;
		public static final int select_hours = 2131624161;
		public static final int select_minutes = 2131624162;
		public static final int select_year = 2131624163;
		public static final int sp_date_picker_day_of_week_typeface = 2131624166;
		public static final int sp_date_picker_day_typeface = 2131624167;
		public static final int sp_date_picker_month_typeface = 2131624168;
		public static final int sp_date_picker_next_month_button = 2131624169;
		public static final int sp_date_picker_prev_month_button = 2131624170;
		public static final int sublime_date_picker_tag = 2131624180;
		public static final int time_placeholder = 2131624183;
		public static final int timepicker_circle_radius_multiplier = 2131624184;
		public static final int timepicker_circle_radius_multiplier_24HourMode = 2131624185;
		public static final int timepicker_numbers_radius_multiplier_inner = 2131624186;
		public static final int timepicker_numbers_radius_multiplier_normal = 2131624187;
		public static final int timepicker_numbers_radius_multiplier_outer = 2131624188;
		public static final int timepicker_selection_radius_multiplier = 2131624189;
		public static final int timepicker_text_size_multiplier_inner = 2131624190;
		public static final int timepicker_text_size_multiplier_normal = 2131624191;
		public static final int timepicker_text_size_multiplier_outer = 2131624192;
		public static final int timepicker_transition_end_radius_multiplier = 2131624193;
		public static final int timepicker_transition_mid_radius_multiplier = 2131624194;
		public static final int year_picker_description = 2131624196;
		public static final int yearly_plain = 2131624197;
	}

	public static final class style {
		private style() {
		}
		public static final int BaseMyRlThem = 2131689641;
		public static final int BaseRecurrenceOptionCreatorEndSpinnerStyle = 2131689642;
		public static final int BaseRecurrenceOptionCreatorFreqSpinnerStyle = 2131689643;
		public static final int ButtonLayoutStyle = 2131689645;
		public static final int DayPickerViewStyle = 2131689646;
		public static final int EndSpinnerDropDownItemStyle = 2131689647;
		public static final int EndSpinnerItemStyle = 2131689648;
		public static final int FreqSpinnerItemStyle = 2131689649;
		public static final int MonthViewStyle = 2131689650;
		public static final int RadialTimePickerViewStyle = 2131689667;
		public static final int RecurrenceOptionCreatorEndDateStyle = 2131689668;
		public static final int RecurrenceOptionCreatorEndSpinnerStyle = 2131689669;
		public static final int RecurrenceOptionCreatorFreqSpinnerStyle = 2131689670;
		public static final int RecurrenceOptionCreatorStyle = 2131689671;
		public static final int RecurrenceOptionCreatorWeekButtonStyle = 2131689672;
		public static final int RecurrencePickerHeadingStyle = 2131689673;
		public static final int RecurrencePickerOptionsStyle = 2131689674;
		public static final int SButtonBarButtonStyle = 2131689689;
		public static final int SButtonBarButtonStyleBase = 2131689690;
		public static final int SButtonBarStyle = 2131689691;
		public static final int SButtonTextAppearance = 2131689692;
		public static final int SInvertedButtonBarButtonStyle = 2131689693;
		public static final int SPAmPmLabelTextAppearance = 2131689694;
		public static final int SPDateLabelTextAppearance = 2131689695;
		public static final int SPDateRangeLabelTextAppearance = 2131689696;
		public static final int SPDayTextAppearance = 2131689697;
		public static final int SPMonthLabelTextAppearance = 2131689698;
		public static final int SPTimeLabelTextAppearance = 2131689699;
		public static final int SPWeekDayLabelTextAppearance = 2131689700;
		public static final int SPYearLabelActivatedTextAppearance = 2131689701;
		public static final int SPYearLabelTextAppearance = 2131689702;
		public static final int STextAppearance = 2131689703;
		public static final int STextAppearance_DatePicker_DayOfMonthLabel = 2131689704;
		public static final int STextAppearance_DatePicker_DayOfWeekLabel = 2131689705;
		public static final int STextAppearance_DatePicker_List_YearLabel = 2131689706;
		public static final int STextAppearance_DatePicker_MonthLabel = 2131689707;
		public static final int STextAppearance_DatePicker_YearLabel = 2131689708;
		public static final int STextAppearance_EndDate = 2131689709;
		public static final int STextAppearance_EndSpinnerDropDownItem = 2131689710;
		public static final int STextAppearance_EndSpinnerItem = 2131689711;
		public static final int STextAppearance_FreqSpinnerItem = 2131689712;
		public static final int STextAppearance_RecurrenceOptionCreatorLabelStyle = 2131689713;
		public static final int STextAppearance_RecurrencePickerHeadingTextAppearance = 2131689714;
		public static final int STextAppearance_RecurrencePickerOptionsTextAppearance = 2131689715;
		public static final int STextAppearance_TimePicker_AmPmLabel = 2131689716;
		public static final int STextAppearance_TimePicker_TimeLabel = 2131689717;
		public static final int STextAppearanceBase = 2131689718;
		public static final int STextAppearanceBase_BaseButton = 2131689719;
		public static final int SublimeDatePickerStyle = 2131689722;
		public static final int SublimePickerStyleLight = 2131689723;
		public static final int SublimeRecurrencePickerStyle = 2131689724;
		public static final int SublimeTimePickerStyle = 2131689725;
		public static final int YearPickerViewStyle = 2131689899;
	}

	public static final class styleable {
		private styleable() {
		}
		/**
		 * Attributes that can be used with a ButtonLayout.
		 * <p>
		 * Includes the following attributes:
		 * <p>
		 * <table border="2" width="85%" align="center" cellpadding="5">
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #ButtonLayout_spButtonBarBgColor com.dorrobex.sdk.bestPiker:spButtonBarBgColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #ButtonLayout_spButtonBgColor com.dorrobex.sdk.bestPiker:spButtonBgColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #ButtonLayout_spButtonInvertedBgColor com.dorrobex.sdk.bestPiker:spButtonInvertedBgColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #ButtonLayout_spButtonModeOkCancelButtonStyle com.dorrobex.sdk.bestPiker:spButtonModeOkCancelButtonStyle}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #ButtonLayout_spButtonModeSwitcherButtonStyle com.dorrobex.sdk.bestPiker:spButtonModeSwitcherButtonStyle}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #ButtonLayout_spButtonPressedBgColor com.dorrobex.sdk.bestPiker:spButtonPressedBgColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #ButtonLayout_spButtonPressedInvertedBgColor com.dorrobex.sdk.bestPiker:spButtonPressedInvertedBgColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #ButtonLayout_spCancelActionDrawable com.dorrobex.sdk.bestPiker:spCancelActionDrawable}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #ButtonLayout_spIconColor com.dorrobex.sdk.bestPiker:spIconColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #ButtonLayout_spOkActionDrawable com.dorrobex.sdk.bestPiker:spOkActionDrawable}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #ButtonLayout_spPresentation com.dorrobex.sdk.bestPiker:spPresentation}</code></td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #ButtonLayout_spButtonBarBgColor
		 * @see #ButtonLayout_spButtonBgColor
		 * @see #ButtonLayout_spButtonInvertedBgColor
		 * @see #ButtonLayout_spButtonModeOkCancelButtonStyle
		 * @see #ButtonLayout_spButtonModeSwitcherButtonStyle
		 * @see #ButtonLayout_spButtonPressedBgColor
		 * @see #ButtonLayout_spButtonPressedInvertedBgColor
		 * @see #ButtonLayout_spCancelActionDrawable
		 * @see #ButtonLayout_spIconColor
		 * @see #ButtonLayout_spOkActionDrawable
		 * @see #ButtonLayout_spPresentation
		 */
		public static final int[] ButtonLayout = { 2130903380, 2130903381, 2130903382,
				2130903384, 2130903385, 2130903386, 2130903387, 2130903393,
				2130903406, 2130903423, 2130903427 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spButtonBarBgColor} attribute's value can be
		 * found in the {@link #ButtonLayout} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spButtonBarBgColor
		 */
		public static final int ButtonLayout_spButtonBarBgColor = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spButtonBgColor} attribute's value can be
		 * found in the {@link #ButtonLayout} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spButtonBgColor
		 */
		public static final int ButtonLayout_spButtonBgColor = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spButtonInvertedBgColor} attribute's value
		 * can be found in the {@link #ButtonLayout} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spButtonInvertedBgColor
		 */
		public static final int ButtonLayout_spButtonInvertedBgColor = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spButtonModeOkCancelButtonStyle} attribute's
		 * value can be found in the {@link #ButtonLayout} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spButtonModeOkCancelButtonStyle
		 */
		public static final int ButtonLayout_spButtonModeOkCancelButtonStyle = 3;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spButtonModeSwitcherButtonStyle} attribute's
		 * value can be found in the {@link #ButtonLayout} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spButtonModeSwitcherButtonStyle
		 */
		public static final int ButtonLayout_spButtonModeSwitcherButtonStyle = 4;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spButtonPressedBgColor} attribute's value
		 * can be found in the {@link #ButtonLayout} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spButtonPressedBgColor
		 */
		public static final int ButtonLayout_spButtonPressedBgColor = 5;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spButtonPressedInvertedBgColor} attribute's
		 * value can be found in the {@link #ButtonLayout} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spButtonPressedInvertedBgColor
		 */
		public static final int ButtonLayout_spButtonPressedInvertedBgColor = 6;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spCancelActionDrawable} attribute's value can
		 * be found in the {@link #ButtonLayout} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spCancelActionDrawable
		 */
		public static final int ButtonLayout_spCancelActionDrawable = 7;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spIconColor} attribute's value can be found
		 * in the {@link #ButtonLayout} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spIconColor
		 */
		public static final int ButtonLayout_spIconColor = 8;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spOkActionDrawable} attribute's value can be
		 * found in the {@link #ButtonLayout} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spOkActionDrawable
		 */
		public static final int ButtonLayout_spOkActionDrawable = 9;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spPresentation} attribute's value can be
		 * found in the {@link #ButtonLayout} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spPresentation
		 */
		public static final int ButtonLayout_spPresentation = 10;
		/**
		 * Attributes that can be used with a DayPickerView.
		 * <p>
		 * Includes the following attributes:
		 * <p>
		 * <table border="2" width="85%" align="center" cellpadding="5">
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #DayPickerView_spDateTextAppearance com.dorrobex.sdk.bestPiker:spDateTextAppearance}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #DayPickerView_spDayHighlightColor com.dorrobex.sdk.bestPiker:spDayHighlightColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #DayPickerView_spDayPickerBgColor com.dorrobex.sdk.bestPiker:spDayPickerBgColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #DayPickerView_spDaySelectorColor com.dorrobex.sdk.bestPiker:spDaySelectorColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #DayPickerView_spMonthTextAppearance com.dorrobex.sdk.bestPiker:spMonthTextAppearance}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #DayPickerView_spWeekDayTextAppearance com.dorrobex.sdk.bestPiker:spWeekDayTextAppearance}</code></td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #DayPickerView_spDateTextAppearance
		 * @see #DayPickerView_spDayHighlightColor
		 * @see #DayPickerView_spDayPickerBgColor
		 * @see #DayPickerView_spDaySelectorColor
		 * @see #DayPickerView_spMonthTextAppearance
		 * @see #DayPickerView_spWeekDayTextAppearance
		 */
		public static final int[] DayPickerView = { 2130903395, 2130903396, 2130903398,
				2130903400, 2130903414, 2130903451 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spDateTextAppearance} attribute's value can be
		 * found in the {@link #DayPickerView} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spDateTextAppearance
		 */
		public static final int DayPickerView_spDateTextAppearance = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spDayHighlightColor} attribute's value can be
		 * found in the {@link #DayPickerView} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spDayHighlightColor
		 */
		public static final int DayPickerView_spDayHighlightColor = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spDayPickerBgColor} attribute's value can be
		 * found in the {@link #DayPickerView} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spDayPickerBgColor
		 */
		public static final int DayPickerView_spDayPickerBgColor = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spDaySelectorColor} attribute's value can be
		 * found in the {@link #DayPickerView} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spDaySelectorColor
		 */
		public static final int DayPickerView_spDaySelectorColor = 3;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spMonthTextAppearance} attribute's value can
		 * be found in the {@link #DayPickerView} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spMonthTextAppearance
		 */
		public static final int DayPickerView_spMonthTextAppearance = 4;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spWeekDayTextAppearance} attribute's value
		 * can be found in the {@link #DayPickerView} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spWeekDayTextAppearance
		 */
		public static final int DayPickerView_spWeekDayTextAppearance = 5;
		/**
		 * Attributes that can be used with a MonthView.
		 * <p>
		 * Includes the following attributes:
		 * <p>
		 * <table border="2" width="85%" align="center" cellpadding="5">
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #MonthView_spCalendarDisabledTextColor com.dorrobex.sdk.bestPiker:spCalendarDisabledTextColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #MonthView_spCalendarEnabledSelectedTextColor com.dorrobex.sdk.bestPiker:spCalendarEnabledSelectedTextColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #MonthView_spCalendarEnabledTextColor com.dorrobex.sdk.bestPiker:spCalendarEnabledTextColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #MonthView_spDayNameTextColor com.dorrobex.sdk.bestPiker:spDayNameTextColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #MonthView_spMonthNameTextColor com.dorrobex.sdk.bestPiker:spMonthNameTextColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #MonthView_spSelectedDayCircleAlpha com.dorrobex.sdk.bestPiker:spSelectedDayCircleAlpha}</code></td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #MonthView_spCalendarDisabledTextColor
		 * @see #MonthView_spCalendarEnabledSelectedTextColor
		 * @see #MonthView_spCalendarEnabledTextColor
		 * @see #MonthView_spDayNameTextColor
		 * @see #MonthView_spMonthNameTextColor
		 * @see #MonthView_spSelectedDayCircleAlpha
		 */
		public static final int[] MonthView = { 2130903389, 2130903390, 2130903391,
				2130903397, 2130903413, 2130903443 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spCalendarDisabledTextColor} attribute's value
		 * can be found in the {@link #MonthView} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spCalendarDisabledTextColor
		 */
		public static final int MonthView_spCalendarDisabledTextColor = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spCalendarEnabledSelectedTextColor} attribute's
		 * value can be found in the {@link #MonthView} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spCalendarEnabledSelectedTextColor
		 */
		public static final int MonthView_spCalendarEnabledSelectedTextColor = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spCalendarEnabledTextColor} attribute's value
		 * can be found in the {@link #MonthView} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spCalendarEnabledTextColor
		 */
		public static final int MonthView_spCalendarEnabledTextColor = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spDayNameTextColor} attribute's value can be
		 * found in the {@link #MonthView} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spDayNameTextColor
		 */
		public static final int MonthView_spDayNameTextColor = 3;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spMonthNameTextColor} attribute's value can be
		 * found in the {@link #MonthView} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spMonthNameTextColor
		 */
		public static final int MonthView_spMonthNameTextColor = 4;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spSelectedDayCircleAlpha} attribute's value
		 * can be found in the {@link #MonthView} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spSelectedDayCircleAlpha
		 */
		public static final int MonthView_spSelectedDayCircleAlpha = 5;
		/**
		 * Attributes that can be used with a RadialTimePickerView.
		 * <p>
		 * Includes the following attributes:
		 * <p>
		 * <table border="2" width="85%" align="center" cellpadding="5">
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RadialTimePickerView_spNumbersBackgroundColor com.dorrobex.sdk.bestPiker:spNumbersBackgroundColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RadialTimePickerView_spNumbersInnerTextColor com.dorrobex.sdk.bestPiker:spNumbersInnerTextColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RadialTimePickerView_spNumbersSelectorColor com.dorrobex.sdk.bestPiker:spNumbersSelectorColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RadialTimePickerView_spNumbersTextColor com.dorrobex.sdk.bestPiker:spNumbersTextColor}</code></td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #RadialTimePickerView_spNumbersBackgroundColor
		 * @see #RadialTimePickerView_spNumbersInnerTextColor
		 * @see #RadialTimePickerView_spNumbersSelectorColor
		 * @see #RadialTimePickerView_spNumbersTextColor
		 */
		public static final int[] RadialTimePickerView = { 2130903416, 2130903418,
				2130903420, 2130903421 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spNumbersBackgroundColor} attribute's value
		 * can be found in the {@link #RadialTimePickerView} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spNumbersBackgroundColor
		 */
		public static final int RadialTimePickerView_spNumbersBackgroundColor = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spNumbersInnerTextColor} attribute's value can
		 * be found in the {@link #RadialTimePickerView} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spNumbersInnerTextColor
		 */
		public static final int RadialTimePickerView_spNumbersInnerTextColor = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spNumbersSelectorColor} attribute's value can
		 * be found in the {@link #RadialTimePickerView} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spNumbersSelectorColor
		 */
		public static final int RadialTimePickerView_spNumbersSelectorColor = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spNumbersTextColor} attribute's value can be
		 * found in the {@link #RadialTimePickerView} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spNumbersTextColor
		 */
		public static final int RadialTimePickerView_spNumbersTextColor = 3;
		/**
		 * Attributes that can be used with a RecurrenceOptionCreator.
		 * <p>
		 * Includes the following attributes:
		 * <p>
		 * <table border="2" width="85%" align="center" cellpadding="5">
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RecurrenceOptionCreator_spEndDateFormat com.dorrobex.sdk.bestPiker:spEndDateFormat}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RecurrenceOptionCreator_spHeaderBackground com.dorrobex.sdk.bestPiker:spHeaderBackground}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RecurrenceOptionCreator_spRocEndDateStyle com.dorrobex.sdk.bestPiker:spRocEndDateStyle}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RecurrenceOptionCreator_spRocEndSpinnerDropDownItemStyle com.dorrobex.sdk.bestPiker:spRocEndSpinnerDropDownItemStyle}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RecurrenceOptionCreator_spRocEndSpinnerItemStyle com.dorrobex.sdk.bestPiker:spRocEndSpinnerItemStyle}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RecurrenceOptionCreator_spRocEndSpinnerStyle com.dorrobex.sdk.bestPiker:spRocEndSpinnerStyle}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RecurrenceOptionCreator_spRocFreqSpinnerItemStyle com.dorrobex.sdk.bestPiker:spRocFreqSpinnerItemStyle}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RecurrenceOptionCreator_spRocFreqSpinnerStyle com.dorrobex.sdk.bestPiker:spRocFreqSpinnerStyle}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RecurrenceOptionCreator_spRocLabelTextAppearance com.dorrobex.sdk.bestPiker:spRocLabelTextAppearance}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RecurrenceOptionCreator_spRocWeekButtonStyle com.dorrobex.sdk.bestPiker:spRocWeekButtonStyle}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RecurrenceOptionCreator_spWeekButtonSelectedCircleColor com.dorrobex.sdk.bestPiker:spWeekButtonSelectedCircleColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RecurrenceOptionCreator_spWeekButtonSelectedTextColor com.dorrobex.sdk.bestPiker:spWeekButtonSelectedTextColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #RecurrenceOptionCreator_spWeekButtonUnselectedTextColor com.dorrobex.sdk.bestPiker:spWeekButtonUnselectedTextColor}</code></td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #RecurrenceOptionCreator_spEndDateFormat
		 * @see #RecurrenceOptionCreator_spHeaderBackground
		 * @see #RecurrenceOptionCreator_spRocEndDateStyle
		 * @see #RecurrenceOptionCreator_spRocEndSpinnerDropDownItemStyle
		 * @see #RecurrenceOptionCreator_spRocEndSpinnerItemStyle
		 * @see #RecurrenceOptionCreator_spRocEndSpinnerStyle
		 * @see #RecurrenceOptionCreator_spRocFreqSpinnerItemStyle
		 * @see #RecurrenceOptionCreator_spRocFreqSpinnerStyle
		 * @see #RecurrenceOptionCreator_spRocLabelTextAppearance
		 * @see #RecurrenceOptionCreator_spRocWeekButtonStyle
		 * @see #RecurrenceOptionCreator_spWeekButtonSelectedCircleColor
		 * @see #RecurrenceOptionCreator_spWeekButtonSelectedTextColor
		 * @see #RecurrenceOptionCreator_spWeekButtonUnselectedTextColor
		 */
		public static final int[] RecurrenceOptionCreator = { 2130903401, 2130903403,
				2130903435, 2130903436, 2130903437, 2130903438, 2130903439, 2130903440,
				2130903441, 2130903442, 2130903448, 2130903449, 2130903450 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spEndDateFormat} attribute's value can be
		 * found in the {@link #RecurrenceOptionCreator} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spEndDateFormat
		 */
		public static final int RecurrenceOptionCreator_spEndDateFormat = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spHeaderBackground} attribute's value can be
		 * found in the {@link #RecurrenceOptionCreator} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spHeaderBackground
		 */
		public static final int RecurrenceOptionCreator_spHeaderBackground = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spRocEndDateStyle} attribute's value can be
		 * found in the {@link #RecurrenceOptionCreator} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spRocEndDateStyle
		 */
		public static final int RecurrenceOptionCreator_spRocEndDateStyle = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spRocEndSpinnerDropDownItemStyle} attribute's
		 * value can be found in the {@link #RecurrenceOptionCreator} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spRocEndSpinnerDropDownItemStyle
		 */
		public static final int RecurrenceOptionCreator_spRocEndSpinnerDropDownItemStyle = 3;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spRocEndSpinnerItemStyle} attribute's value
		 * can be found in the {@link #RecurrenceOptionCreator} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spRocEndSpinnerItemStyle
		 */
		public static final int RecurrenceOptionCreator_spRocEndSpinnerItemStyle = 4;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spRocEndSpinnerStyle} attribute's value can
		 * be found in the {@link #RecurrenceOptionCreator} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spRocEndSpinnerStyle
		 */
		public static final int RecurrenceOptionCreator_spRocEndSpinnerStyle = 5;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spRocFreqSpinnerItemStyle} attribute's value
		 * can be found in the {@link #RecurrenceOptionCreator} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spRocFreqSpinnerItemStyle
		 */
		public static final int RecurrenceOptionCreator_spRocFreqSpinnerItemStyle = 6;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spRocFreqSpinnerStyle} attribute's value can
		 * be found in the {@link #RecurrenceOptionCreator} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spRocFreqSpinnerStyle
		 */
		public static final int RecurrenceOptionCreator_spRocFreqSpinnerStyle = 7;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spRocLabelTextAppearance} attribute's value
		 * can be found in the {@link #RecurrenceOptionCreator} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spRocLabelTextAppearance
		 */
		public static final int RecurrenceOptionCreator_spRocLabelTextAppearance = 8;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spRocWeekButtonStyle} attribute's value can
		 * be found in the {@link #RecurrenceOptionCreator} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spRocWeekButtonStyle
		 */
		public static final int RecurrenceOptionCreator_spRocWeekButtonStyle = 9;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spWeekButtonSelectedCircleColor} attribute's
		 * value can be found in the {@link #RecurrenceOptionCreator} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spWeekButtonSelectedCircleColor
		 */
		public static final int RecurrenceOptionCreator_spWeekButtonSelectedCircleColor = 10;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spWeekButtonSelectedTextColor} attribute's
		 * value can be found in the {@link #RecurrenceOptionCreator} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spWeekButtonSelectedTextColor
		 */
		public static final int RecurrenceOptionCreator_spWeekButtonSelectedTextColor = 11;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spWeekButtonUnselectedTextColor} attribute's
		 * value can be found in the {@link #RecurrenceOptionCreator} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spWeekButtonUnselectedTextColor
		 */
		public static final int RecurrenceOptionCreator_spWeekButtonUnselectedTextColor = 12;
		/**
		 * Attributes that can be used with a SublimeDatePicker.
		 * <p>
		 * Includes the following attributes:
		 * <p>
		 * <table border="2" width="85%" align="center" cellpadding="5">
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimeDatePicker_spCalendarTextColor com.dorrobex.sdk.bestPiker:spCalendarTextColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimeDatePicker_spFirstDayOfWeek com.dorrobex.sdk.bestPiker:spFirstDayOfWeek}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimeDatePicker_spHeaderBackground com.dorrobex.sdk.bestPiker:spHeaderBackground}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimeDatePicker_spHeaderTextColor com.dorrobex.sdk.bestPiker:spHeaderTextColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimeDatePicker_spMaxDate com.dorrobex.sdk.bestPiker:spMaxDate}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimeDatePicker_spMinDate com.dorrobex.sdk.bestPiker:spMinDate}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimeDatePicker_spYearListItemActivatedTextAppearance com.dorrobex.sdk.bestPiker:spYearListItemActivatedTextAppearance}</code></td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #SublimeDatePicker_spCalendarTextColor
		 * @see #SublimeDatePicker_spFirstDayOfWeek
		 * @see #SublimeDatePicker_spHeaderBackground
		 * @see #SublimeDatePicker_spHeaderTextColor
		 * @see #SublimeDatePicker_spMaxDate
		 * @see #SublimeDatePicker_spMinDate
		 * @see #SublimeDatePicker_spYearListItemActivatedTextAppearance
		 */
		public static final int[] SublimeDatePicker = { 2130903392, 2130903402,
				2130903403, 2130903405, 2130903411, 2130903412, 2130903452 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spCalendarTextColor} attribute's value can be
		 * found in the {@link #SublimeDatePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spCalendarTextColor
		 */
		public static final int SublimeDatePicker_spCalendarTextColor = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spFirstDayOfWeek} attribute's value can be
		 * found in the {@link #SublimeDatePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spFirstDayOfWeek
		 */
		public static final int SublimeDatePicker_spFirstDayOfWeek = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spHeaderBackground} attribute's value can be
		 * found in the {@link #SublimeDatePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spHeaderBackground
		 */
		public static final int SublimeDatePicker_spHeaderBackground = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spHeaderTextColor} attribute's value can be
		 * found in the {@link #SublimeDatePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spHeaderTextColor
		 */
		public static final int SublimeDatePicker_spHeaderTextColor = 3;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spMaxDate} attribute's value can be found in
		 * the {@link #SublimeDatePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spMaxDate
		 */
		public static final int SublimeDatePicker_spMaxDate = 4;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spMinDate} attribute's value can be found in
		 * the {@link #SublimeDatePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spMinDate
		 */
		public static final int SublimeDatePicker_spMinDate = 5;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spYearListItemActivatedTextAppearance} attribute's
		 * value can be found in the {@link #SublimeDatePicker} array.
		 * 
		 * @attr name
		 *       com.dorrobex.sdk.bestPiker:spYearListItemActivatedTextAppearance
		 */
		public static final int SublimeDatePicker_spYearListItemActivatedTextAppearance = 6;
		/**
		 * Attributes that can be used with a SublimePicker.
		 * <p>
		 * Includes the following attributes:
		 * <p>
		 * <table border="2" width="85%" align="center" cellpadding="5">
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimePicker_spButtonLayoutStyle com.dorrobex.sdk.bestPiker:spButtonLayoutStyle}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimePicker_spCalendarDayTextColorPtr com.dorrobex.sdk.bestPiker:spCalendarDayTextColorPtr}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimePicker_spDatePickerStyle com.dorrobex.sdk.bestPiker:spDatePickerStyle}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimePicker_spDayPickerStyle com.dorrobex.sdk.bestPiker:spDayPickerStyle}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimePicker_spHeaderBackgroundPtr com.dorrobex.sdk.bestPiker:spHeaderBackgroundPtr}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimePicker_spLandscapeButtonModeOkCancelButtonStyle com.dorrobex.sdk.bestPiker:spLandscapeButtonModeOkCancelButtonStyle}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimePicker_spLandscapeButtonModeSwitcherButtonStyle com.dorrobex.sdk.bestPiker:spLandscapeButtonModeSwitcherButtonStyle}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimePicker_spLandscapeCancelActionDrawable com.dorrobex.sdk.bestPiker:spLandscapeCancelActionDrawable}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimePicker_spLandscapeOkActionDrawable com.dorrobex.sdk.bestPiker:spLandscapeOkActionDrawable}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimePicker_spMonthViewStyle com.dorrobex.sdk.bestPiker:spMonthViewStyle}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimePicker_spNumbersBackgroundColorPtr com.dorrobex.sdk.bestPiker:spNumbersBackgroundColorPtr}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimePicker_spNumbersInnerTextColorPtr com.dorrobex.sdk.bestPiker:spNumbersInnerTextColorPtr}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimePicker_spNumbersTextColorPtr com.dorrobex.sdk.bestPiker:spNumbersTextColorPtr}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimePicker_spOverflowIconColor com.dorrobex.sdk.bestPiker:spOverflowIconColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimePicker_spOverflowIconPressedBgColor com.dorrobex.sdk.bestPiker:spOverflowIconPressedBgColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimePicker_spPrimaryTextSecondaryWhenActivatedMaterialInversePtr com.dorrobex.sdk.bestPiker:spPrimaryTextSecondaryWhenActivatedMaterialInversePtr}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimePicker_spRadialTimePickerStyle com.dorrobex.sdk.bestPiker:spRadialTimePickerStyle}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimePicker_spRecurrenceOptionCreatorStyle com.dorrobex.sdk.bestPiker:spRecurrenceOptionCreatorStyle}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimePicker_spRecurrencePickerStyle com.dorrobex.sdk.bestPiker:spRecurrencePickerStyle}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimePicker_spTimePickerStyle com.dorrobex.sdk.bestPiker:spTimePickerStyle}</code></td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #SublimePicker_spButtonLayoutStyle
		 * @see #SublimePicker_spCalendarDayTextColorPtr
		 * @see #SublimePicker_spDatePickerStyle
		 * @see #SublimePicker_spDayPickerStyle
		 * @see #SublimePicker_spHeaderBackgroundPtr
		 * @see #SublimePicker_spLandscapeButtonModeOkCancelButtonStyle
		 * @see #SublimePicker_spLandscapeButtonModeSwitcherButtonStyle
		 * @see #SublimePicker_spLandscapeCancelActionDrawable
		 * @see #SublimePicker_spLandscapeOkActionDrawable
		 * @see #SublimePicker_spMonthViewStyle
		 * @see #SublimePicker_spNumbersBackgroundColorPtr
		 * @see #SublimePicker_spNumbersInnerTextColorPtr
		 * @see #SublimePicker_spNumbersTextColorPtr
		 * @see #SublimePicker_spOverflowIconColor
		 * @see #SublimePicker_spOverflowIconPressedBgColor
		 * @see #SublimePicker_spPrimaryTextSecondaryWhenActivatedMaterialInversePtr
		 * @see #SublimePicker_spRadialTimePickerStyle
		 * @see #SublimePicker_spRecurrenceOptionCreatorStyle
		 * @see #SublimePicker_spRecurrencePickerStyle
		 * @see #SublimePicker_spTimePickerStyle
		 */
		public static final int[] SublimePicker = { 2130903383, 2130903388, 2130903394,
				2130903399, 2130903404, 2130903407, 2130903408, 2130903409,
				2130903410, 2130903415, 2130903417, 2130903419, 2130903422,
				2130903424, 2130903425, 2130903429, 2130903430, 2130903431,
				2130903434, 2130903446 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spButtonLayoutStyle} attribute's value can be
		 * found in the {@link #SublimePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spButtonLayoutStyle
		 */
		public static final int SublimePicker_spButtonLayoutStyle = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spCalendarDayTextColorPtr} attribute's value
		 * can be found in the {@link #SublimePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spCalendarDayTextColorPtr
		 */
		public static final int SublimePicker_spCalendarDayTextColorPtr = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spDatePickerStyle} attribute's value can be
		 * found in the {@link #SublimePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spDatePickerStyle
		 */
		public static final int SublimePicker_spDatePickerStyle = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spDayPickerStyle} attribute's value can be
		 * found in the {@link #SublimePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spDayPickerStyle
		 */
		public static final int SublimePicker_spDayPickerStyle = 3;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spHeaderBackgroundPtr} attribute's value can
		 * be found in the {@link #SublimePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spHeaderBackgroundPtr
		 */
		public static final int SublimePicker_spHeaderBackgroundPtr = 4;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spLandscapeButtonModeOkCancelButtonStyle} attribute's
		 * value can be found in the {@link #SublimePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spLandscapeButtonModeOkCancelButtonStyle
		 * @see #ButtonLayout_spButtonModeOkCancelButtonStyle
		 */
		public static final int SublimePicker_spLandscapeButtonModeOkCancelButtonStyle = 5;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spLandscapeButtonModeSwitcherButtonStyle} attribute's
		 * value can be found in the {@link #SublimePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spLandscapeButtonModeSwitcherButtonStyle
		 */
		public static final int SublimePicker_spLandscapeButtonModeSwitcherButtonStyle = 6;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spLandscapeCancelActionDrawable} attribute's
		 * value can be found in the {@link #SublimePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spLandscapeCancelActionDrawable
		 * @see #ButtonLayout_spCancelActionDrawable
		 */
		public static final int SublimePicker_spLandscapeCancelActionDrawable = 7;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spLandscapeOkActionDrawable} attribute's
		 * value can be found in the {@link #SublimePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spLandscapeOkActionDrawable
		 */
		public static final int SublimePicker_spLandscapeOkActionDrawable = 8;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spMonthViewStyle} attribute's value can be
		 * found in the {@link #SublimePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spMonthViewStyle
		 */
		public static final int SublimePicker_spMonthViewStyle = 9;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spNumbersBackgroundColorPtr} attribute's
		 * value can be found in the {@link #SublimePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spNumbersBackgroundColorPtr
		 */
		public static final int SublimePicker_spNumbersBackgroundColorPtr = 10;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spNumbersInnerTextColorPtr} attribute's value
		 * can be found in the {@link #SublimePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spNumbersInnerTextColorPtr
		 */
		public static final int SublimePicker_spNumbersInnerTextColorPtr = 11;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spNumbersTextColorPtr} attribute's value can
		 * be found in the {@link #SublimePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spNumbersTextColorPtr
		 */
		public static final int SublimePicker_spNumbersTextColorPtr = 12;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spOverflowIconColor} attribute's value can be
		 * found in the {@link #SublimePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spOverflowIconColor
		 */
		public static final int SublimePicker_spOverflowIconColor = 13;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spOverflowIconPressedBgColor} attribute's
		 * value can be found in the {@link #SublimePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spOverflowIconPressedBgColor
		 */
		public static final int SublimePicker_spOverflowIconPressedBgColor = 14;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spPrimaryTextSecondaryWhenActivatedMaterialInversePtr} attribute's
		 * value can be found in the {@link #SublimePicker} array.
		 * 
		 * @attr name
		 *       com.dorrobex.sdk.bestPiker:spPrimaryTextSecondaryWhenActivatedMaterialInversePtr
		 */
		public static final int SublimePicker_spPrimaryTextSecondaryWhenActivatedMaterialInversePtr = 15;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spRadialTimePickerStyle} attribute's value
		 * can be found in the {@link #SublimePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spRadialTimePickerStyle
		 */
		public static final int SublimePicker_spRadialTimePickerStyle = 16;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spRecurrenceOptionCreatorStyle} attribute's
		 * value can be found in the {@link #SublimePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spRecurrenceOptionCreatorStyle
		 */
		public static final int SublimePicker_spRecurrenceOptionCreatorStyle = 17;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spRecurrencePickerStyle} attribute's value
		 * can be found in the {@link #SublimePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spRecurrencePickerStyle
		 */
		public static final int SublimePicker_spRecurrencePickerStyle = 18;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spTimePickerStyle} attribute's value can be
		 * found in the {@link #SublimePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spTimePickerStyle
		 */
		public static final int SublimePicker_spTimePickerStyle = 19;
		/**
		 * Attributes that can be used with a SublimeRecurrencePicker.
		 * <p>
		 * Includes the following attributes:
		 * <p>
		 * <table border="2" width="85%" align="center" cellpadding="5">
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimeRecurrencePicker_spHeaderBackground com.dorrobex.sdk.bestPiker:spHeaderBackground}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimeRecurrencePicker_spPickerBackground com.dorrobex.sdk.bestPiker:spPickerBackground}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimeRecurrencePicker_spPressedOptionBgColor com.dorrobex.sdk.bestPiker:spPressedOptionBgColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimeRecurrencePicker_spRecurrencePickerHeadingStyle com.dorrobex.sdk.bestPiker:spRecurrencePickerHeadingStyle}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimeRecurrencePicker_spRecurrencePickerOptionsStyle com.dorrobex.sdk.bestPiker:spRecurrencePickerOptionsStyle}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimeRecurrencePicker_spSelectedOptionDrawable com.dorrobex.sdk.bestPiker:spSelectedOptionDrawable}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimeRecurrencePicker_spSelectedOptionTextColor com.dorrobex.sdk.bestPiker:spSelectedOptionTextColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimeRecurrencePicker_spUnselectedOptionsTextColor com.dorrobex.sdk.bestPiker:spUnselectedOptionsTextColor}</code></td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #SublimeRecurrencePicker_spHeaderBackground
		 * @see #SublimeRecurrencePicker_spPickerBackground
		 * @see #SublimeRecurrencePicker_spPressedOptionBgColor
		 * @see #SublimeRecurrencePicker_spRecurrencePickerHeadingStyle
		 * @see #SublimeRecurrencePicker_spRecurrencePickerOptionsStyle
		 * @see #SublimeRecurrencePicker_spSelectedOptionDrawable
		 * @see #SublimeRecurrencePicker_spSelectedOptionTextColor
		 * @see #SublimeRecurrencePicker_spUnselectedOptionsTextColor
		 */
		public static final int[] SublimeRecurrencePicker = { 2130903403, 2130903426,
				2130903428, 2130903432, 2130903433, 2130903444, 2130903445, 2130903447 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spHeaderBackground} attribute's value can be
		 * found in the {@link #SublimeRecurrencePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spHeaderBackground
		 */
		public static final int SublimeRecurrencePicker_spHeaderBackground = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spPickerBackground} attribute's value can be
		 * found in the {@link #SublimeRecurrencePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spPickerBackground
		 */
		public static final int SublimeRecurrencePicker_spPickerBackground = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spPressedOptionBgColor} attribute's value can
		 * be found in the {@link #SublimeRecurrencePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spPressedOptionBgColor
		 */
		public static final int SublimeRecurrencePicker_spPressedOptionBgColor = 2;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spRecurrencePickerHeadingStyle} attribute's
		 * value can be found in the {@link #SublimeRecurrencePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spRecurrencePickerHeadingStyle
		 */
		public static final int SublimeRecurrencePicker_spRecurrencePickerHeadingStyle = 3;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spRecurrencePickerOptionsStyle} attribute's
		 * value can be found in the {@link #SublimeRecurrencePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spRecurrencePickerOptionsStyle
		 */
		public static final int SublimeRecurrencePicker_spRecurrencePickerOptionsStyle = 4;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spSelectedOptionDrawable} attribute's value
		 * can be found in the {@link #SublimeRecurrencePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spSelectedOptionDrawable
		 */
		public static final int SublimeRecurrencePicker_spSelectedOptionDrawable = 5;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spSelectedOptionTextColor} attribute's value
		 * can be found in the {@link #SublimeRecurrencePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spSelectedOptionTextColor
		 */
		public static final int SublimeRecurrencePicker_spSelectedOptionTextColor = 6;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spUnselectedOptionsTextColor} attribute's
		 * value can be found in the {@link #SublimeRecurrencePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spUnselectedOptionsTextColor
		 */
		public static final int SublimeRecurrencePicker_spUnselectedOptionsTextColor = 7;
		/**
		 * Attributes that can be used with a SublimeTimePicker.
		 * <p>
		 * Includes the following attributes:
		 * <p>
		 * <table border="2" width="85%" align="center" cellpadding="5">
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimeTimePicker_spHeaderBackground com.dorrobex.sdk.bestPiker:spHeaderBackground}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #SublimeTimePicker_spHeaderTextColor com.dorrobex.sdk.bestPiker:spHeaderTextColor}</code></td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #SublimeTimePicker_spHeaderBackground
		 * @see #SublimeTimePicker_spHeaderTextColor
		 */
		public static final int[] SublimeTimePicker = { 2130903403, 2130903405 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spHeaderBackground} attribute's value can be
		 * found in the {@link #SublimeTimePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spHeaderBackground
		 */
		public static final int SublimeTimePicker_spHeaderBackground = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spHeaderTextColor} attribute's value can be
		 * found in the {@link #SublimeTimePicker} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spHeaderTextColor
		 */
		public static final int SublimeTimePicker_spHeaderTextColor = 1;
		/**
		 * Attributes that can be used with a YearPickerView.
		 * <p>
		 * Includes the following attributes:
		 * <p>
		 * <table border="2" width="85%" align="center" cellpadding="5">
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #YearPickerView_spYearListItemTextAppearance com.dorrobex.sdk.bestPiker:spYearListItemTextAppearance}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #YearPickerView_spYearListSelectorColor com.dorrobex.sdk.bestPiker:spYearListSelectorColor}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #YearPickerView_spYearPickerBgColor com.dorrobex.sdk.bestPiker:spYearPickerBgColor}</code></td>
		 * <td></td>
		 * </tr>
		 * </table>
		 * 
		 * @see #YearPickerView_spYearListItemTextAppearance
		 * @see #YearPickerView_spYearListSelectorColor
		 * @see #YearPickerView_spYearPickerBgColor
		 */
		public static final int[] YearPickerView = { 2130903453, 2130903454, 2130903455 };
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spYearListItemTextAppearance} attribute's
		 * value can be found in the {@link #YearPickerView} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spYearListItemTextAppearance
		 */
		public static final int YearPickerView_spYearListItemTextAppearance = 0;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spYearListSelectorColor} attribute's value
		 * can be found in the {@link #YearPickerView} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spYearListSelectorColor
		 */
		public static final int YearPickerView_spYearListSelectorColor = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#spYearPickerBgColor} attribute's value can be
		 * found in the {@link #YearPickerView} array.
		 * 
		 * @attr name com.dorrobex.sdk.bestPiker:spYearPickerBgColor
		 */
		public static final int YearPickerView_spYearPickerBgColor = 2;
	}
}
