/*
 * Holds named int constants that other code reads by name, with no logic beyond one assignment in
 * the static initializer. Names are declared in ascending ASCII order, and their values rise in
 * that same order with gaps, so no two fields share a value and each value maps back to one name.
 * Every field except md_colorchooser_circlesize is a compile-time constant, which the Java
 * compiler copies into each class that references it. md_colorchooser_circlesize is instead read
 * from this class when used, which first loads and initializes Dimens.
 */
package app.resources;

/**
 * Final and holding only static members, so it is used through the class name and cannot be
 * extended. Because the initialized fields are compile-time constants, a changed value reaches a
 * referencing class only when that class is recompiled; the one field assigned in the static block
 * is read at run time and picks up a new value without recompiling callers.
 */
public final class Dimens {
    /**
     * The abc_ run opens the range: 2131165844 is the smallest value in the class, and consecutive
     * names step by exactly one, 2131165844, 2131165845, 2131165846, up to 2131165860.
     */
    public static final int abc_action_bar_content_inset_material = 2131165844;
    public static final int abc_action_bar_content_inset_with_nav = 2131165845;
    public static final int abc_action_bar_default_height_material = 2131165846;
    public static final int abc_action_bar_default_padding_end_material = 2131165847;
    public static final int abc_action_bar_default_padding_start_material = 2131165848;
    public static final int abc_action_bar_elevation_material = 2131165849;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165850;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165851;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165852;
    public static final int abc_action_bar_stacked_max_height = 2131165853;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165854;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165855;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165856;
    public static final int abc_action_button_min_height_material = 2131165857;
    public static final int abc_action_button_min_width_material = 2131165858;
    public static final int abc_action_button_min_width_overflow_material = 2131165859;
    public static final int abc_alert_dialog_button_bar_height = 2131165860;
    /**
     * The run breaks here: abc_alert_dialog_button_bar_height is 2131165860 and this field is
     * 2131165862, so 2131165861 belongs to no field, and a value cannot be derived from its
     * neighbour by adding one.
     */
    public static final int abc_button_inset_horizontal_material = 2131165862;
    public static final int abc_button_inset_vertical_material = 2131165863;
    public static final int abc_button_padding_horizontal_material = 2131165864;
    public static final int abc_button_padding_vertical_material = 2131165865;
    public static final int abc_cascading_menus_min_smallest_width = 2131165866;
    public static final int abc_config_prefDialogWidth = 2131165867;
    public static final int abc_control_corner_material = 2131165868;
    public static final int abc_control_inset_material = 2131165869;
    public static final int abc_control_padding_material = 2131165870;
    /**
     * Another skip: abc_control_padding_material is 2131165870 and abc_dialog_fixed_height_major
     * is 2131165872, leaving 2131165871 unused in this class.
     */
    public static final int abc_dialog_fixed_height_major = 2131165872;
    public static final int abc_dialog_fixed_height_minor = 2131165873;
    public static final int abc_dialog_fixed_width_major = 2131165874;
    public static final int abc_dialog_fixed_width_minor = 2131165875;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165876;
    public static final int abc_dialog_list_padding_top_no_title = 2131165877;
    public static final int abc_dialog_min_width_major = 2131165878;
    public static final int abc_dialog_min_width_minor = 2131165879;
    public static final int abc_dialog_padding_material = 2131165880;
    public static final int abc_dialog_padding_top_material = 2131165881;
    public static final int abc_dialog_title_divider_material = 2131165882;
    public static final int abc_disabled_alpha_material_dark = 2131165883;
    public static final int abc_disabled_alpha_material_light = 2131165884;
    public static final int abc_dropdownitem_icon_width = 2131165885;
    public static final int abc_dropdownitem_text_padding_left = 2131165886;
    public static final int abc_dropdownitem_text_padding_right = 2131165887;
    public static final int abc_edit_text_inset_bottom_material = 2131165888;
    public static final int abc_edit_text_inset_horizontal_material = 2131165889;
    public static final int abc_edit_text_inset_top_material = 2131165890;
    public static final int abc_floating_window_z = 2131165891;
    /**
     * Here the step is four: abc_floating_window_z is 2131165891 and this field is 2131165895, so
     * 2131165892 to 2131165894 match no name.
     */
    public static final int abc_list_item_padding_horizontal_material = 2131165895;
    public static final int abc_panel_menu_list_width = 2131165896;
    public static final int abc_progress_bar_height_material = 2131165897;
    public static final int abc_search_view_preferred_height = 2131165898;
    public static final int abc_search_view_preferred_width = 2131165899;
    public static final int abc_seekbar_track_background_height_material = 2131165900;
    public static final int abc_seekbar_track_progress_height_material = 2131165901;
    public static final int abc_select_dialog_padding_start_material = 2131165902;
    public static final int abc_switch_padding = 2131165903;
    public static final int abc_text_size_body_1_material = 2131165904;
    public static final int abc_text_size_body_2_material = 2131165905;
    public static final int abc_text_size_button_material = 2131165906;
    public static final int abc_text_size_caption_material = 2131165907;
    public static final int abc_text_size_display_1_material = 2131165908;
    public static final int abc_text_size_display_2_material = 2131165909;
    public static final int abc_text_size_display_3_material = 2131165910;
    public static final int abc_text_size_display_4_material = 2131165911;
    public static final int abc_text_size_headline_material = 2131165912;
    public static final int abc_text_size_large_material = 2131165913;
    public static final int abc_text_size_medium_material = 2131165914;
    public static final int abc_text_size_menu_header_material = 2131165915;
    public static final int abc_text_size_menu_material = 2131165916;
    public static final int abc_text_size_small_material = 2131165917;
    public static final int abc_text_size_subhead_material = 2131165918;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165919;
    public static final int abc_text_size_title_material = 2131165920;
    public static final int abc_text_size_title_material_toolbar = 2131165921;
    /**
     * The abc_ names end at 2131165921 and circular_progress_border starts at 2131165938, a gap of
     * seventeen; names still ascend and values keep rising across it.
     */
    public static final int circular_progress_border = 2131165938;
    public static final int compat_button_inset_horizontal_material = 2131165939;
    public static final int compat_button_inset_vertical_material = 2131165940;
    public static final int compat_button_padding_horizontal_material = 2131165941;
    public static final int compat_button_padding_vertical_material = 2131165942;
    public static final int compat_control_corner_material = 2131165943;
    /**
     * compat_control_corner_material is 2131165943 and disabled_alpha_material_dark is 2131165997,
     * a gap of 54; from here values run by one through 2131166011.
     */
    public static final int disabled_alpha_material_dark = 2131165997;
    public static final int disabled_alpha_material_light = 2131165998;
    public static final int fastscroll_default_thickness = 2131165999;
    public static final int fastscroll_margin = 2131166000;
    public static final int fastscroll_minimum_range = 2131166001;
    public static final int highlight_alpha_material_colored = 2131166002;
    public static final int highlight_alpha_material_dark = 2131166003;
    public static final int highlight_alpha_material_light = 2131166004;
    public static final int hint_alpha_material_dark = 2131166005;
    public static final int hint_alpha_material_light = 2131166006;
    public static final int hint_pressed_alpha_material_dark = 2131166007;
    public static final int hint_pressed_alpha_material_light = 2131166008;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166009;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131166010;
    public static final int item_touch_helper_swipe_escape_velocity = 2131166011;
    /**
     * The md_ names start at 2131166014, after 2131166011, and run by one up to 2131166055 with no
     * hole. The value assigned in the static block, 2131166027, fills the slot between
     * md_button_textsize at 2131166026 and md_content_padding_bottom at 2131166028.
     */
    public static final int md_action_corner_radius = 2131166014;
    public static final int md_bg_corner_radius = 2131166015;
    public static final int md_button_frame_vertical_padding = 2131166016;
    public static final int md_button_height = 2131166017;
    public static final int md_button_inset_horizontal = 2131166018;
    public static final int md_button_inset_vertical = 2131166019;
    public static final int md_button_min_width = 2131166020;
    public static final int md_button_padding_frame_side = 2131166021;
    public static final int md_button_padding_horizontal = 2131166022;
    public static final int md_button_padding_horizontal_internalexternal = 2131166023;
    public static final int md_button_padding_vertical = 2131166024;
    public static final int md_button_textpadding_horizontal = 2131166025;
    public static final int md_button_textsize = 2131166026;
    /**
     * Blank final: with no initializer, Java requires exactly one assignment in a static
     * initializer before class initialization ends, so deleting that assignment or adding a second
     * one is a compile error. Unlike its neighbours, it cannot be used as a switch case label or
     * as an annotation element value.
     */
    public static final int md_colorchooser_circlesize;
    public static final int md_content_padding_bottom = 2131166028;
    public static final int md_content_padding_top = 2131166029;
    public static final int md_content_textsize = 2131166030;
    public static final int md_dialog_frame_margin = 2131166031;
    public static final int md_dialog_horizontal_margin = 2131166032;
    public static final int md_dialog_max_width = 2131166033;
    public static final int md_dialog_vertical_margin = 2131166034;
    public static final int md_divider_height = 2131166035;
    public static final int md_icon_margin = 2131166036;
    public static final int md_icon_max_size = 2131166037;
    public static final int md_listitem_control_margin = 2131166038;
    public static final int md_listitem_height = 2131166039;
    public static final int md_listitem_margin_left = 2131166040;
    public static final int md_listitem_textsize = 2131166041;
    public static final int md_listitem_vertical_margin = 2131166042;
    public static final int md_listitem_vertical_margin_choice = 2131166043;
    public static final int md_neutral_button_margin = 2131166044;
    public static final int md_notitle_vertical_padding = 2131166045;
    public static final int md_notitle_vertical_padding_more = 2131166046;
    public static final int md_preference_content_inset = 2131166047;
    public static final int md_simpleitem_height = 2131166048;
    public static final int md_simplelist_icon = 2131166049;
    public static final int md_simplelist_icon_margin = 2131166050;
    public static final int md_simplelist_textsize = 2131166051;
    public static final int md_simplelistitem_padding_top = 2131166052;
    public static final int md_title_frame_margin_bottom = 2131166053;
    public static final int md_title_frame_margin_bottom_less = 2131166054;
    public static final int md_title_textsize = 2131166055;
    /**
     * notification_ values start at 2131166202, a jump of 147 past md_title_textsize at
     * 2131166055, then rise by one through 2131166216.
     */
    public static final int notification_action_icon_size = 2131166202;
    public static final int notification_action_text_size = 2131166203;
    public static final int notification_big_circle_margin = 2131166204;
    public static final int notification_content_margin_start = 2131166205;
    public static final int notification_large_icon_height = 2131166206;
    public static final int notification_large_icon_width = 2131166207;
    public static final int notification_main_column_padding_top = 2131166208;
    public static final int notification_media_narrow_margin = 2131166209;
    public static final int notification_right_icon_size = 2131166210;
    public static final int notification_right_side_padding_top = 2131166211;
    public static final int notification_small_icon_background_padding = 2131166212;
    public static final int notification_small_icon_size_as_large = 2131166213;
    public static final int notification_subtext_size = 2131166214;
    public static final int notification_top_pad = 2131166215;
    public static final int notification_top_pad_large_text = 2131166216;
    /**
     * The tooltip_ run, 2131166223 to 2131166230, closes the class. 2131166230 is the largest
     * value here and lies below 2131230727, the smallest value in Drawables, so no int value
     * appears in both classes.
     */
    public static final int tooltip_corner_radius = 2131166223;
    public static final int tooltip_horizontal_padding = 2131166224;
    public static final int tooltip_margin = 2131166225;
    public static final int tooltip_precise_anchor_extra_offset = 2131166226;
    public static final int tooltip_precise_anchor_threshold = 2131166227;
    public static final int tooltip_vertical_padding = 2131166228;
    public static final int tooltip_y_offset_non_touch = 2131166229;
    public static final int tooltip_y_offset_touch = 2131166230;

    // Set here rather than inline, so the value is not a compile-time constant.
    static {
        // Runs once, when Dimens is first initialized. A read of md_colorchooser_circlesize from
        // another class triggers that initialization, so callers always see 2131166027. Reads of
        // the other fields are resolved at compile time and do not initialize Dimens.
        md_colorchooser_circlesize = 2131166027;
    }
}
