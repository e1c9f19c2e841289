package com.zendanex.hashtag.yelp.models;

/**
 * GSON representation of an error answer: {"error": {"id": ..., "text": ...}}
 */
public class ErrorResponse implements YelpResponse {
    /**
     * Filled by Gson from the "error" member, which JsonDeserializer checks for before choosing
     * this type.
     */
    private Error error;

    public Error getError() {
        return error;
    }

    public static class Error {
        private String id;
        private String text;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }
}
