/*
 * Gson exclusion strategy that filters only by field name and never excludes a whole class.
 */
package com.tencent.qcloud.tuikit.tuicallengine.exclusion;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

// Skips every field whose name contains the given fragment.
public final class FieldNameExclusionStrategy implements ExclusionStrategy {
    public final String nameFragment;

    public FieldNameExclusionStrategy(String nameFragment) {
        this.nameFragment = nameFragment;
    }

    @Override
    public boolean shouldSkipClass(Class<?> aClass) {
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        // The match is case-sensitive and can fall anywhere in the name. For example, the fragment
        // "Id" skips "inviteId" and "IdCard" but keeps "id".
        return fieldAttributes.getName().contains(nameFragment);
    }
}
