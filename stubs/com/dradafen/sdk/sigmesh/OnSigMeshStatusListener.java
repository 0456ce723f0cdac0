// Stand-in for the maker's SDK: BLE mesh events.
package com.dradafen.sdk.sigmesh;

public interface OnSigMeshStatusListener {
    void onMeshDisconnect();
    void onMeshInform(int address, int opcode, byte[] params);
    void onMeshLogin();
}
