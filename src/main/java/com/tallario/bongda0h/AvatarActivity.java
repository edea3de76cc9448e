/*
 * Lets the user crop a picture to a square. The image URI string arrives in the imageUri extra, is
 * loaded as a bitmap through MediaStore, and is shown in a CropImageView fixed to a 1:1 ratio. An
 * absent or unparsable URI makes the outer catch finish the activity. An IOException while reading
 * the image only prints the trace and leaves the view without an image. The OK button and the two
 * rotate buttons get listeners that each receive this activity.
 */
package com.tallario.bongda0h;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;

import java.io.IOException;

public class AvatarActivity extends android.support.v7.app.AppCompatActivity {
	CropImageView cropImageView;
	TextView okButton;

	int size = 400;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_avatar);
		cropImageView = (CropImageView) findViewById(R.id.CropImageView);
		okButton = (TextView) findViewById(R.id.tvAcAvatarOk);
		cropImageView.setAspectRatio(1, 1);
		cropImageView.setFixedAspectRatio(true);
		Uri imageUri = null;
		try {
			// A missing extra gives null here, Uri.parse throws, and the outer catch finishes the
			// activity; the listeners below are still attached in that case.
			imageUri = Uri.parse(getIntent().getStringExtra("imageUri"));
			try {
				Bitmap bitmap = MediaStore.Images.Media.getBitmap(
						this.getContentResolver(), imageUri);
				cropImageView.setImageBitmap(bitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			finish();
		}

		okButton.setOnClickListener(new AvatarUploadClickListener(this));
		findViewById(R.id.vAcAvatarRotateLeft).setOnClickListener(new AvatarRotateClickListener(this));
		findViewById(R.id.vAcAvatarRotateRight).setOnClickListener(new AvatarActivityClickListener(this));
	}

	Dialog dialog;

	public static boolean avatarUpdated = false;

}
