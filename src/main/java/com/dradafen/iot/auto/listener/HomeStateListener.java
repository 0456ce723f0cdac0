/*
 * Callbacks the device lists use to open, close and act on the home page's edit menu.
 */
package com.dradafen.iot.auto.listener;

/**
 * The home page as its device lists see it: the edit mode of the device list.
 */
public interface HomeStateListener {
    void showMenu();

    void hideMenu();

    void onMenuDelete();

    void onMenuMove();
}
