/*
 * Maps drawable resource names to the integer IDs that Android resource lookups take, as a holder
 * of public constants with no behavior. Each field is a compile-time constant, so code that reads
 * one gets the number copied into its own class file when compiled; if these IDs change, those
 * callers must be rebuilt too or they keep the old numbers. Every value shares the upper 16 bits
 * 0x7f08, which under Android's package-type-entry ID layout places all of them in one resource
 * type of the app package. Nothing here loads or checks a drawable; a number only means something
 * once it is passed to a resource lookup at run time.
 */
package com.lxj.xpopup;

/**
 * Declared final, with only static fields and a private constructor, so it works purely as a
 * namespace: it cannot be subclassed or instantiated, and members are reached as R$drawable.name.
 */
public final class R$drawable {
  /**
   * Fields are listed by name, and their values rise in that same order; here consecutive names
   * are one step apart, abc_ab_share_pack_mtrl_alpha at 0x7f080029 followed by
   * abc_action_bar_item_background_material at 0x7f08002a, but that spacing holds only within a
   * run.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080029;

  public static final int abc_action_bar_item_background_material = 0x7f08002a;

  public static final int abc_btn_borderless_material = 0x7f08002b;

  public static final int abc_btn_check_material = 0x7f08002c;

  public static final int abc_btn_check_material_anim = 0x7f08002d;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08002e;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08002f;

  public static final int abc_btn_colored_material = 0x7f080030;

  public static final int abc_btn_default_mtrl_shape = 0x7f080031;

  public static final int abc_btn_radio_material = 0x7f080032;

  public static final int abc_btn_radio_material_anim = 0x7f080033;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080034;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080035;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080036;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080037;

  public static final int abc_cab_background_internal_bg = 0x7f080038;

  public static final int abc_cab_background_top_material = 0x7f080039;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08003a;

  public static final int abc_control_background_material = 0x7f08003b;

  public static final int abc_dialog_material_background = 0x7f08003c;

  public static final int abc_edit_text_material = 0x7f08003d;

  public static final int abc_ic_ab_back_material = 0x7f08003e;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08003f;

  public static final int abc_ic_clear_material = 0x7f080040;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080041;

  public static final int abc_ic_go_search_api_material = 0x7f080042;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080043;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080044;

  public static final int abc_ic_menu_overflow_material = 0x7f080045;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080046;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080047;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080048;

  public static final int abc_ic_search_api_material = 0x7f080049;

  public static final int abc_ic_voice_search_api_material = 0x7f08004a;

  public static final int abc_item_background_holo_dark = 0x7f08004b;

  public static final int abc_item_background_holo_light = 0x7f08004c;

  public static final int abc_list_divider_material = 0x7f08004d;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08004e;

  public static final int abc_list_focused_holo = 0x7f08004f;

  public static final int abc_list_longpressed_holo = 0x7f080050;

  public static final int abc_list_pressed_holo_dark = 0x7f080051;

  public static final int abc_list_pressed_holo_light = 0x7f080052;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080053;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080054;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080055;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080056;

  public static final int abc_list_selector_holo_dark = 0x7f080057;

  public static final int abc_list_selector_holo_light = 0x7f080058;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080059;

  public static final int abc_popup_background_mtrl_mult = 0x7f08005a;

  public static final int abc_ratingbar_indicator_material = 0x7f08005b;

  public static final int abc_ratingbar_material = 0x7f08005c;

  public static final int abc_ratingbar_small_material = 0x7f08005d;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08005e;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005f;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080060;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080061;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080062;

  public static final int abc_seekbar_thumb_material = 0x7f080063;

  public static final int abc_seekbar_tick_mark_material = 0x7f080064;

  public static final int abc_seekbar_track_material = 0x7f080065;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080066;

  public static final int abc_spinner_textfield_background_material = 0x7f080067;

  public static final int abc_star_black_48dp = 0x7f080068;

  public static final int abc_star_half_black_48dp = 0x7f080069;

  public static final int abc_switch_thumb_material = 0x7f08006a;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08006b;

  public static final int abc_tab_indicator_material = 0x7f08006c;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08006d;

  public static final int abc_text_cursor_material = 0x7f08006e;

  public static final int abc_text_select_handle_left_mtrl = 0x7f08006f;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f080070;

  public static final int abc_text_select_handle_right_mtrl = 0x7f080071;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080072;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080073;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080074;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080075;

  public static final int abc_textfield_search_material = 0x7f080076;

  public static final int abc_vector_test = 0x7f080077;

  /**
   * Values are not contiguous: abc_vector_test ends at 0x7f080077 and avd_hide_password starts at
   * 0x7f080089, a gap of 0x12 = 18 numbers, so an ID cannot be found by adding an offset to
   * another constant; refer to the named field instead.
   */
  public static final int avd_hide_password = 0x7f080089;

