/*
 * Supplies one fixed home of four devices as JSON, writes it to a temporary file and makes the
 * SDK's Cloud class reload from it. idle() then runs whatever the SDK has queued on the main
 * looper. Tests call load() before they act, and idle() after each call whose answer they check.
 */
package com.dradafen.iot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dradafen.sdk.Cloud;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The SDK stand-in's data for the core tests: one home with a lamp, an 8-key wall panel, a BLE
 * mesh bulb and a colour bulb, loaded in place of the data the app started with.
 */
public final class CoreTestData {
    /**
     * Device ids of the four devices below. Each must match a deviceId in JSON, or lookups by
     * these constants find nothing.
     */
    public static final int LAMP = 201;
    public static final int PANEL = 202;
    public static final int MESH_BULB = 203;
    public static final int COLOUR_BULB = 204;

    /**
     * All four devices sit in home 1, room 10, the only home and room, and all have deviceStatus
     * 1. Only the mesh bulb carries localStatus and locaDid.
     */
    private static final String JSON = "{\"user\":{\"userId\":7,\"account\":\"t@example.com\",\"password\":\"x\"},"
            + "\"currentHomeId\":1,"
            + "\"homes\":[{\"homeId\":1,\"homeName\":\"Test\",\"userType\":0,\"superAdmin\":true,\"homeWallpaper\":\"2\"}],"
            + "\"rooms\":[{\"roomId\":10,\"homeId\":1,\"roomName\":\"Default\",\"roomType\":1,\"roomIcon\":\"0\"}],"
            + "\"devices\":["
            + "{\"deviceId\":201,\"homeId\":1,\"roomId\":10,\"productId\":\"00090104000501\",\"deviceName\":\"Lamp\",\"deviceStatus\":1,"
            + "\"deviceAttrs\":{\"status\":\"0\"}},"
            + "{\"deviceId\":202,\"homeId\":1,\"roomId\":10,\"productId\":\"00090109000501\",\"deviceName\":\"Panel\",\"deviceStatus\":1,"
            + "\"deviceAttrs\":{\"status1\":\"0\",\"status2\":\"1\",\"status3\":\"0\",\"status4\":\"0\",\"key_type\":\"0100\"}},"
            + "{\"deviceId\":203,\"homeId\":1,\"roomId\":10,\"productId\":\"00090204000401\",\"deviceName\":\"Mesh Bulb\",\"deviceStatus\":1,"
            + "\"localStatus\":1,\"locaDid\":5,\"deviceAttrs\":{\"status\":\"1\",\"lightness\":\"65535\",\"temp\":\"800\"}},"
            + "{\"deviceId\":204,\"homeId\":1,\"roomId\":10,\"productId\":\"00090104000E01\",\"deviceName\":\"Colour Bulb\",\"deviceStatus\":1,"
            + "\"deviceAttrs\":{\"status\":\"1\",\"lightness\":\"60\",\"temp\":\"800\",\"hsl\":\"0000ffff7fff\"}}]}";

    private CoreTestData() {
    }

    /** Writes the data file, points the SDK stand-in at it and reloads it. */
    public static void load() throws IOException {
        // Each call gets a new uniquely named temp file, deleted when the JVM exits, so repeated
        // loads never write to the same file.
        File file = File.createTempFile("core-test", ".json");
        file.deleteOnExit();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(JSON);
        }
        // The property must name the file before Cloud.load() runs, because load takes no
        // arguments and this property is the only place the path is given.
        System.setProperty(Cloud.DATA_PROPERTY, file.getPath());
        Cloud.load();
    }

    /** Delivers the SDK's answers and events, which arrive on the main thread. */
    public static void idle() {
        // Runs every task already posted to the main looper. Without it, callbacks stay queued and
        // assertions see the old state.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
