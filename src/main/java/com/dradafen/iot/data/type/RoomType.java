/*
 * Maps a stored room-type number to an enum constant and back through the two getType methods.
 */
package com.dradafen.iot.data.type;

/**
 * The kind of a room: the home's default room (type 1) or one the user made.
 */
public enum RoomType {
    NORMAL(0),
    DEFAULT(1);

    private final int type;

    RoomType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Any number but 1, even an unknown one, becomes NORMAL.
     */
    public static RoomType getType(int type) {
        return type == DEFAULT.type ? DEFAULT : NORMAL;
    }
}
