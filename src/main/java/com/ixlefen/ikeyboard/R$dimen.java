/*
 * Defines integer constants that identify dimension resources. Each is a public static final int
 * set from a literal, so it is a compile-time constant. Java copies such values into every class
 * that reads them, and a changed value reaches those classes only once they are recompiled. The
 * class has no methods, no instance state and no required call order; only the numbers flow out.
 * Fields are sorted by name in character-code order, with upper-case names first, so a field's
 * position says nothing about its value.
 */
package com.ixlefen.ikeyboard;

/**
 * The class is final, so no subclass can add or hide entries. The dollar sign is an ordinary
 * identifier character here, so this is a top-level class that code names as R$dimen.
 */
public final class R$dimen
{
  /**
   * The value is an identifier, not a size. Using 2131296336 directly as a pixel width would give
   * a figure over two billion. The next field is 2131296337, but being one apart says nothing
   * about how the two sizes compare.
   */
  public static final int DEFAULT_ONE_HAND_KEYBOARD_WIDTH = 2131296336;
  public static final int ONE_HAND_KEYBOARD_MIN_WIDTH = 2131296337;
  /**
   * Values in this group are not ascending: 2131296322 is followed by 2131296281 and then
   * 2131296282. Never work out one id from a neighbour's value.
   */
  public static final int abc_action_bar_content_inset_material = 2131296322;
  public static final int abc_action_bar_default_height_material = 2131296281;
  public static final int abc_action_bar_default_padding_material = 2131296282;
  public static final int abc_action_bar_icon_vertical_padding_material = 2131296338;
  public static final int abc_action_bar_navigation_padding_start_material = 2131296323;
  public static final int abc_action_bar_overflow_padding_end_material = 2131296324;
  public static final int abc_action_bar_overflow_padding_start_material = 2131296339;
  public static final int abc_action_bar_progress_bar_size = 2131296283;
  public static final int abc_action_bar_stacked_max_height = 2131296340;
  public static final int abc_action_bar_stacked_tab_max_width = 2131296341;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296342;
  public static final int abc_action_bar_subtitle_top_margin_material = 2131296343;
  public static final int abc_action_button_min_height_material = 2131296344;
  public static final int abc_action_button_min_width_material = 2131296345;
  public static final int abc_action_button_min_width_overflow_material = 2131296346;
  public static final int abc_alert_dialog_button_bar_height = 2131296275;
  public static final int abc_button_inset_horizontal_material = 2131296347;
  public static final int abc_button_inset_vertical_material = 2131296348;
  public static final int abc_button_padding_horizontal_material = 2131296349;
  public static final int abc_button_padding_vertical_material = 2131296350;
  /**
   * Java identifiers are case-sensitive, so references must match mixed-case names such as
   * abc_config_prefDialogWidth exactly.
   */
  public static final int abc_config_prefDialogWidth = 2131296304;
  public static final int abc_control_corner_material = 2131296351;
  public static final int abc_control_inset_material = 2131296352;
  public static final int abc_control_padding_material = 2131296353;
  public static final int abc_dialog_list_padding_vertical_material = 2131296354;
  public static final int abc_dialog_min_width_major = 2131296355;
  public static final int abc_dialog_min_width_minor = 2131296356;
  public static final int abc_dialog_padding_material = 2131296357;
  public static final int abc_dialog_padding_top_material = 2131296358;
  /**
   * Compare this with disabled_alpha_material_dark further down, which is 2131296435 rather than
   * 2131296359. The names differ only by prefix, but the ids differ, so swapping one for the other
   * points at a different resource.
   */
  public static final int abc_disabled_alpha_material_dark = 2131296359;
  public static final int abc_disabled_alpha_material_light = 2131296360;
  public static final int abc_dropdownitem_icon_width = 2131296361;
  public static final int abc_dropdownitem_text_padding_left = 2131296362;
  public static final int abc_dropdownitem_text_padding_right = 2131296363;
  public static final int abc_edit_text_inset_bottom_material = 2131296364;
  public static final int abc_edit_text_inset_horizontal_material = 2131296365;
  public static final int abc_edit_text_inset_top_material = 2131296366;
  public static final int abc_floating_window_z = 2131296367;
  public static final int abc_list_item_padding_horizontal_material = 2131296368;
  public static final int abc_panel_menu_list_width = 2131296369;
  public static final int abc_search_view_preferred_width = 2131296370;
  public static final int abc_search_view_text_min_width = 2131296305;
  public static final int abc_switch_padding = 2131296332;
  public static final int abc_text_size_body_1_material = 2131296371;
  public static final int abc_text_size_body_2_material = 2131296372;
  public static final int abc_text_size_button_material = 2131296373;
  public static final int abc_text_size_caption_material = 2131296374;
  public static final int abc_text_size_display_1_material = 2131296375;
  public static final int abc_text_size_display_2_material = 2131296376;
  public static final int abc_text_size_display_3_material = 2131296377;
  public static final int abc_text_size_display_4_material = 2131296378;
  public static final int abc_text_size_headline_material = 2131296379;
  public static final int abc_text_size_large_material = 2131296380;
  public static final int abc_text_size_medium_material = 2131296381;
  public static final int abc_text_size_menu_material = 2131296382;
  public static final int abc_text_size_small_material = 2131296383;
  public static final int abc_text_size_subhead_material = 2131296384;
  public static final int abc_text_size_subtitle_material_toolbar = 2131296284;
  public static final int abc_text_size_title_material = 2131296385;
  public static final int abc_text_size_title_material_toolbar = 2131296285;
  public static final int accessibility_edge_slop = 2131296386;
  public static final int activity_horizontal_margin = 2131296334;
  public static final int activity_vertical_margin = 2131296387;
  public static final int appbar_elevation = 2131296388;
  public static final int bar_length = 2131296389;
  public static final int bar_pointer_halo_radius = 2131296390;
  public static final int bar_pointer_radius = 2131296391;
  public static final int bar_thickness = 2131296392;
  public static final int candidate_margin_left_right = 2131296393;
  /**
   * In this prefixed group the values run without gaps from 2131296394 to 2131296412. That is a
   * feature of this run only, not a rule for the class.
   */
  public static final int com_facebook_likeboxcountview_border_radius = 2131296394;
  public static final int com_facebook_likeboxcountview_border_width = 2131296395;
  public static final int com_facebook_likeboxcountview_caret_height = 2131296396;
  public static final int com_facebook_likeboxcountview_caret_width = 2131296397;
  public static final int com_facebook_likeboxcountview_text_padding = 2131296398;
  public static final int com_facebook_likeboxcountview_text_size = 2131296399;
  public static final int com_facebook_likeview_edge_padding = 2131296400;
  public static final int com_facebook_likeview_internal_padding = 2131296401;
  public static final int com_facebook_likeview_text_size = 2131296402;
  public static final int com_facebook_profilepictureview_preset_size_large = 2131296403;
  public static final int com_facebook_profilepictureview_preset_size_normal = 2131296404;
  public static final int com_facebook_profilepictureview_preset_size_small = 2131296405;
  public static final int com_facebook_share_button_compound_drawable_padding = 2131296406;
  public static final int com_facebook_share_button_padding_bottom = 2131296407;
  public static final int com_facebook_share_button_padding_left = 2131296408;
  public static final int com_facebook_share_button_padding_right = 2131296409;
  public static final int com_facebook_share_button_padding_top = 2131296410;
  public static final int com_facebook_share_button_text_size = 2131296411;
  public static final int com_facebook_tooltip_horizontal_padding = 2131296412;
  public static final int common_box_height = 2131296413;
  public static final int common_margin = 2131296414;
  public static final int composing_height = 2131296415;
  /**
   * The two hysteresis fields are separate ids: 2131296312 here and 2131296416 for the
   * sliding-modifier variant. A reference to one never reaches the other.
   */
  public static final int config_key_hysteresis_distance = 2131296312;
  public static final int config_key_hysteresis_distance_for_sliding_modifier = 2131296416;
  public static final int config_sliding_key_input_preview_width = 2131296417;
  public static final int config_touch_noise_threshold_distance = 2131296418;
  public static final int cool_font_popup_height = 2131296419;
  /**
   * The three custom_keyboard_key_* fields take consecutive values, 2131296276 to 2131296278.
   * Since the values are inlined constants, any change must be followed by recompiling every class
   * that reads them.
   */
  public static final int custom_keyboard_key_height = 2131296276;
  public static final int custom_keyboard_key_tag_size = 2131296277;
  public static final int custom_keyboard_key_text_size = 2131296278;
  public static final int default_circle_indicator_radius = 2131296420;
  public static final int default_circle_indicator_stroke_width = 2131296421;
  public static final int default_line_indicator_gap_width = 2131296422;
  public static final int default_line_indicator_line_width = 2131296423;
  public static final int default_line_indicator_stroke_width = 2131296424;
  public static final int default_title_indicator_clip_padding = 2131296425;
  public static final int default_title_indicator_footer_indicator_height = 2131296426;
  public static final int default_title_indicator_footer_indicator_underline_padding = 2131296427;
  public static final int default_title_indicator_footer_line_height = 2131296428;
  public static final int default_title_indicator_footer_padding = 2131296429;
  public static final int default_title_indicator_text_size = 2131296430;
  public static final int default_title_indicator_title_padding = 2131296431;
  public static final int default_title_indicator_top_padding = 2131296432;
  public static final int detail_content_text_size = 2131296433;
  public static final int detail_tag_text_size = 2131296434;
  public static final int dialog_fixed_height_major = 2131296306;
  public static final int dialog_fixed_height_minor = 2131296307;
  public static final int dialog_fixed_width_major = 2131296308;
  public static final int dialog_fixed_width_minor = 2131296309;
  public static final int disabled_alpha_material_dark = 2131296435;
  public static final int disabled_alpha_material_light = 2131296436;
  public static final int drag_popup_height = 2131296437;
  public static final int editor_description_ok_size = 2131296438;
  /**
   * editor_description_text_size is 2131296279, while its neighbours are 2131296438 and
   * 2131296439, so related names can carry widely separated ids.
   */
  public static final int editor_description_text_size = 2131296279;
  public static final int editor_description_title_size = 2131296439;
  public static final int emoji_category_page_id_height = 2131296440;
  public static final int emoji_puzzle_horizon_gap = 2131296441;
  public static final int emoji_puzzle_item_horizon_gap = 2131296442;
  public static final int emoji_puzzle_item_vergap = 2131296443;
  public static final int emoji_puzzle_preview_left_gap = 2131296286;
  public static final int emojiart_item_max_textsize = 2131296444;
  public static final int fab_border_width = 2131296445;
  public static final int fab_content_size = 2131296446;
  public static final int fab_elevation = 2131296447;
  public static final int fab_size_mini = 2131296448;
  public static final int fab_size_normal = 2131296449;
  public static final int fab_translation_z_pressed = 2131296450;
  public static final int font_blow_enable = 2131296451;
  public static final int foot_line_width = 2131296452;
  /**
   * The gesture_floating_preview_* ids do not form a single run. Four of them sit at 2131296287 to
   * 2131296290, but the round-radius entry is 2131296313.
   */
  public static final int gesture_floating_preview_horizontal_padding = 2131296287;
  public static final int gesture_floating_preview_round_radius = 2131296313;
  public static final int gesture_floating_preview_text_offset = 2131296288;
  public static final int gesture_floating_preview_text_size = 2131296289;
  public static final int gesture_floating_preview_vertical_padding = 2131296290;
  public static final int gesture_trail_end_width = 2131296453;
  public static final int gesture_trail_max_interpolation_distance_threshold = 2131296454;
  public static final int gesture_trail_min_sampling_distance = 2131296455;
  public static final int gesture_trail_start_width = 2131296456;
  public static final int gesture_trail_width = 2131296314;
  public static final int grid_item_height = 2131296280;
  public static final int hash_tag_margin_large = 2131296457;
  public static final int hash_tag_margin_small = 2131296458;
  public static final int hash_tag_thumb_height = 2131296459;
  public static final int hash_tag_thumb_width = 2131296460;
  public static final int hash_tag_youtube_thumb_width = 2131296461;
  public static final int head_icon_size = 2131296462;
  public static final int item_height = 2131296463;
  public static final int key_hint_letter_padding = 2131296315;
  public static final int key_hint_letter_vertical_padding = 2131296464;
  public static final int key_hint_letter_vertical_padding_red_alert = 2131296465;
  public static final int key_label_horizontal_padding = 2131296291;
  public static final int key_popup_hint_letter_padding = 2131296466;
  public static final int key_preview_height = 2131296316;
  /**
   * The _default, _gb and _ics variants are three distinct constants, 2131296292, 2131296293 and
   * 2131296294. Code that names one gets only that id.
   */
  public static final int key_preview_offset_default = 2131296292;
  public static final int key_preview_offset_gb = 2131296293;
  public static final int key_preview_offset_ics = 2131296294;
  public static final int key_uppercase_letter_padding = 2131296310;
  /**
   * keyboardHeight and keyboardHeightDiff sort before keyboard_vertical_correction because 'H'
   * (code 72) comes before '_' (code 95). Their ids are 2131296295 and 2131296467, unrelated to
   * that order.
   */
  public static final int keyboardHeight = 2131296295;
  public static final int keyboardHeightDiff = 2131296467;
  public static final int keyboard_vertical_correction = 2131296468;
  public static final int language_on_spacebar_horizontal_margin = 2131296469;
  public static final int left_bottom_menu_text_size = 2131296470;
  public static final int left_top_menu_text_size = 2131296471;
  public static final int list_padding = 2131296472;
  public static final int more_keys_keyboard_key_horizontal_padding = 2131296317;
  public static final int more_keys_keyboard_slide_allowance = 2131296296;
  /**
   * The more_keys_keyboard_vertical_correction variants take 2131296297 to 2131296299. Their
   * suffixes match the key_preview_offset set, but their ids are distinct.
   */
  public static final int more_keys_keyboard_vertical_correction_default = 2131296297;
  public static final int more_keys_keyboard_vertical_correction_gb = 2131296298;
  public static final int more_keys_keyboard_vertical_correction_ics = 2131296299;
  public static final int more_option_indicator_padding = 2131296473;
  public static final int more_option_item_height = 2131296335;
  public static final int more_option_item_picture_height = 2131296474;
  public static final int more_option_item_picture_padding_top = 2131296475;
  public static final int more_option_item_text_height = 2131296476;
  public static final int more_option_item_text_padding_top = 2131296477;
  public static final int more_option_padding = 2131296478;
  public static final int more_option_popup_width_deviation = 2131296479;
  public static final int more_suggestions_bottom_gap = 2131296480;
  public static final int more_suggestions_hint_text_size = 2131296318;
  public static final int more_suggestions_key_horizontal_padding = 2131296481;
  public static final int more_suggestions_modal_tolerance = 2131296482;
  public static final int more_suggestions_row_height = 2131296300;
  public static final int more_suggestions_slide_allowance = 2131296483;
  public static final int navigation_elevation = 2131296484;
  public static final int navigation_icon_padding = 2131296485;
  public static final int navigation_icon_size = 2131296486;
  public static final int navigation_max_width = 2131296487;
  public static final int navigation_padding_bottom = 2131296488;
  public static final int navigation_padding_top_default = 2131296333;
  public static final int navigation_separator_vertical_padding = 2131296489;
  public static final int new_theme_prev_radis = 2131296490;
  public static final int new_theme_prev_size = 2131296491;
  public static final int notification_large_icon_height = 2131296492;
  public static final int notification_large_icon_width = 2131296493;
  public static final int notification_subtext_size = 2131296494;
  public static final int notify_icon_content_size = 2131296495;
  public static final int notify_tip_size = 2131296496;
  public static final int notify_title_size = 2131296497;
  public static final int one_hand_bar = 2131296498;
  public static final int one_hand_bar_btn = 2131296499;
  public static final int popup_key_height = 2131296301;
  /**
   * The field is spelled popwindow_yoffest and must be referenced with that exact spelling.
   * Renaming it breaks every Java reference at compile time.
   */
  public static final int popwindow_yoffest = 2131296500;
  public static final int preview_key_padding_bottom = 2131296501;
  /**
   * preview_key_padding_horiztal, like popwindow_yoffest above, has to be used exactly as spelled.
   * A corrected spelling would be a different identifier that does not exist in this class.
   */
  public static final int preview_key_padding_horiztal = 2131296502;
  public static final int preview_key_padding_top = 2131296503;
  public static final int preview_theme_apk_width_compensation = 2131296504;
  public static final int progressbar_small = 2131296505;
  public static final int quick_theme_border_margin = 2131296506;
  public static final int quick_theme_bottom_height = 2131296507;
  public static final int quick_theme_pager_margin = 2131296508;
  public static final int quick_theme_top_height = 2131296509;
  public static final int quick_theme_viewpager_margin = 2131296510;
  /**
   * rotate_btn_container_bottomffset and rotate_btn_container_leftoffset are spelled differently
   * from each other, so each must be typed exactly as declared.
   */
  public static final int rotate_btn_container_bottomffset = 2131296511;
  public static final int rotate_btn_container_leftoffset = 2131296512;
  public static final int rotate_path_icon_size = 2131296513;
  public static final int rotate_path_length = 2131296514;
  /**
   * setup_horizontal_padding through setup_step_vertical_padding take consecutive values from
   * 2131296256 to 2131296267. The run breaks at setup_steps_Logo_image_size, which jumps to
   * 2131296515.
   */
  public static final int setup_horizontal_padding = 2131296256;
  public static final int setup_step_action_height = 2131296257;
  public static final int setup_step_action_text_size = 2131296258;
  public static final int setup_step_bullet_text_size = 2131296259;
  public static final int setup_step_horizontal_line_height = 2131296260;
  public static final int setup_step_horizontal_padding = 2131296261;
  public static final int setup_step_horizontal_padding_half = 2131296262;
  public static final int setup_step_indicator_height = 2131296263;
  public static final int setup_step_instruction_text_size = 2131296264;
  public static final int setup_step_title_text_size = 2131296265;
  public static final int setup_step_triangle_indicator_height = 2131296266;
  public static final int setup_step_vertical_padding = 2131296267;
  /**
   * setup_steps_Logo_image_size sorts ahead of setup_steps_above_title_size because 'L' (76)
   * precedes 'a' (97). This block runs from 2131296515 to 2131296522.
   */
  public static final int setup_steps_Logo_image_size = 2131296515;
  public static final int setup_steps_above_title_size = 2131296516;
  public static final int setup_steps_action_text_margin_top = 2131296517;
  public static final int setup_steps_below_title_size = 2131296518;
  public static final int setup_steps_colorful_line_width = 2131296519;
  public static final int setup_steps_content_circle_radius = 2131296520;
  public static final int setup_steps_description_padding_to_top = 2131296521;
  public static final int setup_steps_title_line_margin = 2131296522;
  public static final int setup_title_end_margin = 2131296268;
  public static final int setup_title_text_size = 2131296269;
  public static final int setup_vertical_padding = 2131296270;
  public static final int setup_welcome_Logo_button_high = 2131296523;
  public static final int setup_welcome_Logo_button_textSize = 2131296524;
  public static final int setup_welcome_Logo_button_width = 2131296525;
  public static final int setup_welcome_Logo_padding_to_button = 2131296526;
  public static final int setup_welcome_Logo_text1_size = 2131296527;
  public static final int setup_welcome_Logo_text2_size = 2131296528;
  public static final int setup_welcome_description_size = 2131296529;
  /**
   * setup_welcome_description_text_size is 2131296271, while the similarly named
   * setup_welcome_description_size above is 2131296529. They are two resources, not aliases.
   */
  public static final int setup_welcome_description_text_size = 2131296271;
  public static final int setup_welcome_description_top_margin = 2131296272;
  public static final int setup_welcome_logo_button_padding = 2131296530;
  public static final int setup_welcome_logo_button_rectangle_radius = 2131296531;
  public static final int setup_welcome_logo_end_padding_high_in_screen = 2131296532;
  public static final int setup_welcome_video_bottom_padding = 2131296273;
  public static final int setup_welcome_video_padding_toTop = 2131296533;
  public static final int setup_welcome_video_top_padding = 2131296274;
  public static final int shadow_width = 2131296534;
  public static final int slidingmenu_offset = 2131296535;
  /**
   * The snackbar ids mix two ranges, for example 2131296325 for the inline width and 2131296536
   * for elevation, so no arithmetic on these values is meaningful.
   */
  public static final int snackbar_action_inline_max_width = 2131296325;
  public static final int snackbar_background_corner_radius = 2131296326;
  public static final int snackbar_elevation = 2131296536;
  public static final int snackbar_extra_spacing_horizontal = 2131296327;
  public static final int snackbar_max_width = 2131296328;
  public static final int snackbar_min_width = 2131296329;
  public static final int snackbar_padding_horizontal = 2131296537;
  public static final int snackbar_padding_vertical = 2131296538;
  public static final int snackbar_padding_vertical_2lines = 2131296330;
  public static final int snackbar_text_size = 2131296539;
  /**
   * The suggestion_* trio takes 2131296319 to 2131296321. The suggestions_strip_* fields that
   * follow use 2131296302, 2131296303 and 2131296311.
   */
  public static final int suggestion_min_width = 2131296319;
  public static final int suggestion_padding = 2131296320;
  public static final int suggestion_text_size = 2131296321;
  public static final int suggestions_strip_divider_height = 2131296302;
  public static final int suggestions_strip_height = 2131296303;
  public static final int suggestions_strip_padding = 2131296311;
  public static final int tab_height = 2131296540;
  public static final int tab_max_width = 2131296541;
  public static final int tab_min_width = 2131296331;
  public static final int theme_setting_list_item_height = 2131296542;
  /**
   * toolbar_elevation, 2131296543, is the last field by name. Adding a field in name order means
   * inserting it by character code rather than appending it here.
   */
  public static final int toolbar_elevation = 2131296543;
  
  /**
   * All other members are static, so an instance carries no state. Fields are read through the
   * class name, and creating an object adds nothing.
   */
  public R$dimen() {}
}
