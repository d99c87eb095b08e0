/*
 * Abstract ReplacementSpan with no members; subclasses must still implement getSize and draw.
 */
package richtext;

import android.text.style.ReplacementSpan;

public abstract class AbstractReplacementSpan extends ReplacementSpan {
}
