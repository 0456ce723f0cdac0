// Stand-in for the maker's SDK: the infrared plug-in (learned codes reach OnIRStatusListener).
package com.dradafen.sdk.device;

import com.dradafen.sdk.Cloud;

public class IRDevicePlugin {
    public void registerIRStatusListener(OnIRStatusListener listener) {
        Cloud.register(OnIRStatusListener.class, listener);
    }
}
