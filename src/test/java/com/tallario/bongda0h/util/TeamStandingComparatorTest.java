/*
 * Checks the order that TeamStandingComparator gives MatchDetail values built from five keys:
 * duration, started flag, weather, summary and time.
 */
package com.tallario.bongda0h.util;

import static org.junit.Assert.assertEquals;

import com.tallario.bongda0h.model.MatchDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The featured live list (LiveMatchesTask) is ordered by this comparator. */
public class TeamStandingComparatorTest {

    /**
     * Sets only the five keys that these tests vary; weather, summary and time are passed as
     * strings.
     */
    private static MatchDetail match(int duration, boolean started, String weather, String summary, String time) {
        MatchDetail m = new MatchDetail();
        m.setDuration(duration);
        m.setStarted(started);
        m.setWeather(weather);
        m.setSummary(summary);
        m.setTime(time);
        return m;
    }

    @Test
    public void ordersByDurationThenStartedThenWeatherThenSummaryThenTime() {
        MatchDetail longest = match(90, false, "1", "1", "1");
        MatchDetail started = match(45, true, "1", "1", "1");
        MatchDetail hotter = match(45, false, "9", "5", "1");
        MatchDetail smallSummary = match(45, false, "1", "1", "1");
        MatchDetail later = match(45, false, "1", "2", "9");
        MatchDetail earlier = match(45, false, "1", "2", "3");
        List<MatchDetail> list = new ArrayList<MatchDetail>(
                Arrays.asList(earlier, later, smallSummary, hotter, started, longest));
        Collections.sort(list, new TeamStandingComparator());
        // The expected order puts the longer duration first, started before not started, weather 9
        // before 1, summary 1 before 2, and then time 9 before 3.
        assertEquals(Arrays.asList(longest, started, hotter, smallSummary, later, earlier), list);
    }

    @Test
    public void unreadableKeyCountsAsZeroAlone() {
        // The durations are equal, so the started flag is the first key that differs; b's larger
        // summary and time are never reached.
        MatchDetail a = match(45, true, "abc", "1", "1");
        MatchDetail b = match(45, false, "1", "9", "9");
        // The unreadable weather counts as 0 on its own; the started flag still decides.
        assertEquals(-1, new TeamStandingComparator().compare(a, b));
    }
}
