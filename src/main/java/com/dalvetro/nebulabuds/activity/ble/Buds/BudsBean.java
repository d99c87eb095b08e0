/*
 * Plain data holder for one Buds entry. It adds key, address, wallName and deviceType to the id,
 * brandId, name, image, introduction, blName and ifScreen fields. Every field is a string with a
 * getter and setter and no checks, so any value, including null, can be stored. toString prints
 * the fields except address, wallName and deviceType.
 */
package com.dalvetro.nebulabuds.activity.ble.Buds;

public class BudsBean {
    private String key;

    private String address;

    private String id;

    private String brandId;

    private String name;

    private String image;

    private String introduction;

    private String blName;

    private String wallName;

    /**
     * Held as a string, whereas Buds_info_list keeps deviceType as an int.
     */
    private String deviceType;

    public String getDeviceType() {
        return deviceType;
    }

    /**
     * The getter sits above its field's declaration; Java allows a field to be declared after the
     * methods that use it.
     */
    public String getIfScreen() {
        return ifScreen;
    }

    private String ifScreen;

    public String getAddress() {
        return address;
    }

    public String getBlName() {
        return blName;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getWallName() {
        return wallName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBlName(String blName) {
        this.blName = blName;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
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

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWallName(String wallName) {
        this.wallName = wallName;
    }
    @Override
    public String toString() {
        // Leaves out address, wallName and deviceType, so two beans that differ only in those
        // fields print the same.
        return "BudsBean{" +
                "key='" + key + '\'' +
                ", id='" + id + '\'' +
                ", brandId='" + brandId + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", introduction='" + introduction + '\'' +
                ", blName='" + blName + '\'' +
                ", ifScreen='" + ifScreen + '\'' +
                '}';
    }
}
