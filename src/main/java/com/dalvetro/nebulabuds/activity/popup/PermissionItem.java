package com.dalvetro.nebulabuds.activity.popup;

/**
 * One row of the permission explanation popup.
 */
public class PermissionItem {
    private final String name;
    private final String description;

    public PermissionItem(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
