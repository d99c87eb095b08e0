/*
 * Generated resource identifiers for three relative-time strings; the private constructor keeps
 * the class from being instantiated.
 */
package com.bytedance.common.utility;

public final class R$string {
   public static final int hours_ago = 2132018038;
   public static final int just_now = 2132018073;
   public static final int minutes_ago = 2132018498;

   private R$string() {
   }
}
