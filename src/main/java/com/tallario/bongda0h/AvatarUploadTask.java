/*
 * Uploads the cropped avatar from AvatarActivity. onPreExecute runs on the main thread: it
 * disables the OK button, shows a waiting dialog and turns the cropped bitmap into a Base64 JPEG
 * string. doInBackground posts that string with the user id and reads the returned image URL.
 * onPostExecute re-enables the button, then either refreshes the cached avatar and closes the
 * screen, or shows an error dialog.
 */
package com.tallario.bongda0h;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.Base64;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.Logger;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadTask extends AsyncTask<Void, Void, Void> {

	final AvatarActivity avatarActivity;

	/**
	 * Only avatarUrl starts as an empty string. It becomes non-empty only when the reply parses
	 * and contains url_img, and onUploadResult tests exactly that.
	 */
	String base64Image, avatarUrl = "";
	
	AvatarUploadTask (AvatarActivity pickPhotoActivity) {
        super();
        this.avatarActivity = pickPhotoActivity;
    }
	
	protected Void uploadAvatar (Void... params) {
        try {
        	String json = ApiClient.post("http://img-api.sportsapp.example/UpLoadAvatar.aspx", "user_id", AppUtils.getUserId(avatarActivity.getApplicationContext()), "img64", base64Image);
        	Logger.debugLong("json_avatar", json);
    		JSONObject jObject = new JSONObject(json);
			avatarUrl = jObject.getString("url_img");
        } catch (JSONException e) {
			e.printStackTrace();
		}
        return null;
    }
	
	protected void onUploadResult(Void result) {
		super.onPostExecute(result);
		avatarActivity.okButton.setEnabled(true);
		if (avatarActivity.dialog != null) avatarActivity.dialog.cancel();

		if (!avatarUrl.isEmpty()) {
			// Evicting both cache entries for this URL makes the image loader fetch the new
			// picture instead of serving the old one stored under the same URL.
			com.nostra13.universalimageloader.utils.MemoryCacheUtils.removeFromCache(avatarUrl, ImageLoader.getInstance().getMemoryCache());
			com.nostra13.universalimageloader.utils.DiskCacheUtils.removeFromCache(avatarUrl, ImageLoader.getInstance().getDiskCache());
			avatarActivity.finish();
			AvatarActivity.avatarUpdated = true;
			// Runs the follow-up request on the parallel executor, so it does not wait behind
			// other serially queued AsyncTasks.
			android.support.v4.os.AsyncTaskCompat.executeParallel(new PhotoUpdateTimeTask(this), new Void[0]);
		} else {
			DialogUtils.showOkDialog(avatarActivity, avatarActivity.getString(R.string.loi_dat_keo));
		}
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
        avatarActivity.okButton.setEnabled(false);
        avatarActivity.dialog = DialogUtils.showWaitingDialog(avatarActivity, avatarActivity.dialog);
		Bitmap croppedBitmap = avatarActivity.cropImageView.getCroppedImage();
		
		try {
			// Scales uniformly so the height becomes size. For example, 800x1000 with size 300
			// gives a factor of 0.3 and a 240x300 bitmap. Any failure keeps the unscaled bitmap.
			if (croppedBitmap.getHeight() > avatarActivity.size) {
				float scaleWidthHeight = ((float) avatarActivity.size) / croppedBitmap.getHeight();
				
	            Matrix matrix = new Matrix();
	
	            // resize the bitmap
	            matrix.postScale(scaleWidthHeight, scaleWidthHeight);
	            
	            croppedBitmap = Bitmap.createBitmap(croppedBitmap, 0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight(), matrix, true);
			}
		} catch (Exception e) {
		}
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);

		// Encode image to base64 string
		base64Image = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
	}

	@Override
    protected Void doInBackground(Void... params) {
		return uploadAvatar(params);
    }

	@Override
    protected void onPostExecute(Void result) {
		onUploadResult(result);
	}
}
