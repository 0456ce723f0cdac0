// Stand-in for the maker's SDK: the brand list.
package com.dradafen.smart.bean.result;

public class BrandResult {
    public static class BrandBean {
        /** Four hex digits, e.g. "0009". */
        private String brandCode;
        private String brandName;

        public String getBrandCode() { return brandCode; }
        public String getBrandName() { return brandName; }
    }
}
