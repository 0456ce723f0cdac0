// Stand-in for the camera SDK: the answer of a camera-cloud call, delivered on the main thread.
package com.videogo.http;

public interface CameraResultCallBack {
    void onSuccess(Object data);

    void onError(String code, String msg);
}
