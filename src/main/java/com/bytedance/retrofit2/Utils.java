/*
 * Declares no members, so nothing in this class can be called.
 */
package com.bytedance.retrofit2;

public final class Utils {
}
