/*
 * Holds one bilingual utterance: source text, its translation, a headset tag, an id, a language, a
 * list position and a playing flag. Only the text, translation and headset travel through a
 * Parcel, so the other fields come back as null, 0 or false after unparcelling.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BilingSimultaneousBean implements Parcelable {
    private String id;
    private String word;
    private String translate;
    private String headset;
    private int postIndex;
    private boolean Playing;
    private String language;


    public BilingSimultaneousBean() {
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them; changing either order
     * swaps the values, for example the word would land in translate.
     */
    public BilingSimultaneousBean(Parcel in) {
        word = in.readString();
        translate = in.readString();
        headset = in.readString();
    }

    /**
     * Required by Parcelable; Android finds this field by name to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<BilingSimultaneousBean> CREATOR = new Creator<BilingSimultaneousBean>() {
        @Override
        public BilingSimultaneousBean createFromParcel(Parcel in) {
            return new BilingSimultaneousBean(in);
        }

        @Override
        public BilingSimultaneousBean[] newArray(int size) {
            return new BilingSimultaneousBean[size];
        }
    };

    public String getHeadset() {
        return headset;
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

    public int getPostIndex() {
        return postIndex;
    }

    public String getTranslate() {
        return translate;
    }

    public String getWord() {
        return word;
    }

    public void setHeadset(String headset) {
        this.headset = headset;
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

    public void setPostIndex(int postIndex) {
        this.postIndex = postIndex;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * Used for logging; postIndex is not printed.
     */
    @Override
    public String toString() {
        return "BilingSimultaneousBean{" +
                "id='" + id + '\'' +
                ", word='" + word + '\'' +
                ", translate='" + translate + '\'' +
                ", headset='" + headset + '\'' +
                ", language='" + language + '\'' +
                ", Playing=" + Playing +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only word, translate and headset, in the order the Parcel constructor reads them
     * back. Any field added here must also be read at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(word);
        dest.writeString(translate);
        dest.writeString(headset);
    }
}
