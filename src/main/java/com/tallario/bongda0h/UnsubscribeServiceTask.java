/*
 * Unsubscribes a phone number from a 3G service package through a GET request. A progress dialog
 * is shown before the request. When it ends, both that dialog and the prompt dialog passed in are
 * dismissed. A parsed reply always finishes the activity; on success an account reload is flagged,
 * and on failure the activity's failure message is shown. A null or empty reply, which includes
 * any exception during the request, only shows an error toast.
 */
package com.tallario.bongda0h;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.tallario.bongda0h.fragments.AccountInfoFragment;
import com.tallario.bongda0h.model.BaseResponse;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

class UnsubscribeServiceTask extends AsyncTask<Void, Void, Void>
{
	final EdActivity activity;
	String response = "";
	BaseResponse result = new BaseResponse();
	String msisdn;
	private Context context;
	private String platform = "android";
	private ProgressDialog progressDialog;
	private Dialog dialog;

	public UnsubscribeServiceTask(EdActivity activity, Context context, String msisdn, Dialog dialog)
	{
		this.activity = activity;
		this.msisdn = msisdn;
		this.context = context;
		this.dialog = dialog;
		Logger.debug("===> API 38 REQUEST: MSISDN: " + msisdn + " DEVICE ID " + platform);

		// The progress dialog is made here, on the calling thread, because onPreExecute shows it.
		progressDialog = new ProgressDialog(context);

	}

	@Override
	protected Void doInBackground(Void... arg0)
	{

		try
		{
			// The phone number and the fixed platform "android" form the last two path segments.
			String url = AppUtils.userApiUrl + "vasgw/unsubscribe/3g/" + msisdn + "/" + platform;
			response = ApiClient.get(url);

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result)
	{
		super.onPostExecute(result);
		// The prompt dialog is closed whatever the result.
		dialog.dismiss();
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
		// The response field starts out empty, so a request that threw lands in the else branch.
		if (response != null && !response.equals(""))
		{
			this.result = this.result.parseResponse(response);
			if (this.result.success)
			{
				activity.finish();
				// This flag asks the account screen to reload the next time it checks.
				AccountInfoFragment.reloadRequired = true;
			}
			else
			{
				activity.finish();
				// finish() only schedules the close, so the failure message is still requested
				// from this activity.
				activity.showRegisterFailed(activity.subscription.getServiceName());

			}
			Logger.debug("===> UNSUBSCRIBE: " + response);

		}
		else
		{
			Logger.debug("===> UNSUBSCRIBE: " + "FAILED REQUEST: MSISDN: " + msisdn + " DEVICE ID " + platform);
			Toast.makeText(context, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();

		}
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		if (progressDialog != null && !progressDialog.isShowing())
		{
			progressDialog.setMessage("Chờ xác nhận hủy gói dịch vụ");
			progressDialog.show();
		}
	}
}
