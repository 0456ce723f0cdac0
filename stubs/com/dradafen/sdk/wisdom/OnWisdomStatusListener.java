// Stand-in for the maker's SDK: automation events of the in-memory cloud.
package com.dradafen.sdk.wisdom;

public interface OnWisdomStatusListener {
    void onWisdomAdded(long wid, String name);
    void onWisdomChanged(long wid, String name);
    void onWisdomInfoChanged(long wid, String name);
    void onWisdomRemoved(long wid, String name);
}
