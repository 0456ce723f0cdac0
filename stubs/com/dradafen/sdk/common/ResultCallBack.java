// Stand-in for the maker's SDK: the answer of every asynchronous call, delivered on the main thread.
package com.dradafen.sdk.common;

public interface ResultCallBack<T> {
    void onSuccess(T data);

    void onError(String code, String msg);
}
