package com.dalvetro.nebulabuds.activity.main;

public enum RegionCodeSet {
    CN_MAIN(0),          // 中国主站
    EAST_ASIA(1),        // 东亚区域
    EUROPE(2),           // 欧洲区域
    SOUTH_AMERICA(3),    // 南美区域
    MIDDLE_EAST(4),      // 中东区域
    NORTH_AMERICA(5),    // 北美区域
    SOUTHEAST_ASIA(6),   // 东南亚区域
    INDIA(7),            // 印度区域
    AFRICA(8);           // 非洲区域

    /**
     * Lookups use this stored code, not ordinal(), so reordering the constants does not change
     * their codes.
     */
    private final int value;

    /**
     * 构造函数
     */
    RegionCodeSet(int value) {
        this.value = value;
    }

    /**
     * 通过整数值获取对应的枚举常量
     *
     * @param value 区域代码的整数值
     * @return 对应的 RegionCodeSet 枚举常量
     * @throws IllegalArgumentException 当整数值没有对应的枚举常量时抛出
     */
    public static RegionCodeSet fromValue(int value) {
        // Linear scan over 9 constants. An unknown code such as 9 or -1 throws instead of
        // returning null, so callers must handle that.
        for (RegionCodeSet regionCode : values()) {
            if (regionCode.getValue() == value) {
                return regionCode;
            }
        }
        throw new IllegalArgumentException("未知的区域代码: " + value);
    }

    /**
     * 获取区域代码的整数值
     *
     * @return 区域代码的整数值
     */
    public int getValue() {
        return value;
    }

}
