/*
 * Wraps one recognised sentence with its translation, start and end times, speaker, id, language,
 * an extra string and a playing flag. Parcelling carries five strings in a fixed order, and the
 * constructor reads them back in that order. After a round trip, id, language, he and Playing are
 * null or false and must be set again by the receiver.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean;

import android.os.Parcel;
import android.os.Parcelable;

//这是一个简单的java类，用于将语句的信息进行封装
public class SimultaneousBean implements Parcelable {
    private String word;//语句
    private String translate;//翻译
    private String bTime;//开始时间
    private String eTime;//结束时间
    private String speaker;//说话人
    private String id;//唯一标识
    private String language;//语种
    /**
     * Not included in the Parcel or in toString; it only keeps what setHe stores on this instance.
     */
    private String he;
    /**
     * Plain UI state that a setter changes. It is not parcelled, so a copy rebuilt from a Parcel
     * starts as false.
     */
    private boolean Playing;

    public SimultaneousBean() {
    }


    /**
     * Must read word, translate, bTime, eTime and speaker in exactly writeToParcel's order,
     * because a Parcel keeps no field names.
     */
    public SimultaneousBean(Parcel in) {
        word = in.readString();
        translate = in.readString();
        bTime = in.readString();
        eTime = in.readString();
        speaker = in.readString();
    }

    /**
     * Android looks up this field by name when it rebuilds SimultaneousBean objects or arrays from
     * a Parcel.
     */
    public static final Creator<SimultaneousBean> CREATOR = new Creator<SimultaneousBean>() {
        @Override
        public SimultaneousBean createFromParcel(Parcel in) {
            return new SimultaneousBean(in);
        }

        @Override
        public SimultaneousBean[] newArray(int size) {
            return new SimultaneousBean[size];
        }
    };

    public String getHe() {
        return he;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public boolean getPlaying() {
        return Playing;
    }

    public String getSpeaker() {
        return speaker;
    }

    public String getTranslate() {
        return translate;
    }

    public String getWord() {
        return word;
    }

    public String getbTime() {
        return bTime;
    }

    public String geteTime() {
        return eTime;
    }

    public void setHe(String he) {
        this.he = he;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPlaying(boolean playing) {
        Playing = playing;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setbTime(String bTime) {
        this.bTime = bTime;
    }
    public void seteTime(String eTime) {
        this.eTime = eTime;
    }

    /**
     * Prints only the five parcelled fields, so two beans that differ only in id, language, he or
     * Playing log the same text.
     */
    @Override
    public String toString() {
        return "{" +
                "word='" + word + '\'' +
                ", translate='" + translate + '\'' +
                ", bTime='" + bTime + '\'' +
                ", eTime='" + eTime + '\'' +
                ", speaker='" + speaker + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Five strings in a fixed order: word, translate, bTime, eTime, speaker. Keep this list in
     * step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(word);
        dest.writeString(translate);
        dest.writeString(bTime);
        dest.writeString(eTime);
        dest.writeString(speaker);
    }
}
