/*
 * One null-tolerant emptiness test for any collection, so callers need no separate null check.
 */
package com.pelvano.fans.utils;

import java.util.Collection;

public class CollectionUtils {

    /**
     * null counts as empty
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
