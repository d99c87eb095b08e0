/*
 * Declares an empty public class in the utils package, with no fields or methods.
 */
package com.dalvetro.nebulabuds.utils;

public class WatchManagerByCustom {
}
