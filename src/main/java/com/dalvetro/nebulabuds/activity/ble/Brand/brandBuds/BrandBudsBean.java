/*
 * Response wrapper that pairs a numeric code with a list of Buds items, with getters and setters
 * only.
 */
package com.dalvetro.nebulabuds.activity.ble.Brand.brandBuds;

import java.util.List;

public class BrandBudsBean {

    private List<Buds> buds;

    private int code;

    public List<Buds> getBuds() {
        return buds;
    }

    public int getCode() {
        return code;
    }

    public void setBuds(List<Buds> buds) {
        this.buds = buds;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
