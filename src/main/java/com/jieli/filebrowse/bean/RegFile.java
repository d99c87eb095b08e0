package com.jieli.filebrowse.bean;

public class RegFile extends File {

    @Override
    public final String toString() {
        // This omits isFile. path is "/" plus name only, and parent and level print as constants.
        return "RegFile{" +
                "parent=" + null +
                ",\n level=" + 0 +
                ", isUnicode=" + super.isUnicode +
                ", cluster=" + super.cluster +
                ", devIndex=" + super.devIndex +
                ", fileNum=" + super.fileNum +
                ", name=\"" + super.name + '\"' +
                ", path=\"" + "/" + name + '\"' +
                '}';
    }
}
