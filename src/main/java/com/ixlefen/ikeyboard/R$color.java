/*
 * Holds the integer resource identifiers for the app's color resources, one public constant per
 * named color, so code can ask the platform for a color by a fixed number instead of by a string
 * name. Each value uses the 0xPPTTEEEE layout: package byte 0x7f, type byte 0x0e shared by every
 * constant here, and a 16-bit entry index in the low half. The constants are not colors
 * themselves. A caller passes one to Resources or a Context helper, which finds the matching entry
 * in the packaged resource table and resolves it for the current configuration. The class keeps no
 * state and needs no call order.
 */
package com.ixlefen.ikeyboard;

/**
 * Declared final with only static fields, so it is never subclassed and its constants are read
 * straight off the class. Each field is a public static final int with a constant initializer, so
 * Java copies the number into every class that references it when that class is compiled. If an id
 * here changes and its users are not rebuilt, they keep the old number.
 */
public final class R$color {
    /**
     * This first declared constant holds entry 0x018c = 396, while
     * abc_input_method_navigation_guard two lines below holds entry 0. The entries from 0x018c
     * upward form a second run that does not follow name order with the rest. Declaration order
     * therefore says nothing about entry indexes, and no id may be computed from a neighbour's id
     * by adding an offset.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0e018c;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0e018d;
    /**
     * Entry 0x0000, the lowest id in the class: 0x7f0e0000. The platform treats a resource id of
     * zero as "no resource". The nonzero package and type bytes keep every id here away from zero,
     * even at entry zero.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0e0000;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0e018e;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0e018f;
    public static final int abc_primary_text_material_dark = 0x7f0e0190;
    public static final int abc_primary_text_material_light = 0x7f0e0191;
    /**
     * search_url_text sits at entry 0x0192 in the upper run, but its _normal, _pressed and
     * _selected siblings on the next lines take entries 1, 2 and 3. Ids within a name family are
     * assigned entry by entry, not as a block, so each sibling has to be referenced by its own
     * constant.
     */
    public static final int abc_search_url_text = 0x7f0e0192;
    public static final int abc_search_url_text_normal = 0x7f0e0001;
    public static final int abc_search_url_text_pressed = 0x7f0e0002;
    public static final int abc_search_url_text_selected = 0x7f0e0003;
    public static final int abc_secondary_text_material_dark = 0x7f0e0193;
    public static final int abc_secondary_text_material_light = 0x7f0e0194;
    /**
     * The about_ names sort together and none of them falls in the upper run, so they happen to
     * take consecutive entries 0x0004 through 0x000a (4 to 10) for seven names. That adjacency
     * comes from sorting alone and is not a rule code can rely on.
     */
    public static final int about_bg_color = 0x7f0e0004;
    public static final int about_btn_bg_color_click = 0x7f0e0005;
    public static final int about_btn_bg_color_normal = 0x7f0e0006;
    public static final int about_btn_text_color = 0x7f0e0007;
    public static final int about_deliver_color = 0x7f0e0008;
    public static final int about_name_text_color = 0x7f0e0009;
    public static final int about_version_text_color = 0x7f0e000a;
    /**
     * The _dark and _light pairs, such as this one at entries 0x000b and 0x000c, are separate
     * resources with separate ids. Code that switches between the two must pick the constant
     * itself. The platform's night or theme qualifiers do not turn one id into the other.
     */
    public static final int accent_material_dark = 0x7f0e000b;
    public static final int accent_material_light = 0x7f0e000c;
    public static final int action_button_background_normal = 0x7f0e000d;
    public static final int action_button_background_pressed = 0x7f0e000e;
    public static final int action_button_icon = 0x7f0e000f;
    public static final int actionbar_background_blue = 0x7f0e0010;
    public static final int actionbar_bg = 0x7f0e0011;
    public static final int actionbar_item_bg_click = 0x7f0e0012;
    public static final int actionbar_text_color = 0x7f0e0013;
    public static final int actionbar_text_white = 0x7f0e0014;
    public static final int active_candidate_color = 0x7f0e0015;
    public static final int background_floating_material_dark = 0x7f0e0016;
    public static final int background_floating_material_light = 0x7f0e0017;
    public static final int background_material_dark = 0x7f0e0018;
    public static final int background_material_light = 0x7f0e0019;
    /**
     * Passing this id where an ARGB color is expected, for example straight to a setter that takes
     * a color int, would read it as a color. 0x7f0e001a gives alpha 0x7f (127 of 255, roughly half
     * opaque), red 0x0e, green 0x00 and blue 0x1a, a dim translucent blue. The id must go through
     * a Resources or Context color lookup first.
     */
    public static final int balloon_color = 0x7f0e001a;
    public static final int bg_tab_pressed = 0x7f0e001b;
    public static final int bright_foreground_disabled_material_dark = 0x7f0e001c;
    public static final int bright_foreground_disabled_material_light = 0x7f0e001d;
    public static final int bright_foreground_inverse_material_dark = 0x7f0e001e;
    public static final int bright_foreground_inverse_material_light = 0x7f0e001f;
    public static final int bright_foreground_material_dark = 0x7f0e0020;
    public static final int bright_foreground_material_light = 0x7f0e0021;
    public static final int button_material_dark = 0x7f0e0022;
    public static final int button_material_light = 0x7f0e0023;
    /**
     * These are compile-time constants, so ids like this one can serve as case labels in a switch
     * over a resource id in code compiled against this class. Two case labels with equal values
     * would not compile, so each label needs a distinct constant.
     */
    public static final int candidate_color = 0x7f0e0024;
    public static final int com_facebook_blue = 0x7f0e0025;
    public static final int com_facebook_button_background_color = 0x7f0e0026;
    public static final int com_facebook_button_background_color_disabled = 0x7f0e0027;
    public static final int com_facebook_button_background_color_pressed = 0x7f0e0028;
    public static final int com_facebook_button_like_background_color_selected = 0x7f0e0029;
    public static final int com_facebook_button_login_silver_background_color = 0x7f0e002a;
    public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f0e002b;
    public static final int com_facebook_button_send_background_color = 0x7f0e002c;
    public static final int com_facebook_button_send_background_color_pressed = 0x7f0e002d;
    public static final int com_facebook_likeboxcountview_border_color = 0x7f0e002e;
    public static final int com_facebook_likeboxcountview_text_color = 0x7f0e002f;
    public static final int com_facebook_likeview_text_color = 0x7f0e0030;
    public static final int com_facebook_share_button_text_color = 0x7f0e0031;
    /**
     * Decoding 0x7f0e0032 the same way: package 0x7f, type 0x0e, entry 0x0032 = 50. A lookup with
     * this id finds entry 50 of the color type in the app's own table, not a color value 50.
     */
    public static final int common_action_bar_splitter = 0x7f0e0032;
    public static final int common_signin_btn_dark_text_default = 0x7f0e0033;
    public static final int common_signin_btn_dark_text_disabled = 0x7f0e0034;
    public static final int common_signin_btn_dark_text_focused = 0x7f0e0035;
    public static final int common_signin_btn_dark_text_pressed = 0x7f0e0036;
    public static final int common_signin_btn_default_background = 0x7f0e0037;
    public static final int common_signin_btn_light_text_default = 0x7f0e0038;
    public static final int common_signin_btn_light_text_disabled = 0x7f0e0039;
    public static final int common_signin_btn_light_text_focused = 0x7f0e003a;
    public static final int common_signin_btn_light_text_pressed = 0x7f0e003b;
    /**
     * Entry 0x0195 = 405 lies in the upper run, apart from the common_signin_btn_dark_text_ and
     * _light_text_ constants around it, which use entries 0x0033 to 0x003b. Code must not assume
     * this id sits next to those siblings.
     */
    public static final int common_signin_btn_text_dark = 0x7f0e0195;
    public static final int common_signin_btn_text_light = 0x7f0e0196;
    /**
     * composing_color, _hl and _idle take entries 0x003c, 0x003d and 0x003e (60, 61, 62). Each one
     * resolves independently, so changing one resource leaves the other two as they are.
     */
    public static final int composing_color = 0x7f0e003c;
    public static final int composing_color_hl = 0x7f0e003d;
    public static final int composing_color_idle = 0x7f0e003e;
    public static final int content_color = 0x7f0e003f;
    public static final int cropimage_background = 0x7f0e0040;
    public static final int cropimage_text_color = 0x7f0e0197;
    public static final int custom_theme_background = 0x7f0e0041;
    public static final int custom_theme_title_blue = 0x7f0e0042;
    public static final int custom_theme_title_dark = 0x7f0e0043;
    public static final int custom_theme_txt_gray = 0x7f0e0044;
    public static final int default_circle_indicator_fill_color = 0x7f0e0045;
    public static final int default_circle_indicator_page_color = 0x7f0e0046;
    public static final int default_circle_indicator_stroke_color = 0x7f0e0047;
    public static final int default_line_indicator_selected_color = 0x7f0e0048;
    public static final int default_line_indicator_unselected_color = 0x7f0e0049;
    public static final int default_title_indicator_footer_indicator_color = 0x7f0e004a;
    public static final int default_title_indicator_footer_line_color = 0x7f0e004b;
    public static final int default_title_indicator_selected_color = 0x7f0e004c;
    public static final int default_title_indicator_text_color = 0x7f0e004d;
    public static final int default_underline_indicator_selected_color = 0x7f0e004e;
    public static final int deliver_color = 0x7f0e004f;
    /**
     * In name order this constant falls between deliver_color (entry 0x004f) and
     * dict_bg_color_normal (entry 0x0050), yet it holds entry 0x0198 = 408. This is another case
     * where a constant's place in the listing does not predict its id.
     */
    public static final int detail_follow_us_tip = 0x7f0e0198;
    public static final int dict_bg_color_normal = 0x7f0e0050;
    public static final int dict_bg_color_pressed = 0x7f0e0051;
    public static final int dict_divider_color = 0x7f0e0052;
    public static final int dict_text_color = 0x7f0e0053;
    public static final int dim_foreground_disabled_material_dark = 0x7f0e0054;
    public static final int dim_foreground_disabled_material_light = 0x7f0e0055;
    public static final int dim_foreground_material_dark = 0x7f0e0056;
    public static final int dim_foreground_material_light = 0x7f0e0057;
    public static final int divider_color = 0x7f0e0058;
    public static final int emoji_art_bg_color = 0x7f0e0059;
    public static final int emoji_art_pressed_bg_color = 0x7f0e005a;
    public static final int emoji_bottom_hor_line_color = 0x7f0e005b;
    public static final int emoji_category_page_id_view_background = 0x7f0e005c;
    public static final int emoji_category_page_id_view_foreground = 0x7f0e005d;
    public static final int emoji_key_background_color = 0x7f0e005e;
    public static final int emoji_key_pressed_background_color = 0x7f0e005f;
    public static final int emoji_style_item_text_color = 0x7f0e0060;
    /**
     * The color families in this class carry suffixes such as _android, _default_black, _gb and
     * _ics. Code that picks a variant by style has to map each style to a constant by name. Here
     * the four ids 0x0199 to 0x019c happen to run consecutively, but other families, such as
     * key_text_color_ below, do not.
     */
    public static final int emoji_tab_label_color_android = 0x7f0e0199;
    public static final int emoji_tab_label_color_default_black = 0x7f0e019a;
    public static final int emoji_tab_label_color_gb = 0x7f0e019b;
    public static final int emoji_tab_label_color_ics = 0x7f0e019c;
    public static final int emoji_top_hor_line_color = 0x7f0e0061;
    public static final int emoticon_category_item_disabled_bg = 0x7f0e0062;
    public static final int emoticon_category_item_disabled_stroke = 0x7f0e0063;
    public static final int emoticon_category_item_drag_bg = 0x7f0e0064;
    public static final int emoticon_category_item_drag_stroke = 0x7f0e0065;
    public static final int emoticon_category_item_normal_bg = 0x7f0e0066;
    public static final int emoticon_category_item_normal_stroke = 0x7f0e0067;
    public static final int emoticon_category_item_pressed_bg = 0x7f0e0068;
    public static final int emoticon_category_item_pressed_stroke = 0x7f0e0069;
    public static final int emoticon_category_item_selected_bg = 0x7f0e006a;
    public static final int emoticon_category_item_selected_stroke = 0x7f0e006b;
    public static final int emoticon_category_item_text_color_normal = 0x7f0e006c;
    public static final int emoticon_category_line_color = 0x7f0e006d;
    public static final int emoticon_category_title_color = 0x7f0e006e;
    /**
     * An id whose entry is missing from the resource table the app runs with makes the Resources
     * lookup throw Resources.NotFoundException at runtime. The constants here and the packaged
     * table must therefore come from the same build.
     */
    public static final int error_color = 0x7f0e006f;
    public static final int fab_label_background = 0x7f0e0070;
    public static final int fab_label_text = 0x7f0e0071;
    public static final int fab_stroke_end_inner_color = 0x7f0e0072;
    public static final int fab_stroke_end_outer_color = 0x7f0e0073;
    public static final int fab_stroke_top_inner_color = 0x7f0e0074;
    public static final int fab_stroke_top_outer_color = 0x7f0e0075;
    public static final int font_btn_text_color = 0x7f0e019d;
    public static final int font_personal_show_text_color = 0x7f0e0076;
    public static final int font_setting_get_more_button_action_color = 0x7f0e0077;
    public static final int font_setting_get_more_button_color = 0x7f0e0078;
    public static final int font_setting_show_shape_color = 0x7f0e0079;
    public static final int font_setting_show_shape_color_selected = 0x7f0e007a;
    public static final int font_setting_title_text_white = 0x7f0e007b;
    public static final int font_settings_color_border_selected = 0x7f0e007c;
    public static final int font_settings_color_border_unselected = 0x7f0e007d;
    public static final int font_settings_color_btn_bg_click = 0x7f0e007e;
    public static final int font_settings_color_btn_bg_normal = 0x7f0e007f;
    public static final int font_settings_color_btn_text_click = 0x7f0e0080;
    public static final int font_settings_color_btn_text_normal = 0x7f0e0081;
    public static final int font_settings_color_list_bg = 0x7f0e0082;
    public static final int font_settings_color_text_default = 0x7f0e0083;
    public static final int font_settings_color_text_selected = 0x7f0e0084;
    public static final int font_settings_color_title_bg = 0x7f0e0085;
    public static final int footnote_color = 0x7f0e0086;
    public static final int gainsboro = 0x7f0e0087;
    public static final int gesture_floating_preview_color_default = 0x7f0e0088;
    public static final int gesture_floating_preview_color_gb = 0x7f0e0089;
    public static final int gesture_floating_preview_color_ics = 0x7f0e008a;
    /**
     * Like every constant in the class, this id is a lookup key, not a blend factor or alpha
     * value. Any partial transparency comes from the resolved color's alpha byte, not from the
     * number 0x7f0e008b.
     */
    public static final int half_color = 0x7f0e008b;
    public static final int hash_tag_dark = 0x7f0e008c;
    public static final int hash_tag_holder = 0x7f0e008d;
    public static final int hash_tag_light = 0x7f0e008e;
    public static final int hash_tag_shield = 0x7f0e008f;
    public static final int help_bg_color_click = 0x7f0e0090;
    public static final int help_bg_color_normal = 0x7f0e0091;
    public static final int help_list_divider = 0x7f0e0092;
    public static final int help_list_item_answer_color = 0x7f0e0093;
    public static final int help_list_item_text_color = 0x7f0e0094;
    public static final int help_qa_content_color = 0x7f0e0095;
    public static final int help_qa_divider_color = 0x7f0e0096;
    public static final int help_qa_title_color = 0x7f0e0097;
    public static final int help_settings_color_btn_bg_click = 0x7f0e0098;
    public static final int help_settings_color_btn_bg_default = 0x7f0e0099;
    public static final int help_settings_color_content_text_default = 0x7f0e009a;
    public static final int help_settings_color_title_text_click = 0x7f0e009b;
    public static final int help_settings_color_title_text_default = 0x7f0e009c;
    public static final int help_stroke_color = 0x7f0e009d;
    public static final int help_text_color = 0x7f0e009e;
    public static final int highlight_color_default = 0x7f0e009f;
    public static final int highlight_color_gb = 0x7f0e00a0;
    public static final int highlight_color_holo = 0x7f0e00a1;
    public static final int highlight_color_ics = 0x7f0e00a2;
    public static final int highlight_translucent_color_default = 0x7f0e00a3;
    public static final int highlight_translucent_color_gb = 0x7f0e00a4;
    public static final int highlight_translucent_color_holo = 0x7f0e00a5;
    public static final int highlight_translucent_color_ics = 0x7f0e00a6;
    public static final int highlighted_text_material_dark = 0x7f0e00a7;
    public static final int highlighted_text_material_light = 0x7f0e00a8;
    public static final int hint_foreground_material_dark = 0x7f0e00a9;
    public static final int hint_foreground_material_light = 0x7f0e00aa;
    /**
     * The key_hint_label_color_ and key_hint_letter_color_ families each have four variants, at
     * consecutive entries 0x00ab to 0x00ae and 0x00af to 0x00b2. The variant order is the same in
     * both, but that order comes from sorting names and is not a contract.
     */
    public static final int key_hint_label_color_android = 0x7f0e00ab;
    public static final int key_hint_label_color_default_black = 0x7f0e00ac;
    public static final int key_hint_label_color_gb = 0x7f0e00ad;
    public static final int key_hint_label_color_ics = 0x7f0e00ae;
    public static final int key_hint_letter_color_android = 0x7f0e00af;
    public static final int key_hint_letter_color_default_black = 0x7f0e00b0;
    public static final int key_hint_letter_color_gb = 0x7f0e00b1;
    public static final int key_hint_letter_color_ics = 0x7f0e00b2;
    public static final int key_shifted_letter_hint_activated_color_android = 0x7f0e00b3;
    public static final int key_shifted_letter_hint_activated_color_default_black = 0x7f0e00b4;
    public static final int key_shifted_letter_hint_activated_color_gb = 0x7f0e00b5;
    public static final int key_shifted_letter_hint_activated_color_ics = 0x7f0e00b6;
    public static final int key_shifted_letter_hint_inactivated_color_android = 0x7f0e00b7;
    public static final int key_shifted_letter_hint_inactivated_color_default_black = 0x7f0e00b8;
    public static final int key_shifted_letter_hint_inactivated_color_gb = 0x7f0e00b9;
    public static final int key_shifted_letter_hint_inactivated_color_ics = 0x7f0e00ba;
    /**
     * This family is split across both runs: _android 0x019e, _default_black 0x019f, _gb 0x00be
     * and _ics 0x01a0. The _functional_, _normal_ and _pressed_ variants sit at 0x00bb to 0x00c3.
     * For example, _gb minus _android is not a fixed offset that could be reused for another
     * family.
     */
    public static final int key_text_color_android = 0x7f0e019e;
    public static final int key_text_color_default_black = 0x7f0e019f;
    public static final int key_text_color_functional_android = 0x7f0e00bb;
    public static final int key_text_color_functional_default_black = 0x7f0e00bc;
    public static final int key_text_color_functional_ics = 0x7f0e00bd;
    public static final int key_text_color_gb = 0x7f0e00be;
    public static final int key_text_color_ics = 0x7f0e01a0;
    public static final int key_text_color_normal_android = 0x7f0e00bf;
    public static final int key_text_color_normal_default_black = 0x7f0e00c0;
    public static final int key_text_color_normal_ics = 0x7f0e00c1;
    public static final int key_text_color_pressed_android = 0x7f0e00c2;
    public static final int key_text_color_pressed_default_black = 0x7f0e00c3;
    public static final int key_text_inactivated_color_android = 0x7f0e00c4;
    public static final int key_text_inactivated_color_default_black = 0x7f0e00c5;
    public static final int key_text_inactivated_color_gb = 0x7f0e00c6;
    public static final int key_text_inactivated_color_ics = 0x7f0e00c7;
    /**
     * The shadow color family has only _default, _gb and _ics variants, while key_text_color_ has
     * _android and _default_black. A style-to-constant mapping therefore cannot assume every
     * family offers the same suffix set, and it needs a chosen fallback when a variant is absent.
     */
    public static final int key_text_shadow_color_default = 0x7f0e00c8;
    public static final int key_text_shadow_color_gb = 0x7f0e00c9;
    public static final int key_text_shadow_color_ics = 0x7f0e00ca;
    public static final int kikawallpaper_dialog_cancel = 0x7f0e00cb;
    public static final int kikawallpaper_dialog_content = 0x7f0e00cc;
    public static final int label_color = 0x7f0e00cd;
    public static final int label_color_hl0 = 0x7f0e00ce;
    public static final int left_settings_color_text_click = 0x7f0e00cf;
    public static final int left_settings_color_text_disabled = 0x7f0e00d0;
    public static final int left_settings_color_text_normal = 0x7f0e00d1;
    public static final int like_ikey_actionbar = 0x7f0e00d2;
    public static final int link_text_material_dark = 0x7f0e00d3;
    public static final int link_text_material_light = 0x7f0e00d4;
    /**
     * Entry 0x01a1 is in the upper run. If the packaged resource behind it is a selector, getColor
     * returns only its default color, while getColorStateList keeps the per-state values. Callers
     * that need pressed or selected states should ask for the state list.
     */
    public static final int list_selector = 0x7f0e01a1;
    public static final int login_pop_view_bg_click_color = 0x7f0e00d5;
    public static final int login_pop_view_bg_normal_color = 0x7f0e00d6;
    public static final int login_pop_view_divider_color = 0x7f0e00d7;
    public static final int login_pop_view_text_click_color = 0x7f0e00d8;
    public static final int login_pop_view_text_normal_color = 0x7f0e00d9;
    public static final int login_text_color = 0x7f0e01a2;
    /**
     * The numeric tail of names such as material_blue_grey_800 is just part of the name and has no
     * relation to the id. This one resolves through entry 0x00da = 218, and the 950 variant two
     * lines below uses entry 0x00dc = 220.
     */
    public static final int material_blue_grey_800 = 0x7f0e00da;
    public static final int material_blue_grey_900 = 0x7f0e00db;
    public static final int material_blue_grey_950 = 0x7f0e00dc;
    public static final int material_deep_teal_200 = 0x7f0e00dd;
    public static final int material_deep_teal_500 = 0x7f0e00de;
    public static final int new_update = 0x7f0e00df;
    public static final int notify_tip_color = 0x7f0e00e0;
    public static final int notify_title_color = 0x7f0e00e1;
    public static final int one_hand_bg = 0x7f0e00e2;
    public static final int option_layout_popup_text_color = 0x7f0e01a3;
    public static final int option_text_color_selector = 0x7f0e01a4;
    public static final int paleturquoise = 0x7f0e00e3;
    public static final int primary_dark_material_dark = 0x7f0e00e4;
    public static final int primary_dark_material_light = 0x7f0e00e5;
    public static final int primary_material_dark = 0x7f0e00e6;
    public static final int primary_material_light = 0x7f0e00e7;
    public static final int primary_text_default_material_dark = 0x7f0e00e8;
    public static final int primary_text_default_material_light = 0x7f0e00e9;
    public static final int primary_text_disabled_material_dark = 0x7f0e00ea;
    public static final int primary_text_disabled_material_light = 0x7f0e00eb;
    public static final int quick_theme_title = 0x7f0e00ec;
    public static final int rate_text_color = 0x7f0e01a5;
    public static final int recommended_candidate_color = 0x7f0e00ed;
    /**
     * The id only locates entry 0x00ee = 238. The color returned is whatever value is packaged
     * there, and the field name does not guarantee it.
     */
    public static final int red = 0x7f0e00ee;
    public static final int ripple = 0x7f0e00ef;
    public static final int ripple_material_dark = 0x7f0e00f0;
    public static final int ripple_material_light = 0x7f0e00f1;
    public static final int scroll_tab_text_color = 0x7f0e01a6;
    public static final int search_bottom_bg = 0x7f0e00f2;
    public static final int search_bottom_btn_click = 0x7f0e00f3;
    public static final int search_bottom_stroke_color = 0x7f0e00f4;
    public static final int search_hint_color = 0x7f0e00f5;
    public static final int search_hot_words_item_bg_click = 0x7f0e00f6;
    public static final int search_hot_words_item_bg_normal = 0x7f0e00f7;
    public static final int search_hot_words_item_text_color = 0x7f0e00f8;
    public static final int search_search_text_color = 0x7f0e00f9;
    public static final int search_top_bg_color = 0x7f0e00fa;
    public static final int search_top_search_btn_bg_click = 0x7f0e00fb;
    public static final int search_top_stroke_color = 0x7f0e00fc;
    public static final int search_top_text_color = 0x7f0e00fd;
    public static final int secondary_text_default_material_dark = 0x7f0e00fe;
    public static final int secondary_text_default_material_light = 0x7f0e00ff;
    public static final int secondary_text_disabled_material_dark = 0x7f0e0100;
    public static final int secondary_text_disabled_material_light = 0x7f0e0101;
    public static final int setting_popu_line = 0x7f0e0102;
    public static final int settings_color_black = 0x7f0e0103;
    public static final int settings_color_blue = 0x7f0e0104;
    public static final int settings_color_blue_click = 0x7f0e0105;
    public static final int settings_color_gray = 0x7f0e0106;
    public static final int settings_color_light = 0x7f0e0107;
    /**
     * A fully transparent color resolves to ARGB 0, even though this id, 0x7f0e0108, is nonzero.
     * Code that treats 0 as "unset" has to test the id before the lookup, not the resolved color,
     * or it will confuse "no resource" with "transparent".
     */
    public static final int settings_color_transparent = 0x7f0e0108;
    public static final int settings_color_white = 0x7f0e0109;
    public static final int setup_background = 0x7f0e010a;
    public static final int setup_blue = 0x7f0e010b;
    public static final int setup_click = 0x7f0e010c;
    public static final int setup_facebook_click = 0x7f0e010d;
    public static final int setup_google_click = 0x7f0e010e;
    public static final int setup_grey = 0x7f0e010f;
    public static final int setup_step12_text_color = 0x7f0e0110;
    public static final int setup_step1_circle_bg_color_normal = 0x7f0e0111;
    public static final int setup_step1_circle_bg_color_press = 0x7f0e0112;
    public static final int setup_step1_dialog_bg_color = 0x7f0e0113;
    public static final int setup_step1_dialog_btn_bg_color_normal = 0x7f0e0114;
    public static final int setup_step1_dialog_btn_bg_color_press = 0x7f0e0115;
    public static final int setup_step1_dialog_btn_text_color = 0x7f0e0116;
    public static final int setup_step1_dialog_content_text_color = 0x7f0e0117;
    public static final int setup_step1_dialog_title_bg_color = 0x7f0e0118;
    public static final int setup_step1_dialog_title_text_color = 0x7f0e0119;
    public static final int setup_step2_circle_bg_color_normal = 0x7f0e011a;
    public static final int setup_step2_circle_bg_color_press = 0x7f0e011b;
    public static final int setup_step3_circle_bg_color_normal = 0x7f0e011c;
    public static final int setup_step3_circle_bg_color_press = 0x7f0e011d;
    public static final int setup_step3_text_color = 0x7f0e011e;
    /**
     * setup_step_action_background and setup_step_action_color take upper-run entries 0x01a7 and
     * 0x01a8, while the setup_step_background a few lines below is at 0x011f. Setup-screen code
     * has to reference each of these by name.
     */
    public static final int setup_step_action_background = 0x7f0e01a7;
    public static final int setup_step_action_color = 0x7f0e01a8;
    public static final int setup_step_background = 0x7f0e011f;
    public static final int setup_steps_action_pressed_background_color = 0x7f0e0120;
    public static final int setup_steps_action_text_background = 0x7f0e0121;
    public static final int setup_steps_finish_action_background_color = 0x7f0e0122;
    public static final int setup_steps_finish_action_pressed_background_color = 0x7f0e0123;
    public static final int setup_steps_text_dark = 0x7f0e0124;
    public static final int setup_steps_title_below_text_color = 0x7f0e0125;
    public static final int setup_text_action = 0x7f0e0126;
    public static final int setup_text_dark = 0x7f0e0127;
    public static final int setup_welcome_logo_button_action = 0x7f0e0128;
    public static final int setup_welcome_logo_button_background = 0x7f0e0129;
    public static final int setup_welcome_video_margin_color = 0x7f0e012a;
    public static final int setup_window_background = 0x7f0e012b;
    public static final int setup_window_close_text = 0x7f0e012c;
    public static final int setup_window_content_divider = 0x7f0e012d;
    public static final int setup_window_content_text_color = 0x7f0e01a9;
    public static final int setup_window_content_text_disable = 0x7f0e012e;
    public static final int setup_window_content_text_normal = 0x7f0e012f;
    public static final int setup_window_title_divider = 0x7f0e0130;
    public static final int setup_window_title_text = 0x7f0e0131;
    public static final int setup_window_top_divider = 0x7f0e0132;
    public static final int shadow_end_color = 0x7f0e0133;
    public static final int shadow_mid_color = 0x7f0e0134;
    public static final int shadow_start_color = 0x7f0e0135;
    public static final int snackbar_background_color = 0x7f0e0136;
    public static final int sound_bg_color = 0x7f0e0137;
    public static final int sound_bottom_bg = 0x7f0e0138;
    public static final int sound_bottom_divider = 0x7f0e0139;
    public static final int sound_bottom_title_color = 0x7f0e013a;
    public static final int sound_griditem_select_bg = 0x7f0e013b;
    public static final int sound_preview_text_color = 0x7f0e013c;
    public static final int sound_selected_color = 0x7f0e013d;
    public static final int sound_settings_color_text_default = 0x7f0e013e;
    public static final int sound_settings_color_text_selected = 0x7f0e013f;
    public static final int sound_settings_color_text_sound_off_selected = 0x7f0e0140;
    /**
     * The spacebar_text_color_ and spacebar_text_shadow_color_ families together fill entries
     * 0x0141 to 0x0148, four variants each. A text color and its shadow are separate lookups with
     * separate ids, so a matching shadow cannot be derived from the text color's id.
     */
    public static final int spacebar_text_color_android = 0x7f0e0141;
    public static final int spacebar_text_color_default_black = 0x7f0e0142;
    public static final int spacebar_text_color_gb = 0x7f0e0143;
    public static final int spacebar_text_color_ics = 0x7f0e0144;
    public static final int spacebar_text_shadow_color_android = 0x7f0e0145;
    public static final int spacebar_text_shadow_color_default_black = 0x7f0e0146;
    public static final int spacebar_text_shadow_color_gb = 0x7f0e0147;
    public static final int spacebar_text_shadow_color_ics = 0x7f0e0148;
    public static final int subscribe_item_text_color = 0x7f0e01aa;
    public static final int subscribe_item_text_color_pressed = 0x7f0e0149;
    /**
     * This family has five variants: _android, _default, _default_black, _holo and _ics.
     * typed_word_color_ further down has _default, _gb, _holo and _ics. A style name such as _gb
     * exists for one family and not the other, so lookups must handle the missing combination.
     */
    public static final int suggested_word_color_android = 0x7f0e014a;
    public static final int suggested_word_color_default = 0x7f0e014b;
    public static final int suggested_word_color_default_black = 0x7f0e014c;
    public static final int suggested_word_color_holo = 0x7f0e014d;
    public static final int suggested_word_color_ics = 0x7f0e014e;
    public static final int suggestion_remove_btn_bg_color = 0x7f0e014f;
    public static final int swipe_color = 0x7f0e0150;
    public static final int switch_thumb_disabled_material_dark = 0x7f0e0151;
    public static final int switch_thumb_disabled_material_light = 0x7f0e0152;
    public static final int switch_thumb_material_dark = 0x7f0e01ab;
    public static final int switch_thumb_material_light = 0x7f0e01ac;
    public static final int switch_thumb_normal_material_dark = 0x7f0e0153;
    public static final int switch_thumb_normal_material_light = 0x7f0e0154;
    public static final int tab_page_indicator_dark_normal = 0x7f0e0155;
    public static final int tab_page_indicator_dark_selected = 0x7f0e0156;
    public static final int tab_page_indicator_light_normal = 0x7f0e0157;
    public static final int tab_page_indicator_light_selected = 0x7f0e0158;
    public static final int text_color = 0x7f0e0159;
    public static final int text_default = 0x7f0e015a;
    /**
     * The theme_ constants span entries 0x015b to 0x0167, except theme_setting_title_text_color,
     * which sits in the upper run at 0x01ad = 429. A range check on ids cannot be used to tell
     * whether a constant belongs to this group.
     */
    public static final int theme_can_not_download = 0x7f0e015b;
    public static final int theme_detail_applied = 0x7f0e015c;
    public static final int theme_detail_applied_apply_tip_color = 0x7f0e015d;
    public static final int theme_detail_to_apply = 0x7f0e015e;
    public static final int theme_details_btn_click = 0x7f0e015f;
    public static final int theme_details_btn_normal = 0x7f0e0160;
    public static final int theme_details_content_text = 0x7f0e0161;
    public static final int theme_rank_item_download_btn = 0x7f0e0162;
    public static final int theme_setting_show_shape_color_selected = 0x7f0e0163;
    public static final int theme_setting_show_shape_color_unselected = 0x7f0e0164;
    public static final int theme_setting_title_text_color = 0x7f0e01ad;
    public static final int theme_settings_color_text_default = 0x7f0e0165;
    public static final int theme_settings_color_text_selected = 0x7f0e0166;
    public static final int theme_settings_color_title_bg = 0x7f0e0167;
    public static final int title_indicator_highlight_line = 0x7f0e0168;
    public static final int transparent = 0x7f0e0169;
    /**
     * Entries 0x016a to 0x016d cover the four typed_word_color_ variants in name order: _default,
     * _gb, _holo, _ics. Pairing one with the matching suggested_word_color_ variant has to be done
     * by name, since those ids (0x014a to 0x014e) follow a different suffix set.
     */
    public static final int typed_word_color_default = 0x7f0e016a;
    public static final int typed_word_color_gb = 0x7f0e016b;
    public static final int typed_word_color_holo = 0x7f0e016c;
    public static final int typed_word_color_ics = 0x7f0e016d;
    public static final int util_panel_blue = 0x7f0e016e;
    public static final int util_panel_btn_pressed_background_gray = 0x7f0e016f;
    public static final int util_panel_divider_gray = 0x7f0e0170;
    public static final int util_panel_gray = 0x7f0e0171;
    public static final int util_panel_white = 0x7f0e0172;
    /**
     * The double underscore after vpi is part of each field name here and has to be written
     * exactly as shown when referenced. These eight constants fill entries 0x0173 to 0x017a.
     */
    public static final int vpi__background_holo_dark = 0x7f0e0173;
    public static final int vpi__background_holo_light = 0x7f0e0174;
    public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f0e0175;
    public static final int vpi__bright_foreground_disabled_holo_light = 0x7f0e0176;
    public static final int vpi__bright_foreground_holo_dark = 0x7f0e0177;
    public static final int vpi__bright_foreground_holo_light = 0x7f0e0178;
    public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f0e0179;
    public static final int vpi__bright_foreground_inverse_holo_light = 0x7f0e017a;
    /**
     * wallpaper_choose_btn_text, wallpaper_disable_btn_text and wallpaper_disable_color take
     * upper-run entries 0x01ae, 0x01af and 0x01b0. The last of these, 432, is the highest entry in
     * the class, while the other wallpaper_ constants sit between 0x017b and 0x018a.
     */
    public static final int wallpaper_choose_btn_text = 0x7f0e01ae;
    public static final int wallpaper_dialog_content_bg_color_click = 0x7f0e017b;
    public static final int wallpaper_dialog_content_bg_color_normal = 0x7f0e017c;
    public static final int wallpaper_dialog_content_text_color = 0x7f0e017d;
    public static final int wallpaper_dialog_stroke_color = 0x7f0e017e;
    public static final int wallpaper_dialog_title_bg_color = 0x7f0e017f;
    public static final int wallpaper_disable_btn_text = 0x7f0e01af;
    public static final int wallpaper_disable_color = 0x7f0e01b0;
    public static final int wallpaper_settings_color_choose_btn_click = 0x7f0e0180;
    public static final int wallpaper_settings_color_choose_btn_normal = 0x7f0e0181;
    public static final int wallpaper_settings_color_choose_btn_text_click = 0x7f0e0182;
    public static final int wallpaper_settings_color_choose_btn_text_normal = 0x7f0e0183;
    public static final int wallpaper_settings_color_disable_btn_click = 0x7f0e0184;
    public static final int wallpaper_settings_color_disable_btn_disable = 0x7f0e0185;
    public static final int wallpaper_settings_color_disable_btn_normal = 0x7f0e0186;
    public static final int wallpaper_settings_color_disable_btn_text_click = 0x7f0e0187;
    public static final int wallpaper_settings_color_disable_btn_text_disable = 0x7f0e0188;
    public static final int wallpaper_settings_color_disable_btn_text_normal = 0x7f0e0189;
    public static final int wallpaper_stroke_color = 0x7f0e018a;
    /**
     * The last declared constant holds entry 0x018b = 395, the top of the first run, so that run
     * spans entries 0 to 395, or 396 ids. The upper run from 0x018c to 0x01b0 adds 0x1b0 − 0x18c +
     * 1 = 37 more. That gives 433 in all, which matches the number of constants declared here.
     */
    public static final int white = 0x7f0e018b;
}
