/*
 * Orders LanguageSelectorBean items by getEnFirstWord() using plain string comparison; "#" sorts
 * before letters through the explicit -1 branch, and also because its character code is lower.
 */
package com.dalvetro.nebulabuds.utils;

import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSelectorBean;

import java.util.Comparator;

public class PinyinComparator2 implements Comparator<LanguageSelectorBean> {

    @Override
    public int compare(LanguageSelectorBean o1, LanguageSelectorBean o2) {
        //根据首字母ABCDEFG...来排序
        if (o1.getEnFirstWord().equals("#") && !o2.getEnFirstWord().equals("#")) {
            return -1;
        } else {
            return o1.getEnFirstWord().compareTo(o2.getEnFirstWord());
        }
    }
}
