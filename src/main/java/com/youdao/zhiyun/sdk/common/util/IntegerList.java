/*
 * A package-private list preloaded with the integers 0, 1, 2, 5 and 7.
 */
package com.youdao.zhiyun.sdk.common.util;

import java.util.ArrayList;

final class IntegerList extends ArrayList<Integer> {
    public IntegerList() {
        add(0);add(1);add(2);add(5);add(7);
    }


}
