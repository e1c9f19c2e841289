/*
 * Defines integer constants that identify fraction resources, as compile-time constants that
 * readers inline and must recompile to see changes. Fields are sorted by name, and their values do
 * not follow that order.
 */
package com.ixlefen.ikeyboard;

/**
 * The class is final and top-level, and the dollar sign is part of its name.
 */
public final class R$fraction
{
  /**
   * The value 2131558432 is the id of a fraction resource, not the fraction itself.
   */
  public static final int center_suggestion_percentile = 2131558432;
  public static final int config_gesture_detect_fast_move_speed_threshold = 2131558433;
  public static final int config_gesture_dynamic_distance_threshold_from = 2131558434;
  public static final int config_gesture_dynamic_distance_threshold_to = 2131558435;
  public static final int config_gesture_recognition_speed_threshold = 2131558436;
  public static final int config_gesture_sampling_minimum_distance = 2131558437;
  public static final int emoji_keyboard_key_letter_size = 2131558400;
  public static final int emoji_keyboard_key_width = 2131558401;
  public static final int emoji_keyboard_row_height = 2131558402;
  public static final int emoticon_keyboard_key_label_size = 2131558438;
  public static final int emoticon_keyboard_key_letter_size = 2131558439;
  public static final int emoticon_keyboard_key_width = 2131558440;
  public static final int emoticon_keyboard_row_height = 2131558441;
  /**
   * The key_bottom_gap_* variants take consecutive ids from 2131558403 to 2131558407, one for each
   * suffix.
   */
  public static final int key_bottom_gap_5row = 2131558403;
  public static final int key_bottom_gap_default = 2131558404;
  public static final int key_bottom_gap_gb = 2131558405;
  public static final int key_bottom_gap_ics = 2131558406;
  public static final int key_bottom_gap_separate = 2131558407;
  public static final int key_hint_label_ratio = 2131558408;
  public static final int key_hint_letter_ratio = 2131558409;
  public static final int key_horizontal_gap_default = 2131558410;
  public static final int key_horizontal_gap_gb = 2131558411;
  public static final int key_horizontal_gap_ics = 2131558412;
  public static final int key_horizontal_gap_separate = 2131558413;
  public static final int key_label_ratio = 2131558414;
  /**
   * key_large_label_ratio, at 2131558430, breaks the run between 2131558414 and 2131558415 around
   * it.
   */
  public static final int key_large_label_ratio = 2131558430;
  public static final int key_large_letter_ratio = 2131558415;
  public static final int key_letter_ratio = 2131558416;
  public static final int key_letter_ratio_5row = 2131558417;
  public static final int key_preview_text_ratio = 2131558418;
  public static final int key_uppercase_letter_ratio = 2131558419;
  public static final int key_uppercase_letter_ratio_5row = 2131558420;
  public static final int keyboard_bottom_padding_default = 2131558421;
  public static final int keyboard_bottom_padding_gb = 2131558422;
  public static final int keyboard_bottom_padding_ics = 2131558423;
  public static final int keyboard_left_padding = 2131558442;
  public static final int keyboard_right_padding = 2131558443;
  public static final int keyboard_top_padding_default = 2131558424;
  public static final int keyboard_top_padding_gb = 2131558425;
  public static final int keyboard_top_padding_ics = 2131558426;
  /**
   * maxKeyboardHeight has a larger id (2131558431) than minKeyboardHeight (2131558427), but ids
   * encode no size.
   */
  public static final int maxKeyboardHeight = 2131558431;
  public static final int minKeyboardHeight = 2131558427;
  public static final int min_more_suggestions_width = 2131558428;
  public static final int more_suggestions_info_ratio = 2131558444;
  public static final int spacebar_text_ratio = 2131558429;
  
  /**
   * The constructor only permits empty instances, since every field is static.
   */
  public R$fraction() {}
}
