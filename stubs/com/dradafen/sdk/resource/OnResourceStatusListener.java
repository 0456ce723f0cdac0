// Stand-in for the maker's SDK: cloud connection events.
package com.dradafen.sdk.resource;

public interface OnResourceStatusListener {
    void onMQTTConnected(int type);
    void onMQTTDisconnect(int serverType);
}
