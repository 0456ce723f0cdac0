/*
 * Maps a room's icon text to picture resources through two parallel arrays. The number parsed from
 * the text indexes both the plain and the checked array, and an unknown icon falls back to the
 * generic room picture.
 */
package com.dradafen.iot.support.resource;

import com.ledvance.smart.R;

/**
 * The pictures of the room icons. A room's icon is its number as text ("0" the default room,
 * then living room, bedroom, kitchen); each has a plain and a checked picture.
 */
public class RoomIconHelper {
    public static int[] icons = {R.mipmap.ic_room_icon_0, R.mipmap.ic_room_icon_1,
            R.mipmap.ic_room_icon_2, R.mipmap.ic_room_icon_3};
    /**
     * Same order and length as icons, so an index from indexOfIcon is valid here too.
     */
    public static int[] checkedIcons = {R.mipmap.ic_room_icon_0_checked, R.mipmap.ic_room_icon_1_checked,
            R.mipmap.ic_room_icon_2_checked, R.mipmap.ic_room_icon_3_checked};

    /** The index of the icon, or -1 for an unknown one. */
    public static int indexOfIcon(String roomIcon) {
        try {
            // Surrounding spaces are trimmed, so " 2 " gives 2; null or non-numeric text throws
            // and is caught below.
            int index = Integer.parseInt(roomIcon.trim());
            // Only 0 to 3 fit the arrays; "4" or "-1" give -1.
            return index >= 0 && index < icons.length ? index : -1;
        } catch (Exception e) {
            // Catches the parse failure and the NullPointerException of a null icon alike.
            return -1;
        }
    }

    /** The plain picture of the icon; an unknown icon shows the generic room picture. */
    public static int getIconRes(String roomIcon) {
        int index = indexOfIcon(roomIcon);
        return index == -1 ? R.mipmap.ic_room_per : icons[index];
    }
}
