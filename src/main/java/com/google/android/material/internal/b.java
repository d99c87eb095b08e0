/*
 * Keeps the set of checked chip ids for a ChipGroup and keeps each chip's checked state in step
 * with it. a and e add or remove an id and then set the chip to match; when d is set, a first
 * unchecks the chip whose id c reports, which gives single selection. b lists the checked ids in
 * the group's child order, and d passes the change on through the registered a_2 to the group's
 * listener.
 */
package com.google.android.material.internal;

import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.chip.ChipGroup;
import com.ttnet.org.chromium.net.m0_2;
import app.devicehistory.TaggedHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class b {
    public a_2 c;
    /**
     * Ids of the currently checked chips, held as boxed Integers; every query in this class reads
     * from this set.
     */
    public final HashSet b;
    /**
     * Map from id to chip, used by a to find the previously checked chip.
     */
    public final HashMap a;
    public boolean e = false;
    /**
     * Single-selection switch: while it is false, c returns -1 and a unchecks nothing.
     */
    public boolean d = false;

    public b() {
        HashMap hashMap = new HashMap();
        this.a = hashMap;
        this.b = new HashSet();
    }

    public final boolean a(k_2 chip) {
        int id = chip.getId();
        boolean contains = this.b.contains(id);
        if (contains) {
            return false;
        }
        // With d false this is -1, so the lookup finds a chip only if one is stored under -1.
        int firstCheckedId = c();

        HashMap map = this.a;
        k_2 chip2 = (k_2) map.get(firstCheckedId);

        if (chip2 != null) {
            // Passing required as false lets the previous chip be cleared even when it is the only
            // one checked.
            e(chip2, false);
        }

        // The set is updated before the chip's own state; add returns true here because the id was
        // just found absent.
        boolean add = this.b.add(id);

        boolean checked = chip.isChecked();
        if (!checked) {
            chip.setChecked(true);
        }

        return add;
    }

    public final ArrayList b(ChipGroup chipGroup) {
        // Iterates the group's children against a copy of the set, so the result follows child
        // order rather than HashSet order: children 7, 3, 9 with {9, 3} checked give [3, 9].
        HashSet hashSet = new HashSet(this.b);
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < chipGroup.getChildCount(); i++) {
            View childAt = chipGroup.getChildAt(i);
            if (childAt instanceof k_2) {
                int id = childAt.getId();
                boolean contains = hashSet.contains(id);
                if (contains) {
                    Integer valueOf = Integer.valueOf(childAt.getId());
                    arrayList.add(valueOf);
                }
            }
        }
        return arrayList;
    }

    public final int c() {
        boolean isEmpty;
        int i = -1;
        if (!this.d) {
            return i;
        }

        HashSet hashSet = this.b;
        isEmpty = hashSet.isEmpty();
        if (isEmpty) {
            return i;
        }

        // Takes whichever id the HashSet iterator yields first; a HashSet has no defined order, so
        // with several ids checked the choice is arbitrary.
        i = ((Integer) hashSet.iterator().next()).intValue();
        return i;
    }

    public final void d() {
        a_2 listener = this.c;
        if (listener != null) {

            // Copy of the checked ids; the result is unused.
            new HashSet(this.b);

            // Requires the listener to be an m0_2 whose b is the owning ChipGroup; any other type
            // throws ClassCastException.
            ChipGroup group = (ChipGroup) ((m0_2) listener).b;
            com.google.android.material.chip.f checkedListener = group.g;

            if (checkedListener != null) {
                b checkable = group.h;
                checkable.b(group);
                Object owner = ((TaggedHolder) checkedListener).value;
                if (((ChipGroup) owner).h.d) {
                    ((ChipGroup) owner).getCheckedChipId();
                    throw null;
                }
            }
        }
    }
    public final boolean e(k_2 chip, boolean required) {
        int id = chip.getId();
        boolean contains = this.b.contains(id);
        if (contains) {
            // When required is true and this chip is the only checked one, it is set back to
            // checked and false is returned, so the last checked chip cannot be cleared: {5} with
            // chip 5 stays, while {5, 6} removes 5 and returns true.
            if (required) {
                int size = this.b.size();

                if (size == 1) {
                    boolean contains2 = this.b.contains(id);

                    if (contains2) {
                        chip.setChecked(true);
                        return false;
                    }
                }
            }

            // As in a, the set changes before the chip's own checked state.
            boolean remove = this.b.remove(id);
            boolean checked = chip.isChecked();

            if (checked) {
                chip.setChecked(false);
            }

            return remove;
        }
        return false;
    }
    public void setOnCheckedStateChangeListener(@Nullable a_2 onCheckedStateChangeListener) {
        this.c = onCheckedStateChangeListener;
    }
}
