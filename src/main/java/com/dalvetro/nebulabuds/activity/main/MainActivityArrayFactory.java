/*
 * IntFunction that builds String arrays through MainActivity.createBrandArray, for use wherever an
 * array generator of a given size is required.
 */
package com.dalvetro.nebulabuds.activity.main;

import java.util.function.IntFunction;

public final class MainActivityArrayFactory implements IntFunction<String[]> {
    @Override
    public final String[] apply(int size) {
        return MainActivity.createBrandArray(size);
    }
}
