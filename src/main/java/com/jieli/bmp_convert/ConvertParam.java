/*
 * Holds no fields; toString always reports the same fixed format value.
 */
package com.jieli.bmp_convert;

/**
 * 转换参数类
 *
 */
public final class ConvertParam {

    @Override
    public final String toString() {
        return "ConvertParam{format=1}";
    }
}
