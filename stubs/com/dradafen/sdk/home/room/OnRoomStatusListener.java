// Stand-in for the maker's SDK: room events of the in-memory cloud.
package com.dradafen.sdk.home.room;

import java.util.List;

public interface OnRoomStatusListener {
    void onRoomAdded(int roomId, String roomName);
    void onRoomDeviceChanged(int roomId);
    void onRoomDeviceListChanged();
    void onRoomInfoChanged(int roomId, String roomName);
    void onRoomListRemoved(List<Integer> roomIds, String names);
    void onRoomRemoved(int roomId, String roomName);
    void onRoomSortChanged();
}
