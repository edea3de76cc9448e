/*
 * Checks that LotteryParser.uniqueLeagues reduces forty tickets with alternating names to each
 * name once, within a five-second limit.
 */
package com.tallario.bongda0h.services;

import static org.junit.Assert.assertEquals;

import com.tallario.bongda0h.model.TeamProfile;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The ticket history's lottery names, as LoadTicketsTask groups them. */
public class LotteryParserTest {

    @Test(timeout = 5000)
    public void alternatingNamesGiveEachNameOnce() {
        ArrayList<TeamProfile> tickets = new ArrayList<TeamProfile>();
        for (int i = 0; i < 40; i++) {
            TeamProfile ticket = new TeamProfile();
            ticket.setName(i % 2 == 0 ? "11" : "12");
            tickets.add(ticket);
        }
        // Ticket 39 is named "12", so the expected list starts with the last ticket's name and
        // holds "11" only once.
        assertEquals(Arrays.asList("12", "11"), LotteryParser.uniqueLeagues(tickets));
    }
}
