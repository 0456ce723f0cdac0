/*
 * Maps between brand codes and brand names using the loaded brand list, compared without regard to
 * case. When the list is null or has no match, each lookup falls back to the default brand. The
 * singleton holds one list for the whole app, and getBrandList returns that same list object.
 */
package com.dradafen.iot.manager.brand;

import com.dradafen.smart.bean.result.BrandResult;
import com.dradafen.smart.manager.device.pid.BrandType;

import java.util.List;

/**
 * The brands whose products the app accepts. Product ids start with the brand's 4-hex-digit code;
 * while no brand list is loaded the default brand "0009" is the only one.
 */
public class BrandManager {
    public static final String DEFAULT_BRAND_CODE = "0009";
    private static final BrandManager INSTANCE = new BrandManager();
    private List<BrandResult.BrandBean> brandList;

    public static BrandManager getInstance() {
        return INSTANCE;
    }

    /** The loaded brand list, or null before one is loaded. */
    public List<BrandResult.BrandBean> getBrandList() {
        return brandList;
    }

    /** The name of the brand with this code, or "" for an unknown code. */
    public String getBrandName(String brandCode) {
        if (brandList != null) {
            for (BrandResult.BrandBean bean : brandList) {
                // Entries with a null code are skipped; when codes repeat, the first matching
                // entry wins.
                if (bean.getBrandCode() != null && bean.getBrandCode().equalsIgnoreCase(brandCode)) {
                    return bean.getBrandName();
                }
            }
        }
        // An unmatched code still gets a name when it is the default code, so "0009" resolves even
        // with no list loaded; a null code gives "".
        return DEFAULT_BRAND_CODE.equalsIgnoreCase(brandCode) ? BrandType.SYKJ.getName() : "";
    }

    /** The code of the brand with this name (as printed in device QR codes), else the default. */
    public String getBrandCode(String brandName) {
        if (brandList != null) {
            for (BrandResult.BrandBean bean : brandList) {
                if (bean.getBrandName() != null && bean.getBrandName().equalsIgnoreCase(brandName)) {
                    return bean.getBrandCode();
                }
            }
        }
        // Any unmatched name, null included, maps to "0009", so callers cannot tell an unknown
        // brand from the default one.
        return DEFAULT_BRAND_CODE;
    }
}
