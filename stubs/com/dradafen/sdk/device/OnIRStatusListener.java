// Stand-in for the maker's SDK: learned infrared codes.
package com.dradafen.sdk.device;

public interface OnIRStatusListener {
    void onInformIRCode(int modelId, int keyCode, String keyData);
}
