package com.bralerix.utils;

/**
 * Where an answer handed to OnGetListener came from.
 */
public enum ResultSource {
    /**
     * Cache marks an answer from stored data, Network one from a fresh request.
     */
    Cache, Network
}
