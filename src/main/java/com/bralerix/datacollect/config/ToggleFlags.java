package com.bralerix.datacollect.config;

public final class ToggleFlags {
    public boolean enabled = false;
    public boolean reported = false;
}
