/*
 * Holds one selectable entry of the cached selection list that the list pages show and toggle.
 * Equality and hashing use id plus type, while ordering uses sortOrder then sortTime, so two items
 * can sort as equal yet not be equal, or be equal yet sort apart.
 */
package com.dradafen.iot.view.device.settings.selectDevice;

import java.util.Objects;

public class SelectDeviceItem implements Comparable {
    public int sortOrder;
    public long sortTime;
    int id;
    int roomId;
    /**
     * Defaults to 2; the list fragment runs its empty-group check only on type 1 entries.
     */
    int type = 2;
    String name;
    String productId;
    boolean offline;
    String desc;
    boolean selected;
    boolean disabled;
    boolean hidden;

    public SelectDeviceItem() {
    }

    public SelectDeviceItem(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    @Override
    public int compareTo(Object o) {
        // A non-item argument throws ClassCastException. Example: order 1 with time 50 sorts
        // before order 2 with time 10, because sortOrder is compared first.
        SelectDeviceItem item = (SelectDeviceItem) o;
        if (this.sortOrder > item.sortOrder) {
            return 1;
        } else if (this.sortOrder < item.sortOrder) {
            return -1;
        } else if (this.sortTime > item.sortTime) {
            return 1;
        } else if (this.sortTime < item.sortTime) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match, so a subclass instance is never equal to an item.
        if (o == null || SelectDeviceItem.class != o.getClass()) {
            return false;
        }
        SelectDeviceItem item = (SelectDeviceItem) o;

        return (id == item.id && type == item.type);
    }


    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal items always share a hash.
        return Objects.hash(id, type);
    }

}
