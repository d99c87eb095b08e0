/*
 * Abstract subclass of FileStruct that only overrides toString, printing a fixed null parent,
 * level 0, and a path built as a slash followed by the name.
 */
package com.jieli.filebrowse.bean;

public abstract class File extends FileStruct {

    @Override
    public String toString() {
        return "File{" +
                "parent=" + null +
                ",\n level=" + 0 +
                ", isFile=" + isFile +
                ", isUnicode=" + isUnicode +
                ", cluster=" + cluster +
                ", devIndex=" + devIndex +
                ", fileNum=" + fileNum +
                ", name=\"" + name + '\"' +
                ", path=\"" + "/" + name + '\"' +
                '}';
    }
}
