/*
 * Pairs a block of audio bytes with its index and, optionally, the file it came from, so the
 * pieces can be put back in order. The two-argument constructor leaves tempFile null. The
 * no-argument constructor leaves index at 0 and both references null until the setters run.
 */
package com.dalvetro.nebulabuds.tool.constants;

import java.io.File;

public class BilAudio {
    private int index;//所有文件序列号
    private byte[] audioBy;//翻译后数据
    private File tempFile;//源文件

    public BilAudio(byte[] audioBy, int index, File tempFile) {
        this.audioBy = audioBy;
        this.index = index;
        this.tempFile = tempFile;
    }

    public BilAudio(byte[] audioBy, int index) {
        this.audioBy = audioBy;
        this.index = index;
    }

    public BilAudio() {

    }

    public byte[] getAudioBy() {
        return audioBy;
    }

    public int getIndex() {
        return index;
    }

    public File getTempFile() {
        return tempFile;
    }

    public void setAudioBy(byte[] audioBy) {
        this.audioBy = audioBy;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTempFile(File tempFile) {
        this.tempFile = tempFile;
    }
}
