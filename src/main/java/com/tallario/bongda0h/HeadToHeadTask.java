/*
 * Fetches the head-to-head match history between the profile's user and the signed-in user and
 * shows it in a dialog. The background step posts both ids and parses the reply's list array into
 * match objects, which it keeps in history. The post-execute step opens the dialog only when some
 * reply text arrived. The dialog shows both names and pictures, followed by either the list or a
 * no-history message.
 */
package com.tallario.bongda0h;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.adapter.HeadToHeadAdapter;
import com.tallario.bongda0h.model.MatchSchedule;
import com.tallario.bongda0h.services.ResponseParser;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

class HeadToHeadTask extends AsyncTask<Void, Void, Void> {
    final AccountDialogAc activity;
    /**
     * Raw reply text; whether it is present alone decides if the dialog opens, even when parsing
     * it failed.
     */
    String response;
    ArrayList<MatchSchedule> history;

    HeadToHeadTask(AccountDialogAc activity) {
        this.activity = activity;
    }

    /**
     * Builds and shows the dialog on the UI thread. The view is inflated and set on the builder
     * before create and show, and its child views are filled afterwards through that same inflated
     * view. The left side shows the viewed user and the right side the signed-in user.
     */
    private void showHistoryDialog(MatchSchedule title, String message,
                                   ArrayList<MatchSchedule> history, int type) {
        // Pictures show a placeholder while loading, for an empty address and on failure, and they
        // are cached in memory but not on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.no_player_img)
                .showImageForEmptyUri(R.drawable.no_player_img)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnFail(R.drawable.no_player_img).cacheOnDisk(false)
                .cacheInMemory(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY).build();
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater2 = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view2 = inflater2.inflate(R.layout.dialog_history_hth, null);
        builder.setView(view2);
        // Create the AlertDialog object and show it
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView name1 = (TextView) view2
                .findViewById(R.id.tvDialogHthHistoryTeam1);
        TextView name2 = (TextView) view2
                .findViewById(R.id.tvDialogHthHistoryTeam2);
        ImageView image1 = (ImageView) view2
                .findViewById(R.id.imgDialogHthHistoryTeam1);
        ImageView image2 = (ImageView) view2
                .findViewById(R.id.imgDialogHthHistoryTeam2);
        ListView list = (ListView) view2
                .findViewById(R.id.lvDialogHthHistory);
        // A failure while filling the names or pictures is logged, and the list below is still
        // filled.
        try {

            name1.setText(activity.userName);
            name2.setText(AppUtils.getUserSysName(activity));
            String userPic0h1 = "http://img-api.goalzone.example/users/"
                    + activity.userId + ".jpg";
            ImageLoader.getInstance().displayImage(userPic0h1, image1, options);
            String userPic0h2 = "http://img-api.goalzone.example/users/"
                    + AppUtils.getUserId(activity) + ".jpg";
            ImageLoader.getInstance().displayImage(userPic0h2, image2, options);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A null history, left by a failed parse, and an empty one both show the no-history text
        // instead of the list.
        if (history != null && history.size() > 0) {
            list.setAdapter(new HeadToHeadAdapter(activity, 0, history,
                    null, type));
            view2.findViewById(R.id.tvDialogHthHistoryNo).setVisibility(
                    View.GONE);
        } else
            view2.findViewById(R.id.tvDialogHthHistoryNo).setVisibility(
                    View.VISIBLE);
    }

    /**
     * The viewed user is sent as home and the signed-in user as guest. If the reply lacks a list
     * array, response is already set but history stays null, so the dialog still opens and shows
     * its no-history text.
     */
    protected Void loadHeadToHead(Void... params) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_home_id", activity.userId);
            jsonObject.put("user_guest_id",
                    AppUtils.getUserId(activity));

            response = com.tallario.bongda0h.services.ApiClient.post(AppUtils.userApiUrl
                            + "challenge/user/h2h", "challenge_info",
                    jsonObject.toString());
            Logger.debugLong("Jsonjson", response);
            JSONObject object = new JSONObject(response);
            String histories = object.getJSONArray("list").toString();
            history = ResponseParser.parseMatches(histories, activity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    protected void displayResult(Void unused) {
        super.onPostExecute(unused);
        // If the post itself throws, response is never assigned, so no dialog appears.
        if (AppUtils.isValidText(response))
            showHistoryDialog(null, response, history, 1);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadHeadToHead(params);
    }

    @Override
    protected void onPostExecute(Void unused) {
        displayResult(unused);
    }

}
