/*
 * Loads the match given by the activity's matchId and writes its team names into the title view.
 * The result passes through the static AppUtils.currentMatch. onPreExecute clears that field
 * first, so a failed request leaves it null and the title unchanged.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;

import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;

class MatchLoadTask2 extends AsyncTask
{

    final AcHeadToHead activity;

    MatchLoadTask2(AcHeadToHead achead)
    {
        super();
        activity = achead;
    }

    protected Void loadMatch(Void avoid[])
    {
        try
        {
            // The URL is dataApiUrl + "match/" + matchId; for example, matchId 42 gives
            // ".../match/42". Any failure prints the stack trace and leaves currentMatch null.
            AppUtils.currentMatch = ApiClient.parseMatch(ApiClient.getRequest((new StringBuilder()).append(AppUtils.dataApiUrl).append("match/").append(activity.matchId).toString()), activity.getApplicationContext());
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return loadMatch(new Void[0]);
    }

    protected void showMatchTitle(Void void1)
    {
        super.onPostExecute(void1);
        if (AppUtils.currentMatch != null)
        {
            // Builds the title as the home team name, " - ", then the away team name.
            activity.eventNameView.setText((new StringBuilder()).append(AppUtils.currentMatch.getHomeTeamName()).append(" - ").append(AppUtils.currentMatch.getAwayTeamName()).toString());
        }
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        showMatchTitle((Void)obj);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        AppUtils.currentMatch = null;
    }
}
