/*
 * Maps names to numeric Android string-resource IDs for the com.ixlefen.ikeyboard package, one
 * public static final int per name, with no methods, no state that changes, and no call order to
 * respect. Other code uses a field as a key when it asks the platform's resource APIs for the
 * matching text. Every value packs three parts into one int: the package byte 0x7f in the top
 * eight bits, the type byte 0x08 below it, and a 16-bit entry index in the low half. Because each
 * field is a compile-time constant, javac copies its number into every class that reads it.
 */
package com.ixlefen.ikeyboard;

/**
 * Declared final, so nothing can extend it. With no constructor written, Java supplies a public
 * no-argument one, but every member is static, so an instance would carry nothing. The dollar sign
 * is an ordinary identifier character in Java, so R$string is the class's real simple name, and
 * callers write R$string.app_name.
 */
public final class R$string {
    /**
     * Names are sorted by raw character code, which places uppercase before lowercase. That is why
     * Android4_4_style_index and ZendaNex_EmojiStyle come ahead of abbreviation_unit_milliseconds.
     * The ID values do not follow this order, so a field's position in the list says nothing about
     * its number.
     */
    public static final int Android4_4_style_index=0x7f0802be;
    /**
     * 0x7f0802bf decodes to entry 0x2bf = 703, one past the 702 of the field above. The next field
     * drops to entry 0, and two lines later the numbers resume at 0x2c0 = 704. The list therefore
     * hops between separate numeric runs while the names stay in order.
     */
    public static final int ZendaNex_EmojiStyle=0x7f0802bf;
    /**
     * Lowest ID in the class: package 0x7f, type 0x08, entry 0x0000. As a Java int it is
     * 2131230720, made of 0x7f000000 = 2130706432 plus 0x080000 = 524288, and that decimal form is
     * what appears if such an ID is printed or logged. Every other field differs from it only in
     * the low 16 bits.
     */
    public static final int abbreviation_unit_milliseconds=0x7f080000;
    /**
     * Extracting the parts of an ID takes shifts and masks. Take 0x7f080001: id >>> 24 gives 0x7f,
     * (id >> 16) & 0xff gives 0x08, and id & 0xffff gives entry 1. The top byte is 0x7f, which is
     * below 0x80, so the sign bit is clear and every ID in the class is a positive int.
     */
    public static final int abc_action_bar_home_description=0x7f080001;
    /**
     * A name that is a prefix of a longer name sorts first. abc_action_bar_home_description stops
     * where this name goes on with _format, so it comes one line earlier. The entries are still
     * far apart: 0x001 = 1 for that field and 0x2c0 = 704 for this one.
     */
    public static final int abc_action_bar_home_description_format=0x7f0802c0;
    public static final int abc_action_bar_home_subtitle_description_format=0x7f0802c1;
    /**
     * Each initializer is a literal, so these are constant expressions in the Java sense. They can
     * serve directly as case labels in a switch on an int, and two fields in one switch would be
     * rejected at compile time only if their numbers were equal.
     */
    public static final int abc_action_bar_up_description=0x7f080002;
    public static final int abc_action_menu_overflow_description=0x7f080003;
    public static final int abc_action_mode_done=0x7f080004;
    public static final int abc_activity_chooser_view_see_all=0x7f080005;
    public static final int abc_activitychooserview_choose_application=0x7f080006;
    /**
     * abc_search_hint (0x2c2 = 706) falls between abc_activitychooserview_choose_application at
     * 0x006 and abc_searchview_description_clear at 0x007. Its two neighbours in the list are
     * consecutive in number, while this field comes from the high run. It sorts before
     * abc_searchview because at the eleventh character it has '_' (0x5F), and '_' is below 'v'
     * (0x76).
     */
    public static final int abc_search_hint=0x7f0802c2;
    public static final int abc_searchview_description_clear=0x7f080007;
    public static final int abc_searchview_description_query=0x7f080008;
    public static final int abc_searchview_description_search=0x7f080009;
    public static final int abc_searchview_description_submit=0x7f08000a;
    public static final int abc_searchview_description_voice=0x7f08000b;
    public static final int abc_shareactionprovider_share_with=0x7f08000c;
    public static final int abc_shareactionprovider_share_with_application=0x7f08000d;
    public static final int abc_toolbar_collapse_description=0x7f0802c3;
    /**
     * Entry 0x11c = 284 carries on from suggested_punctuations, which sits at 0x11b = 283 far down
     * the list. about_category at 0x11d = 285 and about_email_title at 0x11e = 286 continue the
     * same run. Two fields can be neighbours by name without being neighbours by number.
     */
    public static final int about_business_btn_text=0x7f08011c;
    public static final int about_category=0x7f08011d;
    public static final int about_email_title=0x7f08011e;
    public static final int about_follow_us_btn_text=0x7f08011f;
    public static final int about_no_email_hint=0x7f0801f8;
    public static final int about_share_btn_text=0x7f080120;
    /**
     * The about_ group is not contiguous. about_share_btn_text just above is 0x120 = 288, this
     * field is 0x1a3 = 419, and about_share_url below is 0x1f9 = 505. Code must never derive one
     * ID from another by adding an offset. It has to name each field it needs.
     */
    public static final int about_share_content=0x7f0801a3;
    public static final int about_share_url=0x7f0801f9;
    public static final int about_update_btn_text=0x7f080121;
    public static final int about_version_txt=0x7f0801fa;
    public static final int actionbar_sound_settings=0x7f080122;
    public static final int ad_page_title=0x7f0802c4;
    /**
     * add (0x00e = 14), add_style (15) and added_word (16) show the run that starts at entry 0,
     * where the IDs grow by one per name in sort order. 'add' comes first because it is a prefix
     * of the others. 'add_style' precedes 'added_word' because '_' (0x5F) is below 'e' (0x65).
     */
    public static final int add=0x7f08000e;
    public static final int add_style=0x7f08000f;
    public static final int added_word=0x7f080010;
    public static final int ads_load_failed=0x7f0801d4;
    /**
     * If an ID like this one (0x011 = 17) is passed to the platform's Resources.getString and the
     * packaged resource table has no such entry, the lookup throws Resources.NotFoundException
     * instead of returning null or empty text. The numbers here must therefore agree with the
     * table the app ships with.
     */
    public static final int advanced_settings=0x7f080011;
    public static final int advanced_settings_summary=0x7f080012;
    public static final int android_spell_checker_settings=0x7f080013;
    public static final int announce_keyboard_hidden=0x7f080014;
    public static final int announce_keyboard_mode=0x7f080015;
    public static final int apk_deleted=0x7f0801fb;
    public static final int apk_theme_applied=0x7f080123;
    public static final int apk_theme_to_apply=0x7f080124;
    /**
     * Entry 0x016 = 22, so the full ID in decimal is 2131230720 + 22 = 2131230742. The field is a
     * constant variable, so javac writes 2131230742 straight into any class that reads app_name.
     * Reading it does not trigger initialization of R$string, and the reading class keeps that
     * number until it is recompiled.
     */
    public static final int app_name=0x7f080016;
    public static final int appbar_scrolling_view_behavior=0x7f0802c5;
    public static final int apply=0x7f0801fc;
    /**
     * The six auth_client_ IDs run from 0x017 = 23 to 0x01c = 28 with no gap, and their numeric
     * order matches the name order. The next field, auto_cap, takes 0x01d = 29 and keeps the same
     * run going.
     */
    public static final int auth_client_needs_enabling_title=0x7f080017;
    public static final int auth_client_needs_installation_title=0x7f080018;
    public static final int auth_client_needs_update_title=0x7f080019;
    public static final int auth_client_play_services_err_notification_msg=0x7f08001a;
    public static final int auth_client_requested_by_msg=0x7f08001b;
    public static final int auth_client_using_bad_version_title=0x7f08001c;
    public static final int author=0x7f0801fd;
    public static final int authority=0x7f0802c6;
    public static final int auto_cap=0x7f08001d;
    public static final int auto_cap_summary=0x7f08001e;
    /**
     * auto_correct uses entry 0x1fe = 510. The auto_correct_aggressive, _modest and _off fields
     * around it use 0x1a4 = 420, 0x1a5 = 421 and 0x1a6 = 422, while auto_correct_noSpace jumps
     * back to 0x1ff = 511. noSpace lands between modest and off because after the shared prefix
     * 'n' (0x6E) is below 'o' (0x6F).
     */
    public static final int auto_correct=0x7f0801fe;
    public static final int auto_correct_aggressive=0x7f0801a4;
    public static final int auto_correct_modest=0x7f0801a5;
    public static final int auto_correct_noSpace=0x7f0801ff;
    public static final int auto_correct_off=0x7f0801a6;
    public static final int auto_correct_toast_aggressive=0x7f0801a7;
    public static final int auto_correct_toast_modest=0x7f0801a8;
    public static final int auto_correct_toast_off=0x7f0801a9;
    public static final int auto_correct_toast_very_aggressive=0x7f0801aa;
    public static final int auto_correct_very_aggressive=0x7f0801ab;
    public static final int auto_correction=0x7f08001f;
    public static final int auto_correction_summary=0x7f080020;
    /**
     * The threshold_mode names form two families: four plain ones at 0x021 to 0x024 (33 to 36) and
     * four _index_ ones at 0x2c7 to 0x2ca (711 to 714). 'i' (0x69) lies between 'a' (0x61) and 'm'
     * (0x6D), so in sort order the index family splits the plain one after its aggressive member.
     */
    public static final int auto_correction_threshold_mode_aggressive=0x7f080021;
    public static final int auto_correction_threshold_mode_index_aggressive=0x7f0802c7;
    public static final int auto_correction_threshold_mode_index_modest=0x7f0802c8;
    public static final int auto_correction_threshold_mode_index_off=0x7f0802c9;
    public static final int auto_correction_threshold_mode_index_very_aggressive=0x7f0802ca;
    public static final int auto_correction_threshold_mode_modest=0x7f080022;
    public static final int auto_correction_threshold_mode_off=0x7f080023;
    public static final int auto_correction_threshold_mode_very_aggressive=0x7f080024;
    public static final int bigram_prediction=0x7f080025;
    public static final int bigram_prediction_summary=0x7f080026;
    public static final int bitmap_failed=0x7f080200;
    public static final int button_default=0x7f080027;
    public static final int cancel=0x7f080028;
    public static final int cancel_download_dict=0x7f080029;
    public static final int cannot_connect_to_dict_service=0x7f08002a;
    public static final int category=0x7f080201;
    public static final int check_for_updates_now=0x7f08002b;
    public static final int close=0x7f080125;
    public static final int close_upper_case=0x7f080202;
    public static final int com_facebook_image_download_unknown_error=0x7f08002c;
    public static final int com_facebook_internet_permission_error_message=0x7f08002d;
    public static final int com_facebook_internet_permission_error_title=0x7f08002e;
    public static final int com_facebook_like_button_liked=0x7f08002f;
    public static final int com_facebook_like_button_not_liked=0x7f080030;
    public static final int com_facebook_loading=0x7f080031;
    public static final int com_facebook_loginview_cancel_action=0x7f080032;
    public static final int com_facebook_loginview_log_in_button=0x7f080033;
    public static final int com_facebook_loginview_log_in_button_long=0x7f080034;
    public static final int com_facebook_loginview_log_out_action=0x7f080035;
    public static final int com_facebook_loginview_log_out_button=0x7f080036;
    public static final int com_facebook_loginview_logged_in_as=0x7f080037;
    public static final int com_facebook_loginview_logged_in_using_facebook=0x7f080038;
    public static final int com_facebook_send_button_text=0x7f080039;
    public static final int com_facebook_share_button_text=0x7f08003a;
    public static final int com_facebook_tooltip_default=0x7f08003b;
    public static final int common_google_play_services_enable_button=0x7f08003c;
    public static final int common_google_play_services_enable_text=0x7f08003d;
    public static final int common_google_play_services_enable_title=0x7f08003e;
    public static final int common_google_play_services_install_button=0x7f08003f;
    public static final int common_google_play_services_install_text_phone=0x7f080040;
    public static final int common_google_play_services_install_text_tablet=0x7f080041;
    public static final int common_google_play_services_install_title=0x7f080042;
    public static final int common_google_play_services_invalid_account_text=0x7f080043;
    public static final int common_google_play_services_invalid_account_title=0x7f080044;
    public static final int common_google_play_services_network_error_text=0x7f080045;
    public static final int common_google_play_services_network_error_title=0x7f080046;
    public static final int common_google_play_services_unknown_issue=0x7f080047;
    public static final int common_google_play_services_unsupported_date_text=0x7f080048;
    public static final int common_google_play_services_unsupported_text=0x7f080049;
    public static final int common_google_play_services_unsupported_title=0x7f08004a;
    public static final int common_google_play_services_update_button=0x7f08004b;
    public static final int common_google_play_services_update_text=0x7f08004c;
    public static final int common_google_play_services_update_title=0x7f08004d;
    public static final int common_signin_button_text=0x7f08004e;
    public static final int common_signin_button_text_long=0x7f08004f;
    public static final int configure_dictionaries_title=0x7f080050;
    public static final int configure_input_method=0x7f080051;
    /**
     * The thirteen connection_error_ fields fill entries 0x203 = 515 through 0x20f = 527 without a
     * gap, in the same order as their names. connection_error_message at 0x208 = 520 sits in the
     * middle because 'm' falls between 'l' and 'm'-prefixed names in plain character order.
     */
    public static final int connection_error_disabled=0x7f080203;
    public static final int connection_error_internal=0x7f080204;
    public static final int connection_error_invalid=0x7f080205;
    public static final int connection_error_invalid_account=0x7f080206;
    public static final int connection_error_license_check_failed=0x7f080207;
    public static final int connection_error_message=0x7f080208;
    public static final int connection_error_misconfigured=0x7f080209;
    public static final int connection_error_missing=0x7f08020a;
    public static final int connection_error_needs_resolution=0x7f08020b;
    public static final int connection_error_network=0x7f08020c;
    public static final int connection_error_outdated=0x7f08020d;
    public static final int connection_error_sign_in_required=0x7f08020e;
    public static final int connection_error_unknown=0x7f08020f;
    public static final int contact_hint=0x7f0802cb;
    public static final int cool_font_back_default=0x7f080210;
    public static final int cool_font_entry=0x7f080211;
    public static final int cool_font_popup_window_title=0x7f080212;
    public static final int coolfont_enabled=0x7f080213;
    public static final int copyright=0x7f080214;
    public static final int correction_category=0x7f080052;
    public static final int crop_image_back=0x7f080126;
    public static final int crop_image_rotate=0x7f080127;
    public static final int crop_image_save=0x7f080128;
    public static final int crop_picture=0x7f080129;
    /**
     * The custom_ names draw on three runs. custom, custom_bg, custom_bn, custom_font, custom_save
     * and the custom_tab_ fields rise from 0x1d5 = 469. The custom_input_style fields start at
     * 0x053 = 83. custom_color_bar_tag, custom_no_photo_selected, custom_reload, custom_theme and
     * custom_theme_to_limit climb from 0x215 = 533.
     */
    public static final int custom=0x7f0801d5;
    public static final int custom_bg=0x7f0801d6;
    public static final int custom_bn=0x7f0801d7;
    public static final int custom_color_bar_tag=0x7f080215;
    public static final int custom_font=0x7f0801d8;
    public static final int custom_input_style_already_exists=0x7f080053;
    public static final int custom_input_style_note_message=0x7f080054;
    public static final int custom_input_styles_title=0x7f080055;
    public static final int custom_no_photo_selected=0x7f080216;
    public static final int custom_reload=0x7f080217;
    public static final int custom_save=0x7f0801d9;
    public static final int custom_tab_btn_body=0x7f0801da;
    public static final int custom_tab_btn_edge=0x7f0801db;
    public static final int custom_tab_font_color=0x7f0801dc;
    public static final int custom_tab_font_size=0x7f0801dd;
    public static final int custom_theme=0x7f080218;
    public static final int custom_theme_to_limit=0x7f080219;
    public static final int default_metadata_uri=0x7f0802cc;
    public static final int default_user_dict_pref_name=0x7f080056;
    public static final int delete_dict=0x7f080057;
    public static final int detail_theme=0x7f08021a;
    public static final int detail_theme_keyboard=0x7f08021b;
    public static final int detail_theme_share_content=0x7f08021c;
    /**
     * Within dict_ the entries alternate between runs. dict_available_notification_description is
     * 0x058 = 88, dict_download_cancel is 0x21d = 541, and dict_download_failed_toast is 0x1ac =
     * 428. A field's ID cannot be reached from a neighbour's ID by arithmetic.
     */
    public static final int dict_available_notification_description=0x7f080058;
    public static final int dict_available_notification_title=0x7f080059;
    public static final int dict_download_cancel=0x7f08021d;
    public static final int dict_download_failed=0x7f08021e;
    public static final int dict_download_failed_toast=0x7f0801ac;
    public static final int dict_download_success=0x7f08021f;
    public static final int dict_download_success_toast=0x7f0801ad;
    public static final int dict_download_title=0x7f080220;
    public static final int dict_remainder=0x7f0801ae;
    public static final int dict_remainder_emoji=0x7f080221;
    public static final int dict_remainder_title=0x7f0801af;
    public static final int dict_settings_left_title=0x7f08012a;
    public static final int dict_start_downing=0x7f080222;
    public static final int dict_title=0x7f0801de;
    public static final int dict_update=0x7f080223;
    public static final int dictionary_activity_title=0x7f08012b;
    public static final int dictionary_available=0x7f08005a;
    public static final int dictionary_disabled=0x7f08005b;
    public static final int dictionary_downloading=0x7f08005c;
    public static final int dictionary_install_over_metered_network_prompt=0x7f08005d;
    public static final int dictionary_installed=0x7f08005e;
    public static final int dictionary_pack_client_id=0x7f0802cd;
    public static final int dictionary_pack_metadata_uri=0x7f0802ce;
    public static final int dictionary_pack_settings_activity=0x7f0802cf;
    public static final int dictionary_provider_name=0x7f08005f;
    public static final int dictionary_service_name=0x7f080060;
    public static final int dictionary_settings_summary=0x7f080061;
    public static final int dictionary_settings_title=0x7f080062;
    public static final int dictionary_update=0x7f080224;
    /**
     * do_no_notify sorts before do_not_download_over_metered because after the shared 'do_no' it
     * has '_' (0x5F) where the other name has 't' (0x74). Their entries are 0x225 = 549 and 0x063
     * = 99.
     */
    public static final int do_no_notify=0x7f080225;
    public static final int do_not_download_over_metered=0x7f080063;
    public static final int down_kika_gif=0x7f080226;
    public static final int down_upper=0x7f080227;
    public static final int download=0x7f080228;
    public static final int download_description=0x7f080064;
    public static final int download_over_metered=0x7f080065;
    public static final int download_upper_case=0x7f080229;
    public static final int downloads=0x7f08022a;
    public static final int edit_personal_dictionary=0x7f080066;
    public static final int edit_sticker=0x7f08022b;
    public static final int edit_tool_bar=0x7f08012c;
    public static final int edit_tool_bar_day=0x7f08012d;
    public static final int edit_tool_bar_daytime=0x7f08022c;
    public static final int edit_tool_bar_facebook=0x7f08022d;
    public static final int edit_tool_bar_hide_all=0x7f08012e;
    public static final int edit_tool_bar_hide_keyboard=0x7f08012f;
    public static final int edit_tool_bar_location=0x7f080130;
    public static final int edit_tool_bar_mic=0x7f080131;
    public static final int edit_tool_bar_night=0x7f080132;
    public static final int edit_tool_bar_search=0x7f080133;
    public static final int edit_tool_bar_selector=0x7f080134;
    public static final int edit_tool_bar_size=0x7f080135;
    public static final int edit_tool_bar_theme=0x7f080136;
    public static final int editor_copy=0x7f0801b0;
    public static final int editor_cut=0x7f0801b1;
    public static final int editor_detail_copy=0x7f0801b2;
    public static final int editor_detail_cut=0x7f0801b3;
    public static final int editor_detail_move=0x7f0801b4;
    public static final int editor_detail_paste=0x7f0801b5;
    public static final int editor_detail_select=0x7f0801b6;
    public static final int editor_move=0x7f0801b7;
    public static final int editor_paste=0x7f0801b8;
    public static final int editor_select=0x7f0801b9;
    public static final int email_select=0x7f08022e;
    /**
     * The five emoji_deict_ fields take 0x22f = 559 through 0x233 = 563 in name order, and
     * emoji_dict_error continues at 0x234 = 564. The emoji_deict_ prefix sorts ahead of
     * emoji_dict_ because 'e' (0x65) is below 'i' (0x69).
     */
    public static final int emoji_deict_cant_load=0x7f08022f;
    public static final int emoji_deict_downloading=0x7f080230;
    public static final int emoji_deict_name=0x7f080231;
    public static final int emoji_deict_off=0x7f080232;
    public static final int emoji_deict_on=0x7f080233;
    public static final int emoji_dict_error=0x7f080234;
    public static final int emoji_key=0x7f080235;
    /**
     * emoji_style_Default and emoji_style_default are separate fields, because Java identifiers
     * are case-sensitive. They hold different IDs, 0x236 = 566 here and 0x2d0 = 720 two lines
     * down, so mixing them up compiles cleanly and silently fetches another string. 'D' (0x44) <
     * 'a' (0x61) < 'd' (0x64) places emoji_style_andorid between the two.
     */
    public static final int emoji_style_Default=0x7f080236;
    public static final int emoji_style_andorid=0x7f080237;
    public static final int emoji_style_default=0x7f0802d0;
    public static final int emojiart_category_ad=0x7f0802d1;
    public static final int emojiart_category_face=0x7f080137;
    public static final int emojiart_category_love=0x7f080138;
    public static final int emojiart_category_other=0x7f080139;
    public static final int emojis_one_description=0x7f080238;
    public static final int emojis_one_reminder_1=0x7f080239;
    public static final int emojis_one_reminder_2=0x7f08023a;
    /**
     * The eleven emoticon_ fields here, from emoticon_category_action to
     * emoticon_popup_title_more, occupy 0x190 = 400 through 0x19a = 410 in unbroken name order.
     * The numeric sequence continues at getting_position, 0x19b = 411, much further down.
     */
    public static final int emoticon_category_action=0x7f080190;
    public static final int emoticon_category_animal=0x7f080191;
    public static final int emoticon_category_default=0x7f080192;
    public static final int emoticon_category_face=0x7f080193;
    public static final int emoticon_category_happy=0x7f080194;
    public static final int emoticon_category_kissing=0x7f080195;
    public static final int emoticon_category_sad=0x7f080196;
    public static final int emoticon_category_winking=0x7f080197;
    public static final int emoticon_popup_desc=0x7f080198;
    public static final int emoticon_popup_title=0x7f080199;
    public static final int emoticon_popup_title_more=0x7f08019a;
    public static final int emotion=0x7f08023b;
    public static final int enable=0x7f080067;
    public static final int enabled=0x7f08023c;
    public static final int english_ime_debug_settings=0x7f0802d2;
    public static final int english_ime_input_options=0x7f080068;
    public static final int english_ime_name=0x7f080069;
    public static final int english_ime_name_short=0x7f0802d3;
    public static final int english_ime_research_log=0x7f08006a;
    public static final int english_ime_settings=0x7f08006b;
    /**
     * error comes before error1 because it is a prefix of it. Their IDs are unrelated: 0x06c = 108
     * for this field and 0x23d = 573 for error1.
     */
    public static final int error=0x7f08006c;
    public static final int error1=0x7f08023d;
    public static final int exit=0x7f08023e;
    public static final int facebook=0x7f08023f;
    public static final int facebook_app_id=0x7f0802d4;
    public static final int facebook_content_store_fail=0x7f080240;
    public static final int facebook_share_content=0x7f0801ba;
    public static final int facebook_share_subtitle=0x7f0801bb;
    public static final int facebook_share_title=0x7f0801bc;
    public static final int follow_us=0x7f080241;
    public static final int follow_us_on_facebook=0x7f0801df;
    public static final int font_installed=0x7f0801bd;
    public static final int font_personal_bottom_now_toast=0x7f08013a;
    public static final int font_personal_top_now_toast=0x7f08013b;
    public static final int font_setting_get_more_button_text=0x7f08013c;
    public static final int font_setting_preview=0x7f080242;
    public static final int font_setting_preview_num=0x7f080243;
    /**
     * font_style_index is 0x2d5 = 725, in the same high run as Android4_4_style_index at 0x2be =
     * 702. A name ending in _index says nothing about its number; the value is a resource ID like
     * any other here.
     */
    public static final int font_style_index=0x7f0802d5;
    public static final int font_title=0x7f080244;
    public static final int fragment_font_personal_divider_txt=0x7f08013d;
    public static final int fragment_font_personal_txt=0x7f08013e;
    public static final int fragment_theme_personal_txt=0x7f08013f;
    public static final int from=0x7f080245;
    public static final int ga_trackingId=0x7f0802d6;
    public static final int general_category=0x7f08006d;
    public static final int gesture_floating_preview_text=0x7f08006e;
    public static final int gesture_floating_preview_text_summary=0x7f08006f;
    public static final int gesture_input=0x7f080070;
    public static final int gesture_input_summary=0x7f080071;
    public static final int gesture_preview_trail=0x7f080072;
    public static final int gesture_typing_category=0x7f080073;
    public static final int getting_position=0x7f08019b;
    public static final int gif_cannot_share=0x7f080246;
    public static final int gif_format=0x7f080247;
    public static final int gif_loading=0x7f080248;
    public static final int gif_not_supported=0x7f080249;
    public static final int google_plus=0x7f0802d7;
    public static final int got_it=0x7f08024a;
    public static final int grade=0x7f08024b;
    public static final int group_name_custom=0x7f0801e0;
    public static final int group_name_down=0x7f0801e1;
    public static final int group_name_pre_intalled=0x7f0801e2;
    public static final int has_dictionary=0x7f080074;
    public static final int hash_tag_share=0x7f0801be;
    public static final int hello_blank_fragment=0x7f0802d8;
    public static final int help_center=0x7f0801e3;
    public static final int help_center_faq=0x7f0801e4;
    public static final int help_center_news=0x7f0801e5;
    public static final int help_center_tutorial=0x7f0801e6;
    public static final int help_fragment_list_download_text=0x7f080140;
    public static final int help_qa_activity_blank_text=0x7f080141;
    public static final int help_setting_fragment_feedback=0x7f080142;
    public static final int help_setting_fragment_other=0x7f080143;
    public static final int help_setting_fragment_security=0x7f080144;
    public static final int hint_add_to_dictionary=0x7f080075;
    public static final int hint_try_plugin=0x7f0801e7;
    public static final int i_see=0x7f08024c;
    public static final int img_share_failed=0x7f08024d;
    public static final int img_size_bigger=0x7f08024e;
    public static final int img_size_bigger_res=0x7f08024f;
    public static final int include_other_imes_in_language_switch_list=0x7f080076;
    public static final int include_other_imes_in_language_switch_list_summary=0x7f080077;
    public static final int install_dict=0x7f080078;
    /**
     * dismiss_default_delay sorts ahead of dismiss_delay because after 'de' it has 'f' (0x66),
     * which is below 'l' (0x6C). The three key_preview_popup_dismiss_ fields are consecutive, at
     * 0x079 = 121, 0x07a = 122 and 0x07b = 123.
     */
    public static final int key_preview_popup_dismiss_default_delay=0x7f080079;
    public static final int key_preview_popup_dismiss_delay=0x7f08007a;
    public static final int key_preview_popup_dismiss_no_delay=0x7f08007b;
    public static final int keyboard_layout=0x7f08007c;
    public static final int keyboard_layout_set=0x7f08007d;
    /**
     * The nine keyboard_mode_ fields hold entries 0x07e = 126 through 0x086 = 134, climbing in
     * name order. keyboard_mode_date precedes keyboard_mode_date_time because it is the shorter
     * prefix.
     */
    public static final int keyboard_mode_date=0x7f08007e;
    public static final int keyboard_mode_date_time=0x7f08007f;
    public static final int keyboard_mode_email=0x7f080080;
    public static final int keyboard_mode_im=0x7f080081;
    public static final int keyboard_mode_number=0x7f080082;
    public static final int keyboard_mode_phone=0x7f080083;
    public static final int keyboard_mode_text=0x7f080084;
    public static final int keyboard_mode_time=0x7f080085;
    public static final int keyboard_mode_url=0x7f080086;
    public static final int kika_wp_dialog_cancel=0x7f0801e8;
    public static final int kika_wp_dialog_content=0x7f0801e9;
    public static final int kika_wp_dialog_down=0x7f0801ea;
    public static final int kikagif_download_str=0x7f080250;
    /**
     * The seven label_*_key fields run from 0x087 = 135 to 0x08d = 141. language_selection_title
     * continues the run at 0x08e = 142, and last_update takes 0x08f = 143.
     */
    public static final int label_done_key=0x7f080087;
    public static final int label_go_key=0x7f080088;
    public static final int label_next_key=0x7f080089;
    public static final int label_pause_key=0x7f08008a;
    public static final int label_previous_key=0x7f08008b;
    public static final int label_send_key=0x7f08008c;
    public static final int label_wait_key=0x7f08008d;
    public static final int language_selection_title=0x7f08008e;
    public static final int last_update=0x7f08008f;
    public static final int later=0x7f080251;
    public static final int layout=0x7f080252;
    public static final int layout_gingerbread=0x7f0802d9;
    public static final int layout_ics=0x7f0802da;
    public static final int left_menu_about_name=0x7f080145;
    public static final int left_menu_help_name=0x7f080146;
    public static final int left_menu_sound_name=0x7f080147;
    public static final int load_failed=0x7f0801bf;
    public static final int loading=0x7f0801c0;
    /**
     * local_metadata_filename belongs to the high run at 0x2db = 731. The fields on either side
     * are load_failed at 0x1bf = 447 above and location_service_closed at 0x1c1 = 449 below.
     */
    public static final int local_metadata_filename=0x7f0802db;
    public static final int location_service_closed=0x7f0801c1;
    public static final int login=0x7f080253;
    public static final int long_p_emoji=0x7f080254;
    public static final int main_dict_description=0x7f080090;
    public static final int main_dictionary=0x7f080091;
    public static final int maybe_later=0x7f0801eb;
    public static final int menu_settings=0x7f080148;
    public static final int menu_share=0x7f0802dc;
    public static final int message_loading=0x7f080092;
    public static final int message_updating=0x7f080093;
    public static final int messenger_send_button_text=0x7f080094;
    public static final int misc_category=0x7f080095;
    public static final int more=0x7f080255;
    public static final int name=0x7f080256;
    public static final int need_set_notify_tip=0x7f080149;
    public static final int network_loading=0x7f0801c2;
    public static final int new_emojis=0x7f080257;
    public static final int no_account_login=0x7f080258;
    public static final int no_data_collect=0x7f08014a;
    public static final int no_dictionaries_available=0x7f080096;
    public static final int no_gothemes=0x7f080259;
    public static final int no_location=0x7f08019c;
    public static final int no_market=0x7f08025a;
    public static final int no_more=0x7f0801c3;
    public static final int no_network_connected_toast=0x7f0801c4;
    public static final int no_result=0x7f0801c5;
    public static final int no_thanks=0x7f0801ec;
    public static final int no_tks=0x7f08025b;
    public static final int normal=0x7f08025c;
    public static final int not_load_bitmap=0x7f08025d;
    public static final int not_now=0x7f080097;
    public static final int not_support_thumb_mode=0x7f08025e;
    /**
     * null_value holds a nonzero ID, entry 0x25f = 607, like every field here. The int 0, which
     * Android treats as meaning no resource, cannot occur in this class, because the top byte of
     * every value is 0x7f.
     */
    public static final int null_value=0x7f08025f;
    public static final int offline=0x7f0801c6;
    public static final int one_hand=0x7f080260;
    public static final int online_retry_btn=0x7f08014b;
    public static final int online_theme_details_download_btn=0x7f08014c;
    public static final int online_theme_details_set_btn=0x7f08014d;
    public static final int oom=0x7f08019d;
    public static final int option_ads_entry_text=0x7f0801ed;
    public static final int package_not_found=0x7f080261;
    public static final int permission_not_granted=0x7f080262;
    public static final int pick_a_source=0x7f08014e;
    public static final int pick_a_source_camera=0x7f08014f;
    public static final int pick_a_source_photo=0x7f080150;
    /**
     * pick_a_sourceaaaxxxxxx sorts after pick_a_source_photo because its next character 'a' (0x61)
     * is above '_' (0x5F). Its entry 0x1d3 = 467 sits numerically between symbols_word_separators
     * (0x1d2 = 466) and ads_load_failed (0x1d4 = 468).
     */
    public static final int pick_a_sourceaaaxxxxxx=0x7f0801d3;
    public static final int plugin_emoji_bar=0x7f080263;
    public static final int plugin_search=0x7f080264;
    public static final int plugin_selector=0x7f080265;
    public static final int plugin_snumber_bar=0x7f080266;
    public static final int popup_on_keypress=0x7f080098;
    public static final int prefs_block_potentially_offensive_summary=0x7f080099;
    public static final int prefs_block_potentially_offensive_title=0x7f08009a;
    public static final int prefs_boost_personalization_dictionary=0x7f0802dd;
    public static final int prefs_debug_mode=0x7f0802de;
    public static final int prefs_description_log=0x7f08009b;
    public static final int prefs_enable_log=0x7f08009c;
    public static final int prefs_force_non_distinct_multitouch=0x7f0802df;
    public static final int prefs_key_longpress_timeout_settings=0x7f08009d;
    public static final int prefs_keypress_sound_volume_settings=0x7f08009e;
    public static final int prefs_keypress_vibration_duration_settings=0x7f08009f;
    public static final int prefs_read_external_dictionary=0x7f0800a0;
    public static final int prefs_show_suggestions=0x7f0800a1;
    public static final int prefs_show_suggestions_summary=0x7f0800a2;
    /**
     * Each suggestion-visibility choice has a _name field and a _value field with unrelated IDs.
     * show_name is 0x0a4 = 164 and show_value is 0x2e3 = 739, so any pairing must go by name. In
     * sort order show_name, show_only_portrait_name, show_only_portrait_value and show_value
     * follow 'n' < 'o' < 'v'.
     */
    public static final int prefs_suggestion_visibility_default_value=0x7f0802e0;
    public static final int prefs_suggestion_visibility_hide_name=0x7f0800a3;
    public static final int prefs_suggestion_visibility_hide_value=0x7f0802e1;
    public static final int prefs_suggestion_visibility_show_name=0x7f0800a4;
    public static final int prefs_suggestion_visibility_show_only_portrait_name=0x7f0800a5;
    public static final int prefs_suggestion_visibility_show_only_portrait_value=0x7f0802e2;
    public static final int prefs_suggestion_visibility_show_value=0x7f0802e3;
    public static final int prefs_usability_study_mode=0x7f0800a6;
    public static final int prefs_use_only_personalization_dictionary=0x7f080267;
    public static final int privacy_ensure=0x7f080268;
    public static final int push_key=0x7f0801ee;
    public static final int quick_theme_more_theme=0x7f080269;
    public static final int quick_theme_title=0x7f08026a;
    public static final int rate_now=0x7f0801ef;
    public static final int rate_us_on_google=0x7f08019e;
    public static final int rate_us_on_google_content=0x7f0801f0;
    public static final int read_external_dictionary_confirm_install_message=0x7f0800a7;
    public static final int read_external_dictionary_multiple_files_title=0x7f0800a8;
    public static final int read_external_dictionary_no_files_message=0x7f0800a9;
    public static final int reconnecting=0x7f0802e4;
    public static final int refresh_failed=0x7f0801c7;
    public static final int remove=0x7f0800aa;
    public static final int removeItem=0x7f08026b;
    public static final int research_account_type=0x7f0802e5;
    public static final int research_allowed_account_domain=0x7f0802e6;
    public static final int research_do_not_log_this_session=0x7f0802e7;
    public static final int research_enable_session_logging=0x7f0802e8;
    public static final int research_feedback_cancel=0x7f0802e9;
    public static final int research_feedback_demonstration_instructions=0x7f0802ea;
    public static final int research_feedback_dialog_title=0x7f0802eb;
    public static final int research_feedback_empty_feedback_error_message=0x7f0802ec;
    public static final int research_feedback_hint=0x7f0802ed;
    public static final int research_feedback_include_account_name_label=0x7f0802ee;
    public static final int research_feedback_include_history_label=0x7f0802ef;
    public static final int research_feedback_include_recording_label=0x7f0802f0;
    public static final int research_feedback_menu_option=0x7f0802f1;
    public static final int research_feedback_recording_failure=0x7f0802f2;
    public static final int research_feedback_send=0x7f0802f3;
    public static final int research_log_replayer_name=0x7f0802f4;
    public static final int research_log_uploader_name=0x7f0802f5;
    public static final int research_logger_upload_url=0x7f0802f6;
    public static final int research_logging_disabled=0x7f0802f7;
    public static final int research_notify_logging_suspended=0x7f0802f8;
    public static final int research_notify_session_log_deleting=0x7f0802f9;
    public static final int research_notify_session_log_not_deleted=0x7f0802fa;
    public static final int research_notify_session_logging_enabled=0x7f0802fb;
    public static final int research_please_exit_feedback_form=0x7f0802fc;
    public static final int research_splash_content=0x7f0802fd;
    public static final int research_splash_title=0x7f08026c;
    public static final int resize_finish=0x7f080151;
    public static final int restore_default=0x7f080152;
    public static final int retrieving=0x7f0802fe;
    public static final int save=0x7f0800ab;
    public static final int save_img=0x7f08026d;
    public static final int scan_gothemes=0x7f08026e;
    public static final int search_gif=0x7f08026f;
    public static final int search_gif_emoji=0x7f080270;
    public static final int search_hint_text=0x7f080271;
    public static final int search_is_on_toast=0x7f080272;
    public static final int select_language=0x7f0800ac;
    public static final int send_feedback=0x7f0800ad;
    public static final int service_unavailable=0x7f0801c8;
    public static final int set=0x7f080273;
    public static final int set_theme_succsess=0x7f080153;
    public static final int setting_business_email_address=0x7f080274;
    public static final int setting_emoji_style=0x7f080275;
    public static final int setting_enabled=0x7f080276;
    public static final int setting_feedback_email_address=0x7f080277;
    public static final int setting_feedback_email_title=0x7f080278;
    public static final int setting_help_us=0x7f080154;
    public static final int setting_help_us_subject=0x7f080155;
    public static final int setting_help_us_text=0x7f080279;
    /**
     * The four setting_keyboard_size_indexes_ fields hold 0x2ff = 767 through 0x302 = 770. The
     * setting_resize_keyboard_ fields with the same suffixes sit at 0x27c = 636 and up. big,
     * large, mini and normal appear in alphabetical order in both families.
     */
    public static final int setting_keyboard_size_indexes_big=0x7f0802ff;
    public static final int setting_keyboard_size_indexes_large=0x7f080300;
    public static final int setting_keyboard_size_indexes_mini=0x7f080301;
    public static final int setting_keyboard_size_indexes_normal=0x7f080302;
    public static final int setting_local=0x7f080156;
    public static final int setting_online=0x7f080157;
    public static final int setting_pref_language_dict=0x7f080158;
    public static final int setting_rate_us=0x7f080159;
    public static final int setting_rate_us_new_update=0x7f08027a;
    public static final int setting_resize_keyboard=0x7f08027b;
    public static final int setting_resize_keyboard_big=0x7f08027c;
    public static final int setting_resize_keyboard_description=0x7f08027d;
    public static final int setting_resize_keyboard_large=0x7f08027e;
    public static final int setting_resize_keyboard_mini=0x7f08027f;
    public static final int setting_resize_keyboard_normal=0x7f080280;
    public static final int setting_settings=0x7f080281;
    public static final int setting_sticker=0x7f080282;
    public static final int setting_thanks_list=0x7f08015a;
    public static final int setting_theme_category=0x7f08015b;
    public static final int setting_theme_custom=0x7f08015c;
    public static final int setting_theme_ranking=0x7f080283;
    public static final int setting_theme_recommend=0x7f08015d;
    public static final int setting_up_ikeyboard=0x7f0801ce;
    public static final int settings_personal_title=0x7f08015e;
    public static final int settings_system_default=0x7f0800ae;
    public static final int settings_warning_researcher_mode=0x7f080303;
    public static final int setup_dict_download=0x7f080284;
    public static final int setup_dict_download_later=0x7f080285;
    public static final int setup_dict_download_wait=0x7f080286;
    public static final int setup_finish_action=0x7f0800af;
    public static final int setup_keyboard=0x7f08015f;
    public static final int setup_keyboard_description=0x7f080160;
    public static final int setup_next_action=0x7f0800b0;
    public static final int setup_privacy=0x7f080287;
    public static final int setup_privacy_pre=0x7f080288;
    public static final int setup_privacy_suffix=0x7f080289;
    public static final int setup_sign_in=0x7f08028a;
    public static final int setup_skip_normal=0x7f080304;
    public static final int setup_start_action=0x7f0800b1;
    /**
     * setup_step123_user_text_bottom sorts before setup_step1_action because after 'setup_step1'
     * it has '2' (0x32), which is below '_' (0x5F). Its entry is 0x28b = 651, while
     * setup_step1_action is 0x0b2 = 178.
     */
    public static final int setup_step123_user_text_bottom=0x7f08028b;
    public static final int setup_step123_user_text_top=0x7f08028c;
    public static final int setup_step1_action=0x7f0800b2;
    /**
     * The three setup_stepN_bullet fields are 0x305 = 773, 0x306 = 774 and 0x307 = 775. The
     * action, instruction and title fields of the same steps are consecutive from 0x0b2 = 178 to
     * 0x0bb = 187, and that run skips the bullets.
     */
    public static final int setup_step1_bullet=0x7f080305;
    public static final int setup_step1_finished_instruction=0x7f0800b3;
    public static final int setup_step1_instruction=0x7f0800b4;
    public static final int setup_step1_title=0x7f0800b5;
    public static final int setup_step2_action=0x7f0800b6;
    public static final int setup_step2_bullet=0x7f080306;
    public static final int setup_step2_instruction=0x7f0800b7;
    public static final int setup_step2_title=0x7f0800b8;
    public static final int setup_step3_action=0x7f0800b9;
    public static final int setup_step3_bullet=0x7f080307;
    public static final int setup_step3_instruction=0x7f0800ba;
    public static final int setup_step3_title=0x7f0800bb;
    /**
     * Entries follow letters, not meaning: setup_step_text_one is 0x28d = 653, three is 0x28e =
     * 654 and two is 0x28f = 655. Code that wants the steps in the order one, two, three must pick
     * the fields by name rather than sort them by ascending ID.
     */
    public static final int setup_step_text_one=0x7f08028d;
    public static final int setup_step_text_three=0x7f08028e;
    public static final int setup_step_text_two=0x7f08028f;
    public static final int setup_steps_title=0x7f0800bc;
    public static final int setup_title_dict_download=0x7f080290;
    public static final int setup_title_sign_in=0x7f080291;
    public static final int setup_welcome_additional_description=0x7f0800bd;
    public static final int setup_welcome_title=0x7f0800be;
    public static final int setupwizard_enableime=0x7f080292;
    public static final int setupwizard_signinwith=0x7f080293;
    public static final int setupwizard_switchto=0x7f080294;
    public static final int share=0x7f080295;
    public static final int share_app_dialog_tip=0x7f0801f1;
    public static final int share_failed=0x7f0801f2;
    public static final int share_failed_pic_not_downloaded=0x7f080296;
    public static final int share_fialed_when_img_not_loaded=0x7f0801f3;
    public static final int share_love=0x7f080297;
    public static final int share_love_content=0x7f080185;
    public static final int share_love_normal_title=0x7f080186;
    public static final int share_love_positive=0x7f080187;
    /**
     * share_love_sentence0 to share_love_sentence5 hold 0x188 = 392 through 0x18d = 397, and
     * share_love_sentence_normal follows at 0x18e = 398. The digits 0x30 to 0x35 sort below '_'
     * (0x5F), which puts the numbered names first.
     */
    public static final int share_love_sentence0=0x7f080188;
    public static final int share_love_sentence1=0x7f080189;
    public static final int share_love_sentence2=0x7f08018a;
    public static final int share_love_sentence3=0x7f08018b;
    public static final int share_love_sentence4=0x7f08018c;
    public static final int share_love_sentence5=0x7f08018d;
    public static final int share_love_sentence_normal=0x7f08018e;
    public static final int share_love_title=0x7f08018f;
    public static final int share_lower=0x7f080298;
    public static final int should_download_over_metered_prompt=0x7f0800bf;
    public static final int show_language_switch_key=0x7f0800c0;
    public static final int show_language_switch_key_summary=0x7f0800c1;
    public static final int show_setup_wizard_icon=0x7f0800c2;
    public static final int show_setup_wizard_icon_summary=0x7f0800c3;
    public static final int size=0x7f080299;
    public static final int skip_upper=0x7f08029a;
    public static final int sliding_key_input_preview=0x7f0800c4;
    public static final int sliding_key_input_preview_summary=0x7f0800c5;
    public static final int sound_fragment_preview_text=0x7f080161;
    public static final int sound_fragment_sound_off_toast=0x7f080162;
    public static final int sound_fragment_sound_on_toast=0x7f080163;
    public static final int sound_on_keypress=0x7f0800c6;
    public static final int special_thanks=0x7f0801f4;
    public static final int spell_checker_service_name=0x7f0800c7;
    public static final int spellchecker_recommended_threshold_value=0x7f080308;
    public static final int split=0x7f08029b;
    public static final int spoken_auto_correct=0x7f080309;
    public static final int spoken_auto_correct_obscured=0x7f08030a;
    /**
     * The twenty-nine fields from spoken_current_text_is to spoken_use_headphones fill 0x0c8 = 200
     * through 0x0e4 = 228 in name order. The two spoken_auto_correct fields just above belong to
     * the high run instead, at 0x309 = 777 and 0x30a = 778.
     */
    public static final int spoken_current_text_is=0x7f0800c8;
    public static final int spoken_description_action_next=0x7f0800c9;
    public static final int spoken_description_action_previous=0x7f0800ca;
    public static final int spoken_description_caps_lock=0x7f0800cb;
    public static final int spoken_description_delete=0x7f0800cc;
    public static final int spoken_description_dot=0x7f0800cd;
    public static final int spoken_description_language_switch=0x7f0800ce;
    public static final int spoken_description_mic=0x7f0800cf;
    public static final int spoken_description_mode_alpha=0x7f0800d0;
    public static final int spoken_description_mode_phone=0x7f0800d1;
    public static final int spoken_description_mode_phone_shift=0x7f0800d2;
    public static final int spoken_description_mode_symbol=0x7f0800d3;
    public static final int spoken_description_return=0x7f0800d4;
    public static final int spoken_description_search=0x7f0800d5;
    public static final int spoken_description_settings=0x7f0800d6;
    public static final int spoken_description_shift=0x7f0800d7;
    public static final int spoken_description_shift_shifted=0x7f0800d8;
    /**
     * spoken_description_shiftmode_locked comes after spoken_description_shift_shifted because
     * after 'shift' it has 'm' (0x6D), and '_' (0x5F) sorts lower. Its entry is 0x0d9 = 217, one
     * past shift_shifted at 0x0d8 = 216.
     */
    public static final int spoken_description_shiftmode_locked=0x7f0800d9;
    public static final int spoken_description_shiftmode_off=0x7f0800da;
    public static final int spoken_description_shiftmode_on=0x7f0800db;
    public static final int spoken_description_smiley=0x7f0800dc;
    public static final int spoken_description_space=0x7f0800dd;
    public static final int spoken_description_tab=0x7f0800de;
    public static final int spoken_description_to_alpha=0x7f0800df;
    public static final int spoken_description_to_numeric=0x7f0800e0;
    public static final int spoken_description_to_symbol=0x7f0800e1;
    public static final int spoken_description_unknown=0x7f0800e2;
    public static final int spoken_no_text_entered=0x7f0800e3;
    public static final int spoken_use_headphones=0x7f0800e4;
    public static final int spotify_literal=0x7f08030b;
    public static final int spotify_url=0x7f08030c;
    public static final int status_bar_notification_info_overflow=0x7f08030d;
    /**
     * The six sticker_category_ fields run from 0x29c = 668 to 0x2a1 = 673. The sticker_download_
     * fields after them jump back to 0x19f = 415.
     */
    public static final int sticker_category_angry=0x7f08029c;
    public static final int sticker_category_good=0x7f08029d;
    public static final int sticker_category_happy=0x7f08029e;
    public static final int sticker_category_hello=0x7f08029f;
    public static final int sticker_category_sad=0x7f0802a0;
    public static final int sticker_category_see_you=0x7f0802a1;
    public static final int sticker_download_check=0x7f08019f;
    public static final int sticker_download_failure=0x7f0801a0;
    public static final int sticker_download_in_progress=0x7f0801a1;
    public static final int sticker_download_tap=0x7f0801a2;
    public static final int sticker_editor_btn_edit_tag=0x7f080164;
    public static final int sticker_editor_btn_remove_tag=0x7f080165;
    public static final int sticker_editor_btn_share=0x7f080166;
    public static final int sticker_editor_dialog_cancel=0x7f080167;
    public static final int sticker_editor_dialog_ok=0x7f080168;
    public static final int sticker_editor_tag_dialog_title=0x7f080169;
    public static final int sticker_editor_text_too_long_tip=0x7f0802a2;
    public static final int sticker_view_click_toast=0x7f0802a3;
    public static final int subtype_bak=0x7f08030e;
    public static final int subtype_bulgarian_bds=0x7f08030f;
    public static final int subtype_emoji=0x7f0800e5;
    public static final int subtype_emoticon=0x7f0802a4;
    /**
     * subtype_en_GB precedes subtype_en_US because 'G' (0x47) is below 'U' (0x55). Both come after
     * subtype_emoji and subtype_emoticon, since 'm' (0x6D) is below 'n' (0x6E). The en_GB, en_US
     * and es_US fields hold 0x0e6 = 230, 0x0e7 = 231 and 0x0e8 = 232.
     */
    public static final int subtype_en_GB=0x7f0800e6;
    public static final int subtype_en_US=0x7f0800e7;
    public static final int subtype_es_US=0x7f0800e8;
    public static final int subtype_generic=0x7f080310;
    public static final int subtype_generic_azerty=0x7f080311;
    public static final int subtype_generic_colemak=0x7f080312;
    public static final int subtype_generic_dvorak=0x7f080313;
    public static final int subtype_generic_ikeyboard=0x7f080314;
    public static final int subtype_generic_ikeyboard_t9=0x7f080315;
    public static final int subtype_generic_pcqwerty=0x7f080316;
    public static final int subtype_generic_qwerty=0x7f080317;
    public static final int subtype_generic_qwertz=0x7f080318;
    public static final int subtype_locale=0x7f0800e9;
    public static final int subtype_nepali_traditional=0x7f0800ea;
    public static final int subtype_no_language=0x7f0800eb;
    public static final int subtype_no_language_azerty=0x7f0800ec;
    public static final int subtype_no_language_colemak=0x7f0800ed;
    public static final int subtype_no_language_dvorak=0x7f0800ee;
    public static final int subtype_no_language_pcqwerty=0x7f0800ef;
    public static final int subtype_no_language_qwerty=0x7f0800f0;
    public static final int subtype_no_language_qwertz=0x7f0800f1;
    public static final int subtype_t9=0x7f0802a5;
    public static final int subtype_with_layout_en_GB=0x7f0800f2;
    public static final int subtype_with_layout_en_US=0x7f0800f3;
    public static final int subtype_with_layout_es_US=0x7f0800f4;
    /**
     * suggested_punctuations holds 0x11b = 283. The next number, 0x11c = 284, belongs to
     * about_business_btn_text near the top of the list.
     */
    public static final int suggested_punctuations=0x7f08011b;
    /**
     * The four symbols_ fields hold 0x1cf = 463 through 0x1d2 = 466. That run then continues at
     * pick_a_sourceaaaxxxxxx (0x1d3) and ads_load_failed (0x1d4).
     */
    public static final int symbols_followed_by_space=0x7f0801cf;
    public static final int symbols_preceded_by_space=0x7f0801d0;
    public static final int symbols_word_connectors=0x7f0801d1;
    public static final int symbols_word_separators=0x7f0801d2;
    public static final int t9_off=0x7f0802a6;
    public static final int t9_on=0x7f0802a7;
    public static final int text_share_failed=0x7f0802a8;
    public static final int thanks_dialog_button=0x7f08016a;
    public static final int thanks_dialog_title=0x7f08016b;
    public static final int thanks_view_text=0x7f080319;
    public static final int thanks_view_text_us=0x7f0802a9;
    public static final int theme_category_all=0x7f0802aa;
    public static final int theme_go_to_activity=0x7f0801c9;
    public static final int theme_go_url=0x7f0802ab;
    public static final int theme_setting_view_pager_title_font=0x7f08016c;
    public static final int theme_setting_view_pager_title_plugin=0x7f0802ac;
    public static final int theme_setting_view_pager_title_theme=0x7f08016d;
    public static final int theme_style_settings_activity=0x7f08031a;
    public static final int theme_toast_follow_facebook=0x7f0801ca;
    public static final int thumb_mode_off=0x7f08031b;
    public static final int thumb_mode_on=0x7f08031c;
    public static final int time_out_with_results=0x7f0801cb;
    public static final int time_out_without_results=0x7f0801cc;
    public static final int time_out_without_results_prefix=0x7f08031d;
    public static final int time_out_without_results_suffix=0x7f08031e;
    public static final int tip_del_theme=0x7f08016e;
    public static final int tip_exit_edit_theme=0x7f0802ad;
    public static final int title_activity_help_feed_back_news=0x7f0802ae;
    public static final int title_theme=0x7f0800f5;
    public static final int title_theme_settings=0x7f0800f6;
    public static final int to_set_up=0x7f08016f;
    public static final int toast_downloading_suggestions=0x7f0800f7;
    /**
     * The seventeen toggle_ fields fill 0x31f = 799 through 0x32f = 815. toggle_en_upper sorts
     * before toggle_enter_done because after 'toggle_en' it has '_' (0x5F), and 't' (0x74) is
     * higher.
     */
    public static final int toggle_cn=0x7f08031f;
    public static final int toggle_cn_cand=0x7f080320;
    public static final int toggle_en_lower=0x7f080321;
    public static final int toggle_en_sym1=0x7f080322;
    public static final int toggle_en_sym2=0x7f080323;
    public static final int toggle_en_upper=0x7f080324;
    public static final int toggle_enter_done=0x7f080325;
    public static final int toggle_enter_go=0x7f080326;
    public static final int toggle_enter_next=0x7f080327;
    public static final int toggle_enter_search=0x7f080328;
    public static final int toggle_enter_send=0x7f080329;
    public static final int toggle_phone_sym=0x7f08032a;
    public static final int toggle_row_cn=0x7f08032b;
    public static final int toggle_row_emailaddress=0x7f08032c;
    public static final int toggle_row_en=0x7f08032d;
    public static final int toggle_row_uri=0x7f08032e;
    public static final int toggle_smiley=0x7f08032f;
    public static final int tool_bar_activity_title=0x7f080170;
    public static final int twitter=0x7f0802af;
    public static final int update=0x7f0802b0;
    public static final int update_dialog_content=0x7f0801f5;
    public static final int update_dialog_title=0x7f0801f6;
    public static final int update_now=0x7f0801f7;
    public static final int use_contacts_dict=0x7f0800f8;
    public static final int use_contacts_dict_summary=0x7f0800f9;
    public static final int use_contacts_for_spellchecking_option_summary=0x7f0800fa;
    public static final int use_contacts_for_spellchecking_option_title=0x7f0800fb;
    public static final int use_double_space_period=0x7f0800fc;
    public static final int use_double_space_period_summary=0x7f0800fd;
    public static final int user_backup=0x7f080171;
    /**
     * The user_dict_ fields from user_dict_fast_scroll_alphabet (0x0fe = 254) to
     * user_dict_settings_more_languages (0x110 = 272) are consecutive. user_dict_settings_summary
     * breaks the run at 0x330 = 816, and user_dictionaries picks it up again at 0x111 = 273.
     */
    public static final int user_dict_fast_scroll_alphabet=0x7f0800fe;
    public static final int user_dict_settings_add_dialog_confirm=0x7f0800ff;
    public static final int user_dict_settings_add_dialog_less_options=0x7f080100;
    public static final int user_dict_settings_add_dialog_more_options=0x7f080101;
    public static final int user_dict_settings_add_dialog_title=0x7f080102;
    public static final int user_dict_settings_add_locale_option_name=0x7f080103;
    public static final int user_dict_settings_add_menu_title=0x7f080104;
    public static final int user_dict_settings_add_screen_title=0x7f080105;
    public static final int user_dict_settings_add_shortcut_hint=0x7f080106;
    public static final int user_dict_settings_add_shortcut_option_name=0x7f080107;
    public static final int user_dict_settings_add_word_hint=0x7f080108;
    public static final int user_dict_settings_add_word_option_name=0x7f080109;
    public static final int user_dict_settings_all_languages=0x7f08010a;
    public static final int user_dict_settings_context_menu_delete_title=0x7f08010b;
    public static final int user_dict_settings_context_menu_edit_title=0x7f08010c;
    public static final int user_dict_settings_delete=0x7f08010d;
    public static final int user_dict_settings_edit_dialog_title=0x7f08010e;
    public static final int user_dict_settings_empty_text=0x7f08010f;
    public static final int user_dict_settings_more_languages=0x7f080110;
    public static final int user_dict_settings_summary=0x7f080330;
    public static final int user_dictionaries=0x7f080111;
    public static final int user_login=0x7f080172;
    public static final int user_login_out=0x7f080173;
    public static final int user_not_logged_in=0x7f0802b1;
    public static final int user_privacy=0x7f0802b2;
    public static final int user_restore=0x7f080174;
    /**
     * The eight user_toast_ fields occupy 0x2b3 = 691 through 0x2ba = 698. user_toast_failed
     * precedes user_toast_failed_backup because it is the shorter prefix.
     */
    public static final int user_toast_failed=0x7f0802b3;
    public static final int user_toast_failed_backup=0x7f0802b4;
    public static final int user_toast_failed_restore=0x7f0802b5;
    public static final int user_toast_login_failed=0x7f0802b6;
    public static final int user_toast_successful=0x7f0802b7;
    public static final int user_toast_successful_backup=0x7f0802b8;
    public static final int user_toast_successful_login=0x7f0802b9;
    public static final int user_toast_successful_restore=0x7f0802ba;
    public static final int userlike=0x7f080175;
    public static final int usersuggestion=0x7f080176;
    public static final int util_panel_copy_btn_txt=0x7f080177;
    public static final int util_panel_copy_complete=0x7f080178;
    public static final int util_panel_cut_btn_txt=0x7f080179;
    public static final int util_panel_cut_complete=0x7f08017a;
    public static final int util_panel_delete_btn_txt=0x7f08017b;
    public static final int util_panel_paste_btn_txt=0x7f08017c;
    /**
     * util_panel_select__all_btn_txt, with its double underscore, sorts before
     * util_panel_select_btn_txt, because at the eighteenth character '_' (0x5F) is below 'b'
     * (0x62). Their entries are 0x17d = 381 and 0x17e = 382.
     */
    public static final int util_panel_select__all_btn_txt=0x7f08017d;
    public static final int util_panel_select_btn_txt=0x7f08017e;
    public static final int version=0x7f0802bb;
    public static final int version_text=0x7f080112;
    public static final int vibrate_on_keypress=0x7f080113;
    public static final int video_share_failed=0x7f0802bc;
    public static final int voice_input=0x7f080114;
    public static final int voice_input_modes_main_keyboard=0x7f080115;
    public static final int voice_input_modes_off=0x7f080116;
    public static final int voice_input_modes_summary_main_keyboard=0x7f080117;
    public static final int voice_input_modes_summary_off=0x7f080118;
    public static final int voice_input_modes_summary_symbols_keyboard=0x7f080119;
    public static final int voice_input_modes_symbols_keyboard=0x7f08011a;
    public static final int voice_mode_main=0x7f080331;
    public static final int voice_mode_off=0x7f080332;
    public static final int voice_mode_symbols=0x7f080333;
    /**
     * The six wallpaper_ fields run from 0x17f = 383 to 0x184 = 388. That continues from
     * util_panel_select_btn_txt at 0x17e = 382.
     */
    public static final int wallpaper_add_view_text=0x7f08017f;
    public static final int wallpaper_choose_picture=0x7f080180;
    public static final int wallpaper_disable=0x7f080181;
    public static final int wallpaper_disabled=0x7f080182;
    public static final int wallpaper_failed_to_crop=0x7f080183;
    public static final int wallpaper_title_text=0x7f080184;
    public static final int welcome_logo_text2=0x7f080334;
    public static final int what_new=0x7f0802bd;
    /**
     * without_contact_permission is 0x335 = 821, while without_location_permission on the next
     * line is 0x1cd = 461. Two fields with parallel names can still come from runs hundreds of
     * entries apart.
     */
    public static final int without_contact_permission=0x7f080335;
    public static final int without_location_permission=0x7f0801cd;
    public static final int yelp_literal=0x7f080336;
    public static final int yelp_url=0x7f080337;
    public static final int youtube_literal=0x7f080338;
    /**
     * The last field carries the highest entry, 0x339 = 825, which gives the full value 2131230720
     * + 825 = 2131231545. The class holds 826 fields, the same count as the entries from 0 to 825.
     */
    public static final int youtube_url=0x7f080339;
}
