/*
 * A single public array of resource server URLs, indexed by region.
 */
package com.dradafen.iot;

/**
 * The resource servers by region, in the order App reads them: China, America (default), Europe.
 */
public class ResourceUrls {
    /**
     * The array is public and not final, so any code may swap it or one of its entries; readers
     * depend on the index order.
     */
    public static String[] urls = {
            "https://resource-cn.vendor.example",
            "https://resource-us.vendor.example",
            "https://resource-eu.vendor.example"
    };
}
