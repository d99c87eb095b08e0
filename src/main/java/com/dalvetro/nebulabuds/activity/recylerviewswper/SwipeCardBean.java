/*
 * Plain holder of an int image value and a title string.
 */
package com.dalvetro.nebulabuds.activity.recylerviewswper;

public class SwipeCardBean {
    public int resoutimage;
    public String title;
}
