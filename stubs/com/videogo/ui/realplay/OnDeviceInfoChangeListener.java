// Stand-in for the camera SDK: changes of a camera's authorisation, name, encryption or presence.
package com.videogo.ui.realplay;

public interface OnDeviceInfoChangeListener {
    void onAuthChanged(boolean discharge);

    void onDeviceDeleted(int deviceId);

    void onNameChanged(int deviceId);

    void onEncryptChanged(int deviceId, boolean encrypt);
}
