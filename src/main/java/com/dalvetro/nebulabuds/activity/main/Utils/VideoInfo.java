/*
 * Holds two public, mutable names for a video; the no-argument constructor leaves both null.
 */
package com.dalvetro.nebulabuds.activity.main.Utils;

public class VideoInfo {
    public String videoName,preIVName;
    public VideoInfo(){}
    public VideoInfo(String videoName,String preIVName){
        this.videoName=videoName;
        this.preIVName=preIVName;
    }
}
