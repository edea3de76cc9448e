/*
 * Sends HTTP requests to the app's servers and turns their JSON answers into model objects for the
 * screens. Every GET and POST ends in open(), which applies the static hostOverride, streams an
 * optional UTF-8 body and returns the answer as text, with "" standing for any failure; the many
 * alias methods only forward to get(), post() or a parser. The parsers build models with org.json.
 * For matches and bets they also fill league fields through a DatabaseHelper that they open and
 * close themselves, so they need a Context and touch local storage. The list helpers then filter,
 * deduplicate, sort and group the parsed rows into header lists and HashMaps keyed by league id,
 * date or group name, in that order: parse, build or pick headers, then group.
 */
package com.tallario.bongda0h.services;

import android.content.Context;

import com.tallario.bongda0h.model.Article;
import com.tallario.bongda0h.model.BonusItem;
import com.tallario.bongda0h.model.Category;
import com.tallario.bongda0h.model.ChannelItem;
import com.tallario.bongda0h.model.CoinBalance;
import com.tallario.bongda0h.model.Comment;
import com.tallario.bongda0h.model.CommentItem;
import com.tallario.bongda0h.model.FeedContent;
import com.tallario.bongda0h.model.FeedItem;
import com.tallario.bongda0h.model.FeedItem2;
import com.tallario.bongda0h.model.FeedPost;
import com.tallario.bongda0h.model.GameEvent;
import com.tallario.bongda0h.model.GameEvent2;
import com.tallario.bongda0h.model.League;
import com.tallario.bongda0h.model.LeagueEntry;
import com.tallario.bongda0h.model.LotteryDetail;
import com.tallario.bongda0h.model.MailItem;
import com.tallario.bongda0h.model.Match;
import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.model.MatchDetail2;
import com.tallario.bongda0h.model.MatchEvent;
import com.tallario.bongda0h.model.MatchResult2;
import com.tallario.bongda0h.model.Notification2;
import com.tallario.bongda0h.model.Player;
import com.tallario.bongda0h.model.PredictionGroup;
import com.tallario.bongda0h.model.TeamRecord;
import com.tallario.bongda0h.model.TeamSquad;
import com.tallario.bongda0h.model.TeamStanding;
import com.tallario.bongda0h.model.TeamStats;
import com.tallario.bongda0h.model.ClubProfile;
import com.tallario.bongda0h.model.MatchResult;
import com.tallario.bongda0h.model.TeamSummary;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.util.UserSession;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The one place where the app talks to its servers: GET, POST of a JSON string in a form field
 * (or as the body), the avatar form upload, the parsers that turn the answers into models, and the
 * list helpers over the parsed matches. Every request goes through open(), which honours
 * hostOverride. Failures never throw to the caller: a failed request answers "".
 */
public class ApiClient {

    /**
     * Scheme, host and port ("http://127.0.0.1:40123") put in front of every request's path and
     * query instead of the ones written in the URL, e.g. the backend stand-in's url(). null keeps
     * every URL as written.
     */
    public static String hostOverride;

    /**
     * Content type of both form-encoded post() overloads; the JSON-body branch of post() passes
     * its own application/json type instead.
     */
    private static final String FORM = "application/x-www-form-urlencoded; charset=UTF-8";

    // ---------------------------------------------------------------- HTTP

