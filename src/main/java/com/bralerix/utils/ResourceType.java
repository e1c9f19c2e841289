package com.bralerix.utils;

/**
 * Resource types by the name Resources.getIdentifier takes.
 */
public enum ResourceType {
    /**
     * The type argument of getIdentifier, as in getIdentifier(name, "drawable", packageName).
     */
    DRAWABLE("drawable");

    private final String typeName;

    ResourceType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
