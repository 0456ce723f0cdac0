/*
 * Holds one pickable action target with its display data and pick flag, and orders items by
 * sortNum, then createTime.
 */
package com.dradafen.iot.view.auto.execute.bean;

/**
 * A device (type 2) or group (type 1) that can be picked as an automation action, sorted by its
 * sort number and then its creation time.
 */
public class ExecuteDeviceItem implements Comparable<ExecuteDeviceItem> {
    /**
     * sortNum and createTime are only read by compareTo.
     */
    public int sortNum;
    public long createTime;
    private int id;
    /**
     * Items are devices unless setType says otherwise.
     */
    private int type = 2;
    private String name;
    private String productId;
    private int roomId;
    private boolean selected;
    private boolean hasConditionDevice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** A group that holds a device used as a condition of the same automation. */
    public boolean hasConditionDevice() {
        return hasConditionDevice;
    }

    public void setHasConditionDevice(boolean hasConditionDevice) {
        this.hasConditionDevice = hasConditionDevice;
    }

    @Override
    public int compareTo(ExecuteDeviceItem other) {
        // Integer.compare and Long.compare avoid the overflow that subtraction could cause. For
        // example, sortNum 1 against 2 gives a negative result. Equal sortNum with createTime 5
        // against 3 gives a positive one, so the older item sorts first.
        if (sortNum != other.sortNum) {
            return Integer.compare(sortNum, other.sortNum);
        }
        return Long.compare(createTime, other.createTime);
    }
}
