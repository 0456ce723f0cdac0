// Stand-in for the maker's SDK: the BLE mesh network of the current home.
package com.dradafen.smart.manager.sigmesh.telink;

import java.util.ArrayList;
import java.util.List;

public class MeshStorage {
    private int homeId;
    private List<Integer> nodeAddresses = new ArrayList<>();

    public MeshStorage(int homeId, List<Integer> nodeAddresses) {
        this.homeId = homeId;
        this.nodeAddresses = nodeAddresses;
    }

    public int getHomeId() { return homeId; }
}
