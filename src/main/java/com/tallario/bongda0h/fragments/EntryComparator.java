/*
 * LoadCodesTask uses this comparator to sort the fetched TeamInfo list before it removes
 * duplicates and builds groups.
 */
package com.tallario.bongda0h.fragments;

import com.tallario.bongda0h.model.detail.TeamInfo;

import java.util.Comparator;

// Orders entries by end time, latest first.
class EntryComparator implements Comparator<TeamInfo> {
    final LoadCodesTask task;

    EntryComparator(LoadCodesTask task) {
        this.task = task;
    }

    public int compareEntries(TeamInfo obj, TeamInfo obj1) {
        // If getEndTime throws, that side counts as 0, which sorts the entry after every positive
        // end time.
        long mDateTime1 = 0, mDateTime2 = 0;
        try {
            mDateTime1 = obj.getEndTime();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            mDateTime2 = obj1.getEndTime();
        } catch (Exception e1) {
        }

        // For end times 100 and 200 this returns 1, so the 200 entry comes first. Explicit
        // comparisons avoid the overflow that casting a long difference to int could cause.
        if (mDateTime1 < mDateTime2)
            return 1;
        else if (mDateTime1 == mDateTime2)
            return 0;
        else
            return -1;
    }

    @Override
    public int compare(TeamInfo entry, TeamInfo entry1) {
        return compareEntries(entry, entry1);
    }
}
