/*
 * Holds one row of BaseActivity.Exit's dialog: an icon resource plus title and description text.
 */
package com.cloud.mediation.bean;

/**
 * 权限说明对话框中的一项：图标、权限名称和说明。
 */
public class PermissionBean {
    /**
     * Drawable resource id; 0 makes Exit leave the icon slot blank.
     */
    private int icon;
    private String title;
    private String description;

    public PermissionBean(int icon, String title, String description) {
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
