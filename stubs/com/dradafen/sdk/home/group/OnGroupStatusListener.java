// Stand-in for the maker's SDK: group events of the in-memory cloud.
package com.dradafen.sdk.home.group;

import java.util.List;

public interface OnGroupStatusListener {
    void onGroupAdded(int groupId, String groupName);
    void onGroupDataChanged(int groupId, String groupName);
    void onGroupListRemoved(List<Integer> removedGroupIdList, String groupNameList);
    void onGroupRemoved(int groupId, String groupName);
    void onGroupSortChanged();
}
