/*
 * Holds integer resource identifiers grouped by kind into nested classes: animations, attributes,
 * colors, dimensions, drawables, view ids, layouts, strings and styles. Styleable adds int arrays
 * of attribute ids, each paired with index constants that name positions in that array, so a
 * position such as WheelPicker_wheel_data (0) selects WheelPicker[0]. Nothing here resolves, loads
 * or changes a resource, and no method or mutable state exists. Every int field is a compile-time
 * constant, so Java copies its value into each class that reads it, and a changed value only takes
 * effect after those classes are recompiled too.
 */
package com.selnedor.android;

/**
 * Only nested static classes live here. Callers write ResourceIds.AnimRes.alpha_in and never
 * create an instance. Because each int is a constant variable, these fields may also serve as case
 * labels in a switch.
 */
public final class ResourceIds {

    /**
     * Animation ids, all in one band from 2131034122 to 2131034141. The values climb in the same
     * order as the alphabetical names, with gaps such as 2131034124 and 2131034125 left unused. An
     * id added here must not reuse any value already listed in this class.
     */
    public static final class AnimRes {
        /**
         * The fade pair alpha_in and alpha_out sit on consecutive values, 2131034122 and
         * 2131034123. Code must still name each one rather than compute one from the other, since
         * other pairs such as slide_in_pullup and slide_out_down are not adjacent.
         */
        public static final int alpha_in = 2131034122;
        public static final int alpha_out = 2131034123;
        public static final int devices_anim_flipper_view_in = 2131034126;
        public static final int devices_anim_flipper_view_out = 2131034127;
        public static final int dialog_enter_from_right = 2131034128;
        public static final int dialog_in_bottom = 2131034129;
        public static final int dialog_leave_to_left = 2131034130;
        public static final int dialog_out_bottom = 2131034131;
        public static final int slide_in_pullup = 2131034135;
        public static final int slide_left_in = 2131034136;
        public static final int slide_left_out = 2131034137;
        public static final int slide_out_down = 2131034138;
        public static final int slide_out_right_half = 2131034139;
        public static final int slide_right_in = 2131034140;
        public static final int slide_right_out = 2131034141;
    }
    
