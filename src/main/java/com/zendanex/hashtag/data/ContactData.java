package com.zendanex.hashtag.data;

/**
 * A contact from the contacts provider: its name, first phone number and first email.
 */
public class ContactData extends HashtagItem {
    /**
     * name and title hold the same text; phone or email may be null.
     */
    public String name;
    public String phone;
    public String email;
}
