package com.zendanex.hashtag;

import com.ixlefen.ikeyboard.R;

/**
 * View ids of the hashtag layouts.
 */
public final class ViewIds {
    /**
     * The left icon is the edit view and the right icon the close view.
     */
    public static final int leftIcon = R.id.hashtag_edit;
    public static final int rightIcon = R.id.hashtag_close;
    public static final int viewPager = R.id.hashtag_pager;
    public static final int pageIndicator = R.id.hashtag_indicator;
    public static final int footer = R.id.hashtag_footer;
    public static final int emptyView = R.id.hashtag_empty;
    /**
     * progressBar, loadingProgress and playProgress are three different views. Swapping them finds
     * the wrong view, or null where a layout lacks it.
     */
    public static final int progressBar = R.id.hashtag_progress;
    public static final int loadingLabel = R.id.hashtag_loading_label;
    public static final int dotsLabel = R.id.hashtag_dots_label;
    public static final int recyclerView = R.id.hashtag_list;
    public static final int messageContainer = R.id.hashtag_message_container;
    public static final int messageView = R.id.hashtag_message;
    public static final int inviteContainer = R.id.hashtag_invite_container;
    public static final int inviteText = R.id.hashtag_invite_text;
    public static final int inviteImage = R.id.hashtag_invite_image;
    public static final int image = R.id.hashtag_image;
    public static final int title = R.id.hashtag_title;
    public static final int subtitle = R.id.hashtag_subtitle;
    public static final int date = R.id.hashtag_date;
    public static final int count = R.id.hashtag_count;
    public static final int send = R.id.hashtag_send;
    public static final int rating = R.id.hashtag_rating;
    public static final int container = R.id.hashtag_container;
    public static final int details = R.id.hashtag_details;
    public static final int address = R.id.hashtag_address;
    public static final int phone = R.id.hashtag_phone;
    public static final int email = R.id.hashtag_email;
    public static final int contactName = R.id.hashtag_contact_name;
    /**
     * Separate from loadingProgress, so playback and loading progress can be shown apart.
     */
    public static final int playProgress = R.id.hashtag_play_progress;
    public static final int loadingProgress = R.id.hashtag_loading_progress;
    public static final int indicatorIcon = R.id.hashtag_indicator_icon;
    public static final int indicatorDot = R.id.hashtag_indicator_dot;
}
