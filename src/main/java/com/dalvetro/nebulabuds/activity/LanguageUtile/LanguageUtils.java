package com.dalvetro.nebulabuds.activity.LanguageUtile;

import com.dalvetro.nebulabuds.view.LanguageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LanguageUtils {

    /**
     * 获取热门语言
     *
     * @param data 待查的集合
     * @return 热门语言
     */
    public static List<LanguageBean> getHotLanguages(List<LanguageBean> data) {
        // Returns a new list holding the hot entries in input order.
        List<LanguageBean> hot = new ArrayList<>();
        for (LanguageBean languageBean : data) {
            if (languageBean.isHot()) {
                hot.add(languageBean);
            }
        }
        return hot;
    }

    /**
     * 查找包含指定字符串的语言
     *
     * @param data    待查的集合
     * @param keyword 关键字
     * @return 所有包含关键字的语言
     */
    public static List<LanguageBean> search(List<LanguageBean> data, String keyword) {

        // Lowercases the keyword and removes every character that is not a letter, mark, digit or
        // underscore in any script, for example "En-GB" becomes "engb". An empty result matches every language.
        keyword = keyword.toLowerCase().replaceAll("[^\\p{L}\\p{M}\\p{N}_]", "");
        List<LanguageBean> result = new ArrayList<>();
        for (LanguageBean languageBean : data) {
            if (languageBean.getDisplayName().toLowerCase().contains(keyword)
                    || languageBean.getTranslatedName().toLowerCase().contains(keyword)) {
                result.add(languageBean);
            }
        }
        return result;
    }

    /**
     * 按拼音或首字母比较
     */
    private static int compareByPinyin(LanguageBean o1, LanguageBean o2) {
        return o1.getPinyinOrInitial().compareTo(o2.getPinyinOrInitial());
    }

    /**
     * 按显示名称排序（中文名称保留原文，其他名称取大写首字母）
     *
     * @param data 待排序的数据
     * @return 已排序的集合
     */
    public static List<LanguageBean> sortAndGroup(List<LanguageBean> data) {
        for (LanguageBean languageBean : data) {
            String name = languageBean.getDisplayName();
            // The whole name must fall in the CJK range, so a mixed name such as "中文A" takes the
            // initial branch.
            if (name.matches("[\\u4E00-\\u9FA5]+")) {//如果是中文，直接使用原名称
                languageBean.setPinyinOrInitial(name);
            } else {//如果不是中文，取大写首字母
                // For example, "english" gives the sort key "E".
                String initial = name.substring(0, 1).toUpperCase();
                languageBean.setPinyinOrInitial(initial);
            }
        }
        // Sorts the given list in place and returns it. String order puts Latin initials
        // (0x41–0x5A) before CJK names (0x4E00 and up), and ties keep their input order.
        Collections.sort(data, LanguageUtils::compareByPinyin);
        return data;
    }
}
