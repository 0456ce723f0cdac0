// Stand-in for the maker's SDK: how a product is linked. Declaration order matters (AppHelper reads ordinal()).
package com.dradafen.smart.manager.cmd.type;

public enum WirelessType {
    WIFI(0, "01", "07"),
    BLE_MESH(1, "02"),
    BLE_GETAWAY(2, "04"),
    ZIGBEE_GATEWAY(3, "05"),
    BLE_AND_ZIGBEE_GATEWAY(4, "06");

    private final int index;
    private final String[] linkCodes;

    WirelessType(int index, String... linkCodes) {
        this.index = index;
        this.linkCodes = linkCodes;
    }

    public int getIndex() {
        return index;
    }

    /**
     * A product id is brand (4) + link (2) + type (2) + sub type (4) + version (2); the link
     * digits give the type. Null for an id that is too short or a link code not listed.
     */
    public static WirelessType of(String productId) {
        if (productId == null || productId.length() < 6) return null;
        String link = productId.substring(4, 6);
        for (WirelessType type : values()) {
            for (String code : type.linkCodes) {
                if (code.equals(link)) return type;
            }
        }
        return null;
    }
}