    /**
     * Attribute ids, in the band from 2130772134 to 2130772431. The Styleable arrays below list
     * these same numbers. Declaration order here does not set array positions: behindWidth
     * (2130772350) is declared before behindScrollScale (2130772351), yet SlidingMenu puts
     * behindWidth at index 4 and behindScrollScale at index 5, following the numbers.
     */
    public static final class AttrRes {
        /**
         * behindOffset through selectorDrawable are the fourteen values 2130772346 to 2130772359
         * that SlidingMenu lists in that numeric order. Changing one of them here without changing
         * the SlidingMenu array leaves the two out of step.
         */
        public static final int behindOffset = 2130772349;
        public static final int behindScrollScale = 2130772351;
        public static final int behindWidth = 2130772350;
        /**
         * The card attributes 2130772170 to 2130772180 fill CardView positions 2 to 12.
         * cardUseCompatPadding (2130772174) is declared after cardPreventCornerOverlap
         * (2130772175), but the array order follows the numbers, so it lands at index 6, ahead of
         * the other at 7.
         */
        public static final int cardBackgroundColor = 2130772170;
        public static final int cardCornerRadius = 2130772171;
        public static final int cardElevation = 2130772172;
        public static final int cardMaxElevation = 2130772173;
        public static final int cardPreventCornerOverlap = 2130772175;
        public static final int cardUseCompatPadding = 2130772174;
        public static final int clearContentIBVisibility = 2130772243;
        public static final int clearImg = 2130772252;
        /**
         * color1 and color2 are the two entries of HalfColorFrameLayout, at indexes 0 and 1.
         */
        public static final int color1 = 2130772234;
        public static final int color2 = 2130772235;
        public static final int contentPadding = 2130772176;
        public static final int contentPaddingBottom = 2130772180;
        public static final int contentPaddingLeft = 2130772177;
        public static final int contentPaddingRight = 2130772178;
        public static final int contentPaddingTop = 2130772179;
        public static final int decorateDatesOutsideMonth = 2130772231;
        public static final int disableAutoDateSelection = 2130772232;
        /**
         * The event attributes split across two arrays by value. event_radius and
         * event_circle_padding (2130772185, 2130772186) belong to CircularEventCellView.
         * event_count_radius to event_text_size (2130772215 to 2130772218) belong to
         * EventCountCellView, where event_background is index 1 even though it is declared first
         * here.
         */
        public static final int event_background = 2130772216;
        public static final int event_circle_padding = 2130772186;
        public static final int event_count_radius = 2130772215;
        public static final int event_count_text_color = 2130772217;
        public static final int event_radius = 2130772185;
        public static final int event_text_size = 2130772218;
        /**
         * expDuration, expWithParentScroll and expExpandScrollTogether run 2130772219 to
         * 2130772221 and fill ExpandableLayout indexes 0 to 2 in numeric order, not the order
         * declared here.
         */
        public static final int expDuration = 2130772219;
        public static final int expExpandScrollTogether = 2130772221;
        public static final int expWithParentScroll = 2130772220;
        public static final int fadeDegree = 2130772357;
        public static final int fadeEnabled = 2130772356;
        public static final int getCodeBTStr = 2130772247;
        public static final int getCodeBTVisibility = 2130772246;
        public static final int getCodeBg = 2130772248;
        public static final int height_ratio = 2130772366;
        /**
         * idle and play are the only two AudioView entries, so AudioView_idle is 0 and
         * AudioView_play is 1.
         */
        public static final int idle = 2130772134;
        public static final int inner_pie_padding = 2130772298;
        public static final int inner_text = 2130772300;
        public static final int inner_text_visibility = 2130772299;
        public static final int inputETColor = 2130772241;
        public static final int inputETHintStr = 2130772249;
        public static final int inputETVisibility = 2130772240;
        public static final int inputTitleColor = 2130772238;
        public static final int inputTitleStr = 2130772236;
        public static final int inputTitleTVVisibility = 2130772239;
        public static final int inputViewType = 2130772237;
        /**
         * layoutManager, spanCount, reverseLayout and stackFromEnd (2130772327 to 2130772330) take
         * positions 2 to 5 in the RecyclerView array, after two entries that have no field in this
         * class.
         */
        public static final int layoutManager = 2130772327;
        public static final int mCodeIVVisibility = 2130772244;
        public static final int mode = 2130772346;
        public static final int monthDayHorizontalSpacing = 2130772226;
        public static final int monthDayVerticalSpacing = 2130772227;
        /**
         * The p_ attributes span 2130772259 to 2130772267 and feed LongRectProgressView. Taken by
         * value, p_percentage (2130772259) comes first at index 0, and p_inner_text (2130772267)
         * comes last at index 8.
         */
        public static final int p_bg_color = 2130772260;
        public static final int p_full_height = 2130772266;
        public static final int p_inner_text = 2130772267;
        public static final int p_inner_text_color = 2130772264;
        public static final int p_inner_text_size = 2130772262;
        public static final int p_inner_text_visibility = 2130772265;
        public static final int p_inner_text_width = 2130772263;
        public static final int p_percentage = 2130772259;
        public static final int p_progress_color = 2130772261;
        /**
         * percentage, percentage_size, inner_pie_padding, inner_text_visibility and inner_text
         * form PieView. Going by value, inner_pie_padding is 2130772298 and takes index 2, before
         * inner_text_visibility at 3.
         */
        public static final int percentage = 2130772296;
        public static final int percentage_size = 2130772297;
        /**
         * monthViewBackground breaks the alphabetical run of names but still belongs to
         * FlexibleCalendarView. Its value 2130772229 sits right after weekViewBackground
         * (2130772228), which gives it index 7.
         */
        public static final int monthViewBackground = 2130772229;
        public static final int play = 2130772135;
        /**
         * The ptr_ attributes are split. ptr_rotate_ani_time (2130772303) is the single
         * PtrClassicHeader entry. ptr_header to ptr_keep_header_when_refresh (2130772304 to
         * 2130772311) fill PtrFrameLayout indexes 0 to 7 by value.
         */
        public static final int ptr_content = 2130772305;
        public static final int ptr_duration_to_close = 2130772308;
        public static final int ptr_duration_to_close_header = 2130772309;
        public static final int ptr_header = 2130772304;
        public static final int ptr_keep_header_when_refresh = 2130772311;
        public static final int ptr_pull_to_fresh = 2130772310;
        public static final int ptr_ratio_of_header_height_to_refresh = 2130772307;
        public static final int ptr_resistance = 2130772306;
        public static final int ptr_rotate_ani_time = 2130772303;
        /**
         * regex is the last InputView entry at index 17, because 2130772253 is the largest
         * InputView value. text (2130772250) sits at 14.
         */
        public static final int regex = 2130772253;
        public static final int reverseLayout = 2130772329;
        public static final int rightIVVisibility = 2130772245;
        public static final int rightImg = 2130772251;
        public static final int selectorDrawable = 2130772359;
        public static final int selectorEnabled = 2130772358;
        public static final int shadowDrawable = 2130772354;
        public static final int shadowWidth = 2130772355;
        public static final int showContentTVVisibility = 2130772242;
        public static final int showDatesOutsideMonth = 2130772230;
        public static final int spanCount = 2130772328;
        public static final int stackFromEnd = 2130772330;
        public static final int startDayOfTheWeek = 2130772233;
        public static final int startDisplayMonth = 2130772223;
        public static final int startDisplayYear = 2130772222;
        /**
         * The four state_date values 2130772181 to 2130772184 make up CellState. By value the
         * order is regular, today, selected, outside_month, which differs from the order declared
         * here.
         */
        public static final int state_date_outside_month = 2130772184;
        public static final int state_date_regular = 2130772181;
        public static final int state_date_selected = 2130772183;
        public static final int state_date_today = 2130772182;
        public static final int text = 2130772250;
        public static final int touchModeAbove = 2130772352;
        public static final int touchModeBehind = 2130772353;
        public static final int viewAbove = 2130772347;
        public static final int viewBehind = 2130772348;
        public static final int weekDayHorizontalSpacing = 2130772224;
        public static final int weekDayVerticalSpacing = 2130772225;
        public static final int weekViewBackground = 2130772228;
        /**
         * The wheel_ attributes 2130772410 to 2130772431 fill all 22 WheelPicker positions.
         * wheel_data (2130772410) is index 0 and wheel_item_align (2130772431) is index 21, so
         * index = value − 2130772410 across this whole run.
         */
        public static final int wheel_atmospheric = 2130772429;
        public static final int wheel_current_item_background_color = 2130772415;
        public static final int wheel_curtain = 2130772427;
        public static final int wheel_curtain_color = 2130772428;
        public static final int wheel_curved = 2130772430;
        public static final int wheel_cyclic = 2130772423;
        public static final int wheel_data = 2130772410;
        public static final int wheel_indicator = 2130772424;
        public static final int wheel_indicator_color = 2130772425;
        public static final int wheel_indicator_size = 2130772426;
        public static final int wheel_item_align = 2130772431;
        public static final int wheel_item_paddingLeft = 2130772413;
        public static final int wheel_item_paddingRight = 2130772414;
        public static final int wheel_item_space = 2130772422;
        public static final int wheel_item_text_color = 2130772416;
        public static final int wheel_item_text_size = 2130772412;
        public static final int wheel_maximum_width_text = 2130772419;
        public static final int wheel_maximum_width_text_position = 2130772420;
        public static final int wheel_same_width = 2130772418;
        public static final int wheel_selected_item_position = 2130772411;
        public static final int wheel_selected_item_text_color = 2130772417;
        public static final int wheel_visible_item_count = 2130772421;
    }

