package com.tallario.bongda0h.util;

import com.tallario.bongda0h.model.MatchDetail;

import java.util.Comparator;

/**
 * Orders MatchDetail items for a standings list. It is a raw Comparator, so compare() casts both
 * arguments and throws ClassCastException for anything that is not a MatchDetail.
 */
public class TeamStandingComparator implements Comparator {

    /**
     * Returns -1 when md1 sorts first, 1 when md2 sorts first, and 0 only when all five keys are
     * equal.
     */
    public int compareStandings(MatchDetail md1, MatchDetail md2) {
        int duration1 = 0, duration2 = 0,
                weather1 = 0, weather2 = 0, summary1 = 0, summary2 = 0,
                lastsync1 = 0, lastsync2 = 0 ;
        boolean hasbb1 = false, hasbb2 = false;
        int bb1 = 0, bb2 = 0;

        // Each text key is read on its own, and a value that does not parse counts as 0 for that
        // key only. For example, if md1's weather is "abc", md1's weather is taken as 0 and the
        // other keys still compare.
        try {

            duration1 = md1.getDuration();
            duration2 = md2.getDuration();
            weather1 = parseOrZero(md1.getWeather());
            weather2 = parseOrZero(md2.getWeather());
            summary1 = parseOrZero(md1.getSummary());
            summary2 = parseOrZero(md2.getSummary());
            lastsync1 = parseOrZero(md1.getTime());
            lastsync2 = parseOrZero(md2.getTime());
            hasbb1 = md1.isStarted();
            hasbb2 = md2.isStarted();

            // The started flag becomes 1 or 0 so it compares like the numeric keys. A higher value
            // sorts first, so started matches come first.
            if (hasbb1) { bb1 = 1; }
            if (hasbb2) { bb2 = 1; }

        } catch (Exception e) {

        }

        // duration descending, started first, weather descending, summary ascending, time descending
        if (duration1 > duration2) { return -1; }
        else if (duration1 == duration2) {
            if (bb1 > bb2) { return -1; }
            else if (bb1 == bb2) {
                if (weather1 > weather2) { return -1; }
                else if (weather1 == weather2) {
                    // Summary is the only ascending key: the smaller value returns -1.
                    if (summary1 < summary2) { return -1; }
                    else if (summary1 == summary2) {
                        if (lastsync1 > lastsync2) { return -1; }
                        else if (lastsync1 == lastsync2) {
                            return 0;
                        } else { return 1; }
                    } else { return 1; }
                } else { return 1; }
            } else { return 1; }
        }
        else { return 1; }
    }

    private static int parseOrZero(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Both casts run before any comparison, so a wrong type fails here.
        MatchDetail md1 = (MatchDetail) o1;
        MatchDetail md2 = (MatchDetail) o2;
        return compareStandings(md1, md2);
    }
}
