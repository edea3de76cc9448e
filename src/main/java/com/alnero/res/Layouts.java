/*
 * Holds integer identifiers for layouts as static final int fields of a final class. Every field
 * except showcase_button is a compile-time constant set at its declaration. showcase_button is
 * assigned once in the static block at the end.
 */
package com.alnero.res;

	public final class Layouts {
		
		/**
		 * Blank final assigned only in the static block, so it is not a constant expression and
		 * can't be a case label or annotation value.
		 */
		public static final int showcase_button                   		 ;
		public static final int time_picker_dialog                		 = 0x7f04013d;
		public static final int date_picker_dialog                		 = 0x7f040047;
		public static final int date_picker_header_view           		 = 0x7f040049;
		public static final int date_picker_selected_date         		 = 0x7f04004a;
		public static final int date_picker_view_animator         		 = 0x7f04004b;
		public static final int date_picker_done_button                  = 0x7f040048;
		public static final int time_header_label                          = 0x7f04013c;
		public static final int year_label_text_view                     = 0x7f040140;
		/**
		 * The abc_ entries rise by one from 0x7f040000 to 0x7f040015. The date and time picker
		 * entries above, and support_simple_spinner_dropdown_item and handy below, use values
		 * outside that run.
		 */
		public static final int abc_action_bar_title_item                           = 0x7f040000;
		public static final int abc_action_bar_up_container                         = 0x7f040001;
		public static final int abc_action_bar_view_list_nav_layout                 = 0x7f040002;
		public static final int abc_action_menu_item_layout                         = 0x7f040003;
		public static final int abc_action_menu_layout                              = 0x7f040004;
		public static final int abc_action_mode_bar                                 = 0x7f040005;
		public static final int abc_action_mode_close_item_material                 = 0x7f040006;
		public static final int abc_activity_chooser_view                           = 0x7f040007;
		public static final int abc_activity_chooser_view_list_item                 = 0x7f040008;
		public static final int abc_expanded_menu_layout                            = 0x7f040009;
		public static final int abc_list_menu_item_checkbox                         = 0x7f04000a;
		public static final int abc_list_menu_item_icon                             = 0x7f04000b;
		public static final int abc_list_menu_item_layout                           = 0x7f04000c;
		public static final int abc_list_menu_item_radio                            = 0x7f04000d;
		public static final int abc_popup_menu_item_layout                          = 0x7f04000e;
		public static final int abc_screen_content_include                          = 0x7f04000f;
		public static final int abc_screen_simple                                   = 0x7f040010;
		public static final int abc_screen_simple_overlay_action_mode               = 0x7f040011;
		public static final int abc_screen_toolbar                                  = 0x7f040012;
		public static final int abc_search_dropdown_item_icons_2line                = 0x7f040013;
		public static final int abc_search_view                                     = 0x7f040014;
		public static final int abc_simple_dropdown_hint                            = 0x7f040015;
		public static final int support_simple_spinner_dropdown_item                = 0x7f040137;
		public static final int handy = 0x7f0400b8;

		static {
			// Executes once, when Layouts is first initialized; reading showcase_button from
			// another class triggers that step, unlike reading the constants above.
			showcase_button = 0x7f040136;
		}
	
}
