package com.google.android.material;

/**
 * Every field below is a static final int set from an int literal, which makes it a compile-time
 * constant. The compiler copies the number into each class that reads it, so changing a value here
 * leaves already-compiled callers holding the old number until they are rebuilt as well. The same
 * property lets these names serve as case labels in a switch statement, and lets them be used
 * wherever a constant expression is required.
 */
public final class R$drawable {
  /**
   * Values rise strictly from this field to the last one, and the names are in alphabetical order,
   * so no two fields share a number and a lookup keyed on the int finds at most one name. From
   * here through abc_vector_test the numbers run without a break: 2131230839 − 2131230761 + 1 = 79
   * values for the 79 fields with the abc_ prefix.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230761;

  public static final int abc_action_bar_item_background_material = 2131230762;

  public static final int abc_btn_borderless_material = 2131230763;

  public static final int abc_btn_check_material = 2131230764;

  public static final int abc_btn_check_material_anim = 2131230765;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230766;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230767;

  public static final int abc_btn_colored_material = 2131230768;

  public static final int abc_btn_default_mtrl_shape = 2131230769;

  public static final int abc_btn_radio_material = 2131230770;

  public static final int abc_btn_radio_material_anim = 2131230771;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230772;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230773;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230774;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230775;

  public static final int abc_cab_background_internal_bg = 2131230776;

  public static final int abc_cab_background_top_material = 2131230777;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230778;

  public static final int abc_control_background_material = 2131230779;

  public static final int abc_dialog_material_background = 2131230780;

  public static final int abc_edit_text_material = 2131230781;

  public static final int abc_ic_ab_back_material = 2131230782;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230783;

  public static final int abc_ic_clear_material = 2131230784;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230785;

  public static final int abc_ic_go_search_api_material = 2131230786;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230787;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230788;

  public static final int abc_ic_menu_overflow_material = 2131230789;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230790;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230791;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230792;

  public static final int abc_ic_search_api_material = 2131230793;

  public static final int abc_ic_voice_search_api_material = 2131230794;

  public static final int abc_item_background_holo_dark = 2131230795;

  public static final int abc_item_background_holo_light = 2131230796;

  public static final int abc_list_divider_material = 2131230797;

  public static final int abc_list_divider_mtrl_alpha = 2131230798;

  public static final int abc_list_focused_holo = 2131230799;

  public static final int abc_list_longpressed_holo = 2131230800;

  public static final int abc_list_pressed_holo_dark = 2131230801;

  public static final int abc_list_pressed_holo_light = 2131230802;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230803;

  public static final int abc_list_selector_background_transition_holo_light = 2131230804;

  public static final int abc_list_selector_disabled_holo_dark = 2131230805;

  public static final int abc_list_selector_disabled_holo_light = 2131230806;

  public static final int abc_list_selector_holo_dark = 2131230807;

  public static final int abc_list_selector_holo_light = 2131230808;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230809;

  public static final int abc_popup_background_mtrl_mult = 2131230810;

  public static final int abc_ratingbar_indicator_material = 2131230811;

  public static final int abc_ratingbar_material = 2131230812;

  public static final int abc_ratingbar_small_material = 2131230813;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230814;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230815;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230816;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230817;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230818;

  public static final int abc_seekbar_thumb_material = 2131230819;

  public static final int abc_seekbar_tick_mark_material = 2131230820;

  public static final int abc_seekbar_track_material = 2131230821;

  public static final int abc_spinner_mtrl_am_alpha = 2131230822;

  public static final int abc_spinner_textfield_background_material = 2131230823;

  public static final int abc_star_black_48dp = 2131230824;

  public static final int abc_star_half_black_48dp = 2131230825;

  public static final int abc_switch_thumb_material = 2131230826;

  public static final int abc_switch_track_mtrl_alpha = 2131230827;

  public static final int abc_tab_indicator_material = 2131230828;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230829;

  public static final int abc_text_cursor_material = 2131230830;

  public static final int abc_text_select_handle_left_mtrl = 2131230831;

  public static final int abc_text_select_handle_middle_mtrl = 2131230832;

  public static final int abc_text_select_handle_right_mtrl = 2131230833;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230834;

  public static final int abc_textfield_default_mtrl_alpha = 2131230835;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230836;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230837;

  public static final int abc_textfield_search_material = 2131230838;

  public static final int abc_vector_test = 2131230839;

  /**
   * From this field on, the sequence keeps climbing but skips values between some neighbours, for
   * example from 2131230839 straight to 2131230860 here. Adding one to an id therefore does not
   * reliably give the next field's id, and code must name each constant rather than step through
   * them arithmetically.
   */
  public static final int avd_hide_password = 2131230860;

