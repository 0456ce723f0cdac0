/*
 * Type and id are fixed at construction; icon, checked icon and name stay mutable and start as 0,
 * 0 and null.
 */
package com.dradafen.iot.data.bean;

import com.dradafen.iot.data.type.RoomType;

/**
 * A room as the room screens show it.
 */
public class RoomBean {
    public final RoomType roomType;
    public final int roomId;
    public int roomIcon;
    public int roomIconCheck;
    public String roomName;

    public RoomBean(RoomType roomType, int roomId) {
        this.roomType = roomType;
        this.roomId = roomId;
    }
}
