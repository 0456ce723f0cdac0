/*
 * A mutable row model for the automation lists, built as a non-header SectionEntity whose other
 * fields are filled in after construction.
 */
package com.dradafen.iot.data.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the automation lists: one automation (or recommendation) with its type, icons, state
 * and the WisdomModel it shows.
 */
public class AutoSection extends SectionEntity<Object> {
    public int autoType;
    public long wid;
    public int icon;
    public String name;
    public String hint;
    public int[] icons;
    /**
     * Left null by the constructor and set afterwards, as are isCheck, state and the remaining
     * flags, which start at false or 0.
     */
    public Object object;
    public boolean isCheck;
    public int state;
    public boolean itemError;
    public boolean itemHasLoading;
    public int sortNum;
    /** For a recommendation: the type the recommended-automation editor opens with. */
    public int recommendWisdomType;

    public AutoSection(int autoType, long wid, int icon, String name, String hint, int[] icons) {
        // false marks the row as an item rather than a section header; the header text is null.
        super(false, null);
        this.autoType = autoType;
        this.wid = wid;
        this.icon = icon;
        this.name = name;
        this.hint = hint;
        this.icons = icons;
    }
}
