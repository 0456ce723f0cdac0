// Stand-in for the maker's SDK: the brands the SDK knows, by name.
package com.dradafen.smart.manager.device.pid;

public enum BrandType {
    NVC("NVC"),
    SYKJ("SYKJ"),
    DD("DD");

    private final String name;

    BrandType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
