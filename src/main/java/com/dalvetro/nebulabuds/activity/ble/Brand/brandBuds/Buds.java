/*
 * Describes one Buds item with string fields for id, brand id, name, image path, introduction,
 * blName, time and ifScreen. It has only getters and setters. BrandBudsBean holds lists of these
 * items, and BrandBudsAdapter reads the name and image to build each row. The image field is a
 * relative path that is joined to an image base before loading.
 */
package com.dalvetro.nebulabuds.activity.ble.Brand.brandBuds;

public class Buds {

    private String id;

    private String brandId;

    private String name;

    private String image;

    private String introduction;

    private String blName;

    private String time;

    /**
     * Kept as a string here, while Buds_info_list stores ifScreen as an int.
     */
    private String ifScreen;

    public String getBlName() {
        return blName;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getId() {
        return id;
    }

    public String getIfScreen() {
        return ifScreen;
    }

    public String getImage() {
        return image;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public void setBlName(String blName) {
        this.blName = blName;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIfScreen(String ifScreen) {
        this.ifScreen = ifScreen;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