  public static final int avd_show_password = 2131230861;

  public static final int btn_checkbox_checked_mtrl = 2131230899;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230900;

  public static final int btn_checkbox_unchecked_mtrl = 2131230901;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230902;

  /**
   * Neighbouring fields are not always one apart: btn_checkbox_unchecked_to_checked_mtrl_animation
   * holds 2131230902, and this field holds 2131230904, so 2131230903 matches none of the names in
   * this class.
   */
  public static final int btn_radio_off_mtrl = 2131230904;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230905;

  public static final int btn_radio_on_mtrl = 2131230906;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230907;

  /**
   * These five design_ fields take the consecutive values 2131230958 through 2131230962, so within
   * this run each id is exactly one more than the field above it.
   */
  public static final int design_fab_background = 2131230958;

  public static final int design_ic_visibility = 2131230959;

  public static final int design_ic_visibility_off = 2131230960;

  public static final int design_password_eye = 2131230961;

  public static final int design_snackbar_background = 2131230962;

  /**
   * The ic_ fields are spread out, for example 2131231103 and then 2131231107, so a test of
   * whether an int falls between two of them can also accept numbers that no field here holds.
   */
  public static final int ic_arrow_back_black_24 = 2131231103;

  public static final int ic_call_answer = 2131231107;

  public static final int ic_call_answer_low = 2131231108;

  public static final int ic_call_answer_video = 2131231109;

  public static final int ic_call_answer_video_low = 2131231110;

  public static final int ic_call_decline = 2131231111;

  public static final int ic_call_decline_low = 2131231112;

  public static final int ic_clear_black_24 = 2131231113;

  public static final int ic_clock_black_24dp = 2131231114;

  public static final int ic_keyboard_black_24dp = 2131231122;

  public static final int ic_m3_chip_check = 2131231130;

  public static final int ic_m3_chip_checked_circle = 2131231131;

  public static final int ic_m3_chip_close = 2131231132;

  public static final int ic_mtrl_checked_circle = 2131231135;

  public static final int ic_mtrl_chip_checked_black = 2131231136;

  public static final int ic_mtrl_chip_checked_circle = 2131231137;

  public static final int ic_mtrl_chip_close_circle = 2131231138;

  public static final int ic_search_black_24 = 2131231150;

  public static final int indeterminate_static = 2131231196;

  /**
   * The eleven fields from m3_avd_hide_password to m3_tabs_transparent_background take the
   * unbroken values 2131231221 through 2131231231, since 1231 − 1221 + 1 = 11.
   */
  public static final int m3_avd_hide_password = 2131231221;

  public static final int m3_avd_show_password = 2131231222;

  public static final int m3_bottom_sheet_drag_handle = 2131231223;

  public static final int m3_password_eye = 2131231224;

  public static final int m3_popupmenu_background_overlay = 2131231225;

  public static final int m3_radiobutton_ripple = 2131231226;

  public static final int m3_selection_control_ripple = 2131231227;

  public static final int m3_tabs_background = 2131231228;

  public static final int m3_tabs_line_indicator = 2131231229;

  public static final int m3_tabs_rounded_line_indicator = 2131231230;

  public static final int m3_tabs_transparent_background = 2131231231;

  public static final int material_cursor_drawable = 2131231237;

  public static final int material_ic_calendar_black_24dp = 2131231238;

  public static final int material_ic_clear_black_24dp = 2131231239;

  public static final int material_ic_edit_black_24dp = 2131231240;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231241;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231242;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231243;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231244;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131231245;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131231246;

