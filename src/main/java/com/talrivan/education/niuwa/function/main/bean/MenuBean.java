/*
 * Value holder for one side-menu entry: a drawable resource id, a display title and a MenuType,
 * all set once in the constructor and read through the getters.
 */
package com.talrivan.education.niuwa.function.main.bean;

/**
 * 侧边菜单的一项：图标、标题和类型
 */
public class MenuBean {
    private final int iconRes;
    private final String title;
    private final MenuType type;

    public MenuBean(int iconRes, String title, MenuType type) {
        this.iconRes = iconRes;
        this.title = title;
        this.type = type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public MenuType getType() {
        return type;
    }
}
