/*
 * Bundles several unrelated orderings into one Comparator, picked by the int given to the
 * constructor. compare switches on that value and casts both arguments to the type its branch
 * expects, so an instance must only be handed elements of that branch's type or a
 * ClassCastException follows. Values 0 to 10 each have their own case, and any other value falls
 * through to the default ordering of ActivityTransition objects.
 */
package com.google.android.material.internal;

import android.view.View;

import com.google.android.gms.location.ActivityTransition;
import com.ss.android.ttvecamera.TEFrameSizei;

import java.util.Comparator;

public final class a0_2 implements Comparator {
    /**
     * Selects the branch that compare runs; values outside 0 to 10 use the ActivityTransition
     * ordering in the default branch.
     */
    public final int a;

    public a0_2(int i) {
        this.a = i;
    }

    @Override
    public final int compare(Object view2, Object view) {
        switch (this.a) {
            case 0:
                // Ascending by view top.
                return ((View) view2).getTop() - ((View) view).getTop();
            case 1:
                // Natural ordering of Comparable values.
                return ((Comparable) view2).compareTo((Comparable) view);
            case 2: {
                // Larger frame area first.
                TEFrameSizei size = (TEFrameSizei) view2;
                TEFrameSizei otherSize = (TEFrameSizei) view;
                // Subtracting the first area from the second puts the larger area first: 1920x1080
                // (2073600) against 1280x720 (921600) gives 921600 - 2073600, a negative result,
                // so the 1920x1080 size sorts ahead.
                return (otherSize.a * otherSize.b) - (size.a * size.b);
            }
            case 3: {
                // Larger frame area first.
                TEFrameSizei size = (TEFrameSizei) view2;
                TEFrameSizei otherSize = (TEFrameSizei) view;
                return (otherSize.a * otherSize.b) - (size.a * size.b);
            }
            case 4:
                // Descending by the first element.
                return ((int[]) view)[0] - ((int[]) view2)[0];
            case 5:
                // Descending by the second element.
                return ((int[]) view)[1] - ((int[]) view2)[1];
            case 6: {
                // Larger frame area first.
                TEFrameSizei size = (TEFrameSizei) view2;
                TEFrameSizei otherSize = (TEFrameSizei) view;
                return (otherSize.a * otherSize.b) - (size.a * size.b);
            }
            case 7: {
                // Larger frame area first.
                TEFrameSizei size = (TEFrameSizei) view2;
                TEFrameSizei otherSize = (TEFrameSizei) view;
                return (otherSize.a * otherSize.b) - (size.a * size.b);
            }
            case 8: {
                // Larger frame area first.
                TEFrameSizei size = (TEFrameSizei) view2;
                TEFrameSizei otherSize = (TEFrameSizei) view;
                return (otherSize.a * otherSize.b) - (size.a * size.b);
            }
            case 9:
                // Compares provider versions; the fallback provider always sorts last.
                com.ttnet.org.chromium.net.b0_2 this2 = (com.ttnet.org.chromium.net.b0_2) view2;
                com.ttnet.org.chromium.net.b0_2 other = (com.ttnet.org.chromium.net.b0_2) view;
                // The first argument is checked first, so when both report the fallback name the
                // result is 1.
                if ("Fallback-Cronet-Provider".equals(this2.b())) {
                    return 1;
                } else if ("Fallback-Cronet-Provider".equals(other.b())) {
                    return -1;
                } else {
                    // The dot is escaped because split takes a regex in which a bare dot matches
                    // any character; the loop then walks only the segments both arrays share.
                    String[] this_segments = "107.0.5273.2".split("\\.");
                    String[] other_segments = "107.0.5273.2".split("\\.");

                    for (int i = 0; i < this_segments.length && i < other_segments.length; i++) {
                        try {
                            int this_int = Integer.parseInt(this_segments[i]);
                            int other_int = Integer.parseInt(other_segments[i]);
                            if (this_int != other_int) {
                                // The higher version segment sorts first.
                                return - Integer.signum(this_int - other_int);
                            }
                        } catch (NumberFormatException exception) {
                            // A segment that is not a decimal integer aborts the comparison,
                            // rethrown with both segments in the message and the parse error as
                            // cause.
                            throw new IllegalArgumentException(
                                    "Unable to convert version segments into integers: "
                                    + this_segments[i]
                                    + " & "
                                    + other_segments[i],
                                    exception);
                        }
                        }
                    // Version numbers compared are identical for their common parts,
                    // hence they are equal if their length is identical.
                    return - Integer.signum(this_segments.length - other_segments.length);
                }
            case 10:
                return kotlin.reflect.w_2.h(((okio.internal.f) view2).a, ((okio.internal.f) view).a);
            default:
                // Ascending by activity type, then by transition type.
                ActivityTransition vt1 = (ActivityTransition) view2;
                ActivityTransition vt2 = (ActivityTransition) view;
                com.google.android.gms.common.internal.f0_2.h(vt1);
                com.google.android.gms.common.internal.f0_2.h(vt2);
                int atype1 = vt1.a;
                int atype2 = vt2.a;
                // Activity type decides first: 1 when the first type is larger, otherwise control
                // falls to the final -1, so types 3 and 7 give -1 while 7 and 3 give 1.
                if (atype1 != atype2) {
                    if (atype1 >= atype2) {
                        return 1;
                    }
                } else {
                    // Only when activity types match is the transition type compared the same way,
                    // and both equal yields 0.
                    int ttype1 = vt1.b_3;
                    int ttype2 = vt2.b_3;
                    if (ttype1 != ttype2) {
                        if (ttype1 >= ttype2) {
                            return 1;
                        }
                    } else {
                        return 0;
                    }
                }
                return -1;
        }
    }
}
