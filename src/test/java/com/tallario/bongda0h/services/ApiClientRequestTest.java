/*
 * Sends ApiClient requests to the backend that AppRunner runs and checks them as app.backend
 * records them: method, path, query, form fields and raw body. It also checks the empty string
 * that a failed request returns. The last test goes the whole way, from a registered answer
 * through getJSONFromUrl into parseMatchList, with league data taken from the database. start and
 * stop give every test its own AppRunner.
 */
package com.tallario.bongda0h.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tallario.backend.BackendStandIn.Request;
import com.tallario.bongda0h.AppRunner;
import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.util.UserSession;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ApiClient's requests, as they reach the backend stand-in, and an answer coming back parsed. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientRequestTest {

    private AppRunner app;

    @Before
    public void start() throws Exception {
        app = new AppRunner();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void requestsReachTheStandInWithPathFieldsAndBody() throws Exception {
        app.answer("api/user/v2/user/info", "{\"user_id\":\"77\"}");
        // The query string is recorded apart from the path, as "gmt=7".
        assertEquals("{\"user_id\":\"77\"}", ApiClient.get(UserSession.userApiUrl + "user/info?gmt=7"));
        String json = "{\"user_id\":\"77\",\"msg_ct\":\"Chào bạn & hẹn gặp=lại\"}";
        // With a non-empty key, the JSON is sent as that form field's value, and the & and =
        // inside it come back intact.
        ApiClient.post(UserSession.userApiUrl + "user/info", "user_id", json);
        // An empty key sends the JSON as the raw body, with no form fields.
        ApiClient.post(UserSession.dataApiUrl + "db/update", "", json);
        // Further arguments are read as key/value pairs, each sent as its own field, with + and /
        // preserved; even this other host is recorded by app.backend, with only its path kept.
        ApiClient.post("http://img-api.sportsapp.example/UpLoadAvatar.aspx", "user_id", "77", "img64", "iVBO+w/8=");

        List<Request> r = app.backend.requests();
        assertEquals(4, r.size());
        assertEquals("GET /api/user/v2/user/info gmt=7", r.get(0).method + " " + r.get(0).path + " " + r.get(0).query);
        assertEquals("POST", r.get(1).method);
        assertEquals(json, r.get(1).fields.get("user_id"));
        assertEquals("/api/data/v2/db/update", r.get(2).path);
        assertEquals(json, r.get(2).body);
        assertTrue(r.get(2).fields.isEmpty());
        assertEquals("/UpLoadAvatar.aspx", r.get(3).path);
        assertEquals("77", r.get(3).fields.get("user_id"));
        assertEquals("iVBO+w/8=", r.get(3).fields.get("img64"));
    }

    @Test
    public void failedRequestsAnswerEmpty() throws Exception {
        // An unanswered path gives an empty string rather than an exception.
        assertEquals("", ApiClient.get(UserSession.dataApiUrl + "match/404"));
        String gone = app.backend.url();
        app.stop();
        // Pointing hostOverride at the stopped backend's address makes the next post fail to
        // connect, and it must also answer "".
        ApiClient.hostOverride = gone;
        assertEquals("", ApiClient.post(UserSession.userApiUrl + "user/info", "user_id", "{}"));
    }

    @Test
    public void matchListComesBackParsedWithItsLeaguesFromTheDatabase() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHelper db = ApiClientParseTest.vLeague(context);
        // League 920 is marked as one of mine, which is what gives its matches a getDuration of 1
        // below.
        db.insertMyLeague(db.getLeague("920"));
        db.close();
        // The answer is registered with "_" in its last two segments and is expected to serve the
        // request for match/list/0/0/7.
        app.answer("api/data/v2/match/list/0/_/_", "{\"ltup\":1765880000,\"clear\":true,\"matches\":["
                + "{\"id\":\"7001\",\"lg\":\"920\",\"t1\":\"9201\",\"t1_name\":\"Hà Nội FC\",\"t2\":\"9202\","
                + "\"t2_name\":\"Hải Phòng\",\"mt_time\":1765872000,\"st_id\":\"2\",\"st\":\"67'\","
                + "\"t1_goals\":2,\"t2_goals\":1,\"t1_red\":1,\"has_bet\":true},"
                + "{\"id\":\"7002\",\"lg\":\"930\",\"t1\":\"1\",\"t1_name\":\"A\",\"t2\":\"2\",\"t2_name\":\"B\","
                + "\"mt_time\":\"1765875600\",\"st_id\":\"1\"},"
                + "{\"id\":\"7003\",\"lg\":\"920\",\"t1\":\"3\",\"t1_name\":\"C\",\"t2\":\"4\",\"t2_name\":\"D\","
                + "\"mt_time\":1765875600},"
                + "{\"id\":\"7004\",\"lg\":\"920\",\"t1\":\"5\",\"t1_name\":\"E\",\"t2\":\"6\",\"t2_name\":\"F\","
                + "\"mt_time\":\"sắp\",\"st_id\":\"1\"}]}");

        // Of the four matches, 7003 lacks st_id and 7004 has a non-numeric kick-off, and both are
        // dropped; 7002's kick-off given as a numeric string is accepted.
        List<MatchDetail> list = ApiClient.parseMatchList(
                ApiClient.getJSONFromUrl(UserSession.dataApiUrl + "match/list/0/0/7"), context);
        assertEquals(2, list.size());
        MatchDetail live = list.get(0);
        assertEquals("7001 920 Hà Nội FC - Hải Phòng 2", live.getTitle() + " " + live.getTime() + " "
                + live.getName() + " " + live.getStatus());
        // t1_red is read back through getHomeCorners, st through getRound and has_bet through
        // isStarted.
        assertEquals("2-1 red 1 67' bet true", live.getHomeGoals() + "-" + live.getAwayGoals() + " red "
                + live.getHomeCorners() + " " + live.getRound() + " bet " + live.isStarted());
        // kick-off in server seconds, as FixturesLoader compares it with the server time
        assertEquals("1765872000 1765872000", live.getLeague() + " " + live.getTimestamp());
        // The stadium joins the group's short name and the league name, the summary is the group
        // id, and the weather is the value saved with the league.
        assertEquals("VN : V.League 1|902|90|1", live.getStadium() + "|" + live.getSummary() + "|"
                + live.getWeather() + "|" + live.getDuration());
        MatchDetail unknownLeague = list.get(1);
        // League 930 is not in the database, so its labels stay empty and its duration is 0.
        assertEquals("||0", unknownLeague.getStadium() + "|" + unknownLeague.getSummary() + "|"
                + unknownLeague.getDuration());

        assertEquals(0, ApiClient.parseMatchList("", context).size());
        // An answer without a matches array yields an empty list, and an empty answer makes
        // parseMatch return null.
        assertEquals(0, ApiClient.parseMatchList("{\"ltup\":1}", context).size());
        assertNull(ApiClient.parseMatch("", context));
    }
}