  /**
   * From mtrl_bottomsheet_drag_handle down to mtrl_tabs_default_indicator the values are unbroken
   * as well: 2131231293 − 2131231257 + 1 = 37 values for the 37 fields in this run.
   */
  public static final int mtrl_bottomsheet_drag_handle = 2131231257;

  public static final int mtrl_checkbox_button = 2131231258;

  public static final int mtrl_checkbox_button_checked_unchecked = 2131231259;

  public static final int mtrl_checkbox_button_icon = 2131231260;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231261;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231262;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231263;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231264;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231265;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231266;

  public static final int mtrl_checkbox_button_unchecked_checked = 2131231267;

  public static final int mtrl_dialog_background = 2131231268;

  public static final int mtrl_dropdown_arrow = 2131231269;

  public static final int mtrl_ic_arrow_drop_down = 2131231270;

  public static final int mtrl_ic_arrow_drop_up = 2131231271;

  public static final int mtrl_ic_cancel = 2131231272;

  public static final int mtrl_ic_check_mark = 2131231273;

  public static final int mtrl_ic_checkbox_checked = 2131231274;

  public static final int mtrl_ic_checkbox_unchecked = 2131231275;

  public static final int mtrl_ic_error = 2131231276;

  public static final int mtrl_ic_indeterminate = 2131231277;

  public static final int mtrl_navigation_bar_item_background = 2131231278;

  public static final int mtrl_popupmenu_background = 2131231279;

  public static final int mtrl_popupmenu_background_overlay = 2131231280;

  public static final int mtrl_switch_thumb = 2131231281;

  public static final int mtrl_switch_thumb_checked = 2131231282;

  public static final int mtrl_switch_thumb_checked_pressed = 2131231283;

  public static final int mtrl_switch_thumb_checked_unchecked = 2131231284;

  public static final int mtrl_switch_thumb_pressed = 2131231285;

  public static final int mtrl_switch_thumb_pressed_checked = 2131231286;

  public static final int mtrl_switch_thumb_pressed_unchecked = 2131231287;

  public static final int mtrl_switch_thumb_unchecked = 2131231288;

  public static final int mtrl_switch_thumb_unchecked_checked = 2131231289;

  public static final int mtrl_switch_thumb_unchecked_pressed = 2131231290;

  public static final int mtrl_switch_track = 2131231291;

  public static final int mtrl_switch_track_decoration = 2131231292;

  public static final int mtrl_tabs_default_indicator = 2131231293;

  public static final int navigation_empty_icon = 2131231299;

  /**
   * The thirteen notification fields, through notify_panel_notification_icon_bg, take the
   * consecutive values 2131231310 through 2131231322.
   */
  public static final int notification_action_background = 2131231310;

  public static final int notification_bg = 2131231311;

  public static final int notification_bg_low = 2131231312;

  public static final int notification_bg_low_normal = 2131231313;

  public static final int notification_bg_low_pressed = 2131231314;

  public static final int notification_bg_normal = 2131231315;

  public static final int notification_bg_normal_pressed = 2131231316;

  public static final int notification_icon_background = 2131231317;

  public static final int notification_oversize_large_icon_bg = 2131231318;

  public static final int notification_template_icon_bg = 2131231319;

  public static final int notification_template_icon_low_bg = 2131231320;

  public static final int notification_tile_bg = 2131231321;

  public static final int notify_panel_notification_icon_bg = 2131231322;

  /**
   * The last three fields hold the highest values in the class, ending at 2131231395. The whole
   * class therefore spans 2131231395 − 2131230761 + 1 = 635 possible values, yet only 188 fields
   * occupy them.
   */
  public static final int test_level_drawable = 2131231386;

  public static final int tooltip_frame_dark = 2131231394;

  public static final int tooltip_frame_light = 2131231395;

  /**
   * This is the only declared constructor, and it is private with an empty body, so Java generates
   * no public default constructor. Together with the final modifier on the class, no code outside
   * this class can create an instance or declare a subclass, and every constant is read through
   * the class name.
   */
  private R$drawable() {}
}
