/*
 * Holds a benefit title with two separate flags, one for the year plan and one for the season
 * plan, each readable and changeable after construction.
 */
package com.dalvetro.nebulabuds.activity.mine.bean;

public class VipBenefitItem {
    private String title;
    private boolean yearChecked;
    private boolean seasonChecked;

    /**
     * The flags are independent, so both, either or neither can be true for one item.
     */
    public VipBenefitItem(String title, boolean yearChecked, boolean seasonChecked) {
        this.title = title;
        this.yearChecked = yearChecked;
        this.seasonChecked = seasonChecked;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSeasonChecked() {
        return seasonChecked;
    }

    public boolean isYearChecked() {
        return yearChecked;
    }

    public void setSeasonChecked(boolean seasonChecked) {
        this.seasonChecked = seasonChecked;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYearChecked(boolean yearChecked) {
        this.yearChecked = yearChecked;
    }
}
