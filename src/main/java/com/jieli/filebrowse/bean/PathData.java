/*
 * Describes the directory chain to browse and carries it through Parcels; the default constructor
 * starts the chain at root entry 0, while the Parcel constructor restores what writeToParcel
 * wrote.
 */
package com.jieli.filebrowse.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.parcel.ParcelCreator;

/**
 * 用于描述浏览到哪一级目录的结构体
 *
 */
public class PathData implements Parcelable {

    public int type = 0; //读方式
    public int readNum = 10; //读取的文件个数
    public short offset = 1; //相对当前目录的偏移值
    public int devHandle = 0; //设备句柄
    public final ArrayList<Integer> path; //从根目录到当前所在的目录链
    public int repeatTimes = 3; //重试次数
    public static final Parcelable.Creator<PathData> CREATOR = new ParcelCreator(10);

    public PathData() {
        path = new ArrayList<>();
        path.add(0); //初始化从根目录读起
    }

    /**
     * Reads the fields in writeToParcel's order: type, readNum, offset, devHandle, repeatTimes,
     * then the path array.
     */
    public PathData(Parcel in) {
        type = in.readInt();
        readNum = in.readInt();
        // offset travels as an int and is narrowed back to short here, so values that came from
        // the short field round-trip unchanged.
        offset = (short) in.readInt();
        devHandle = in.readInt();
        repeatTimes = in.readInt();
        int[] array = in.createIntArray();
        // A null array yields an empty path, not the root-only list that the default constructor
        // builds.
        if (null == array) {
            array = new int[0];
        }
        path = new ArrayList<>();
        for (int k : array) {
            path.add(k);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "PathData{type=" + type +
                ", readNum=" + readNum +
                ", offset=" + offset +
                ", devHandle=" + devHandle +
                ", path=" + path +
                ", repeatTimes=" + repeatTimes +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.readNum);
        dest.writeInt(this.offset);
        dest.writeInt(this.devHandle);
        dest.writeInt(this.repeatTimes);
        // The Integer list is unboxed into an int array for writeIntArray; for example, path [0,
        // 5] is written as length 2 followed by 0 and 5.
        int[] array = new int[path.size()];
        for (int i = 0; i < path.size(); i++) {
            array[i] = path.get(i);
        }
        dest.writeIntArray(array);
    }
}
