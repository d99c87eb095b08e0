package com.youdao.zhiyun.sdk.common.util;

import java.util.ArrayList;

/**
 * Fixed list holding 0, 1, 2, 5 and 7 in that insertion order.
 */
final class SharedPreferencesUtil$1 extends ArrayList<Integer> {
    public SharedPreferencesUtil$1() {
        add(0);
        add(1);
        add(2);
        add(5);
        add(7);
    }
}
