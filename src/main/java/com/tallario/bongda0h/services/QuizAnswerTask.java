/*
 * Submits one quiz answer to quizzes/answer in the background while a centered progress bar is
 * shown, then removes the bar and hands the parsed result to the listener on the UI thread. The
 * context must be an AcEvent to supply the event id; otherwise the cast throws, the catch swallows
 * it and the listener gets null.
 */
package com.tallario.bongda0h.services;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tallario.bongda0h.AcEvent;
import com.tallario.bongda0h.model.detail.OptionItem;
import com.tallario.bongda0h.util.Logger;
import com.tallario.bongda0h.util.UserSession;

import org.json.JSONObject;

public class QuizAnswerTask extends AsyncTask<Void, Void, Void> {
    private Context context;
    private long quizId;
    private String answer;
    private long quizCoin;
    private ProgressBar progressBar;
    private OptionItem result;

    private OnAnswerListener listener;

    public QuizAnswerTask(Context activity, long quizId, String answer, long coin, OnAnswerListener listener) {
        this.context = activity;
        this.quizId = quizId;
        this.answer = answer;
        this.quizCoin = coin;
        this.listener = listener;


        // The bar is attached only when the context is an Activity, and it stays hidden until
        // onPreExecute shows it.
        progressBar = new ProgressBar(activity);
        progressBar.setVisibility(View.GONE);
        if (activity instanceof Activity) {
            ((Activity) activity).addContentView(progressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    protected Void submitAnswer(Void... unused) {
        try {
            long currentTime = System.currentTimeMillis();
            JSONObject jsonObjectRequest = new JSONObject();

            jsonObjectRequest.put("event_id", ((AcEvent) context).getEventId());
            jsonObjectRequest.put("user_id", UserSession.getUserId(context));
            jsonObjectRequest.put("quiz_id", quizId);
            jsonObjectRequest.put("answer", answer);
            // The token is the MD5 hex of the user id, time and quiz id joined as text; for
            // example, user 7, time 1000 and quiz 3 hash "710003". time is read once, so the token
            // and the time field agree.
            jsonObjectRequest.put("token", UserSession.md5Hex(UserSession.getUserId(context) + currentTime + quizId));
            jsonObjectRequest.put("quiz_coin", quizCoin);
            jsonObjectRequest.put("time", currentTime);


            String payload = jsonObjectRequest.toString();
            Logger.debug("===>value_quizzes" + payload);
            String jsonUserAnswer = ApiClient.post(UserSession.userApiUrl + "quizzes/answer", "user_answer", payload);
            // result stays null if anything above throws.
            result = ResponseParser.parseUserResult(jsonUserAnswer);
            Logger.debug("===>json_user_answer " + jsonUserAnswer);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void finishSubmit(Void aVoid) {
        try {
            progressBar.setVisibility(View.GONE);
            // Removing the bar from its parent keeps repeated submissions from leaving hidden bars
            // in the layout.
            if (progressBar.getParent() != null) {
                ((ViewGroup) progressBar.getParent()).removeView(progressBar);
            }
            // Called even when result is null, and exceptions from the listener are swallowed.
            listener.onAnswer(result);
        } catch (Exception ex) {
        }

        super.onPostExecute(aVoid);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return submitAnswer(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        finishSubmit(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressBar.setVisibility(View.VISIBLE);

    }
}
