/*
 * Audio file names kept as static strings. Each of the four language groups lists four files in
 * the same order, and the trailing comments show the same name at each position, so the same
 * number picks the matching sound in every language. The fields are not final, so any code can
 * reassign them at runtime.
 */
package com.dalvetro.nebulabuds.tool.constants;

public class MusicName {


    public static String MusicSt = "st_tip.mp3";//开始配对
    public static String MusicEnd = "end.mp3";//按键结束
    public static String MusicCs = "music_cs.mp3";//长握测试




    public static String CnMusic1 = "cn_nebula.mp3";//星云
    public static String CnMusic2 = "cn_xs.mp3";//星数
    public static String CnMusic3 = "cn_xm.mp3";//星梦
    public static String CnMusic4 = "cn_jm.mp3";//境梦

    public static String EnMusic1 = "en_nebula.mp3";//星云
    public static String EnMusic2 = "en_xs.mp3";//星数
    public static String EnMusic3 = "en_xm.mp3";//星梦
    public static String EnMusic4 = "en_jm.mp3";//境梦

    public static String JaMusic1 = "ja_nebula.mp3";//星云
    public static String JaMusic2 = "ja_xs.mp3";//星数
    public static String JaMusic3 = "ja_xm.mp3";//星梦
    public static String JaMusic4 = "ja_jm.mp3";//境梦

    public static String EsMusic1 = "se_nebula.mp3";//星云
    public static String EsMusic2 = "se_xs.mp3";//星数
    public static String EsMusic3 = "se_xm.mp3";//星梦
    public static String EsMusic4 = "se_jm.mp3";//境梦


}
