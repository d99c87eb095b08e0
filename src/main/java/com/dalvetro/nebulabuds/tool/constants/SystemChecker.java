/*
 * Decides whether the device runs HarmonyOS by loading a build class through reflection and
 * reading its OS brand. isAndroid returns the negation of that result.
 */
package com.dalvetro.nebulabuds.tool.constants;

/**
 * 系统检测
 */

public class SystemChecker {

    /**
     * 通过反射读取 BuildEx 的系统品牌，判断是否为鸿蒙系统
     */
    public static boolean isHarmonyOS() {
        // Any failure is caught and gives false, so isAndroid returns true on such devices.
        // Failures include a missing class or method or a non-String result; a null brand also
        // fails the comparison.
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "harmony".equalsIgnoreCase((String) osBrand);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isAndroid() {
        return !isHarmonyOS();
    }

}
