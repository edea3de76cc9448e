/*
 * Converts JSON text from the server into lists of model objects for quiz events, match
 * predictions, challenges, question history, lottery codes, rankings and challenge history, and
 * into a single user-result object. Each method parses independently and catches its own parse
 * errors, returning whatever it built before the first failure, so callers receive an empty or
 * short list rather than an exception. Keys read inside their own small try blocks are optional
 * and leave the model field unset when absent; every other key is required and ends the parse of
 * its list. parseMatches and parseChallenges also open a DatabaseHelper to fill in team colours
 * and league levels, closing it once parsing ends.
 */
package com.tallario.bongda0h.services;

import android.content.Context;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.ApiResponse;
import com.tallario.bongda0h.model.MatchSchedule;
import com.tallario.bongda0h.model.detail.KeyValue;
import com.tallario.bongda0h.model.detail.MatchResult;
import com.tallario.bongda0h.model.detail.MatchScore;
import com.tallario.bongda0h.model.detail.OptionItem;
import com.tallario.bongda0h.model.detail.PlayerStats;
import com.tallario.bongda0h.model.detail.ScheduleEntry;
import com.tallario.bongda0h.model.detail.TeamInfo;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.util.UserSession;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
    /**
     * Builds one ScheduleEntry per array element together with its answer options. The catch sits
     * outside the loop, so a missing key in one element drops that element and every later one: if
     * the third event lacks q_coins, two events are returned.
     */
    public static ArrayList<ScheduleEntry> parseQuizEvents(String rawJson) {
        ArrayList<ScheduleEntry> eventList = new ArrayList<>();

        try {
            JSONArray array = new JSONArray(rawJson);

            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                ScheduleEntry entry = new ScheduleEntry();
                entry.setEventId(object.getLong("event_id"));
                entry.setQuestionId(object.getLong("q_id"));
                entry.setQuestionCoins(object.getLong("q_coins"));
                entry.setQuestionContent(object.getString("q_content"));
                entry.setQuestionStatus(object.getBoolean("q_status"));
                entry.setAnswerStatus(object.getBoolean("answer_status"));
                entry.setUserAnswer(object.getString("user_answer"));

                // the answer list arrives as an escaped JSON array inside a string
                String answersRaw = object.getString("q_list_answer").replace("\\", "");
                ArrayList<KeyValue> answerList = new ArrayList<>();
                // The cleaned text must itself be a JSON array of objects holding a_name and
                // a_content; otherwise this event and all later ones are lost.
                JSONArray answers = new JSONArray(answersRaw);
                for (int j = 0; j < answers.length(); j++) {
                    JSONObject ans = answers.getJSONObject(j);
                    KeyValue kv = new KeyValue();
                    kv.setName(ans.getString("a_name"));
                    kv.setContent(ans.getString("a_content"));
                    answerList.add(kv);
                }
                entry.setAnswers(answerList);

                eventList.add(entry);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return eventList;
    }

    /**
     * Parses predicted matches and looks up each team's colour in the local database, which is
     * opened writable before the loop and closed after the outer catch, so it is closed whether
     * parsing finished or stopped early.
     */
    public static ArrayList<MatchSchedule> parseMatches(String rawJson, Context cx) {
        ArrayList<MatchSchedule> out = new ArrayList<>();
        DatabaseHelper db = new DatabaseHelper(cx);
        db.openWritableDatabase();
        try {
            JSONArray list = new JSONArray(rawJson);
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.getJSONObject(i);
                MatchSchedule match = new MatchSchedule();
                match.setMatchId(entry.getLong("mt_id"));
                match.setLeagueId(entry.getLong("mt_lg_id"));
                match.setTeam1Id(entry.getLong("mt_t1_id"));
                match.setTeam2Id(entry.getLong("mt_t2_id"));
                match.setPredictionId(entry.getLong("pd_id"));
                // The status, both sides' predictions and both results are each optional; a
                // missing key only leaves that field at the model's default.
                try {
                    match.setMatchStatusId(entry.getInt("mt_status_id"));
                } catch (JSONException e) {
                }
                match.setMatchScore(entry.getString("mt_score"));
                match.setMatchTime(entry.getLong("mt_time"));
                match.setPredictionStatus(entry.getInt("pd_status"));
                match.setPredictionTime(entry.getLong("pd_time"));
                match.setExpireTime(entry.getLong("expire_time"));
                match.setPredictionType(entry.getInt("pd_type"));
                match.setPredictionTeam(entry.getInt("pd_t"));
                match.setPredictionOdds(entry.getString("pd_odds"));
                match.setHomeId(entry.getString("home_id"));
                match.setHomeName(entry.getString("home_name"));

                try {
                    match.setHomePredictionT1(entry.getLong("home_pd_t1"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    match.setHomePredictionT2(entry.getLong("home_pd_t2"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                match.setGuestId(entry.getString("guest_id"));
                match.setGuestName(entry.getString("guest_name"));

                try {
                    match.setGuestPredictionT1(entry.getLong("guest_pd_t1"));
                } catch (JSONException e) {
                }
                try {
                    match.setGuestPredictionT2(entry.getLong("guest_pd_t2"));
                } catch (JSONException e) {
                }
                try {
                    match.setHomeResult(entry.getLong("home_result"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    match.setGuestResult(entry.getLong("guest_result"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // Team ids are turned into strings for the colour lookup, so id 42 is looked
                    // up as "42". If the home lookup throws, the guest colour is skipped as well.
                    String homeColor = db.getTeamColor(entry.getLong("mt_t1_id") + "");
                    match.setHomeColor(homeColor);
                    String guestColor = db.getTeamColor(entry.getLong("mt_t2_id") + "");
                    match.setGuestColor(guestColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                out.add(match);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close();
        return out;
    }

    /**
     * Always returns an object; fields are filled in order until a key is missing, so a reply
     * without result_point keeps its status and message but not its points or coins.
     */
    public static OptionItem parseUserResult(String rawJson) {
        OptionItem itemObj = new OptionItem();
        try {
            JSONObject json = new JSONObject(rawJson);
            itemObj.setStatus(json.getBoolean("status"));
            itemObj.setMessage(json.getString("message"));
            itemObj.setResultPoint(json.getLong("result_point"));
            itemObj.setUserCoins(json.getLong("user_coins"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return itemObj;
    }

    /**
     * Parses match challenge summaries, attaches the league level from the local database and
     * moves matches that carry challenges into one shared group.
     */
    public static ArrayList<ApiResponse> parseChallenges(String rawJson, Context cx) {
        ArrayList<ApiResponse> responses = new ArrayList<>();
        DatabaseHelper db = new DatabaseHelper(cx);
        db.openWritableDatabase();
        try {
            JSONArray array = new JSONArray(rawJson);
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                ApiResponse resp = new ApiResponse();
                resp.setId(entry.getLong("id"));
                resp.setLeagueId(entry.getLong("lg"));
                resp.setStageId(entry.getLong("stg"));
                resp.setLeagueGroupId(entry.getLong("lg_g"));
                resp.setTeam1Id(entry.getLong("t1"));
                resp.setTeam1Name(entry.getString("t1_name"));
                resp.setTeam2Id(entry.getLong("t2"));
                resp.setTeam2Name(entry.getString("t2_name"));
                resp.setMatchTime(entry.getLong("mt_time"));
                resp.setStatus(entry.getString("st"));
                resp.setStatusId(entry.getInt("st_id"));
                resp.setMatchScore(entry.getString("mt_score"));
                resp.setLeagueShortName(entry.getString("lg_sname"));
                resp.setChallengeTotal(entry.getLong("challenge_total"));
                resp.setChallengeAccept(entry.getLong("challenge_accept"));
                resp.setChallengeReady(entry.getLong("challenge_ready"));
                resp.setChallengeCancel(entry.getLong("challenge_cancel"));

                try {
                    // Both odds fields hold JSON objects encoded as strings; a missing or
                    // unparsable one leaves that odds field unset.
                    resp.setOddsHandicap(new JSONObject(entry.getString("odds_hc")));
                } catch (JSONException e) {
                }
                try {
                    resp.setOddsOverUnder(new JSONObject(entry.getString("odds_ou")));
                } catch (JSONException e) {
                }
                try {
                    // The league level is the third value returned for the league id and must
                    // parse as an integer; any failure leaves the level unset.
                    int lvl = Integer.parseInt(db.getLeagueDetails(entry.getString("lg")).get(2));
                    resp.setLeagueLevel(lvl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // matches with challenges are moved into their own group
                if (resp.getChallengeCount() > 0) {
                    // These overrides run after the database lookup, so a match with a positive
                    // challenge count loses its own league name, ids and level and takes the
                    // translated group name, id -1, level 1000000000 and challenge mode 1.
                    resp.setLeagueShortName(cx.getString(R.string.tran_co_thach_dau));
                    resp.setLeagueId(-1L);
                    resp.setLeagueGroupId(-1L);
                    resp.setLeagueLevel(1000000000);
                    resp.setChallengeMode(1);
                }
                responses.add(resp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close();
        return responses;
    }

    /**
     * Builds the user's answered-question history. Answer options are unpacked the same way as in
     * parseQuizEvents, and a failure drops the current entry and all later ones.
     */
    public static ArrayList<MatchResult> parseQuestions(String rawJson) {
        ArrayList<MatchResult> list = new ArrayList<>();

        try {
            JSONArray array = new JSONArray(rawJson);

            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                MatchResult result = new MatchResult();

                String answersRaw = entry.getString("q_list_answer").replace("\\", "");
                ArrayList<KeyValue> answerList = new ArrayList<>();

                JSONArray answers = new JSONArray(answersRaw);
                for (int j = 0; j < answers.length(); j++) {
                    JSONObject ans = answers.getJSONObject(j);
                    KeyValue kv = new KeyValue();
                    kv.setName(ans.getString("a_name"));
                    kv.setContent(ans.getString("a_content"));
                    answerList.add(kv);
                }
                result.setAnswers(answerList);

                result.setAnswerTime(entry.getLong("answer_time"));
                result.setQuestionContent(entry.getString("q_content"));
                result.setRightAnswer(entry.getString("q_right_answer"));
                result.setResultPoints(entry.getLong("result_points"));
                result.setUserAnswer(entry.getString("user_answer"));
                result.setQuestionTime(entry.getLong("q_time"));
                // The question and answer dates are formatted from the same timestamps stored
                // above, using a day-month-year pattern.
                result.setQuestionDate(UserSession.formatUnixTime(entry.getLong("q_time"), "dd-MM-yyyy"));
                result.setAnswerDate(UserSession.formatUnixTime(entry.getLong("answer_time"), "dd-MM-yyyy"));

                list.add(result);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Reads lottery codes from the list_code array of a root object. The catch covers all
     * exceptions, so a missing list_code or banner_url yields an empty list.
     */
    public static ArrayList<TeamInfo> parseLotteryCodes(String rawJson) {
        ArrayList<TeamInfo> list = new ArrayList<>();

        try {
            JSONObject root = new JSONObject(rawJson);
            JSONArray array = root.getJSONArray("list_code");

            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                TeamInfo info = new TeamInfo();
                // The banner URL lives on the root, so the same value is copied into every item.
                info.setBannerUrl(root.getString("banner_url"));

                info.setId(entry.getLong("id"));
                info.setCode(entry.getString("lt_code"));

                try {
                    // lt_code_win is optional; without it the item's win flag keeps its default.
                    info.setCodeWin(entry.getBoolean("lt_code_win"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                info.setNote(entry.getString("lt_note"));
                info.setTime(entry.getLong("lt_time"));
                info.setDate(UserSession.formatUnixTime(entry.getLong("lt_time"), "dd-MM-yyyy"));

                list.add(info);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Merges two ranking arrays into one list and tags each record with the array it came from;
     * all list_top records come before the list_total_code ones.
     */
    public static ArrayList<MatchScore> parseRankings(String rawJson) {
        ArrayList<MatchScore> list = new ArrayList<>();

        try {
            JSONObject root = new JSONObject(rawJson);

            // list_top has its own catch, so if it is missing or one of its entries is malformed,
            // the records read so far are kept and parsing goes on with list_total_code.
            try {
                JSONArray topArray = root.getJSONArray("list_top");
                for (int i = 0; i < topArray.length(); i++) {
                    JSONObject entry = topArray.getJSONObject(i);
                    MatchScore record = new MatchScore();
                    record.setListType("list_top");

                    record.setUserId(entry.getString("user_id"));
                    record.setUserNameDisplay(entry.getString("user_name_display"));
                    record.setNote(entry.getString("note"));
                    record.setCode(entry.getString("code"));
                    record.setOrder(entry.getInt("order"));

                    list.add(record);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // list_total_code is required: if it is missing, only the list_top records are
            // returned.
            JSONArray codeArray = root.getJSONArray("list_total_code");
            for (int i = 0; i < codeArray.length(); i++) {
                JSONObject entry = codeArray.getJSONObject(i);
                MatchScore record = new MatchScore();
                record.setListType("list_total_code");

                record.setUserId(entry.getString("user_id"));
                record.setUserNameDisplay(entry.getString("user_name_display"));
                record.setTotalCode(entry.getInt("total_code"));
                record.setOrder(entry.getInt("order"));

                list.add(record);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Flattens grouped challenge statistics: each outer element has a title and a nested list, and
     * every nested row becomes one PlayerStats that carries its group's title. Two groups of three
     * and two rows give five items, the first three with the first title.
     */
    public static ArrayList<PlayerStats> parseChallengeHistory(String rawJson) {
        ArrayList<PlayerStats> outList = new ArrayList<>();

        try {
            JSONArray array = new JSONArray(rawJson);

            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                JSONArray list = entry.getJSONArray("list");

                for (int j = 0; j < list.length(); j++) {
                    JSONObject sub = list.getJSONObject(j);
                    PlayerStats stats = new PlayerStats();

                    stats.setTitle(entry.getString("title"));
                    stats.setUserId(sub.getString("user_id"));
                    stats.setUserNameDisplay(sub.getString("user_name_display"));
                    stats.setChallengeWin(sub.getInt("challenge_win"));
                    stats.setChallengeLost(sub.getInt("challenge_lost"));
                    stats.setChallengeDraw(sub.getInt("challenge_draw"));
                    stats.setValueWin(sub.getInt("value_win"));
                    stats.setTopOrder(sub.getInt("top_order"));
                    // The history is kept as raw text and is not parsed further here.
                    stats.setChallengeHistory(sub.getString("challenge_history"));
                    outList.add(stats);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return outList;
    }
}
