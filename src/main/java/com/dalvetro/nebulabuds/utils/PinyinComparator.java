/*
 * Orders SortModel items by their fistLetter string using plain string comparison, with "#" placed
 * before letter entries; for example, "B" against "A" gives a positive result.
 */
package com.dalvetro.nebulabuds.utils;

import com.dalvetro.nebulabuds.activity.Fragment.Adapter.Bean.SortModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        //根据首字母ABCDEFG...来排序
        if (o1.fistLetter.equals("#") && !o2.fistLetter.equals("#")) {
            return -1;
        } else {
            return o1.fistLetter.compareTo(o2.fistLetter);
        }
    }
}