    /**
     * Color ids, between 2131558406 and 2131558530. These are ids for a color entry, not color
     * values, so they cannot stand in for an ARGB int. A name such as color_ffffff is only a name,
     * and the id does not carry that color.
     */
    public static final class ColorRes {
        public static final int app_liao_bg_color = 2131558406;
        public static final int app_liao_divider_color = 2131558407;
        public static final int app_liao_red = 2131558408;
        public static final int blue_normal = 2131558415;
        public static final int blue_sky = 2131558416;
        public static final int blue_special = 2131558417;
        public static final int cardview_dark_background = 2131558429;
        public static final int cardview_light_background = 2131558430;
        public static final int cardview_shadow_end_color = 2131558431;
        public static final int cardview_shadow_start_color = 2131558432;
        public static final int clbg_diliver_color = 2131558433;
        public static final int cltxt_title_color = 2131558434;
        public static final int colorAccent = 2131558435;
        public static final int colorPrimary = 2131558437;
        public static final int colorPrimaryDark = 2131558438;
        public static final int color_666666 = 2131558439;
        public static final int color_999999 = 2131558440;
        public static final int color_black = 2131558441;
        public static final int color_black_333333 = 2131558442;
        public static final int color_cccccc = 2131558443;
        public static final int color_eeeeee = 2131558444;
        public static final int color_ffffff = 2131558445;
        /**
         * Like its neighbours, this id is a lookup key whose number has nothing to do with any
         * color in the name.
         */
        public static final int color_grey_trans_99000000 = 2131558447;
        public static final int color_red_db384c = 2131558448;
        public static final int dateTimeColorAccent = 2131558450;
        public static final int gold = 2131558458;
        public static final int gold_dark = 2131558459;
        public static final int gold_light = 2131558460;
        public static final int gold_med = 2131558461;
        public static final int main_menu_row_hover = 2131558482;
        public static final int main_menu_row_normal = 2131558483;
        public static final int percentageFillColor = 2131558498;
        public static final int percentageTextBackground = 2131558499;
        public static final int percentageTextColor = 2131558500;
        public static final int percentageUnfilledColor = 2131558501;
        public static final int tab_item_text_color = 2131558527;
        public static final int textIcons = 2131558528;
        public static final int white = 2131558530;
    }

    /**
     * Dimension ids between 2131296273 and 2131296369. They are plain ids, not pixel sizes.
     * WheelIndicatorSize and the other Wheel entries sort first because uppercase names come
     * before lowercase ones in this run.
     */
    public static final class DimenRes {
        public static final int WheelIndicatorSize = 2131296273;
        public static final int WheelItemSpace = 2131296274;
        public static final int WheelItemTextSize = 2131296275;
        public static final int WheelMargins = 2131296276;
        public static final int big_confetti_size = 2131296334;
        public static final int cardview_compat_inset_shadow = 2131296335;
        public static final int cardview_default_elevation = 2131296336;
        public static final int cardview_default_radius = 2131296337;
        public static final int confetti_default_elevation = 2131296344;
        public static final int default_confetti_size = 2131296345;
        public static final int default_explosion_radius = 2131296346;
        public static final int default_velocity_fast = 2131296347;
        public static final int default_velocity_normal = 2131296348;
        public static final int default_velocity_slow = 2131296349;
        public static final int input_view_ts = 2131296355;
        /**
         * The three item_touch_helper values sit on consecutive numbers, 2131296356 to 2131296358,
         * in the same order as their names.
         */
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296356;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131296357;
        public static final int item_touch_helper_swipe_escape_velocity = 2131296358;
        public static final int shadow_width = 2131296368;
        public static final int slidingmenu_offset = 2131296369;
    }

