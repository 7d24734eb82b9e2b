/*
 * Presents a list of reflected parameters and a parallel array of values as a Map keyed by
 * Parameter, where a slot holding Sentinels.ABSENT counts as no entry. Lookups read the array
 * through the parameter's own index field rather than searching the key list, so each key's index
 * must equal its position. Keys that are not Parameters are answered as missing instead of
 * failing, and put checks its key but changes nothing.
 */
package app.json;

import collections.BaseMutableMap;
import collections.CollectionSizeUtils;
import collections.CollectionsIndexUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import reflect.Parameter;

import reflectimpl.ParameterImpl;

import runtime.Intrinsics;

public final class ParameterMap extends BaseMutableMap {
    public final List parameterKeys;
    /**
     * Parallel to parameterKeys: values[i] belongs to the parameter at position i, and ABSENT
     * marks a slot with no value.
     */
    public final Object[] values;

    @Override
    public final boolean remove(Object obj, Object obj2) {
        if (obj instanceof Parameter) {
            return super.remove((Parameter) obj, obj2);
        }
        return false;
    }

    public ParameterMap(List list, Object[] objArr) {
        super();
        Intrinsics.checkNotNullParameter(list, "parameterKeys");
        this.parameterKeys = list;
        this.values = objArr;
    }

    /** Entries pairing each parameter with its value, skipping absent values. */
    @Override
    public final Set getEntries() {
        List list = this.parameterKeys;
        // The list is presized with sizeOrDefault, which is given 10 as its fallback.
        List entries = new ArrayList(CollectionSizeUtils.sizeOrDefault(list, 10));
        // i advances with the key iterator, so the i-th key is paired with values[i].
        int i = 0;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            int i2 = i + 1;
            // A negative counter means the int index has wrapped past Integer.MAX_VALUE, and
            // throwIndexOverflow handles that case.
            if (i < 0) {
                CollectionsIndexUtils.throwIndexOverflow();
                throw null;
            }
            entries.add(new AbstractMap.SimpleEntry((Parameter) it.next(), this.values[i]));
            i = i2;
        }
        Iterable iterable = (Iterable) entries;
        // A LinkedHashSet keeps the entries in parameterKeys order.
        Collection linkedHashSet = new LinkedHashSet();
        Iterator it2 = iterable.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            // Example: keys [a, b] with values [1, ABSENT] yield only the entry a=1.
            if (((Map.Entry) next).getValue() != Sentinels.ABSENT) {
                linkedHashSet.add(next);
            }
        }
        return (Set) linkedHashSet;
    }

    @Override
    public final Object remove(Object obj) {
        if (obj instanceof Parameter) {
            return super.remove((Parameter) obj);
        }
        return null;
    }

    @Override
    public final boolean containsKey(Object obj) {
        if (!(obj instanceof Parameter)) {
            return false;
        }
        Parameter parameter = (Parameter) obj;
        Intrinsics.checkNotNullParameter(parameter, "key");
        // The slot is read through the ParameterImpl index, so a Parameter of another class fails
        // the cast. A stored null still counts as present, because only ABSENT is excluded.
        return this.values[((ParameterImpl) parameter).index] != Sentinels.ABSENT;
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof Parameter)) {
            return null;
        }
        Parameter parameter = (Parameter) obj;
        Intrinsics.checkNotNullParameter(parameter, "key");
        Object obj2 = this.values[((ParameterImpl) parameter).index];
        // ABSENT and a stored null both come back as null here, while containsKey tells them
        // apart.
        if (obj2 != Sentinels.ABSENT) {
            return obj2;
        }
        return null;
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        // A key of any other type returns the caller's default unchanged.
        if (!(obj instanceof Parameter)) {
            return obj2;
        }
        return super.getOrDefault((Parameter) obj, obj2);
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        // The key is cast and null-checked, then the value is dropped and null returned, so put
        // never alters the values array.
        Intrinsics.checkNotNullParameter((Parameter) obj, "key");
        return null;
    }
}
