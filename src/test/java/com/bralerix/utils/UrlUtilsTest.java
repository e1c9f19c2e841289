package com.bralerix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class UrlUtilsTest {
    @Test
    public void namesAndEncodingMadeFromUrls() {
        // the form encoding the servers decode
        assertEquals("a+b%26c%3D%C3%A9", UrlUtils.encode("a b&c=é"));
        // A null input gives an empty string rather than an exception.
        assertEquals("", UrlEncoder.encodeSafe(null));
        // the file name at the end of the path, without the query
        assertEquals("b.gif", UrlUtils.getFileName("http://h.example/a/b.gif?x=1/2"));
        // cache names: stable, file-safe and one per url
        String name = UrlUtils.toFileName("http://h.example/s/pack.zip?v=1");
        // toFileName and hashKey must agree, and a different query gives a different name, so the
        // query is part of the key.
        assertEquals(name, UrlUtils.hashKey("http://h.example/s/pack.zip?v=1"));
        assertEquals(32, name.length());
        assertNotEquals(name, UrlUtils.toFileName("http://h.example/s/pack.zip?v=2"));
    }
}
