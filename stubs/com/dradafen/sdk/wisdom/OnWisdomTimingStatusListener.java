// Stand-in for the maker's SDK: automation timer events.
package com.dradafen.sdk.wisdom;

public interface OnWisdomTimingStatusListener {
    void onWisdomTimingAdded(long wid, String json);
    void onWisdomTimingChanged(long wid, String json);
    void onWisdomTimingRemoved(long wid, String json);
}
