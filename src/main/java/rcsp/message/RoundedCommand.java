/*
 * BaseCommand subclass with a static helper that rounds floats to two decimals through text
 * formatting.
 */
package rcsp.message;

import command.BaseCommand;

import java.util.Locale;

public final class RoundedCommand extends BaseCommand {
   public static float roundTwoDecimals(float someFloat) {
      try {
         // Locale.ENGLISH forces the '.' separator that parseFloat accepts; for example 2.345678
         // becomes 2.35. On failure the input is returned as is.
         someFloat = Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", someFloat));
      } catch (Exception e) {
         e.printStackTrace();
      }
      return someFloat;
   }

   public RoundedCommand(int cmdId, String cmdDesc, int length) {
      super(cmdId, cmdDesc, length);
   }
}