    /**
     * Drawable ids, from 2130837586 to 2130838911. Unlike the other classes, they spread over a
     * wide band with large gaps, such as 2130838209 to 2130838400 between icon_menu_quit and
     * icon_tips. So no code may derive one drawable id from another by adding an offset.
     */
    public static final class DrawableRes {
        public static final int android_devices_icon_rightmenu = 2130837586;
        public static final int arrow_down = 2130837591;
        public static final int arrow_left = 2130837592;
        public static final int arrow_right = 2130837594;
        public static final int bg_grey = 2130837684;
        public static final int bg_operate_window = 2130837735;
        public static final int bg_popupmenu = 2130837759;
        public static final int bg_transparent = 2130837803;
        public static final int btn_redbg_off = 2130837835;
        public static final int btn_redbg_on = 2130837836;
        public static final int card_background_shadow = 2130837843;
        public static final int cell_background = 2130837844;
        public static final int cell_transparent_background = 2130837845;
        public static final int circular_background = 2130837852;
        public static final int circular_background_red = 2130837853;
        public static final int devices_cursor = 2130837861;
        public static final int devices_ic_calendar = 2130837862;
        public static final int devices_ic_clock = 2130837863;
        public static final int devices_icon_arrow_down = 2130837864;
        public static final int devices_icon_arrow_up = 2130837865;
        public static final int devices_icon_delete = 2130837866;
        public static final int devices_icon_exit = 2130837867;
        public static final int devices_icon_eye_default = 2130837868;
        public static final int devices_icon_eye_pressed = 2130837869;
        public static final int devices_icon_false = 2130837870;
        public static final int devices_icon_home_style1 = 2130837871;
        public static final int devices_icon_menu = 2130837872;
        public static final int devices_icon_next_arrow = 2130837873;
        public static final int devices_icon_previous_arrow = 2130837874;
        public static final int devices_icon_setting = 2130837875;
        public static final int devices_icon_true = 2130837876;
        public static final int devices_nav_line = 2130837877;
        public static final int devices_progress_sound = 2130837878;
        public static final int devices_shadow = 2130837879;
        public static final int devices_shape_search_edittext = 2130837880;
        /**
         * dict_sound01 to dict_sound03 are consecutive (2130837884 to 2130837886). This is the
         * only place where stepping by one would move from frame to frame, and the shown code only
         * gives it as separate constants.
         */
        public static final int dict_sound01 = 2130837884;
        public static final int dict_sound02 = 2130837885;
        public static final int dict_sound03 = 2130837886;
        public static final int icon_arrow_right = 2130837947;
        public static final int icon_arrow_right_dark = 2130837948;
        public static final int icon_menu_quit = 2130838209;
        public static final int icon_tips = 2130838400;
        public static final int libcore_bg_progressdialog = 2130838468;
        public static final int libcore_icon_loading_circle_white = 2130838475;
        public static final int libcore_icon_return = 2130838477;
        public static final int libcore_progress = 2130838478;
        public static final int ptr_rotate_arrow = 2130838537;
        public static final int round_dot_bg = 2130838566;
        public static final int selector_btn_bg = 2130838585;
        public static final int selector_btn_redbg = 2130838586;
        public static final int selector_item_background_rightbottomround = 2130838609;
        public static final int shape_bg_dialogue_title = 2130838686;
        public static final int shape_circle_white = 2130838731;
        public static final int shape_edittext_underline = 2130838750;
        public static final int shape_round_bottom_white = 2130838873;
        public static final int shape_round_grey = 2130838886;
        public static final int shape_round_grey_style_1 = 2130838887;
        public static final int shape_round_top_white = 2130838910;
        public static final int shape_round_white = 2130838911;
    }

