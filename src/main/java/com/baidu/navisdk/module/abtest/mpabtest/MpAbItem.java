/*
 * Holds an immutable pair of a string id and a non-null value of any type. Equality is by value:
 * two items with equal id and equal value compare equal and hash alike.
 */
package com.baidu.navisdk.module.abtest.mpabtest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class MpAbItem {
    @NotNull
    private final String id;
    @NotNull
    private final Object value;

    public MpAbItem(@NotNull String id, @NotNull Object value) {
        // Both checks throw before any field is assigned, so a constructed item never holds a null
        // id or value.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(value, "value");
        this.id = id;
        this.value = value;
    }

    @NotNull
    public final String getId() {
        return id;
    }

    @NotNull
    public final Object getValue() {
        return value;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof MpAbItem)) return false;
        MpAbItem other = (MpAbItem) o;
        // areEqual returns true when both sides are null and otherwise calls equals. Boxed Integer
        // values such as 0 and 0 therefore match.
        if (!Intrinsics.areEqual(id, other.id)) return false;
        if (!Intrinsics.areEqual(value, other.value)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal items always give equal hashes.
        return id.hashCode() * 31 + value.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "MpAbItem(id=" + id + ", value=" + value + ")";
    }
}
