package com.tallario.bongda0h;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Asks the gallery for a picture to use as the avatar; EdActivity hands it to AvatarActivity.
 */
class AvatarPickClickListener implements View.OnClickListener {

	static final int REQUEST_PICK = 1431;

	final EdActivity activity;

	AvatarPickClickListener(EdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, REQUEST_PICK);
	}
}
