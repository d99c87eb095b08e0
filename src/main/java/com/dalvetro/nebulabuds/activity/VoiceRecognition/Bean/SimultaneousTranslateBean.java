/*
 * Describes one translated phrase with a numeric id, an equipment tag, the source and translated
 * text, an optional audio File, and two playback flags. Parcelling carries the int id first and
 * then three strings. The File, isPlaying and hasAutoPlayed are not transported, so after a round
 * trip they are null or false.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class SimultaneousTranslateBean implements Parcelable {
    private int id;
    private String equipment;
    private String word;
    private String translate;
    private File file;
    private boolean isPlaying;
    /**
     * Tracks whether automatic playback has already happened for this item. It starts false and is
     * not parcelled, so a rebuilt copy would look not yet played.
     */
    private boolean hasAutoPlayed = false;

    public boolean hasAutoPlayed() {
        return hasAutoPlayed;
    }

    public void setHasAutoPlayed(boolean hasAutoPlayed) {
        this.hasAutoPlayed = hasAutoPlayed;
    }

    public SimultaneousTranslateBean(){

    }

    /**
     * Reads the int before the strings, matching writeToParcel. Reading a string first would
     * misread the id's bytes.
     */
    public SimultaneousTranslateBean(Parcel in) {
        id = in.readInt();
        equipment = in.readString();
        word = in.readString();
        translate = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances and arrays.
     */
    public static final Creator<SimultaneousTranslateBean> CREATOR = new Creator<SimultaneousTranslateBean>() {
        @Override
        public SimultaneousTranslateBean createFromParcel(Parcel in) {
            return new SimultaneousTranslateBean(in);
        }

        @Override
        public SimultaneousTranslateBean[] newArray(int size) {
            return new SimultaneousTranslateBean[size];
        }
    };

    public String getEquipment() {
        return equipment;
    }

    public File getFile() {
        return file;
    }

    public int getId() {
        return id;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public String getTranslate() {
        return translate;
    }

    public String getWord() {
        return word;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * Includes the file path but neither playback flag.
     */
    @Override
    public String toString() {
        return "SimultaneousTranslateBean{" +
                "id=" + id +
                ", equipment='" + equipment + '\'' +
                ", word='" + word + '\'' +
                ", translate='" + translate + '\'' +
                ", file=" + file +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the id, equipment, word and translate in the order the Parcel constructor reads them.
     * The file and both flags are left out.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(equipment);
        dest.writeString(word);
        dest.writeString(translate);
    }
}
