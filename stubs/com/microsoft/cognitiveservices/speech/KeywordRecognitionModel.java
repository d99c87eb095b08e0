// Stand-in for the Azure Speech SDK's KeywordRecognitionModel (the SDK's native code can't load in the JVM): a keyword model file; its keyword is the file's base name.
package com.microsoft.cognitiveservices.speech;

import java.io.File;

public final class KeywordRecognitionModel implements AutoCloseable {
    final String keyword;

    private KeywordRecognitionModel(String keyword) {
        this.keyword = keyword;
    }

    /** The file must exist; "nebula.table" gives the keyword "nebula". The file's contents are not read. */
    public static KeywordRecognitionModel fromFile(String fileName) {
        File f = new File(fileName);
        if (!f.isFile()) throw new IllegalArgumentException("Keyword model file not found: " + fileName);
        String name = f.getName();
        int dot = name.indexOf('.');
        return new KeywordRecognitionModel(dot > 0 ? name.substring(0, dot) : name);
    }

    @Override
    public void close() {
    }
}
