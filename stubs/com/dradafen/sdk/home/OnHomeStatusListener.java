// Stand-in for the maker's SDK: home events of the in-memory cloud.
package com.dradafen.sdk.home;

public interface OnHomeStatusListener {
    void onHomeAdded(int homeId, String homeName);
    void onHomeCurrentChanged(int homeId);
    void onHomeDataChanged(int homeId);
    void onHomeInfoChanged(int homeId, String homeName);
    void onHomeNotice(int homeId, int action, String content);
    void onHomeRemoved(int homeId, String homeName);
}
