package com.tallario.bongda0h;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J14: a favourite team opens the team page; a lineup player opens the player profile. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    private static boolean shows(final AppRunner app, final String text) throws Exception {
        return app.runUntil(new AppRunner.Condition() {
            public boolean holds() {
                return AppRunner.texts(app.current()).contains(text);
            }
        }, 8000);
    }

    @Test
    public void favouriteTeamOpensTeamPageWithSquad() throws Exception {
        final AppRunner app = new AppRunner();
        try {
            LeagueTest.database(false).close();
            OtherActivity other = app.start(OtherActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), OtherActivity.class).putExtra("posmenu", 2));
            assertTrue(shows(app, "Arsenal"));
            ListView list = (ListView) other.findViewById(R.id.lvFragmentMyTeams);
            list.performItemClick(list.getChildAt(0), 0, 0);
            assertTrue(app.runUntil(new AppRunner.Condition() {
                public boolean holds() {
                    return app.current() instanceof TeamActivity;
                }
            }, 3000));
            ((android.support.v4.view.ViewPager) app.current().findViewById(R.id.viewpager_team)).setCurrentItem(2);
            assertTrue(AppRunner.texts(app.current()).toString(), shows(app, "ManUtd"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void playerProfileShowsDetail() throws Exception {
        AppRunner app = new AppRunner();
        try {
            app.answer("api/data/v2/player/321/detail", "{\"id\":321,\"shirt_number\":7,\"height\":180,"
                    + "\"age\":25,\"dateOfbirth_time\":946684800,\"market_value\":1000,\"contract_time\":0,"
                    + "\"weight\":75,\"team_color\":\"#ff0000\",\"name\":\"Nguyễn Văn A\",\"team_name\":\"Hà Nội FC\","
                    + "\"position\":\"F\",\"preferred_foot\":\"right\",\"nationality\":\"Việt Nam\","
                    + "\"market_value_currency\":\"EUR\",\"hasTransferHistory\":false,\"statistics\":[]}");
            app.start(PlayerInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    PlayerInfoActivity.class).putExtra("playerid", "321").putExtra("playername", "Nguyễn Văn A"));
            assertTrue(shows(app, "Việt Nam"));
            List<String> texts = AppRunner.texts(app.current());
            assertTrue(texts.toString(), texts.contains("180 cm"));
        } finally {
            app.stop();
        }
    }
}