    /**
     * View and tag ids, spread from 2131623936 to 2131625546. Each entry must stay unique inside
     * this class, since two names sharing a value could not be told apart in a lookup by id.
     */
    public static final class IdRes {
        /**
         * The BaseRecyclerAdapter pair and other low values (2131623936 onward) sit in a separate
         * run below the bulk of the view ids, which begin near 2131624018.
         */
        public static final int BaseRecyclerAdapter_holder = 2131623936;
        public static final int BaseRecyclerAdapter_position = 2131623937;
        /**
         * The weekday ids run FRIDAY 2131624018 to WEDNESDAY 2131624024 in alphabetical order of
         * the names, not week order. MONDAY + 1 is SATURDAY (2131624020), not TUESDAY, so code
         * must map days by name rather than by arithmetic on these values.
         */
        public static final int FRIDAY = 2131624018;
        public static final int HScroll_body = 2131623938;
        public static final int HScroll_head = 2131623939;
        public static final int HScroll_scrollview = 2131623940;
        public static final int MONDAY = 2131624019;
        public static final int SATURDAY = 2131624020;
        public static final int SUNDAY = 2131624021;
        public static final int THURSDAY = 2131624022;
        public static final int TUESDAY = 2131624023;
        public static final int WEDNESDAY = 2131624024;
        public static final int activity_container = 2131625231;
        public static final int activity_flTouch = 2131625233;
        public static final int activity_root = 2131625228;
        public static final int badgeNum = 2131624556;
        public static final int btnNegative = 2131624451;
        public static final int btnPositive = 2131624456;
        public static final int btnReloadPage = 2131624909;
        public static final int button_switch = 2131624541;
        public static final int center = 2131624044;
        public static final int current_animator = 2131623949;
        public static final int datePicker = 2131624544;
        public static final int dateSwitcher = 2131624542;
        public static final int datetime_picker = 2131624537;
        public static final int dialog_view = 2131625234;
        public static final int event_title = 2131624534;
        public static final int flCenterContainer = 2131624560;
        public static final int flImage = 2131624553;
        public static final int fullscreen = 2131624040;
        /**
         * gone, invisible and visible are 2131624027 to 2131624029, again in alphabetical order.
         * They are ids, not the View visibility flags, so they are not interchangeable with those
         * constants.
         */
        public static final int gone = 2131624027;
        public static final int hiddenFocus = 2131625229;
        public static final int indicator_container = 2131625359;
        public static final int input_captcha_IV = 2131624549;
        public static final int input_clear_content_ib = 2131624548;
        public static final int input_et = 2131624546;
        public static final int input_getCode_BT = 2131624550;
        public static final int input_right_iv = 2131624551;
        public static final int input_show_history_tv = 2131624547;
        public static final int input_title_tv = 2131624545;
        public static final int invisible = 2131624028;
        public static final int item_touch_helper_previous_elevation = 2131623964;
        public static final int ivIcon = 2131624318;
        public static final int ivPhotoPreview = 2131624461;
        public static final int ivTabBg = 2131624554;
        public static final int ivTabImage = 2131624555;
        public static final int label = 2131624539;
        public static final int left = 2131624038;
        public static final int llContainer = 2131624562;
        public static final int llLeftContainer = 2131624559;
        public static final int llMessage = 2131624453;
        public static final int llProgress = 2131624449;
        public static final int llRightContainer = 2131624561;
        public static final int llTabContainer = 2131624552;
        public static final int loadmore_default_footer_progressbar = 2131625239;
        public static final int loadmore_default_footer_tv = 2131625240;
        public static final int margin = 2131624041;
        public static final int navigation_bar = 2131625230;
        public static final int none = 2131623999;
        /**
         * password and username (2131624025, 2131624026) are ids like the rest, and nothing here
         * ties them to any stored value.
         */
        public static final int password = 2131624025;
        public static final int pbIdle = 2131624535;
        public static final int pbPlay = 2131624536;
        public static final int progressBar = 2131624450;
        /**
         * The five ptr_classic_header ids share one run, 2131624528 to 2131624532. By value,
         * header_text comes first and progressbar last, which differs from the order declared
         * here.
         */
        public static final int ptr_classic_header_rotate_view = 2131624531;
        public static final int ptr_classic_header_rotate_view_header_last_update = 2131624530;
        public static final int ptr_classic_header_rotate_view_header_text = 2131624528;
        public static final int ptr_classic_header_rotate_view_header_title = 2131624529;
        public static final int ptr_classic_header_rotate_view_progressbar = 2131624532;
        public static final int read_line = 2131624557;
        public static final int reloadPage = 2131625232;
        public static final int right = 2131624039;
        public static final int rlContainer = 2131624558;
        public static final int scroll_view = 2131625358;
        public static final int section_add = 2131624538;
        public static final int selected_view = 2131623973;
        public static final int slidingmenumain = 2131624563;
        public static final int split_layout_foot_page = 2131623976;
        public static final int split_layout_head_page = 2131623977;
        public static final int split_layout_split_bar = 2131623978;
        public static final int time = 2131624533;
        public static final int timePicker = 2131624543;
        public static final int title_container = 2131625360;
        public static final int tvInput = 2131624207;
        public static final int tvMessage = 2131624454;
        public static final int tvTitle = 2131624133;
        public static final int tv_copy = 2131625223;
        public static final int tv_select_all = 2131625224;
        public static final int username = 2131624026;
        public static final int vTitleDivider = 2131624460;
        public static final int value = 2131624540;
        public static final int visible = 2131624029;
        /**
         * The wheel_date_picker ids pair each picker with its _tv label on the next value: year
         * 2131625541 with 2131625542, month 2131625543 with 2131625544, day 2131625545 with
         * 2131625546.
         */
        public static final int wheel_date_picker_day = 2131625545;
        public static final int wheel_date_picker_day_tv = 2131625546;
        public static final int wheel_date_picker_month = 2131625543;
        public static final int wheel_date_picker_month_tv = 2131625544;
        public static final int wheel_date_picker_year = 2131625541;
        public static final int wheel_date_picker_year_tv = 2131625542;
    }

    /**
     * Layout ids, from 2130968725 to 2130969331. The devices_ layouts form a consecutive run from
     * 2130968746 to 2130968756, while the others are scattered with wide gaps.
     */
    public static final class LayoutRes {
        public static final int android_devices_view_icon_title = 2130968725;
        public static final int cube_ptr_classic_default_header = 2130968744;
        public static final int day_list_item = 2130968745;
        public static final int devices_alertdialog_input_okcancel = 2130968746;
        public static final int devices_alertdialog_okcancel = 2130968747;
        public static final int devices_alertdialog_progress = 2130968748;
        public static final int devices_audioview = 2130968749;
        public static final int devices_dialog_switch_datetime_picker = 2130968750;
        public static final int devices_hscrollview_recyclerview = 2130968751;
        public static final int devices_input_view = 2130968752;
        public static final int devices_nav_tab = 2130968753;
        public static final int devices_navigation_bar = 2130968754;
        public static final int devices_popup_main_menu = 2130968755;
        public static final int devices_slidingmenumain = 2130968756;
        public static final int include_load_fail = 2130968954;
        public static final int layout_operate_windows = 2130969148;
        public static final int libcore_base_activity = 2130969151;
        public static final int libcore_base_fragment = 2130969152;
        public static final int libcore_common_loading_dialog = 2130969153;
        public static final int loadmore_default_footer = 2130969156;
        public static final int month_grid_layout = 2130969162;
        public static final int pager_navigator_layout = 2130969193;
        public static final int pager_navigator_layout_no_scroll = 2130969194;
        public static final int square_cell_layout = 2130969320;
        public static final int view_wheel_date_picker = 2130969331;
    }

