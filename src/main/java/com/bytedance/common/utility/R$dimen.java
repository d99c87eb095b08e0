/*
 * Generated resource identifiers for two dimension values, a minimum height and a minimum width.
 */
package com.bytedance.common.utility;

public final class R$dimen {
   public static final int mohist_utility_large_pad_min_height = 2131165806;
   public static final int mohist_utility_large_pad_min_width = 2131165807;

   private R$dimen() {
   }
}
