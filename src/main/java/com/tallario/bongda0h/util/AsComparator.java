/*
 * Orders Category objects by getCreatedAt, oldest first. A non-Category argument throws
 * ClassCastException, and if getCreatedAt throws, that side counts as 0.
 */
package com.tallario.bongda0h.util;

import com.tallario.bongda0h.model.Category;

import java.util.Comparator;

public class AsComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        Category item1 = (Category) o1;
        Category item2 = (Category) o2;
        return compareAs(item1, item2);
    }

    public int compareAs(Category rx, Category ry) {
        long x = 0, y = 0;
        try {
            x = rx.getCreatedAt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            y = ry.getCreatedAt();
        } catch (Exception e) {
        }
        // Explicit comparison, not subtraction, so a large gap between the longs cannot overflow
        // the int result.
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }
}