    /**
     * String ids, from 2131230756 to 2131230794. The cube_ptr_ entries come first and climb by one
     * in alphabetical order. The time_passed_ entries then run from 2131230777 to the end without
     * gaps.
     */
    public static final class StringRes {
        /**
         * The cube_ptr_ strings run unbroken from hours_ago at 2131230756 to seconds_ago at
         * 2131230764, nine ids in alphabetical order.
         */
        public static final int cube_ptr_hours_ago = 2131230756;
        public static final int cube_ptr_last_update = 2131230757;
        public static final int cube_ptr_minutes_ago = 2131230758;
        public static final int cube_ptr_pull_down = 2131230759;
        public static final int cube_ptr_pull_down_to_refresh = 2131230760;
        public static final int cube_ptr_refresh_complete = 2131230761;
        public static final int cube_ptr_refreshing = 2131230762;
        public static final int cube_ptr_release_to_refresh = 2131230763;
        public static final int cube_ptr_seconds_ago = 2131230764;
        public static final int devices_app_name = 2131230765;
        public static final int img_datetime = 2131230766;
        public static final int label_datetime_dialog = 2131230767;
        public static final int negative_button_datetime_picker = 2131230770;
        public static final int positive_button_datetime_picker = 2131230773;
        /**
         * simple_date_format (2131230776) sits right before the time_passed_ block but is not part
         * of that run. Names ending in format and strformat are separate ids.
         */
        public static final int simple_date_format = 2131230776;
        public static final int time_passed_after_than_a_day_format = 2131230777;
        public static final int time_passed_after_than_a_day_strformat = 2131230778;
        public static final int time_passed_after_than_a_minute = 2131230779;
        public static final int time_passed_after_than_a_year_format = 2131230780;
        public static final int time_passed_after_than_an_hour_after_format = 2131230781;
        public static final int time_passed_after_than_an_hour_format = 2131230782;
        public static final int time_passed_after_than_an_hour_strformat = 2131230783;
        public static final int time_passed_less_than_a_day_format = 2131230784;
        public static final int time_passed_less_than_a_day_strformat = 2131230785;
        public static final int time_passed_less_than_a_minute = 2131230786;
        public static final int time_passed_less_than_a_year_format = 2131230787;
        public static final int time_passed_less_than_an_hour_format = 2131230788;
        public static final int time_passed_less_than_an_hour_strformat = 2131230789;
        public static final int time_passed_less_than_before_yesterday = 2131230790;
        public static final int time_passed_less_than_yesterday = 2131230791;
        public static final int time_passed_time_chatrow_format = 2131230792;
        public static final int time_passed_time_other_format = 2131230793;
        public static final int time_passed_time_thisyear_format = 2131230794;
    }

    /**
     * Style ids, in 2131361930 to 2131362147. CardView here is a style id (2131361930) and has no
     * link to the Styleable.CardView array of the same simple name. The qualified class decides
     * which one a caller gets.
     */
    public static final class StyleRes {
        public static final int AlertDialog = 2131361931;
        /**
         * CardView (2131361930) sorts before AlertDialog (2131361931) by value even though it is
         * declared after it, so declaration order here says nothing about the numbers.
         */
        public static final int CardView = 2131361930;
        public static final int CardView_Dark = 2131361987;
        public static final int CardView_Light = 2131361988;
        public static final int PopupMenuAnimation_SlideUp = 2131361989;
        public static final int dialog = 2131362137;
        public static final int progressBar_loading = 2131362145;
        public static final int progress_dialog = 2131362146;
        public static final int style_alert_dialog_button_font = 2131362147;
    }
    

    /**
     * Attribute arrays for custom views, each followed by index constants. Each X_y constant is
     * the position of attribute y in array X, so reading X at X_y gives that attribute. Every
     * array shown is in ascending numeric order. An attribute added to an array therefore has to
     * go in at its numeric place, and every index after it moves up by one.
     */
    public final static class Styleable {

