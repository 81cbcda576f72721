/*
 * Replacement of support-v4's LongSparseArray (newer than the served r7): a map from long keys to
 * objects, with the members the sticky-headers library calls.
 */
package android.support.v4.util;

import java.util.HashMap;
import java.util.Map;

public class LongSparseArray<E> {
    private final Map<Long, E> mValues = new HashMap<>();

    public E get(long key) {
        return mValues.get(key);
    }

    public void put(long key, E value) {
        mValues.put(key, value);
    }

    public void clear() {
        mValues.clear();
    }
}
