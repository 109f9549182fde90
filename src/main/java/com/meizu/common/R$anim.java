/*
 * Holds integer identifiers for animation resources as public static final fields, named in enter
 * and exit pairs for opening and closing transitions. Nothing here runs: callers read the fields
 * directly. Each field is a compile-time constant, so the Java compiler copies its value into
 * every class that uses it, and a changed value takes effect only after those classes are
 * recompiled.
 */
package com.meizu.common;

public final class R$anim
{
  /**
   * Values rise by one from here through the search app group, then skip two before the slide
   * pair. Code should refer to a field by its name and not assume that neighbouring values are
   * adjacent.
   */
  public static final int mz_activity_extra_to_next_close_enter = 2130772004;
  public static final int mz_activity_extra_to_next_close_exit = 2130772005;
  public static final int mz_activity_extra_to_next_open_enter = 2130772006;
  public static final int mz_activity_extra_to_next_open_exit = 2130772007;
  public static final int mz_activity_to_next_close_enter = 2130772008;
  public static final int mz_activity_to_next_close_exit = 2130772009;
  public static final int mz_activity_to_next_open_enter = 2130772010;
  public static final int mz_activity_to_next_open_exit = 2130772011;
  public static final int mz_dialog_alert_anim_enter = 2130772012;
  public static final int mz_dialog_alert_anim_exit = 2130772013;
  public static final int mz_dialog_alert_anim_translate_enter = 2130772014;
  public static final int mz_dialog_alert_anim_translate_exit = 2130772015;
  public static final int mz_edit_new_close_enter = 2130772016;
  public static final int mz_edit_new_close_exit = 2130772017;
  public static final int mz_edit_new_open_enter = 2130772018;
  public static final int mz_edit_new_open_exit = 2130772019;
  public static final int mz_overflow_popup_enter = 2130772020;
  public static final int mz_overflow_popup_enter_split = 2130772021;
  public static final int mz_overflow_popup_exit = 2130772022;
  public static final int mz_overflow_popup_exit_split = 2130772023;
  public static final int mz_search_activity_close_enter_alpha = 2130772024;
  public static final int mz_search_activity_close_exit_alpha = 2130772025;
  public static final int mz_search_activity_open_enter_alpha = 2130772026;
  public static final int mz_search_activity_open_exit_alpha = 2130772027;
  public static final int mz_search_app_close_enter = 2130772028;
  public static final int mz_search_app_close_exit = 2130772029;
  public static final int mz_search_app_open_enter = 2130772030;
  public static final int mz_search_app_open_exit = 2130772031;
  public static final int mz_slide_in_from_bottom = 2130772034;
  public static final int mz_slide_out_from_bottom = 2130772035;
  public static final int mz_snackbar_enter_anim = 2130772036;
  public static final int mz_snackbar_exit_anim = 2130772037;
  public static final int mz_support_fragment_close_enter = 2130772038;
  public static final int mz_support_fragment_close_exit = 2130772039;
  public static final int mz_support_fragment_open_enter = 2130772040;
  public static final int mz_support_fragment_open_exit = 2130772041;
  /**
   * The wallpaper group starts after a larger gap, fifteen above the last support fragment value
   * (2130772041 + 15 = 2130772056).
   */
  public static final int wallpaper_intra_close_enter = 2130772056;
  public static final int wallpaper_intra_close_exit = 2130772057;
  public static final int wallpaper_intra_open_enter = 2130772058;
  public static final int wallpaper_intra_open_exit = 2130772059;

  /**
   * The private constructor keeps the class from being instantiated, so it serves only as a holder
   * for its constants.
   */
  private R$anim() {}
}
