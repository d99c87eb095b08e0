/*
 * Holds one entry from a folder browse and passes it through Android Parcels; equality and hashing
 * use only isFile, cluster and devIndex, so entries that differ only in name, isUnicode or fileNum
 * compare equal.
 */
package com.jieli.filebrowse.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import app.parcel.ParcelCreator;

/**
 * 文件结构体, 存储文件夹浏览获取到的结构信息
 *
 */
public class FileStruct implements Parcelable {

    public boolean isFile; //文件(true), 文件夹(false)
    public boolean isUnicode; //文件名是否是Unicode编码
    public int cluster; //簇号, 与设备索引一起标识文件
    public int fileNum;
    public byte devIndex; //设备的索引
    public String name; //文件名
    /**
     * Instances are rebuilt by a shared ParcelCreator constructed with 9 rather than by an inline
     * creator.
     */
    public static final Parcelable.Creator<FileStruct> CREATOR = new ParcelCreator(9);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // Comparing exact classes means a Folder never equals a RegFile or a plain FileStruct,
        // even with identical fields.
        if (obj == null || this.getClass() != obj.getClass()) return false;
        FileStruct that = (FileStruct) obj;
        return this.isFile == that.isFile &&
                this.cluster == that.cluster &&
                this.devIndex == that.devIndex;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects always produce equal
        // hash codes.
        return Objects.hash(this.isFile, this.cluster, this.devIndex);
    }

    @Override
    public String toString() {
        return "FileStruct{" +
                "file=" + this.isFile +
                ", isUnicode=" + this.isUnicode +
                ", cluster=" + this.cluster +
                ", fileNum=" + this.fileNum +
                ", devIndex=" + this.devIndex +
                ", name='" + this.name + '\'' +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as single bytes, 1 or 0, and name is written before devIndex, so any
        // reader must consume the fields in this order.
        dest.writeByte(this.isFile ? (byte) 1 : 0);
        dest.writeByte(this.isUnicode ? (byte) 1 : 0);
        dest.writeInt(this.cluster);
        dest.writeInt(this.fileNum);
        dest.writeString(this.name);
        dest.writeByte(this.devIndex);
    }
}
