/*
 * Orders Player objects by getFouls, most first: 5 fouls against 3 returns -1, so 5 comes first. A
 * null player, or a getter that throws, counts as 0.
 */
package com.tallario.bongda0h.util;

import com.tallario.bongda0h.model.Player;

import java.util.Comparator;

public class DescendingPComparator implements Comparator {
        public int comparePValues(Player prize1, Player prize2) {
            long amount1 = 0;
            long amount2 = 0;
            try {
                amount1 = prize1.getFouls();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                amount2 = prize2.getFouls();
            } catch (Exception e) {
            }

            return amount1 < amount2 ? 1 : (amount1 == amount2 ? 0 : -1);
        }

        @Override
        public int compare(Object obj1, Object obj2) {
            // Any argument that is not a Player throws ClassCastException here.
            Player p1 = (Player) obj1, p2 = (Player) obj2;
            return comparePValues(p1, p2);
        }
}
