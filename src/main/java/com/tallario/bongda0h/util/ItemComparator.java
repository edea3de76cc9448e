/*
 * Orders Comment objects by getCreatedAt, oldest first. If either getter throws, that time stays
 * 0, so the comment sorts before any positive time.
 */
package com.tallario.bongda0h.util;

import com.tallario.bongda0h.model.Comment;

import java.util.Comparator;

public class ItemComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        Comment item1 = (Comment) o1;
        Comment item2 = (Comment) o2;
        return compareItems(item1, item2);
    }

    public int compareItems(Comment rx, Comment ry) {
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
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }
}
