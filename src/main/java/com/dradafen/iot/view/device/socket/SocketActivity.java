package com.dradafen.iot.view.device.socket;

import com.dradafen.iot.view.device.DeviceControlActivity;

/** The page of a socket or switch (or their group): on/off, or one switch per key. */
public class SocketActivity extends DeviceControlActivity {
}
