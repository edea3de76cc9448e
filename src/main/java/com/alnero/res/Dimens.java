/*
 * Groups integer identifiers for dimension values as static final int fields of one final class,
 * which callers read directly without an instance. Most fields get their value in the declaration,
 * which makes them compile-time constants. Seven are declared blank and receive their value in the
 * static block at the end, so they are set only when the class is initialized.
 */
package com.alnero.res;

/**
 * Holder class for application Dimension
 *
 */
public final class Dimens {

    /**
     * Each field with an initializer is a compile-time constant, so the compiler copies its number
     * into every class that reads it; after a value here changes, the classes that use it must be
     * recompiled or they keep the old number.
     */
    public static final int abc_config_prefDialogWidth           = 0x7f09003b;
    public static final int abc_search_view_text_min_width       = 0x7f09003c;
    /**
     * Declaration order does not follow numeric order: dialog_fixed_width_major is 0x7f09003f
     * while the height_major line after it is 0x7f09003d, so a value can't be inferred from its
     * neighbour. All values in the class are distinct.
     */
    public static final int dialog_fixed_width_major             = 0x7f09003f;
    public static final int dialog_fixed_height_major            = 0x7f09003d;
    public static final int dialog_fixed_width_minor             = 0x7f090040;
    public static final int dialog_fixed_height_minor            = 0x7f09003e;
    /**
     * The three selected_date sizes take consecutive values, 0x7f09002a to 0x7f09002c, below the
     * 0x7f09003b range of the entries above them.
     */
    public static final int selected_date_day_size                = 0x7f09002a;
    public static final int selected_date_month_size              = 0x7f09002b;
    public static final int selected_date_year_size               = 0x7f09002c;
    public static final int separator_padding                    = 0x7f090048;
    public static final int header_height                        = 0x7f090047;
    public static final int footer_height                        = 0x7f090046;
    public static final int ampm_left_padding                    = 0x7f090044;
    public static final int ampm_label_size                      = 0x7f090043;
    public static final int selected_calendar_layout_height      = 0x7f090042;
    public static final int picker_dimen                         = 0x7f090058;
    public static final int year_label_text_size                 = 0x7f09005a;
    public static final int year_label_height                    = 0x7f090059;
    public static final int left_side_width                      = 0x7f090016;
    /**
     * These seven fields are blank finals: Java requires each to be assigned exactly once in the
     * static block below, so deleting an assignment or adding a second one fails to compile.
     */
    public static final int showcase_radius                          ;
    public static final int showcase_radius_inner                    ;
    public static final int showcase_radius_outer                    ;
    public static final int text_padding                             ;
    public static final int action_bar_offset                        ;
    public static final int button_margin                           ;
    public static final int button_margin_bottom                   ;
    public static final int date_picker_component_width            = 0x7f09004b;
    public static final int date_picker_header_height              = 0x7f090045;
    public static final int date_picker_header_text_size           = 0x7f09004c;
    public static final int date_picker_view_animator_height       = 0x7f090041;
    /**
     * The date picker and month entries mostly climb by one from 0x7f09004b to 0x7f090057, but the
     * header height (0x7f090045) and animator height (0x7f090041) sit inside the run with lower
     * values.
     */
    public static final int day_number_select_circle_radius            = 0x7f09004d;
    public static final int day_number_size                        = 0x7f09004e;
    public static final int extra_time_label_margin                = 0x7f09004f;
    public static final int minimum_margin_sides                   = 0x7f090050;
    public static final int minimum_margin_top_bottom              = 0x7f090051;
    public static final int month_day_label_text_size              = 0x7f090052;
    public static final int month_label_size                       = 0x7f090053;
    public static final int month_list_item_header_height          = 0x7f090054;
    public static final int month_list_item_padding                 = 0x7f090055;
    public static final int month_list_item_size                   = 0x7f090056;
    public static final int month_select_circle_radius               = 0x7f090057;
    public static final int time_label_right_padding               = 0x7f090049;
    public static final int time_label_size                        = 0x7f09004a;
    public static final int done_label_size                        = 0x7f09009c;
    public static final int dialog_height                          = 0x7f09000c;
    public static final int disabled_alpha_material_dark           = 0x7f09009a;
    public static final int disabled_alpha_material_light          = 0x7f09009b;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0900ac;
    /**
     * The abc_ block interleaves two runs. Most entries climb by one from 0x7f09005b to
     * 0x7f09007d. The default height and padding, the progress bar size and the two toolbar text
     * sizes take 0x7f090004 to 0x7f090008 instead.
     */
    public static final int abc_action_bar_default_height_material = 0x7f090004;
    public static final int abc_action_bar_default_padding_material = 0x7f090005;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f09005b;
    public static final int abc_action_bar_progress_bar_size       = 0x7f090006;
    public static final int abc_action_bar_stacked_max_height      = 0x7f09005c;
    public static final int abc_action_bar_stacked_tab_max_width   = 0x7f09005d;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f09005e;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f09005f;
    public static final int abc_action_button_min_height_material  = 0x7f090060;
    public static final int abc_action_button_min_width_material   = 0x7f090061;
    public static final int abc_action_button_min_width_overflow_material = 0x7f090062;
    public static final int abc_button_inset_horizontal_material   = 0x7f090063;
    public static final int abc_button_inset_vertical_material     = 0x7f090064;
    public static final int abc_button_padding_horizontal_material = 0x7f090065;
    public static final int abc_button_padding_vertical_material   = 0x7f090066;
    public static final int abc_control_corner_material            = 0x7f090067;
    public static final int abc_control_inset_material             = 0x7f090068;
    public static final int abc_control_padding_material           = 0x7f090069;
    public static final int abc_dropdownitem_icon_width            = 0x7f09006a;
    public static final int abc_dropdownitem_text_padding_left     = 0x7f09006b;
    public static final int abc_dropdownitem_text_padding_right    = 0x7f09006c;
    public static final int abc_panel_menu_list_width              = 0x7f09006d;
    public static final int abc_search_view_preferred_width        = 0x7f09006e;
    public static final int abc_text_size_body_1_material          = 0x7f09006f;
    public static final int abc_text_size_body_2_material          = 0x7f090070;
    public static final int abc_text_size_button_material          = 0x7f090071;
    public static final int abc_text_size_caption_material         = 0x7f090072;
    public static final int abc_text_size_display_1_material       = 0x7f090073;
    public static final int abc_text_size_display_2_material       = 0x7f090074;
    public static final int abc_text_size_display_3_material       = 0x7f090075;
    public static final int abc_text_size_display_4_material       = 0x7f090076;
    public static final int abc_text_size_headline_material        = 0x7f090077;
    public static final int abc_text_size_large_material           = 0x7f090078;
    public static final int abc_text_size_medium_material          = 0x7f090079;
    public static final int abc_text_size_menu_material            = 0x7f09007a;
    public static final int abc_text_size_small_material           = 0x7f09007b;
    public static final int abc_text_size_subhead_material         = 0x7f09007c;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f090007;
    public static final int abc_text_size_title_material           = 0x7f09007d;
    public static final int abc_text_size_title_material_toolbar   = 0x7f090008;

    static {
        // Runs once, when the class is first initialized. Unlike the constants above, these fields
        // are not constant expressions, so they cannot serve as switch case labels or annotation
        // values. Reading any of them from another class triggers this initialization rather than
        // using an inlined copy.
        action_bar_offset = 0x7f09007e;
        button_margin = 0x7f09007f;
        button_margin_bottom = 0x7f090080;
        showcase_radius = 0x7f0900b3;
        showcase_radius_inner = 0x7f0900b4;
        showcase_radius_outer = 0x7f0900b5;
        // No assignment here reads another field, so their order within the block does not affect
        // the results; each only has to happen once.
        text_padding = 0x7f0900b9;
    }

}
