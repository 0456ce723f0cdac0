/*
 * Builds an ItemBean from icon and title, then sets the inherited itemType field to the
 * recommendation type.
 */
package com.dradafen.iot.data.bean;

/**
 * A recommended automation: its picture, title and recommendation type.
 */
public class RecommendBean extends ItemBean {
    public RecommendBean(int itemIcon, String itemTitle, int itemType) {
        super(itemIcon, itemTitle);
        this.itemType = itemType;
    }
}