    /**
     * Sends one request and returns the answer's text, "" on any failure (no connection, an
     * answer other than 2xx). A null body makes a GET.
     */
    private static String open(String url, String contentType, String body) {
        // Declared outside the try so that the finally block can disconnect it even when an
        // exception comes after openConnection().
        HttpURLConnection conn = null;
        try {
            // The written URL is parsed even when an override is set, so a malformed url throws
            // here and the call answers "" before the override is applied.
            URL target = new URL(url);
            if (hostOverride != null) {
                // getFile() is the path plus the query, without any #fragment. A written URL whose
                // path and query are /match/12?page=2 is therefore sent to hostOverride followed
                // by /match/12?page=2, and the written scheme, host and port are dropped.
                target = new URL(hostOverride + target.getFile());
            }
            conn = (HttpURLConnection) target.openConnection();
            // A connect that takes over 15 s, or a read that waits over 30 s for data, throws a
            // SocketTimeoutException, which the catch turns into "".
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Only a non-null body makes the request a POST. get() passes null for both the type
            // and the body, so its request keeps HttpURLConnection's default GET and sends no
            // Content-Type.
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                // The body is encoded once so the same byte count feeds both the fixed length and
                // the write. Using the string's char count instead would give a Content-Length
                // that is too short for non-ASCII text.
                byte[] bytes = body.getBytes("UTF-8");
                // Fixed-length streaming sends Content-Length up front and writes the body
                // straight out without buffering it all in the connection; it has to be set before
                // getOutputStream() is called.
                conn.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = conn.getOutputStream();
                out.write(bytes);
                // Closing the stream finishes the body before the answer is requested below.
                out.close();
            }
            // For HttpURLConnection an error status such as 404 or 500 makes getInputStream()
            // throw an IOException. The error body is then never read, and the call answers "".
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // Reads in 4 KB chunks into a growing buffer until read() returns -1 at the end of the
            // stream, so the whole answer is held in memory before it is decoded.
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            // The collected bytes are decoded together rather than chunk by chunk, which keeps a
            // multi-byte UTF-8 character that straddles two chunks intact.
            return buffer.toString("UTF-8");
        } catch (Exception e) {
            // Every exception, including a malformed URL, a timeout and an error status, is
            // printed and folded into "". Callers therefore cannot tell a failed request from an
            // answer with an empty body.
            e.printStackTrace();
            return "";
        } finally {
            // disconnect() runs on success and on failure alike; conn is still null only when the
            // URL could not be built or opened.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * A GET of url, through hostOverride when it is set; returns the answer text, or "" on
     * failure.
     */
    public static String get(String url) {
        return open(url, null, null);
    }

    /**
     * Another name for get(), with the same request and the same "" on failure; getData,
     * getJSONFromUrl, fetch, fetchJson and fetchText below forward the same way.
     */
    public static String getRequest(String url) {
        return get(url);
    }

    public static String getData(String url) {
        return get(url);
    }

    public static String getJSONFromUrl(String url) {
        return get(url);
    }

    public static String fetch(String url) {
        return get(url);
    }

    public static String fetchJson(String url) {
        return get(url);
    }

    public static String fetchText(String url) {
        return get(url);
    }

    /**
     * POSTs the JSON string in the form field that fieldName names; an empty fieldName sends the
     * JSON itself as the body.
     */
    public static String post(String url, String fieldName, String json) {
        try {
            // fieldName must not be null: isEmpty() would throw, and the catch below would answer
            // "" without sending anything.
            if (fieldName.isEmpty()) {
                // An empty fieldName posts the raw JSON as an application/json body, with no form
                // encoding.
                return open(url, "application/json; charset=UTF-8", json);
            }
            // URL-encoding escapes braces, quotes and colons, so {"a":1} goes out as
            // field=%7B%22a%22%3A1%7D. A null json makes encode() throw, and the call answers "".
            return open(url, FORM, fieldName + "=" + URLEncoder.encode(json, "UTF-8"));
        } catch (Exception e) {
            // Only the encoding step can throw into this catch; failures inside open() have
            // already been turned into "" there.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Another name for post(url, fieldName, json); request, postJson, postForm and postData below
     * forward the same way.
     */
    public static String postRequest(String url, String fieldName, String json) {
        return post(url, fieldName, json);
    }

    public static String request(String url, String fieldName, String json) {
        return post(url, fieldName, json);
    }

    public static String postJson(String url, String fieldName, String json) {
        return post(url, fieldName, json);
    }

    public static String postForm(String url, String fieldName, String json) {
        return post(url, fieldName, json);
    }

    public static String postData(String url, String fieldName, String json) {
        return post(url, fieldName, json);
    }

    /** A form POST of two plain fields (the avatar upload: user_id and img64). */
    public static String post(String url, String name1, String value1, String name2, String value2) {
        try {
            // Both values are URL-encoded and joined as name1=value1&name2=value2. The names are
            // sent as given, so they must not need encoding. A base64 value grows further here,
            // because every +, / and = in it becomes a three-character escape.
            return open(url, FORM, name1 + "=" + URLEncoder.encode(value1, "UTF-8") + "&" + name2
                    + "=" + URLEncoder.encode(value2, "UTF-8"));
        } catch (Exception e) {
            // A null value makes encode() throw; the failure is printed and answered as "", like
            // any other failure.
            e.printStackTrace();
            return "";
        }
    }

    // ---------------------------------------------------------------- matches (MatchDetail)

    /**
     * One match of a match list, of a fixture list or of match/<id>: {"id", "lg", "stg", "t1",
     * "t1_name", "t2", "t2_name", "mt_time" (unix seconds), "st_id" (1 not started, 2/4 halves, 3
     * half time, 5 full time, ...), "st" (minute text), "mt_score" ("2-1"), "t1_goals", "t2_goals",
     * "t1_red", "t2_red" (red cards), "has_bet", "round"}. The row keeps the league's
     * header fields from the local database (filled by db/update): stadium "group : league name",
     * summary the league group id (flag), weather the priority, duration 1 for a followed league.
     */
    private static MatchDetail readMatch(JSONObject obj, DatabaseHelper db, ArrayList<String> myLeagues)
            throws JSONException {
        MatchDetail match = new MatchDetail();
        // The match id is stored twice, in title and in id; sortMatches() deduplicates on title.
        match.setTitle(obj.getString("id"));
        // The league id goes into time. filterMatches(), removeDuplicates() and groupByLeague()
        // all key on getTime(), and the database lookup below uses it as well.
        match.setTime(obj.getString("lg"));
        // The team ids go into url (home) and date (away), and again into homeId and awayId
        // further down; getMyTeamMatches() compares url and date with the user's team ids.
        match.setUrl(obj.getString("t1"));
        match.setDate(obj.getString("t2"));
        match.setHomeLineup(obj.getString("t1_name"));
        match.setAwayLineup(obj.getString("t2_name"));
        // The kick-off unix seconds are kept as text in league; kickoff() parses them back for
        // sortMatches().
        match.setLeague(obj.getString("mt_time"));
        // st_id is required: getString throws when it is missing, and readMatches() then leaves
        // the match out. statusOf() later parses this text for the live and upcoming filters.
        match.setStatus(obj.getString("st_id"));
        // The minute text is optional and defaults to an empty string, unlike the required keys
        // above.
        match.setRound(obj.optString("st", ""));
        // Goals, red cards and round default to 0 when they are absent or not numeric. has_bet
        // defaults to false, which keeps the match out of getLiveMatches().
        match.setHomeGoals(obj.optInt("t1_goals"));
        match.setAwayGoals(obj.optInt("t2_goals"));
        match.setHomeCorners(obj.optInt("t1_red"));
        match.setAwayCorners(obj.optInt("t2_red"));
        match.setStarted(obj.optBoolean("has_bet"));
        match.setMinute(obj.optInt("round"));
        // mt_time is read here as a long and above as text. A non-numeric mt_time passes getString
        // but throws on getLong, so the match is dropped.
        match.setTimestamp(obj.getLong("mt_time"));
        // The dd/MM/yyyy day string is the key that buildFixtureHeaders(), filterFixtureHeaders()
        // and groupFixturesByHeader() group fixtures by.
        match.setAttendance(UserSession.formatUnixTime(obj.getLong("mt_time"), "dd/MM/yyyy"));
        match.setId(obj.getString("id"));
        // The name joins the two team names with " - ", so "Home FC" and "Away FC" give "Home FC -
        // Away FC".
        match.setName(obj.getString("t1_name") + " - " + obj.getString("t2_name"));
        match.setHomeTeamName(obj.getString("t1_name"));
        match.setAwayTeamName(obj.getString("t2_name"));
        match.setHomeId(obj.getString("t1"));
        match.setAwayId(obj.getString("t2"));
        match.setKickoffTime(obj.getString("mt_time"));
        match.setStartTime(obj.getLong("mt_time"));
        match.setScore(obj.optString("mt_score"));
        match.setStage(obj.optString("stg"));
        // One database lookup per match, by league id; the caller passes in an open helper so that
        // one connection serves the whole list. Indexes 0 to 2 are read without a size check, so
        // the lookup has to answer at least three entries.
        ArrayList<String> league = db.getLeagueDetails(match.getTime());
        match.setStadium(league.get(0));
        match.setSummary(league.get(1));
        match.setWeather(league.get(2));
        // duration is 1 when the league id is among the followed league ids and 0 otherwise;
        // getFollowedMatches(matches) keeps the rows with 1.
        match.setDuration(myLeagues.contains(match.getTime()) ? 1 : 0);
        return match;
    }

    /**
     * The ids of the followed leagues, as strings, so they compare by equals with the
     * getString("lg") values; "" + id turns an id of 5 into "5".
     */
    private static ArrayList<String> myLeagueIds(DatabaseHelper db) {
        ArrayList<String> ids = new ArrayList<String>();
        ArrayList<League> leagues = db.getMyLeagues();
        for (int i = 0; i < leagues.size(); i++) {
            ids.add("" + leagues.get(i).getId());
        }
        return ids;
    }

    /** The matches of a JSON array; a match with a missing or malformed key is left out. */
    private static ArrayList<MatchDetail> readMatches(JSONArray array, Context context) {
        ArrayList<MatchDetail> matches = new ArrayList<MatchDetail>();
        // Opened once for the whole array and closed in the finally, so a failure part way through
        // still releases it.
        DatabaseHelper db = new DatabaseHelper(context);
        db.openWritableDatabase();
        try {
            // The followed league ids are read once before the loop instead of once per match.
            ArrayList<String> myLeagues = myLeagueIds(db);
            for (int i = 0; i < array.length(); i++) {
                // Only a JSONException skips a single match: a missing or mistyped required key,
                // or an element that is not an object. Any other exception leaves the loop, the
                // finally closes the database, and the caller's catch answers an empty list
                // instead of the matches read so far.
                try {
                    matches.add(readMatch(array.getJSONObject(i), db, myLeagues));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            db.close();
        }
        return matches;
    }

    /**
     * match/list/...: {"ltup": 1700000000, "clear": true, "matches": [match, ...]}. Never null.
     */
    public static ArrayList<MatchDetail> parseMatchList(String json, Context context) {
        try {
            // A failed request answers "", which fails the JSONObject parse and gives an empty
            // list; an object without a "matches" array does the same. ltup and clear are not read
            // here.
            return readMatches(new JSONObject(json).getJSONArray("matches"), context);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<MatchDetail>();
        }
    }

    /** league/fixtures/<league>: a JSON array of matches. */
    public static ArrayList<MatchDetail> parseFixtures(String json, Context context) {
        try {
            // The answer must be a bare JSON array here, not the object form that parseMatchList()
            // reads.
            return readMatches(new JSONArray(json), context);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<MatchDetail>();
        }
    }

    /** match/<id>: one match object; null when the answer is not a match. */
    public static MatchDetail parseMatch(String json, Context context) {
        // Unlike readMatches(), a bad key is not skipped here: any exception, a JSONException
        // included, gives null, so callers have to check for it.
        DatabaseHelper db = new DatabaseHelper(context);
        db.openWritableDatabase();
        try {
            // The followed league ids are read for this single match; the database is closed in
            // the finally whether or not the parse succeeds.
            return readMatch(new JSONObject(json), db, myLeagueIds(db));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            db.close();
        }
    }

    private static int statusOf(MatchDetail match) {
        // A null or non-numeric status counts as 0, which is neither live (isLive) nor upcoming
        // (getUpcomingMatches).
        try {
            return Integer.parseInt(match.getStatus());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Statuses the match rows draw as running: halves, half time, extra time, penalties. */
    private static boolean isLive(MatchDetail match) {
        int status = statusOf(match);
        // Status 1 (not started) and 5 (full time) are outside this set, so upcoming and finished
        // matches fall out of every live filter.
        return status == 2 || status == 3 || status == 4 || status == 6 || status == 7 || status == 14;
    }

    /** The live matches of a list (the live filter). */
    public static ArrayList<MatchDetail> liveOnly(ArrayList<MatchDetail> matches) {
        // Builds a new list that holds the same MatchDetail objects in their original order; the
        // input list is left unchanged.
        ArrayList<MatchDetail> out = new ArrayList<MatchDetail>();
        for (int i = 0; i < matches.size(); i++) {
            if (isLive(matches.get(i))) {
                out.add(matches.get(i));
            }
        }
        return out;
    }

    /**
     * Same result as liveOnly().
     */
    public static ArrayList<MatchDetail> filterLive(ArrayList<MatchDetail> matches) {
        return liveOnly(matches);
    }

    /** MatchesFragment's live toggle: the live matches of the cached day list. */
    public static ArrayList<MatchDetail> parseMatches(ArrayList<MatchDetail> matches) {
        // An overload of parseMatches by parameter type: this one filters an already parsed list,
        // while parseMatches(String, Context) parses bet matches from JSON.
        return liveOnly(matches);
    }

    /** Page 1 of MatchesAdapter, which the live mode (tempIntA) switches to: the live matches. */
    public static ArrayList<MatchDetail> getFinishedMatches(ArrayList<MatchDetail> matches) {
        // Returns liveOnly(matches), the rows with status 2, 3, 4, 6, 7 or 14.
        return liveOnly(matches);
    }

    /** Page 2 of MatchesAdapter, the bet filter (tempIntC): the matches open to bets. */
    public static ArrayList<MatchDetail> getLiveMatches(ArrayList<MatchDetail> matches) {
        ArrayList<MatchDetail> out = new ArrayList<MatchDetail>();
        for (int i = 0; i < matches.size(); i++) {
            // Keeps the matches whose has_bet flag, read into started by readMatch(), is true,
            // whatever their status.
            if (matches.get(i).isStarted()) {
                out.add(matches.get(i));
            }
        }
        return out;
    }

    /** Page 3 of MatchesAdapter: the matches not started yet (status 1). */
    public static ArrayList<MatchDetail> getUpcomingMatches(ArrayList<MatchDetail> matches) {
        ArrayList<MatchDetail> out = new ArrayList<MatchDetail>();
        for (int i = 0; i < matches.size(); i++) {
            // Keeps status exactly 1; a match with an unreadable status (counted as 0) is left
            // out.
            if (statusOf(matches.get(i)) == 1) {
                out.add(matches.get(i));
            }
        }
        return out;
    }

    /** Page 4 of MatchesAdapter: the matches of followed leagues (duration 1). */
    public static ArrayList<MatchDetail> getFollowedMatches(ArrayList<MatchDetail> matches) {
        ArrayList<MatchDetail> out = new ArrayList<MatchDetail>();
        for (int i = 0; i < matches.size(); i++) {
            // duration 1 is set by readMatch() when the league is followed; the header rows from
            // filterMatches() copy it too.
            if (matches.get(i).getDuration() == 1) {
                out.add(matches.get(i));
            }
        }
        return out;
    }

    /**
     * The matches where the home or the away team is one of the user's teams (my_teams_v2), the
     * children of the "000143" group.
     */
    public static ArrayList<MatchDetail> getMyTeamMatches(ArrayList<MatchDetail> matches, Context context) {
        ArrayList<String> teamIds = new ArrayList<String>();
        DatabaseHelper db = new DatabaseHelper(context);
        db.openWritableDatabase();
        // The user's teams are read from the database on every call, and the helper is closed
        // before any filtering.
        ArrayList<MatchResult> teams = db.getMyTeams();
        db.close();
        for (int i = 0; i < teams.size(); i++) {
            // Each team id is taken from getRound() and turned into a string, so 143 becomes "143"
            // and compares with the text team ids.
            teamIds.add("" + teams.get(i).getRound());
        }
        ArrayList<MatchDetail> out = new ArrayList<MatchDetail>();
        for (int i = 0; i < matches.size(); i++) {
            MatchDetail match = matches.get(i);
            // A match counts when either side is one of the user's teams: url holds the home id
            // and date the away id (see readMatch).
            if (teamIds.contains(match.getUrl()) || teamIds.contains(match.getDate())) {
                out.add(match);
            }
        }
        return out;
    }

    /**
     * Same result as getMyTeamMatches(); filterFollowed, getFollowedMatches(matches, context) and
     * findFollowedMatches below forward the same way.
     */
    public static ArrayList<MatchDetail> followedMatches(ArrayList<MatchDetail> matches, Context context) {
        return getMyTeamMatches(matches, context);
    }

    public static ArrayList<MatchDetail> filterFollowed(ArrayList<MatchDetail> matches, Context context) {
        return getMyTeamMatches(matches, context);
    }

    /**
     * This two-argument getFollowedMatches picks matches by the user's teams, while the
     * one-argument overload picks them by followed league (duration 1).
     */
    public static ArrayList<MatchDetail> getFollowedMatches(ArrayList<MatchDetail> matches, Context context) {
        return getMyTeamMatches(matches, context);
    }

    public static ArrayList<MatchDetail> findFollowedMatches(ArrayList<MatchDetail> matches, Context context) {
        return getMyTeamMatches(matches, context);
    }

    /**
     * One league header per league of the list, in order of first appearance: a new row holding
     * the league's fields (time = league id, stadium, summary, weather, duration).
     */
    public static ArrayList<MatchDetail> filterMatches(ArrayList<MatchDetail> matches) {
        ArrayList<MatchDetail> headers = new ArrayList<MatchDetail>();
        // seen is an ArrayList, so each contains() is a linear scan and the work grows with the
        // square of the list length.
        ArrayList<String> seen = new ArrayList<String>();
        for (int i = 0; i < matches.size(); i++) {
            MatchDetail match = matches.get(i);
            // Rows without a league id get no header, and an id already seen is skipped, so rows
            // from leagues A, B, A give the headers A and B.
            if (match.getTime() == null || seen.contains(match.getTime())) {
                continue;
            }
            seen.add(match.getTime());
            // A fresh row rather than the match itself, so changing a header never touches a
            // match; only the league fields are copied.
            MatchDetail header = new MatchDetail();
            header.setTime(match.getTime());
            header.setStadium(match.getStadium());
            header.setSummary(match.getSummary());
            header.setWeather(match.getWeather());
            header.setDuration(match.getDuration());
            headers.add(header);
        }
        return headers;
    }

    /**
     * Same result as filterMatches(); copyList, extractLeagues and featuredOnly below forward the
     * same way.
     */
    public static ArrayList<MatchDetail> groupMatches(ArrayList<MatchDetail> matches) {
        return filterMatches(matches);
    }

    public static ArrayList<MatchDetail> copyList(ArrayList<MatchDetail> matches) {
        return filterMatches(matches);
    }

    public static ArrayList<MatchDetail> extractLeagues(ArrayList<MatchDetail> matches) {
        return filterMatches(matches);
    }

    public static ArrayList<MatchDetail> featuredOnly(ArrayList<MatchDetail> matches) {
        return filterMatches(matches);
    }

    /** The rows with the first of each league id (getTime()) kept, in order. */
    public static ArrayList<MatchDetail> removeDuplicates(ArrayList<MatchDetail> rows) {
        ArrayList<MatchDetail> out = new ArrayList<MatchDetail>();
        ArrayList<String> seen = new ArrayList<String>();
        for (int i = 0; i < rows.size(); i++) {
            // Unlike filterMatches(), this keeps the original row objects and does not skip a null
            // league id: the first null is kept once like any other value, because
            // ArrayList.contains() accepts null.
            if (!seen.contains(rows.get(i).getTime())) {
                seen.add(rows.get(i).getTime());
                out.add(rows.get(i));
            }
        }
        return out;
    }

    /**
     * Same result as removeDuplicates(); distinctLeagues and withGroupHeaders below forward the
     * same way.
     */
    public static ArrayList<MatchDetail> dedupeMatches(ArrayList<MatchDetail> rows) {
        return removeDuplicates(rows);
    }

    public static ArrayList<MatchDetail> distinctLeagues(ArrayList<MatchDetail> rows) {
        return removeDuplicates(rows);
    }

    public static ArrayList<MatchDetail> withGroupHeaders(ArrayList<MatchDetail> rows) {
        return removeDuplicates(rows);
    }

    /**
     * A match given twice (same id, getTitle()) is kept once, the first one (the newer, since
     * updates are put in front); then the list is ordered by kick-off time (getLeague()).
     */
    public static ArrayList<MatchDetail> sortMatches(ArrayList<MatchDetail> matches) {
        ArrayList<MatchDetail> out = new ArrayList<MatchDetail>();
        ArrayList<String> seen = new ArrayList<String>();
        for (int i = 0; i < matches.size(); i++) {
            String id = matches.get(i).getTitle();
            // The id == null test comes first, so every row without an id is kept. For ids 7, 9, 7
            // the first 7 and the 9 stay, and the second 7 is dropped.
            if (id == null || !seen.contains(id)) {
                seen.add(id);
                out.add(matches.get(i));
            }
        }
        // Collections.sort is stable, so matches with the same kick-off keep the order left by the
        // deduplication. A kick-off that does not parse counts as 0 and sorts first.
        Collections.sort(out, new Comparator<MatchDetail>() {
            public int compare(MatchDetail m1, MatchDetail m2) {
                long t1 = kickoff(m1), t2 = kickoff(m2);
                // The longs are compared directly rather than subtracted, because a subtraction
                // cast to int could overflow for values far apart.
                return t1 < t2 ? -1 : (t1 == t2 ? 0 : 1);
            }
        });
        return out;
    }

    /**
     * Same result as sortMatches().
     */
    public static ArrayList<MatchDetail> normalizeMatches(ArrayList<MatchDetail> matches) {
        return sortMatches(matches);
    }

    private static long kickoff(MatchDetail match) {
        try {
            // Reads the kick-off seconds that readMatch() put in league; null or non-numeric text
            // gives 0.
            return Long.parseLong(match.getLeague());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Each header's league id (getTime()) mapped to the matches of that league, in list order. */
    public static HashMap<String, List<MatchDetail>> groupByLeague(ArrayList<MatchDetail> headers,
            ArrayList<MatchDetail> matches) {
        HashMap<String, List<MatchDetail>> groups = new HashMap<String, List<MatchDetail>>();
        for (int i = 0; i < headers.size(); i++) {
            // Header keys must not be null, because key.equals() would throw; the headers built by
            // filterMatches() never carry a null league id.
            String key = headers.get(i).getTime();
            ArrayList<MatchDetail> children = new ArrayList<MatchDetail>();
            for (int j = 0; j < matches.size(); j++) {
                // Every match is scanned for every header. A match whose league has no header ends
                // up in no list, and a match is placed under each header that shares its league
                // id.
                if (key.equals(matches.get(j).getTime())) {
                    children.add(matches.get(j));
                }
            }
            // A repeated header key replaces its list with an equal one. The HashMap keeps no
            // order, so callers take the order from the header list and the children from the map.
            groups.put(key, children);
        }
        return groups;
    }

    public static HashMap<String, List<MatchDetail>> groupMatches(ArrayList<MatchDetail> headers,
            ArrayList<MatchDetail> matches) {
        // Same result as groupByLeague(); groupMatchesByLeague below forwards the same way.
        return groupByLeague(headers, matches);
    }

    public static HashMap<String, List<MatchDetail>> groupMatchesByLeague(ArrayList<MatchDetail> headers,
            ArrayList<MatchDetail> matches) {
        return groupByLeague(headers, matches);
    }

    /** One date header per fixture (attendance = "dd/MM/yyyy", timestamp, minute = round). */
    public static ArrayList<MatchDetail> buildFixtureHeaders(ArrayList<MatchDetail> fixtures) {
        ArrayList<MatchDetail> headers = new ArrayList<MatchDetail>();
        for (int i = 0; i < fixtures.size(); i++) {
            // One header per fixture, so three fixtures on the same day give three equal headers
            // until filterFixtureHeaders() drops the repeats.
            MatchDetail header = new MatchDetail();
            header.setAttendance(fixtures.get(i).getAttendance());
            header.setTimestamp(fixtures.get(i).getTimestamp());
            // minute holds the fixture's round (readMatch() reads "round" into minute) and is
            // carried over so the date row can show it.
            header.setMinute(fixtures.get(i).getMinute());
            headers.add(header);
        }
        return headers;
    }

    /** The date headers with the first of each date kept, in order. */
    public static ArrayList<MatchDetail> filterFixtureHeaders(ArrayList<MatchDetail> headers) {
        ArrayList<MatchDetail> out = new ArrayList<MatchDetail>();
        ArrayList<String> seen = new ArrayList<String>();
        for (int i = 0; i < headers.size(); i++) {
            // Dates compare as strings with equals, so the first header of each day wins and keeps
            // that fixture's round and timestamp.
            if (!seen.contains(headers.get(i).getAttendance())) {
                seen.add(headers.get(i).getAttendance());
                out.add(headers.get(i));
            }
        }
        return out;
    }

    /** Each date header's date mapped to the fixtures of that date. */
    public static HashMap<String, List<MatchDetail>> groupFixturesByHeader(ArrayList<MatchDetail> headers,
            ArrayList<MatchDetail> fixtures) {
        HashMap<String, List<MatchDetail>> groups = new HashMap<String, List<MatchDetail>>();
        for (int i = 0; i < headers.size(); i++) {
            // A null date would make key.equals() throw; the keys come from the attendance that
            // readMatch() set.
            String key = headers.get(i).getAttendance();
            ArrayList<MatchDetail> children = new ArrayList<MatchDetail>();
            for (int j = 0; j < fixtures.size(); j++) {
                if (key.equals(fixtures.get(j).getAttendance())) {
                    children.add(fixtures.get(j));
                }
            }
            groups.put(key, children);
        }
        return groups;
    }

    // ---------------------------------------------------------------- standings (TeamSummary)

    /**
     * league/standing/<league>: a JSON array of table rows, {"group", "t_id", "t_name", "played",
     * "won", "drawn", "lost", "gd", "pts"}; a row with a missing key is left out.
     */
    public static ArrayList<TeamSummary> parseStandings(String json) {
        ArrayList<TeamSummary> rows = new ArrayList<TeamSummary>();
        try {
            // A non-array answer, "" included, throws here, and the outer catch returns the list
            // as it stands, which is empty.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject obj = array.getJSONObject(i);
                    TeamSummary row = new TeamSummary();
                    // group goes into shortName, the key that buildStandingHeaders() and
                    // groupStandingsByHeader() use; t_id goes into name and t_name into city.
                    row.setShortName(obj.getString("group"));
                    row.setName(obj.getString("t_id"));
                    row.setCity(obj.getString("t_name"));
                    // played is stored in wins, won in draws, drawn in losses, lost in goalsFor
                    // and gd in position, so readers of a TeamSummary must use that mapping.
                    // getInt accepts numbers and numeric strings; a missing or non-numeric count
                    // throws, and the inner catch skips the row.
                    row.setWins(obj.getInt("played"));
                    row.setDraws(obj.getInt("won"));
                    row.setLosses(obj.getInt("drawn"));
                    row.setGoalsFor(obj.getInt("lost"));
                    row.setPosition(obj.getInt("gd"));
                    row.setPoints(obj.getInt("pts"));
                    rows.add(row);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rows;
    }

    /** One group header per row (shortName = the table's group name). */
    public static ArrayList<TeamSummary> buildStandingHeaders(ArrayList<TeamSummary> rows) {
        ArrayList<TeamSummary> headers = new ArrayList<TeamSummary>();
        for (int i = 0; i < rows.size(); i++) {
            // One header per row, so a group of four teams yields four equal headers before
            // filterStandingHeaders() keeps the first.
            TeamSummary header = new TeamSummary();
            header.setShortName(rows.get(i).getShortName());
            headers.add(header);
        }
        return headers;
    }

    /** The group headers with the first of each group name kept, in order. */
    public static ArrayList<TeamSummary> filterStandingHeaders(ArrayList<TeamSummary> headers) {
        ArrayList<TeamSummary> out = new ArrayList<TeamSummary>();
        ArrayList<String> seen = new ArrayList<String>();
        for (int i = 0; i < headers.size(); i++) {
            // The first header of each group name wins, in table order, so the groups appear in
            // the order the server lists them.
            if (!seen.contains(headers.get(i).getShortName())) {
                seen.add(headers.get(i).getShortName());
                out.add(headers.get(i));
            }
        }
        return out;
    }

    /** Each group name mapped to its table rows, in table order. */
    public static HashMap<String, List<TeamSummary>> groupStandingsByHeader(ArrayList<TeamSummary> headers,
            ArrayList<TeamSummary> rows) {
        HashMap<String, List<TeamSummary>> groups = new HashMap<String, List<TeamSummary>>();
        for (int i = 0; i < headers.size(); i++) {
            String key = headers.get(i).getShortName();
            ArrayList<TeamSummary> children = new ArrayList<TeamSummary>();
            for (int j = 0; j < rows.size(); j++) {
                // Rows are scanned from front to back, so each group's rows keep table order; a
                // header with a null name would throw on equals().
                if (key.equals(rows.get(j).getShortName())) {
                    children.add(rows.get(j));
                }
            }
            groups.put(key, children);
        }
        return groups;
    }

    // ---------------------------------------------------------------- match page

    /**
     * match/<id>: the match object also carries "prematch": {"t1_form": ["W", "D", ...], "t2_form":
     * [...], "h2h": [result, ...]}, "referee" and "stadium". players/substitutes hold the two
     * teams' last results, events the head-to-head results. Never null.
     */
    public static TeamSquad parseSquad(String json) {
        TeamSquad squad = new TeamSquad();
        try {
            // Fields are set as the parse goes, so a failure part way through leaves the earlier
            // ones filled: a missing prematch object still leaves coach and name set.
            JSONObject obj = new JSONObject(json);
            // optString gives an empty string when referee or stadium is missing; referee goes
            // into coach and stadium into name.
            squad.setCoach(obj.optString("referee"));
            squad.setName(obj.optString("stadium"));
            JSONObject prematch = obj.getJSONObject("prematch");
            // A missing t1_form or t2_form array gives null from readStrings(), not an empty list.
            squad.setPlayers(readStrings(prematch.optJSONArray("t1_form")));
            squad.setSubstitutes(readStrings(prematch.optJSONArray("t2_form")));
            ArrayList<MatchResult2> results = new ArrayList<MatchResult2>();
            // h2h is required: without it the catch is reached after players and substitutes are
            // set, and events stays as the constructor left it.
            JSONArray h2h = prematch.getJSONArray("h2h");
            for (int i = 0; i < h2h.length(); i++) {
                // Each head-to-head entry must be an object; readResult() itself never throws,
                // because it only uses opt reads.
                results.add(readResult(h2h.getJSONObject(i)));
            }
            squad.setEvents(results);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return squad;
    }

    /** match/<id> as the overview tab reads it: also "t1_coach" and "t2_coach". Never null. */
    public static TeamSquad parseOverview(String json) {
        // The answer is parsed twice: once in parseSquad() for the form lists and head-to-head,
        // then again below for the coach fields.
        TeamSquad squad = parseSquad(json);
        // Moves what parseSquad() stored in players, substitutes and events into the fields the
        // overview tab reads; when a list was missing, the value moved is whatever parseSquad()
        // left there.
        squad.setHomeForm(squad.getPlayers());
        squad.setAwayForm(squad.getSubstitutes());
        squad.setPrematch(squad.getEvents());
        try {
            JSONObject obj = new JSONObject(json);
            // stadium and referee are read again into their own fields, since parseSquad() put
            // them into name and coach.
            squad.setStadium(obj.optString("stadium"));
            squad.setReferee(obj.optString("referee"));
            squad.setCoach1(obj.optString("t1_coach"));
            squad.setCoach2(obj.optString("t2_coach"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return squad;
    }

    private static ArrayList<String> readStrings(JSONArray array) throws JSONException {
        // A missing array gives null rather than an empty list, so parseSquad() and readChannel()
        // store null for an absent key.
        if (array == null) {
            return null;
        }
        ArrayList<String> out = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
            // Each element is read as text; a JSONException from here reaches the caller.
            out.add(array.getString(i));
        }
        return out;
    }

    /**
     * match/actions/<id>: {"st_id": "4", "summary": "...", "events": [event, ...]}. status holds the
     * match status, summary the summary, items the events, count their number. Never null.
     */
    public static PredictionGroup parseEvents(String json) {
        PredictionGroup group = new PredictionGroup();
        ArrayList<MatchEvent> events = new ArrayList<MatchEvent>();
        // The list is attached before parsing, so the group always has a non-null items list:
        // empty on failure, or holding the events read before a failure part way through.
        group.setItems(events);
        try {
            JSONObject root = new JSONObject(json);
            // st_id and summary are optional and default to empty strings.
            group.setStatus(root.optString("st_id"));
            group.setSummary(root.optString("summary"));
            // A missing events array throws after status and summary have been set.
            JSONArray array = root.getJSONArray("events");
            for (int i = 0; i < array.length(); i++) {
                events.add(readEvent(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // count is set after the catch, so it always equals the number of events actually read,
        // for example 0 after a failed request.
        group.setCount(events.size());
        return group;
    }

    /** match/odds/<id>: one object of the match's odds and team stats. Never null. */
    public static TeamStats parseTeamStats(String json) {
        TeamStats stats = new TeamStats();
        try {
            JSONObject obj = new JSONObject(json);
            // Each field has its own default, 0 or an empty string, so a missing key leaves only
            // that field empty, and a non-JSON answer gives a TeamStats made of defaults.
            stats.setAverageGoals(obj.optDouble("average_goals", 0));
            stats.setWins(obj.optInt("wins"));
            stats.setTeamName(obj.optString("team_name"));
            stats.setTeamLogo(obj.optString("team_logo"));
            stats.setAveragePoints(obj.optDouble("average_points", 0));
            stats.setDraws(obj.optInt("draws"));
            stats.setPossession(obj.optDouble("possession", 0));
            stats.setLosses(obj.optInt("losses"));
            stats.setPassAccuracy(obj.optDouble("pass_accuracy", 0));
            stats.setShotsPerGame(obj.optDouble("shots_per_game", 0));
            stats.setTackles(obj.optDouble("tackles", 0));
            stats.setRating(obj.optDouble("rating", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stats;
    }

    /**
     * Same parser as parseTeamStats().
     */
    public static TeamStats parseOdds(String json) {
        return parseTeamStats(json);
    }

    // ---------------------------------------------------------------- bets (Match)

    /**
     * predicts/bets/<day>/<gmt>, event/matches: a JSON array of matches open to bets, each
     * {"id", "lg", "t1", "t1_name", "t2", "t2_name", "mt_time", "st_id", "st", "mt_score", "stg",
     * "au_odds", "au_odd1..3", "au_id", "a_odds", "a_odd1..3", "a_id", "tx_odds", "tx_odd1..3",
     * "tx_id"}. League name and country come from the local database; dayKey is the kick-off date.
     * A match with a missing required key is left out.
     */
    public static ArrayList<Match> parseMatches(String json, Context context) {
        ArrayList<Match> matches = new ArrayList<Match>();
        DatabaseHelper db = new DatabaseHelper(context);
        // One database helper serves the league lookups for the whole array and is closed in the
        // finally.
        db.openWritableDatabase();
        try {
            // A non-array answer throws here; the outer catch keeps the empty list, and the
            // finally still closes the database.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // A missing id, lg, t1, t1_name, t2, t2_name or st_id, or a non-numeric mt_time,
                // throws a JSONException that drops only this match.
                try {
                    JSONObject obj = array.getJSONObject(i);
                    Match match = new Match();
                    match.setMatchId(obj.getString("id"));
                    match.setLeagueId(obj.getString("lg"));
                    match.setTeam1Id(obj.getString("t1"));
                    match.setTeam1Name(obj.getString("t1_name"));
                    match.setTeam2Id(obj.getString("t2"));
                    match.setTeam2Name(obj.getString("t2_name"));
                    match.setStartTime(obj.getLong("mt_time"));
                    // dayKey is the kick-off day as dd/MM/yyyy, the same form readMatch() stores
                    // in attendance.
                    match.setDayKey(UserSession.formatUnixTime(obj.getLong("mt_time"), "dd/MM/yyyy"));
                    match.setStatus(obj.getString("st_id"));
                    match.setStatusText(obj.optString("st"));
                    match.setScore(obj.optString("mt_score"));
                    match.setStage(obj.optString("stg"));
                    // The three odds groups are optional, and a missing key leaves an empty
                    // string. au_id, a_id and tx_id go into the euro, asian and over/under odds
                    // ids.
                    match.setAuOdds(obj.optString("au_odds"));
                    match.setAuOdd1(obj.optString("au_odd1"));
                    match.setAuOdd2(obj.optString("au_odd2"));
                    match.setAuOdd3(obj.optString("au_odd3"));
                    match.setEuroOddsId(obj.optString("au_id"));
                    match.setAOdds(obj.optString("a_odds"));
                    match.setAOdd1(obj.optString("a_odd1"));
                    match.setAOdd2(obj.optString("a_odd2"));
                    match.setAOdd3(obj.optString("a_odd3"));
                    match.setAsianOddsId(obj.optString("a_id"));
                    match.setTxOdds(obj.optString("tx_odds"));
                    match.setTxOdd1(obj.optString("tx_odd1"));
                    match.setTxOdd2(obj.optString("tx_odd2"));
                    match.setTxOdd3(obj.optString("tx_odd3"));
                    match.setOverUnderOddsId(obj.optString("tx_id"));
                    match.setMatchName(obj.getString("t1_name") + " - " + obj.getString("t2_name"));
                    // Looked up by the lg key: index 0 becomes the league name and index 1 the
                    // country id, read without a size check. An exception from here that is not a
                    // JSONException ends the whole loop at the outer catch, and the matches
                    // already added are kept.
                    ArrayList<String> league = db.getLeagueDetails(obj.getString("lg"));
                    match.setLeagueName(league.get(0));
                    match.setCountryId(league.get(1));
                    matches.add(match);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return matches;
    }

    // ---------------------------------------------------------------- the logged-in user

    /**
     * user/info: {"user_id", "user_name", "user_name_display", "user_title", "user_rate",
     * "user_level", "user_email", "user_phone", "user_birthday", "user_gender", "user_vip",
     * "user_coins", "user_gems", "user_ball", "user_follower", "user_following", "user_pd_win",
     * "user_pd_draw", "user_pd_lost", "user_event_win", "user_event_draw", "user_event_lost",
     * "user_challenge_win", "user_challenge_draw", "user_challenge_lost", "user_seniority" (years of
     * the account), "user_msisdn" and "user_service_name" (its 3G package, if any), ...}. Throws when the
     * answer is not JSON or lacks user_id, so the callers keep the user they had; every other key is optional.
     */
    public static CoinBalance parseUserInfo(String json) throws JSONException {
        try {
            JSONObject obj = new JSONObject(json);
            CoinBalance user = new CoinBalance();
            // user_id is the only required key. Without it getString throws and the method
            // rethrows, so a caller's current user is not replaced by an empty one.
            user.setUserId(obj.getString("user_id"));
            user.setUserName(obj.optString("user_name"));
            user.setDisplayName(obj.optString("user_name_display"));
            user.setTitle(obj.optString("user_title"));
            user.setRate(obj.optDouble("user_rate", 0));
            // Numbers default to 0 and texts to an empty string when their key is missing.
            user.setLevel(obj.optLong("user_level"));
            user.setEmail(obj.optString("user_email"));
            user.setPhone(obj.optString("user_phone"));
            user.setBirthday(obj.optLong("user_birthday"));
            user.setGender(obj.optString("user_gender"));
            user.setPassword(obj.optString("user_pass"));
            user.setIdCoin(obj.optString("user_id_coin"));
            user.setVipLevel(obj.optInt("user_vip"));
            user.setVipValue(obj.optLong("user_vip_value"));
            user.setCoins(obj.optLong("user_coins"));
            user.setGems(obj.optLong("user_gems"));
            user.setUserBall(obj.optLong("user_ball"));
            // user_following goes into followCount and user_follower into followedCount.
            user.setFollowCount(obj.optLong("user_following"));
            user.setFollowedCount(obj.optLong("user_follower"));
            user.setPredictWinCount(obj.optLong("user_pd_win"));
            user.setPredictDrawCount(obj.optLong("user_pd_draw"));
            user.setPredictLostCount(obj.optLong("user_pd_lost"));
            user.setPredictEventWin(obj.optLong("user_event_win"));
            user.setPredictEventDraw(obj.optLong("user_event_draw"));
            user.setPredictEventLost(obj.optLong("user_event_lost"));
            user.setWinCount(obj.optLong("user_challenge_win"));
            user.setDrawCount(obj.optLong("user_challenge_draw"));
            user.setLoseCount(obj.optLong("user_challenge_lost"));
            user.setTotalMatches(obj.optLong("user_challenge_total"));
            user.setScoreWin(obj.optLong("user_score_win"));
            user.setScoreLose(obj.optLong("user_score_lose"));
            user.setScoreBonus(obj.optLong("user_score_bonus"));
            user.setScoreReturn(obj.optLong("user_score_return"));
            user.setReceivedScore(obj.optLong("user_score_received"));
            user.setScoreShare(obj.optLong("user_score_share"));
            user.setScoreBuy(obj.optLong("user_score_buy"));
            user.setWaiting(obj.optLong("user_waiting"));
            user.setSeniority(obj.optInt("user_seniority"));
            user.setMsisdn(obj.optString("user_msisdn"));
            user.setServiceName(obj.optString("user_service_name"));
            return user;
        } catch (Exception e) {
            // The same exception is printed and rethrown. Java's precise rethrow lets throw e
            // compile under throws JSONException, because the try block can only throw
            // JSONException or unchecked exceptions.
            e.printStackTrace();
            throw e;
        }
    }

    public static CoinBalance parseUser(String json) throws JSONException {
        // Same parser as parseUserInfo(), with the same rethrow on a missing user_id.
        return parseUserInfo(json);
    }

    // ---------------------------------------------------------------- news

    /**
     * news/category/get: a JSON array of articles {"news_id", "title", "desc", "thumb",
     * "time_news", "time_sys", "cat_id", "cat_name"}, as NewsAdapter shows them: body the title,
     * imageUrl the description, link the thumb, updatedAt/duration the news and server times,
     * title and author the category name and id that group them, startTime the category id
     * ("more" loads that category), newsId the news id (the detail screen reads it).
     */
    public static ArrayList<Article> parseArticles(String json) {
        ArrayList<Article> items = new ArrayList<Article>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // There is no per-item catch: an element that is not an object ends the loop, and
                // the articles added before it are still returned.
                JSONObject obj = array.getJSONObject(i);
                Article article = new Article();
                article.setNewsId(obj.optLong("news_id"));
                // cat_id is read twice, as a number into startTime and as text into author.
                article.setStartTime(obj.optLong("cat_id"));
                article.setBody(obj.optString("title"));
                article.setImageUrl(obj.optString("desc"));
                article.setLink(obj.optString("thumb"));
                article.setUpdatedAt(obj.optLong("time_news"));
                article.setDuration(obj.optLong("time_sys"));
                article.setTitle(obj.optString("cat_name"));
                article.setAuthor(obj.optString("cat_id"));
                items.add(article);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /** match/stats/<id>: a JSON array of stat rows. */
    public static ArrayList<LeagueEntry> parseMatchStats(String json) {
        ArrayList<LeagueEntry> items = new ArrayList<LeagueEntry>();
        try {
            // A failed request ("") or an object answer yields an empty list.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                LeagueEntry item = new LeagueEntry();
                // points, name, rank and code map straight across under their own names; missing
                // keys give 0 or an empty string.
                item.setPoints(obj.optInt("points"));
                item.setName(obj.optString("name"));
                item.setRank(obj.optInt("rank"));
                item.setCode(obj.optString("code"));
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /** lottery: a JSON array of tickets. */
    public static ArrayList<MatchDetail2> parseTickets(String json) {
        ArrayList<MatchDetail2> items = new ArrayList<MatchDetail2>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                MatchDetail2 item = new MatchDetail2();
                // Every key is optional, so a row never fails for a missing key; the twelve string
                // fields are copied under their own names.
                item.setId(obj.optString("id"));
                item.setName(obj.optString("name"));
                item.setTitle(obj.optString("title"));
                item.setSubtitle(obj.optString("subtitle"));
                item.setDescription(obj.optString("description"));
                item.setImageUrl(obj.optString("image_url"));
                item.setIconUrl(obj.optString("icon_url"));
                item.setCategory(obj.optString("category"));
                item.setLink(obj.optString("link"));
                item.setColorCode(obj.optString("color_code"));
                item.setLabel(obj.optString("label"));
                item.setSlug(obj.optString("slug"));
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /** match/livetv: a JSON array of broadcast rows. */
    public static ArrayList<FeedItem> parseLiveTvMatches(String json, Context context) {
        ArrayList<FeedItem> items = new ArrayList<FeedItem>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                FeedItem item = new FeedItem();
                // Timestamps default to 0 and texts to an empty string, so every object in the
                // array becomes a row.
                item.setCreatedAt(obj.optLong("created_at"));
                item.setTitle(obj.optString("title"));
                item.setUpdatedAt(obj.optLong("updated_at"));
                item.setSubtitle(obj.optString("subtitle"));
                item.setScheduledAt(obj.optLong("scheduled_at"));
                item.setBody(obj.optString("body"));
                item.setFinishedAt(obj.optLong("finished_at"));
                item.setImageUrl(obj.optString("image_url"));
                item.setTimestamp(obj.optLong("timestamp"));
                item.setLinkUrl(obj.optString("link_url"));
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * match/lineups/<id>: {"t1_f", "t2_f", "has_image", "t1_m", "t2_m", "t1_c", "t2_c", "avg_rating",
     * "players": [{"id", "name", "title", "side" ("home"/"away"), "starting" (1 starter, 0 bench),
     * "status" (0 not on the pitch), "shirt_number", "position", "rate"}, ...]}.
     */
    public static ArrayList<TeamStanding> parseLineup(String json) {
        ArrayList<TeamStanding> items = new ArrayList<TeamStanding>();
        try {
            // The players sit under the "players" key of an object; the formation, coach and
            // rating keys beside it are not read here.
            JSONArray array = new JSONObject(json).getJSONArray("players");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                TeamStanding item = new TeamStanding();
                item.setPlayerId(obj.optString("id"));
                item.setName(obj.optString("name"));
                item.setTitle(obj.optString("title"));
                item.setSide(obj.optString("side"));
                // starting and status stay ints (1 starter, 0 bench; 0 not on the pitch), while
                // shirt number, position and rate stay text.
                item.setStarting(obj.optInt("starting"));
                item.setStatus(obj.optInt("status"));
                item.setShirtNumber(obj.optString("shirt_number"));
                item.setPosition(obj.optString("position"));
                item.setRate(obj.optString("rate"));
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /** event/history, event/user/history: a JSON array of rows. */
    public static ArrayList<Player> parseEventHistory(String json) {
        ArrayList<Player> items = new ArrayList<Player>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                Player item = new Player();
                // Every field is optional; the doubles default to 0 through optDouble's fallback
                // and the longs through optLong.
                item.setHeightCm(obj.optDouble("height_cm", 0));
                item.setMinutesPlayed(obj.optLong("minutes_played"));
                item.setName(obj.optString("name"));
                item.setCaptain(obj.optBoolean("captain"));
                item.setWeightKg(obj.optDouble("weight_kg", 0));
                item.setGoals(obj.optLong("goals"));
                item.setPosition(obj.optString("position"));
                item.setMarketValue(obj.optDouble("market_value", 0));
                item.setAssists(obj.optLong("assists"));
                item.setNationality(obj.optString("nationality"));
                item.setYellowCards(obj.optLong("yellow_cards"));
                item.setClub(obj.optString("club"));
                item.setRedCards(obj.optLong("red_cards"));
                item.setBirthPlace(obj.optString("birth_place"));
                item.setPasses(obj.optLong("passes"));
                item.setBirthDate(obj.optString("birth_date"));
                item.setShots(obj.optLong("shots"));
                item.setShirtNumber(obj.optString("shirt_number"));
                item.setTackles(obj.optLong("tackles"));
                item.setPhotoUrl(obj.optString("photo_url"));
                item.setFouls(obj.optLong("fouls"));
                item.setBiography(obj.optString("biography"));
                item.setContract(obj.optString("contract"));
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /** predict/coins/history, predicts/events/history: a JSON array of rows. */
    public static ArrayList<Player> parseHistory(String json) {
        // Same parser as parseEventHistory(), so the coin and event prediction histories share its
        // row layout.
        return parseEventHistory(json);
    }

    /** user/trans/his: a JSON array of transactions. */
    public static ArrayList<Notification2> parseTransHistory(String json) {
        ArrayList<Notification2> items = new ArrayList<Notification2>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                Notification2 item = new Notification2();
                item.setCount(obj.optInt("count"));
                item.setCreatedAt(obj.optLong("created_at"));
                item.setTitle(obj.optString("title"));
                item.setUpdatedAt(obj.optLong("updated_at"));
                item.setDescription(obj.optString("description"));
                // description is stored twice, in description and in groupKey.
                item.setGroupKey(obj.optString("description"));
                item.setExpiresAt(obj.optLong("expires_at"));
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /** predicts/events/top: a JSON array of ranking rows. */
    public static ArrayList<TeamRecord> parseTopEvents(String json) {
        ArrayList<TeamRecord> items = new ArrayList<TeamRecord>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                TeamRecord item = new TeamRecord();
                // Keys map by their own names into TeamRecord, with 0 or an empty string for a
                // missing key.
                item.setPlayed(obj.optInt("played"));
                item.setShortName(obj.optString("short_name"));
                item.setWon(obj.optInt("won"));
                item.setCountry(obj.optString("country"));
                item.setDrawn(obj.optInt("drawn"));
                item.setLost(obj.optInt("lost"));
                item.setPoints(obj.optInt("points"));
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /** event/top: {"user_top": {...}, "list": [row, ...]}; a row has the keys of user_top. */
    public static ArrayList<TeamRecord> parseEventTops(String json) {
        ArrayList<TeamRecord> items = new ArrayList<TeamRecord>();
        try {
            // Only the list array is read; user_top, the user's own row, is left out.
            JSONArray array = new JSONObject(json).getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                TeamRecord item = new TeamRecord();
                // The stored fields are mt_point_win in played, user_name_display in shortName,
                // mt_point_lost in won, user_id in country, pd_win in drawn, pd_lost in lost and
                // order in points.
                item.setPlayed(obj.optInt("mt_point_win"));
                item.setShortName(obj.optString("user_name_display"));
                item.setWon(obj.optInt("mt_point_lost"));
                item.setCountry(obj.optString("user_id"));
                item.setDrawn(obj.optInt("pd_win"));
                item.setLost(obj.optInt("pd_lost"));
                item.setPoints(obj.optInt("order"));
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /** The live channels (user_live): a JSON array of channel rows. */
    public static ArrayList<LotteryDetail> parseChannels(String json, Context context) {
        ArrayList<LotteryDetail> items = new ArrayList<LotteryDetail>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                LotteryDetail item = new LotteryDetail();
                item.setStatus(obj.optInt("status"));
                item.setStartTimestamp(obj.optLong("start_timestamp"));
                item.setTitle(obj.optString("title"));
                item.setLeague(obj.optString("league"));
                item.setHomeTeam(obj.optString("home_team"));
                item.setAwayTeam(obj.optString("away_team"));
                item.setFullTime(obj.optString("full_time"));
                item.setVenue(obj.optString("venue"));
                item.setReferee(obj.optString("referee"));
                item.setFirstHalf(obj.optString("first_half"));
                item.setWeather(obj.optString("weather"));
                item.setCommentary(obj.optString("commentary"));
                item.setCoach(obj.optString("coach"));
                item.setStadium(obj.optString("stadium"));
                item.setOdds(obj.optString("odds"));
                item.setNote(obj.optString("note"));
                // category copies note after note is set, so both hold the same text, which is
                // empty when note is missing.
                item.setCategory(item.getNote());
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * social/talk/get, social/talk/post: a JSON array of talk messages {"msg_id", "msg_ct",
     * "user_id", "user_name_display", "time", "like_count", "text_color", "bg_color"}, as
     * CommentAdapter shows them: name the text, shortName the author, url the author's id,
     * createdAt the time, updatedAt the likes, category and slug the name and like colours,
     * description the message id.
     */
    public static ArrayList<Category> parseCategories(String json) {
        ArrayList<Category> items = new ArrayList<Category>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                Category item = new Category();
                // The message id goes into description and the message text into name, as
                // CommentAdapter reads them.
                item.setDescription(obj.optString("msg_id"));
                item.setName(obj.optString("msg_ct"));
                item.setUrl(obj.optString("user_id"));
                item.setShortName(obj.optString("user_name_display"));
                item.setCreatedAt(obj.optLong("time"));
                item.setUpdatedAt(obj.optLong("like_count"));
                item.setCategory(obj.optString("text_color"));
                item.setSlug(obj.optString("bg_color"));
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /** Comments (social/feeds/detail, social/match/comment, ...): {"like_count", "comment_count", "comments": [comment, ...]}. */
    public static ArrayList<Comment> parseComments(String json) {
        ArrayList<Comment> items = new ArrayList<Comment>();
        try {
            // like_count and comment_count at the top level are not read; only the comments array
            // is.
            JSONArray array = new JSONObject(json).getJSONArray("comments");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                Comment item = new Comment();
                item.setCommentId(obj.optString("cm_id"));
                item.setPfeedId(obj.optString("pfeed_id"));
                item.setUserId(obj.optString("user_id"));
                item.setUserName(obj.optString("user_name_display"));
                // anonymous defaults to false, and the counts default to 0.
                item.setAnonymous(obj.optBoolean("anonymous"));
                item.setContent(obj.optString("comment"));
                item.setTime(obj.optLong("time"));
                item.setLikeCount(obj.optLong("like_count"));
                item.setTextColor(obj.optString("text_color"));
                item.setBackgroundColor(obj.optString("bg_color"));
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /** user/inbox/get, user/msg/private/post: a JSON array of messages {"msg_ct", "time"}. */
    public static ArrayList<CommentItem> parseMessages(String json) {
        ArrayList<CommentItem> items = new ArrayList<CommentItem>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                CommentItem item = new CommentItem();
                // Only the text and the time of each message are kept.
                item.setContent(obj.optString("msg_ct"));
                item.setTime(obj.optLong("time"));
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /** user/inbox/unread: a JSON array of conversations. */
    public static ArrayList<MailItem> parseMails(String json) {
        ArrayList<MailItem> items = new ArrayList<MailItem>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                MailItem item = new MailItem();
                // user_id is read as a long here, so a non-numeric id gives 0.
                item.setUserId(obj.optLong("user_id"));
                item.setUserName(obj.optString("user_name_display"));
                item.setLastComment(obj.optString("msg_ct"));
                item.setTotal(obj.optInt("total"));
                item.setUnreadCount(obj.optInt("unread"));
                item.setDate(obj.optLong("time"));
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * predict/coins/top: a JSON array of {"group_name", "user_id", "user_name", "rank", "win",
     * "lose", "level", "rate", "coins", "bonus", "type"}.
     */
    public static ArrayList<ClubProfile> parseTopUsers(String json) {
        ArrayList<ClubProfile> items = new ArrayList<ClubProfile>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                ClubProfile item = new ClubProfile();
                // group_name goes into city, user_id into coach, win into played, lose into goals,
                // level into capacity, coins into startTime and bonus into endTime.
                item.setCity(obj.optString("group_name"));
                item.setCoach(obj.optString("user_id"));
                item.setName(obj.optString("user_name"));
                item.setRank(obj.optInt("rank"));
                item.setPlayed(obj.optInt("win"));
                item.setGoals(obj.optInt("lose"));
                item.setCapacity(obj.optInt("level"));
                item.setRating(obj.optDouble("rate", 0));
                item.setStartTime(obj.optLong("coins"));
                item.setEndTime(obj.optLong("bonus"));
                // type defaults to 3 when it is missing, unlike the other ints, which default to
                // 0; it is kept in yearFounded.
                item.setYearFounded(obj.optInt("type", 3));
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /** predicts/events: a JSON array of prediction events. */
    public static ArrayList<GameEvent> parseGameEvents(String json, Context context) {
        ArrayList<GameEvent> items = new ArrayList<GameEvent>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                GameEvent item = new GameEvent();
                // Every key is optional, so an event object never fails for a missing key.
                item.setEventId(obj.optLong("event_id"));
                item.setGroupName(obj.optString("group_name"));
                item.setCountryCode(obj.optString("country_code"));
                item.setScoreWin(obj.optLong("score_win"));
                item.setScoreLost(obj.optLong("score_lost"));
                item.setMatchId(obj.optString("mt_id"));
                item.setTeam1Id(obj.optString("t1"));
                item.setTeam2Id(obj.optString("t2"));
                item.setTeam1Name(obj.optString("t1_name"));
                item.setTeam2Name(obj.optString("t2_name"));
                item.setLeagueName(obj.optString("lg_name"));
                item.setStartTime(obj.optLong("mt_time"));
                item.setMatchDate(obj.optString("match_date"));
                item.setStatus(obj.optString("st_id"));
                item.setEventState(obj.optInt("event_state"));
                item.setHomeScore(obj.optString("home_score"));
                item.setAwayScore(obj.optString("away_score"));
                item.setResultText(obj.optString("result_text"));
                item.setScore(obj.optString("mt_score"));
                item.setBetSideOne(obj.optInt("bet_side_one"));
                item.setBetDraw(obj.optInt("bet_draw"));
                item.setBetSideTwo(obj.optInt("bet_side_two"));
                item.setNewsUrl(obj.optString("news_url"));
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /** event/list: a JSON array of events, each with "bonuses": ["prize line", ...]. */
    public static ArrayList<GameEvent2> parseEventList(String json) {
        ArrayList<GameEvent2> items = new ArrayList<GameEvent2>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                GameEvent2 item = new GameEvent2();
                item.setEventId(obj.optLong("event_id"));
                item.setType(obj.optInt("type"));
                item.setEventName(obj.optString("event_name"));
                item.setCoverUrl(obj.optString("cover_url"));
                item.setStartTime(obj.optLong("start_time"));
                item.setEndTime(obj.optLong("end_time"));
                item.setTeam1Id(obj.optString("t1"));
                item.setTeam1Name(obj.optString("t1_name"));
                item.setTeam2Id(obj.optString("t2"));
                item.setTeam2Name(obj.optString("t2_name"));
                item.setLeagueName(obj.optString("lg_name"));
                // bonuses (ArrayList<BonusItem>) below
                ArrayList<BonusItem> bonuses = new ArrayList<BonusItem>();
                // A missing bonuses array gives an empty list, because the loop condition checks
                // for null.
                JSONArray lines = obj.optJSONArray("bonuses");
                for (int j = 0; lines != null && j < lines.length(); j++) {
                    BonusItem bonus = new BonusItem();
                    // Each prize line becomes one BonusItem with only description set. A
                    // JSONException here ends the outer loop at its catch, and the events added
                    // before it are kept.
                    bonus.description = lines.getString(j);
                    bonuses.add(bonus);
                }
                item.setBonuses(bonuses);
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    // ---------------------------------------------------------------- video

    /**
     * One video or sport channel item: {"video_id", "title", "subtitle", "thumb", "time_v",
     * "time_sys", "group_id", "yt", "yt_code", "links": ["title@rain143bk@url@rain143bk@id", ...],
     * "type", "category_name", "menu_position"}.
     */
    private static ChannelItem readChannel(JSONObject obj) throws JSONException {
        ChannelItem item = new ChannelItem();
        item.setId(obj.optInt("video_id"));
        item.setTitle(obj.optString("title"));
        item.setSubtitle(obj.optString("subtitle"));
        item.setThumb(obj.optString("thumb"));
        item.setTimestamp(obj.optLong("time_v"));
        item.setSysTime(obj.optLong("time_sys"));
        item.setGroupId(obj.optInt("group_id"));
        // yt defaults to false and yt_code to an empty string.
        item.setYoutube(obj.optBoolean("yt"));
        item.setYoutubeCode(obj.optString("yt_code"));
        item.setType(obj.optInt("type"));
        item.setCategoryName(obj.optString("category_name"));
        item.setMenuPosition(obj.optInt("menu_position"));
        // The date label comes from time_v, so a missing time_v passes 0 to formatUnixTime().
        item.setDateLabel(UserSession.formatUnixTime(obj.optLong("time_v"), "dd/MM/yyyy"));
        // links stays null when the array is absent (see readStrings); each entry is kept as one
        // unsplit string.
        item.setLinks(readStrings(obj.optJSONArray("links")));
        return item;
    }

    /** video/detail: {"uri_resource", "list": [related video, ...]}. */
    public static ArrayList<ChannelItem> parseChannelItems(String json) {
        ArrayList<ChannelItem> items = new ArrayList<ChannelItem>();
        try {
            // Only the related videos under list are returned; uri_resource is not read here.
            JSONArray array = new JSONObject(json).getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                items.add(readChannel(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /** sport: a JSON array of sport channel items. */
    public static ArrayList<ChannelItem> parseSportChannels(String json) {
        ArrayList<ChannelItem> items = new ArrayList<ChannelItem>();
        try {
            // The sport answer is a bare array, unlike video/detail's object.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                items.add(readChannel(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    // ---------------------------------------------------------------- social feed

    /**
     * One feed item: {"type", "feed_id", "pfeed_id", "user_feed_id", "user_id",
     * "user_name_display", "user_type", "author_id", "time", "created_at", "title", "image_url",
     * "like_count", "like_status" (1 liked), "comment_count", "follow_count", "content": {"id",
     * "title", "lg_name", "t1", "t1_name", "t2", "t2_name", "mt_time", "bet_type", "home_option",
     * "draw_option", "away_option", "choice", "score_pick", "feeds": [feed item, ...]}, "post":
     * {"id", "type", "title", "summary", "body", "source", "content", "caption", "url",
     * "image_url", "thumbnail_url", "youtube", "youtube_url", "mp4_url"}}; content and post are
     * optional.
     */
    private static FeedItem2 readFeed(JSONObject obj) throws JSONException {
        FeedItem2 item = new FeedItem2();
        item.setType(obj.optInt("type"));
        item.setFeedId(obj.optString("feed_id"));
        item.setParentFeedId(obj.optString("pfeed_id"));
        item.setUserFeedId(obj.optString("user_feed_id"));
        item.setUserId(obj.optString("user_id"));
        item.setUserName(obj.optString("user_name_display"));
        item.setUserType(obj.optInt("user_type"));
        item.setAuthorId(obj.optString("author_id"));
        item.setTime(obj.optLong("time"));
        item.setCreatedAt(obj.optLong("created_at"));
        item.setTitle(obj.optString("title"));
        item.setImageUrl(obj.optString("image_url"));
        item.setLikeCount(obj.optLong("like_count"));
        item.setLikeStatus(obj.optInt("like_status"));
        item.setCommentCount(obj.optLong("comment_count"));
        item.setFollowCount(obj.optInt("follow_count"));
        // like_status is kept both as the raw int and as liked, which is true only for 1; 0, 2 or
        // a missing key give false.
        item.setLiked(obj.optInt("like_status") == 1);
        // content is optional: without it setContent() is never called.
        JSONObject c = obj.optJSONObject("content");
        if (c != null) {
            FeedContent content = new FeedContent();
            content.setId(c.optString("id"));
            content.setTitle(c.optString("title"));
            content.setLeagueName(c.optString("lg_name"));
            content.setHomeTeamId(c.optString("t1"));
            content.setHomeTeamName(c.optString("t1_name"));
            content.setAwayTeamId(c.optString("t2"));
            content.setAwayTeamName(c.optString("t2_name"));
            content.setStartTime(c.optLong("mt_time"));
            content.setBetType(c.optInt("bet_type"));
            content.setHomeOption(c.optString("home_option"));
            content.setDrawOption(c.optString("draw_option"));
            content.setAwayOption(c.optString("away_option"));
            content.setChoice(c.optInt("choice"));
            content.setScorePick(c.optString("score_pick"));
            ArrayList<FeedItem2> feeds = new ArrayList<FeedItem2>();
            JSONArray nested = c.optJSONArray("feeds");
            // Nested feeds are read by this same method, so a feed inside content can hold its own
            // content and feeds, as deep as the JSON nests. A nested element that is not an object
            // throws out to parseFeeds().
            for (int i = 0; nested != null && i < nested.length(); i++) {
                feeds.add(readFeed(nested.getJSONObject(i)));
            }
            content.setItems(feeds);
            item.setContent(content);
        }
        // post does not depend on content; an item can carry both, either or neither.
        JSONObject p = obj.optJSONObject("post");
        if (p != null) {
            FeedPost post = new FeedPost();
            post.setId(p.optString("id"));
            post.setType(p.optInt("type"));
            post.setTitle(p.optString("title"));
            post.setSummary(p.optString("summary"));
            post.setBody(p.optString("body"));
            post.setSource(p.optString("source"));
            post.setContent(p.optString("content"));
            post.setCaption(p.optString("caption"));
            post.setUrl(p.optString("url"));
            post.setImageUrl(p.optString("image_url"));
            post.setThumbnailUrl(p.optString("thumbnail_url"));
            // youtube defaults to false and the URLs to empty strings.
            post.setYoutube(p.optBoolean("youtube"));
            post.setYoutubeUrl(p.optString("youtube_url"));
            post.setMp4Url(p.optString("mp4_url"));
            item.setPost(post);
        }
        return item;
    }

    /** social/feeds/get, social/feeds/group/get: a JSON array of feed items. */
    public static ArrayList<FeedItem2> parseFeeds(String json) {
        ArrayList<FeedItem2> items = new ArrayList<FeedItem2>();
        try {
            JSONArray array = new JSONArray(json);
            // There is no per-item catch: a bad element ends the loop, and the feed items already
            // added are kept.
            for (int i = 0; i < array.length(); i++) {
                items.add(readFeed(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /** One match event: {"event_type", "minute_text", "player_name", "second_player_name", "team_id"}. */
    private static MatchEvent readEvent(JSONObject obj) {
        MatchEvent event = new MatchEvent();
        // Only opt reads are used, so this never throws; a missing event_type gives 0 and the
        // texts give empty strings.
        event.setEventType(obj.optInt("event_type"));
        event.setMinuteText(obj.optString("minute_text"));
        event.setPlayerName(obj.optString("player_name"));
        event.setSecondPlayerName(obj.optString("second_player_name"));
        event.setTeamId(obj.optString("team_id"));
        return event;
    }

    /** One head-to-head result: {"home_team_id", "home_score", "away_score", "competition_id", "match_time"}. */
    private static MatchResult2 readResult(JSONObject obj) {
        MatchResult2 result = new MatchResult2();
        // Only opt reads are used, so this never throws; missing scores and a missing match_time
        // give 0.
        result.setHomeTeamId(obj.optString("home_team_id"));
        result.setHomeScore(obj.optInt("home_score"));
        result.setAwayScore(obj.optInt("away_score"));
        result.setCompetitionId(obj.optString("competition_id"));
        result.setMatchTime(obj.optLong("match_time"));
        return result;
    }
}
