/*
 * Background request, started by AvatarUploadTask after a successful upload, that posts the user
 * id to the user API's photo-update path. It holds the upload task only to reach its
 * AvatarActivity as a context.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;
import android.util.Log;

import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PhotoUpdateTimeTask extends AsyncTask<Void, Void, Void> {

	final AvatarUploadTask uploadTask;
	
	PhotoUpdateTimeTask (AvatarUploadTask pickPhotoActivity) {
        super();
        this.uploadTask = pickPhotoActivity;
    }
	
	protected Void updatePhotoTime (Void... params) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", AppUtils.getUserId(uploadTask.avatarActivity));
            // The user id goes inside a JSON object sent as the single form field user_data; the
            // reply is only logged.
            String json_result = ApiClient.post(AppUtils.userApiUrl + "user/info/update/photo/",
    				"user_data",jsonObject.toString());
            Log.d("json_photo_update_time", json_result);
        } catch (JSONException e) {
			e.printStackTrace();
		}
        return null;
    }
	
	@Override
    protected Void doInBackground(Void... params) {
		return updatePhotoTime(params);
    }
}
