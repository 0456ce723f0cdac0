// Stand-in for the maker's SDK: a service region (country) of the in-memory cloud.
package com.dradafen.smart.bean.result;

public class ResourceInfo {
    /** The region code, e.g. "1" or "86". */
    private String srId;
    private String serviceRegionName;
    private String serviceRegionAbbreviations;

    public String getSrId() { return srId; }
    public String getServiceRegionName() { return serviceRegionName; }
    public String getServiceRegionAbbreviations() { return serviceRegionAbbreviations; }
}