  public static final int avd_show_password = 0x7f08008a;

  public static final int btn_checkbox_checked_mtrl = 0x7f0800ad;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800ae;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800af;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800b0;

  /**
   * 0x7f0800b1 has no field here, falling between btn_checkbox_unchecked_to_checked_mtrl_animation
   * at 0x7f0800b0 and btn_radio_off_mtrl at 0x7f0800b2, so neighbouring names need not have
   * neighbouring numbers.
   */
  public static final int btn_radio_off_mtrl = 0x7f0800b2;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800b3;

  public static final int btn_radio_on_mtrl = 0x7f0800b4;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800b5;

  public static final int design_fab_background = 0x7f0800e6;

  public static final int design_ic_visibility = 0x7f0800e7;

  public static final int design_ic_visibility_off = 0x7f0800e8;

  public static final int design_password_eye = 0x7f0800e9;

  public static final int design_snackbar_background = 0x7f0800ea;

  /**
   * ic_clock_black_24dp at 0x7f08017f and ic_keyboard_black_24dp at 0x7f080187 differ by 0x187 −
   * 0x17f = 8, so the seven values between them have no field in this class.
   */
  public static final int ic_clock_black_24dp = 0x7f08017f;

  public static final int ic_keyboard_black_24dp = 0x7f080187;

  public static final int ic_mtrl_checked_circle = 0x7f080192;

  public static final int ic_mtrl_chip_checked_black = 0x7f080193;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080194;

  public static final int ic_mtrl_chip_close_circle = 0x7f080195;

  /**
   * The material_ entries from 0x7f0801f8 through 0x7f080201 form an unbroken run of ten; the hex
   * carry from 0x7f0801ff to 0x7f080200 between the right-arrow and menu-arrow-down icons changes
   * the third digit from the end even though the two are adjacent.
   */
  public static final int material_cursor_drawable = 0x7f0801f8;

  public static final int material_ic_calendar_black_24dp = 0x7f0801f9;

  public static final int material_ic_clear_black_24dp = 0x7f0801fa;

  public static final int material_ic_edit_black_24dp = 0x7f0801fb;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0801fc;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0801fd;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0801fe;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0801ff;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080200;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080201;

  public static final int mtrl_dialog_background = 0x7f080217;

  public static final int mtrl_dropdown_arrow = 0x7f080218;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080219;

  public static final int mtrl_ic_arrow_drop_up = 0x7f08021a;

  public static final int mtrl_ic_cancel = 0x7f08021b;

  /**
   * mtrl_ic_error at 0x7f08021f sits four past mtrl_ic_cancel at 0x7f08021b, leaving 0x7f08021c to
   * 0x7f08021e without a field here.
   */
  public static final int mtrl_ic_error = 0x7f08021f;

  public static final int mtrl_navigation_bar_item_background = 0x7f080221;

  public static final int mtrl_popupmenu_background = 0x7f080222;

  public static final int mtrl_tabs_default_indicator = 0x7f080230;

  public static final int navigation_empty_icon = 0x7f080236;

  public static final int notification_action_background = 0x7f080241;

  public static final int notification_bg = 0x7f080242;

  public static final int notification_bg_low = 0x7f080243;

  public static final int notification_bg_low_normal = 0x7f080244;

  public static final int notification_bg_low_pressed = 0x7f080245;

  public static final int notification_bg_normal = 0x7f080246;

  public static final int notification_bg_normal_pressed = 0x7f080247;

  public static final int notification_icon_background = 0x7f080248;

  /**
   * notification_template_icon_bg at 0x7f08024a skips 0x7f080249, which follows
   * notification_icon_background at 0x7f080248.
   */
  public static final int notification_template_icon_bg = 0x7f08024a;

  public static final int notification_template_icon_low_bg = 0x7f08024b;

  public static final int notification_tile_bg = 0x7f08024c;

  public static final int notify_panel_notification_icon_bg = 0x7f08024d;

  /**
   * The tooltip_frame_ pair comes last by name and also holds the highest values, 0x7f080293 and
   * 0x7f080294, matching the name-and-value order kept throughout the class.
   */
  public static final int tooltip_frame_dark = 0x7f080293;

  public static final int tooltip_frame_light = 0x7f080294;

  /**
   * As the only constructor, this empty private one keeps code outside the class from creating an
   * instance; the class is used solely through its static fields.
   */
  private R$drawable() {}
}
