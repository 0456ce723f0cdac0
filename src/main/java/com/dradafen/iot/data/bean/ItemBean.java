/*
 * A row model with public fields. The constructors fill only the icon and title fields and leave
 * the rest at 0, false or null for callers to set.
 */
package com.dradafen.iot.data.bean;

/**
 * One row of the app's simple lists and menus: an icon (and its checked form), a title and hint,
 * a check mark, and the object it stands for.
 */
public class ItemBean {
    public int id;
    public int itemType;
    public int itemIcon;
    public int itemIconCheck;
    public String itemTitle;
    public String itemHint;
    public boolean itemCheck;
    public boolean itemContentVisible;
    public boolean editable;
    public Object model;

    public ItemBean() {
    }

    public ItemBean(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public ItemBean(int itemIcon, String itemTitle) {
        this.itemIcon = itemIcon;
        this.itemTitle = itemTitle;
    }

    /**
     * itemIconCheck is the icon shown for the checked state.
     */
    public ItemBean(int itemIcon, int itemIconCheck, String itemTitle) {
        this.itemIcon = itemIcon;
        this.itemIconCheck = itemIconCheck;
        this.itemTitle = itemTitle;
    }

    /**
     * The only accessor; every other field is read directly.
     */
    public String getItemTitle() {
        return itemTitle;
    }
}
