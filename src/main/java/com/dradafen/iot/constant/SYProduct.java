/*
 * Holds the product type enum; the constant names spell out the hex type values.
 */
package com.dradafen.iot.constant;

/**
 * Product classification of the maker's product ids (brand 4, link 2, type 2, sub type 4,
 * version 2 hex digits).
 */
public class SYProduct {

    /**
     * The product type byte of a product id; each constant's ordinal is its type value
     * (e.g. MAJOR_TYPE_0x04 = lights).
     */
    public enum SYMajorType {
        /**
         * Lookups by ordinal rely on this order. Inserting or reordering constants shifts every
         * later type value; for example, MAJOR_TYPE_0x12 must stay at ordinal 18.
         */
        MAJOR_TYPE_0x00,
        MAJOR_TYPE_0x01,
        MAJOR_TYPE_0x02,
        MAJOR_TYPE_0x03,
        MAJOR_TYPE_0x04,
        MAJOR_TYPE_0x05,
        MAJOR_TYPE_0x06,
        MAJOR_TYPE_0x07,
        MAJOR_TYPE_0x08,
        MAJOR_TYPE_0x09,
        MAJOR_TYPE_0x0A,
        MAJOR_TYPE_0x0B,
        MAJOR_TYPE_0x0C,
        MAJOR_TYPE_0x0D,
        MAJOR_TYPE_0x0E,
        MAJOR_TYPE_0x0F,
        MAJOR_TYPE_0x10,
        MAJOR_TYPE_0x11,
        MAJOR_TYPE_0x12
    }
}
