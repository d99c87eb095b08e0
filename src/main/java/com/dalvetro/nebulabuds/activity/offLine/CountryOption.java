/*
 * Mutable record for one selectable language: two display labels, a language code, a model folder
 * name, and a readiness flag that the picker sets after checking the disk.
 */
package com.dalvetro.nebulabuds.activity.offLine;

public class CountryOption {
    public String primary;   // 本地化的语言名称
    public String secondary; // 语言原名
    public String code;      // 语言代码 (如 zh-CN)
    public String folder;    // 对应 models 目录下的模型文件夹名
    public boolean isFolder; // 模型是否已就绪（用于UI样式）

    public CountryOption(String primary, String secondary, String code, String folder, boolean isFolder) {
        this.primary = primary;
        this.secondary = secondary;
        this.code = code;
        this.folder = folder;
        this.isFolder = isFolder;
    }
}
