/*
 * Runs the splash-screen sync. On a worker thread it opens the local database, makes sure the team
 * and league tables exist, posts the activity's sync JSON to the data API, and writes the returned
 * teams, leagues, stages and league groups into the database. It also saves the reply's
 * last-update and id markers through saveLastJson, and evicts cached images for the user ids it
 * lists. Back on the UI thread it checks that the database file exists, opens either
 * TabMainActivity or FirstChooseTeamActivity depending on firstOpen, closes the database and
 * finishes the activity. Both phases share the databaseHelper stored on FlashActivity.
 */
package com.tallario.bongda0h;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class DataUpdateTask extends AsyncTask<Void, Void, Void> {
    final FlashActivity activity;

	DataUpdateTask(FlashActivity flashActivity) {
		super();
        this.activity = flashActivity;
	}

	private ArrayList<MatchDetail> newsItems;

	/**
	 * Runs on the worker thread. A failure to create a table is logged and ignored so that the
	 * sync still goes ahead. A failure in the request or in reading the top-level fields skips
	 * everything after it, but the method still returns normally, so onUpdateDone always runs
	 * afterwards.
	 */
	protected Void syncData(Void... vs) {
        activity.databaseHelper = new DatabaseHelper(activity.getApplicationContext());
        activity.databaseHelper.openWritableDatabase();
        try {
            activity.databaseHelper.createMyTeamsTable();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            activity.databaseHelper.createMyLeaguesTable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String syncUri = AppUtils.dataApiUrl + "db/update";

            // getSyncJson is called twice, once for the request body and once for the log line
            // below.
            String json_data = ApiClient.post(syncUri, "",
                    activity.getSyncJson());
            Logger.debugLong("json_post", activity.getSyncJson());
            Logger.debugLong("json_data_update", json_data);
            // The JSONObject constructor throws if the reply is not a JSON object, which jumps to
            // the outer catch and skips every save below.
            JSONObject jsonObject = new JSONObject(json_data);

            // overrideTimeMillis takes the server's last_update value, while lastRefreshTime takes
            // the device clock at the moment the reply was handled.
            AppUtils.overrideTimeMillis = jsonObject.getLong(
                    "last_update");
            AppUtils.lastRefreshTime = System.currentTimeMillis();

            // Only the five marker fields are copied into the saved object, not the whole reply.
            // getLong throws if any of them is missing or not numeric, and then none of the rows
            // below are written.
            JSONObject jsonObjectSave = new JSONObject();
            jsonObjectSave.put("last_update",
                    jsonObject.getLong("last_update"));
            jsonObjectSave.put("league_group_id",
                    jsonObject.getLong("league_group_id"));
            jsonObjectSave.put("league_id",
                    jsonObject.getLong("league_id"));
            jsonObjectSave.put("team_id",
                    jsonObject.getLong("team_id"));
            jsonObjectSave.put("stage_id",
                    jsonObject.getLong("stage_id"));

            activity.saveLastJson(jsonObjectSave.toString());
            // All four arrays are fetched before any row is written. If any of them is missing,
            // the sync stops with no rows saved, although saveLastJson has already run.
            JSONArray jsonArrayLeagueGroups = jsonObject
                    .getJSONArray("league_groups");
            JSONArray jsonArrayLeagues = jsonObject
                    .getJSONArray("leagues");
            JSONArray jsonArrayTeams = jsonObject
                    .getJSONArray("teams");

            JSONArray jsonArrayStages = jsonObject
                    .getJSONArray("stages");

            Logger.error("teams_size",
                    "" + jsonArrayTeams.length());

            // Each team is saved inside its own try block, so one malformed or rejected entry is
            // skipped and the rest are still saved. Unlike the loops below, getJSONObject sits
            // outside the try here, so a team entry that is not an object ends the whole sync.
            for (int i = 0; i < jsonArrayTeams.length(); i++) {
                JSONObject obj = jsonArrayTeams.getJSONObject(i);
                try {
                    activity.databaseHelper.saveTeam(obj.getString("id"),
                            obj.getString("name"),
                            obj.getString("league_group_id"),
                            obj.getString("priority"));
                } catch (Exception e) {

                }
            }

            // Leagues get the same per-entry skipping. Every field, including the ids and
            // priority, is read as a string.
            for (int i = 0; i < jsonArrayLeagues.length(); i++) {
                try {
                    JSONObject obj = jsonArrayLeagues.getJSONObject(i);
                    activity.databaseHelper.saveLeague(obj.getString("id"),
                            obj.getString("sname"),
                            obj.getString("name"),
                            obj.getString("league_group_id"),
                            obj.getString("priority"));
                } catch (Exception e) {

                }
            }

            // Each stage is linked to its league through league_id and is skipped on its own if it
            // fails.
            for (int i = 0; i < jsonArrayStages.length(); i++) {
                try {
                    JSONObject obj = jsonArrayStages.getJSONObject(i);
                    activity.databaseHelper.saveStage(obj.getString("id"),
                            obj.getString("name"),
                            obj.getString("league_id"));
                } catch (Exception e) {

                }
            }

            // League groups are written last, and the international flag is read as a string like
            // the other fields.
            for (int i = 0; i < jsonArrayLeagueGroups.length(); i++) {
                try {
                    JSONObject obj = jsonArrayLeagueGroups.getJSONObject(i);
                    activity.databaseHelper.saveLeagueGroup(obj.getString("id"),
                            obj.getString("sname"),
                            obj.getString("name"),
                            obj.getString("international"));
                }catch (Exception e){}
            }

            // Each user id is turned into an image URL using a fixed pattern, and that URL is
            // removed from both the memory cache and the disk cache, so the next display downloads
            // the image again. This array is read after all the saves, so if it is missing only
            // the eviction step is lost.
            JSONArray jsonArrayUsers = jsonObject.getJSONArray("users");
            Logger.debug("===> USER " + jsonArrayUsers.toString());
            for (int i = 0; i < jsonArrayUsers.length(); i++) {
                try {
                    String url = "http://img-api.sportsdata.example/users/" + jsonArrayUsers.getString(i) + ".jpg";
                    com.nostra13.universalimageloader.utils.MemoryCacheUtils.removeFromCache(url, ImageLoader.getInstance().getMemoryCache());
                    com.nostra13.universalimageloader.utils.DiskCacheUtils.removeFromCache(url, ImageLoader.getInstance().getDiskCache());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            newsItems = null;
            e.printStackTrace();
        }

		return null;
	}

	/**
	 * Runs on the UI thread after syncData, whether or not the sync succeeded. The existence of
	 * the database file, not the outcome of the sync, decides between moving on and showing the
	 * error toast.
	 */
	protected void onUpdateDone(Void result) {
		super.onPostExecute(result);
		String outFileName = "";
        // From API 17 the data directory comes from ApplicationInfo.dataDir. Older versions build
        // the path from the package name instead. In both cases the file checked is
        // databases/datav3.db.
        if(Build.VERSION.SDK_INT >= 17) {
            outFileName = activity.getApplicationInfo().dataDir + "/databases/";
        }else {
            outFileName = "/data/data/" + activity.getPackageName()
                    + "/databases/";
        }
        File file = new File(outFileName + "datav3.db");
		if (file.exists()) {
            // When firstOpen equals 1 the app goes to TabMainActivity. Any other value opens
            // FirstChooseTeamActivity.
            Intent localIntent = new Intent(activity, activity.firstOpen == 1 ? TabMainActivity.class : FirstChooseTeamActivity.class);
            activity.startActivity(localIntent);
		} else {
			Toast.makeText(activity.getApplicationContext(),
                    activity.getString(R.string.loi_database), Toast.LENGTH_LONG)
                    .show();
		}

        // Errors from closing the database are ignored. finish is called on both branches, so the
        // splash activity closes either way.
        try {
            activity.databaseHelper.close();
        } catch (Exception e){}
        activity.finish();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return syncData(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onUpdateDone(result);
	}

}
