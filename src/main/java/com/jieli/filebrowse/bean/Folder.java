/*
 * Prints a folder entry with fixed parent null and level 0, a path of slash plus name, and
 * isLoadFinish always false; fileNum is left out.
 */
package com.jieli.filebrowse.bean;

public class Folder extends File {

    @Override
    public final String toString() {
        return "Folder{" +
                "parent=" + null +
                ",\n level=" + 0 +
                ", isUnicode=" + super.isUnicode +
                ", cluster=" + super.cluster +
                ", devIndex=" + super.devIndex +
                ", name=\"" + super.name + '\"' +
                ", path=\"" + "/" + name + '\"' +
                ", isLoadFinish=" + false +
                '}';
    }
}