        /**
         * Two entries, equal to AttrRes.idle (2130772134) and AttrRes.play (2130772135).
         * AudioView_idle selects the first and AudioView_play the second.
         */
        public static final int[] AudioView = {
                2130772134, 2130772135
        };
        public static final int AudioView_idle = 0;
        public static final int AudioView_play = 1;
        /**
         * The first two entries, 16843071 and 16843072, are not defined anywhere in this file.
         * Their index names tie them to android minWidth and minHeight. Because they are smaller
         * than every AttrRes value, they stay at positions 0 and 1, ahead of the card attributes.
         */
        public static final int[] CardView = {
                16843071, 16843072, 2130772170, 2130772171, 2130772172, 2130772173, 2130772174, 2130772175,
                2130772176, 2130772177, 2130772178, 2130772179, 2130772180
        };
        /**
         * Position 0 holds 16843071. CardView_cardBackgroundColor = 2 picks 2130772170, which
         * equals AttrRes.cardBackgroundColor.
         */
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        /**
         * Index 6 holds 2130772174, matching AttrRes.cardUseCompatPadding. It comes before
         * cardPreventCornerOverlap (index 7, 2130772175) because the array follows the numbers.
         */
        public static final int CardView_cardUseCompatPadding = 6;
        public static final int CardView_cardPreventCornerOverlap = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingLeft = 9;
        public static final int CardView_contentPaddingRight = 10;
        public static final int CardView_contentPaddingTop = 11;
        public static final int CardView_contentPaddingBottom = 12;
        /**
         * Four state_date attributes in numeric order, 2130772181 to 2130772184. Each index is the
         * value minus 2130772181; for example, selected is 2130772183 − 2130772181 = 2.
         */
        public static final int[] CellState = {
                2130772181, 2130772182, 2130772183, 2130772184
        };
        public static final int CellState_state_date_regular = 0;
        public static final int CellState_state_date_today = 1;
        public static final int CellState_state_date_selected = 2;
        public static final int CellState_state_date_outside_month = 3;
        /**
         * event_radius (2130772185) at 0 and event_circle_padding (2130772186) at 1.
         */
        public static final int[] CircularEventCellView = {
                2130772185, 2130772186
        };
        public static final int CircularEventCellView_event_radius = 0;
        public static final int CircularEventCellView_event_circle_padding = 1;
        /**
         * EventCountCellView_event_background = 1 picks 2130772216. It comes second because
         * event_count_radius has the lower value 2130772215, even though AttrRes declares
         * event_background first.
         */
        public static final int[] EventCountCellView = {
                2130772215, 2130772216, 2130772217, 2130772218
        };
        public static final int EventCountCellView_event_count_radius = 0;
        public static final int EventCountCellView_event_background = 1;
        public static final int EventCountCellView_event_count_text_color = 2;
        public static final int EventCountCellView_event_text_size = 3;
        /**
         * expDuration 2130772219 at 0, expWithParentScroll 2130772220 at 1,
         * expExpandScrollTogether 2130772221 at 2.
         */
        public static final int[] ExpandableLayout = {
                2130772219, 2130772220, 2130772221
        };
        public static final int ExpandableLayout_expDuration = 0;
        public static final int ExpandableLayout_expWithParentScroll = 1;
        public static final int ExpandableLayout_expExpandScrollTogether = 2;
        /**
         * Twelve consecutive values from 2130772222. For example,
         * FlexibleCalendarView_startDayOfTheWeek = 11 picks 2130772222 + 11 = 2130772233, which
         * equals AttrRes.startDayOfTheWeek.
         */
        public static final int[] FlexibleCalendarView = {
                2130772222, 2130772223, 2130772224, 2130772225, 2130772226, 2130772227, 2130772228, 2130772229,
                2130772230, 2130772231, 2130772232, 2130772233
        };
        public static final int FlexibleCalendarView_startDisplayYear = 0;
        public static final int FlexibleCalendarView_startDisplayMonth = 1;
        public static final int FlexibleCalendarView_weekDayHorizontalSpacing = 2;
        public static final int FlexibleCalendarView_weekDayVerticalSpacing = 3;
        public static final int FlexibleCalendarView_monthDayHorizontalSpacing = 4;
        public static final int FlexibleCalendarView_monthDayVerticalSpacing = 5;
        public static final int FlexibleCalendarView_weekViewBackground = 6;
        public static final int FlexibleCalendarView_monthViewBackground = 7;
        public static final int FlexibleCalendarView_showDatesOutsideMonth = 8;
        public static final int FlexibleCalendarView_decorateDatesOutsideMonth = 9;
        public static final int FlexibleCalendarView_disableAutoDateSelection = 10;
        public static final int FlexibleCalendarView_startDayOfTheWeek = 11;
        /**
         * HalfColorFrameLayout_color1 = 0 reads 2130772234 and color2 = 1 reads 2130772235.
         */
        public static final int[] HalfColorFrameLayout = {
                2130772234, 2130772235
        };
        public static final int HalfColorFrameLayout_color1 = 0;
        public static final int HalfColorFrameLayout_color2 = 1;
        /**
         * Eighteen consecutive values, 2130772236 to 2130772253, so each index equals the value
         * minus 2130772236. For example, InputView_getCodeBTStr = 11 picks 2130772247.
         */
        public static final int[] InputView = {
                2130772236, 2130772237, 2130772238, 2130772239, 2130772240, 2130772241, 2130772242, 2130772243,
                2130772244, 2130772245, 2130772246, 2130772247, 2130772248, 2130772249, 2130772250, 2130772251,
                2130772252, 2130772253
        };
        public static final int InputView_inputTitleStr = 0;
        public static final int InputView_inputViewType = 1;
        public static final int InputView_inputTitleColor = 2;
        public static final int InputView_inputTitleTVVisibility = 3;
        public static final int InputView_inputETVisibility = 4;
        public static final int InputView_inputETColor = 5;
        public static final int InputView_showContentTVVisibility = 6;
        public static final int InputView_clearContentIBVisibility = 7;
        public static final int InputView_mCodeIVVisibility = 8;
        public static final int InputView_rightIVVisibility = 9;
        public static final int InputView_getCodeBTVisibility = 10;
        public static final int InputView_getCodeBTStr = 11;
        public static final int InputView_getCodeBg = 12;
        public static final int InputView_inputETHintStr = 13;
        public static final int InputView_text = 14;
        public static final int InputView_rightImg = 15;
        public static final int InputView_clearImg = 16;
        public static final int InputView_regex = 17;
        /**
         * Nine values from 2130772259. LongRectProgressView_p_inner_text_color = 5 picks
         * 2130772264, equal to AttrRes.p_inner_text_color.
         */
        public static final int[] LongRectProgressView = {
                2130772259, 2130772260, 2130772261, 2130772262, 2130772263, 2130772264, 2130772265, 2130772266,
                2130772267
        };
        public static final int LongRectProgressView_p_percentage = 0;
        public static final int LongRectProgressView_p_bg_color = 1;
        public static final int LongRectProgressView_p_progress_color = 2;
        public static final int LongRectProgressView_p_inner_text_size = 3;
        public static final int LongRectProgressView_p_inner_text_width = 4;
        public static final int LongRectProgressView_p_inner_text_color = 5;
        public static final int LongRectProgressView_p_inner_text_visibility = 6;
        public static final int LongRectProgressView_p_full_height = 7;
        public static final int LongRectProgressView_p_inner_text = 8;
        /**
         * Five values from 2130772296. PieView_inner_text = 4 reads 2130772300.
         */
        public static final int[] PieView = {
                2130772296, 2130772297, 2130772298, 2130772299, 2130772300
        };
        public static final int PieView_percentage = 0;
        public static final int PieView_percentage_size = 1;
        public static final int PieView_inner_pie_padding = 2;
        public static final int PieView_inner_text_visibility = 3;
        public static final int PieView_inner_text = 4;
        /**
         * A single-entry array, so its only valid index is 0.
         */
        public static final int[] PtrClassicHeader = {
                2130772303
        };
        public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
        /**
         * Eight values from 2130772304. PtrFrameLayout_ptr_pull_to_fresh = 6 reads 2130772310, and
         * ptr_keep_header_when_refresh = 7 reads the last one, 2130772311.
         */
        public static final int[] PtrFrameLayout = {
                2130772304, 2130772305, 2130772306, 2130772307, 2130772308, 2130772309, 2130772310, 2130772311
        };
        public static final int PtrFrameLayout_ptr_header = 0;
        public static final int PtrFrameLayout_ptr_content = 1;
        public static final int PtrFrameLayout_ptr_resistance = 2;
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
        public static final int PtrFrameLayout_ptr_duration_to_close = 4;
        public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
        public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
        /**
         * Six entries. The first two, 16842948 and 16842993, are not defined in this file, and the
         * remaining four equal AttrRes layoutManager, spanCount, reverseLayout and stackFromEnd.
         */
        public static final int[] RecyclerView = {
                16842948, 16842993, 2130772327, 2130772328, 2130772329, 2130772330
        };
        /**
         * Only the first of the two leading entries has a named index. Position 1 (16842993) gets
         * no constant here, so the named indexes jump from 0 to 2.
         */
        public static final int RecyclerView_android_orientation = 0;
        /**
         * layoutManager is index 2, not 1, because position 1 is taken by 16842993. A value lower
         * than 2130772327 added to the array would shift this and all later indexes.
         */
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_stackFromEnd = 5;
        /**
         * Fourteen consecutive values from 2130772346. SlidingMenu_behindWidth = 4 reads
         * 2130772350, which equals AttrRes.behindWidth.
         */
        public static final int[] SlidingMenu = {
                2130772346, 2130772347, 2130772348, 2130772349, 2130772350, 2130772351, 2130772352, 2130772353,
                2130772354, 2130772355, 2130772356, 2130772357, 2130772358, 2130772359
        };
        public static final int SlidingMenu_mode = 0;
        public static final int SlidingMenu_viewAbove = 1;
        public static final int SlidingMenu_viewBehind = 2;
        /**
         * behindOffset, behindWidth and behindScrollScale at 3, 4 and 5 match their AttrRes values
         * 2130772349, 2130772350 and 2130772351. AttrRes declares them in a different order.
         */
        public static final int SlidingMenu_behindOffset = 3;
        public static final int SlidingMenu_behindWidth = 4;
        public static final int SlidingMenu_behindScrollScale = 5;
        public static final int SlidingMenu_touchModeAbove = 6;
        public static final int SlidingMenu_touchModeBehind = 7;
        public static final int SlidingMenu_shadowDrawable = 8;
        public static final int SlidingMenu_shadowWidth = 9;
        public static final int SlidingMenu_fadeEnabled = 10;
        public static final int SlidingMenu_fadeDegree = 11;
        public static final int SlidingMenu_selectorEnabled = 12;
        public static final int SlidingMenu_selectorDrawable = 13;
        /**
         * Single entry equal to AttrRes.height_ratio (2130772366).
         */
        public static final int[] SquareSmartImageView = {
                2130772366
        };
        public static final int SquareSmartImageView_height_ratio = 0;
        /**
         * Twenty-two consecutive values from 2130772410 to 2130772431. Any index is the value
         * minus 2130772410; for example, WheelPicker_wheel_cyclic = 13 gives 2130772423.
         */
        public static final int[] WheelPicker = {
                2130772410, 2130772411, 2130772412, 2130772413, 2130772414, 2130772415, 2130772416, 2130772417,
                2130772418, 2130772419, 2130772420, 2130772421, 2130772422, 2130772423, 2130772424, 2130772425,
                2130772426, 2130772427, 2130772428, 2130772429, 2130772430, 2130772431
        };
        public static final int WheelPicker_wheel_data = 0;
        public static final int WheelPicker_wheel_selected_item_position = 1;
        public static final int WheelPicker_wheel_item_text_size = 2;
        public static final int WheelPicker_wheel_item_paddingLeft = 3;
        public static final int WheelPicker_wheel_item_paddingRight = 4;
        public static final int WheelPicker_wheel_current_item_background_color = 5;
        public static final int WheelPicker_wheel_item_text_color = 6;
        public static final int WheelPicker_wheel_selected_item_text_color = 7;
        public static final int WheelPicker_wheel_same_width = 8;
        public static final int WheelPicker_wheel_maximum_width_text = 9;
        public static final int WheelPicker_wheel_maximum_width_text_position = 10;
        public static final int WheelPicker_wheel_visible_item_count = 11;
        public static final int WheelPicker_wheel_item_space = 12;
        public static final int WheelPicker_wheel_cyclic = 13;
        public static final int WheelPicker_wheel_indicator = 14;
        public static final int WheelPicker_wheel_indicator_color = 15;
        public static final int WheelPicker_wheel_indicator_size = 16;
        public static final int WheelPicker_wheel_curtain = 17;
        public static final int WheelPicker_wheel_curtain_color = 18;
        public static final int WheelPicker_wheel_atmospheric = 19;
        public static final int WheelPicker_wheel_curved = 20;
        /**
         * The last WheelPicker index is 21, one less than the array length of 22.
         */
        public static final int WheelPicker_wheel_item_align = 21;
    }
}
