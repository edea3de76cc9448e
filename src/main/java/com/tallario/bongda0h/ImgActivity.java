/*
 * Shows one image full screen and zooms it out of, and back into, a thumbnail drawn where the
 * caller reported it. onCreate reads the thumbnail position, size and image URL from intent
 * extras, places thumbImage at that spot and fills both image views from the loader's memory cache
 * or from the URL. onResume posts ImgEnterRunnable after a short delay. zoomIn and
 * runExitAnimation measure the thumbnail and the container the same way and animate expandedImage
 * between them. currentAnimator is shared, so starting either animation first cancels the one
 * still running.
 */
package com.tallario.bongda0h;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.util.AnalyticsHelper;
import com.tallario.bongda0h.util.Logger;

import java.util.List;

public class ImgActivity extends android.support.v7.app.AppCompatActivity {
	Toolbar toolbar;
	RelativeLayout container;
	ImageView thumbImage;
	ImageView expandedImage;
	private Bitmap imageBitmap;
	/**
	 * thumbPositions holds x then y, and thumbSizes holds width then height; each needs at least
	 * two entries.
	 */
	private int[] thumbPositions,thumbSizes;
	private String imageUrl;
	/**
	 * Milliseconds per zoom. It is set to 300 at the end of onCreate, so it stays 0 if onCreate
	 * fails earlier.
	 */
	int animationDuration;
	Animator currentAnimator;

	final void zoomIn() {
		if (currentAnimator != null) {
			currentAnimator.cancel();
		}
		final Rect startBounds = new Rect();
		final Rect finalBounds = new Rect();
		final Point globalOffset = new Point();
		thumbImage.getGlobalVisibleRect(startBounds);
		findViewById(R.id.container_activity_img).getGlobalVisibleRect(
				finalBounds, globalOffset);
		// Both rectangles are shifted by the container's global origin, which puts them in the
		// container's own coordinates.
		startBounds.offset(-globalOffset.x, -globalOffset.y);
		finalBounds.offset(-globalOffset.x, -globalOffset.y);
		// The start rectangle is widened on one axis to the container's aspect ratio, so uniform
		// scaling does not distort the image. Example: a 1080x1920 container (ratio 0.56) and a
		// 300x200 thumb (ratio 1.5) fail the test, giving startScale = 300/1080 ≈ 0.278 and
		// startHeight ≈ 533. deltaHeight is then ≈ 167, so top and bottom each move out by 167
		// pixels.
		float startScale;
		// When the container is wider in ratio than the thumbnail, the heights are matched and the
		// width is padded on both sides instead.
		if ((float) finalBounds.width() / finalBounds.height() > (float) startBounds
				.width() / startBounds.height()) {
			startScale = (float) startBounds.height() / finalBounds.height();
			float startWidth = startScale * finalBounds.width();
			float deltaWidth = (startWidth - startBounds.width()) / 2;
			startBounds.left -= deltaWidth;
			startBounds.right += deltaWidth;
		} else {
			startScale = (float) startBounds.width() / finalBounds.width();
			float startHeight = startScale * finalBounds.height();
			float deltaHeight = (startHeight - startBounds.height()) / 2;
			startBounds.top -= deltaHeight;
			startBounds.bottom += deltaHeight;
		}
		// setAlpha exists only from API 11, so older versions hide the thumbnail instead.
		if (Build.VERSION.SDK_INT > 10) {
			thumbImage.setAlpha(0f);
		} else {
			thumbImage.setVisibility(View.INVISIBLE);
		}
		expandedImage.setVisibility(View.VISIBLE);
		// The pivot sits at the top-left corner, so scaling grows right and down from the animated
		// X and Y, which mark that corner.
		expandedImage.setPivotX(0f);
		expandedImage.setPivotY(0f);
		AnimatorSet set = new AnimatorSet();
		set.play(
				ObjectAnimator.ofFloat(expandedImage, View.X, startBounds.left,
						finalBounds.left))
				.with(ObjectAnimator.ofFloat(expandedImage, View.Y,
						startBounds.top, finalBounds.top))
				.with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_X,
						startScale, 1f))
				.with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_Y,
						startScale, 1f));
		set.setDuration(animationDuration);
		set.setInterpolator(new DecelerateInterpolator());
		set.addListener(new ImgFadeOutListener(this));
		set.start();
		currentAnimator = set;
		// This copy goes to the click listener together with the same start bounds, so it can
		// reverse the zoom.
		final float startScaleFinal = startScale;
		expandedImage.setOnClickListener(new ImgZoomOutClickListener(this,
				startBounds, startScaleFinal));
	}

	/**
	 * Shrinks expandedImage back onto the thumbnail, using the same bounds math as zoomIn.
	 */
	private void runExitAnimation() {
		toolbar.setVisibility(View.GONE);
		container.setBackgroundColor(getResources().getColor(
				R.color.transparent));
		if (currentAnimator != null) {
			currentAnimator.cancel();
		}
		final Rect startBounds = new Rect();
		final Rect finalBounds = new Rect();
		final Point globalOffset = new Point();
		thumbImage.getGlobalVisibleRect(startBounds);
		findViewById(R.id.container_activity_img).getGlobalVisibleRect(
				finalBounds, globalOffset);
		startBounds.offset(-globalOffset.x, -globalOffset.y);
		finalBounds.offset(-globalOffset.x, -globalOffset.y);
		float startScale;
		if ((float) finalBounds.width() / finalBounds.height() > (float) startBounds
				.width() / startBounds.height()) {
			startScale = (float) startBounds.height() / finalBounds.height();
			float startWidth = startScale * finalBounds.width();
			float deltaWidth = (startWidth - startBounds.width()) / 2;
			startBounds.left -= deltaWidth;
			startBounds.right += deltaWidth;
		} else {
			startScale = (float) startBounds.width() / finalBounds.width();
			float startHeight = startScale * finalBounds.height();
			float deltaHeight = (startHeight - startBounds.height()) / 2;
			startBounds.top -= deltaHeight;
			startBounds.bottom += deltaHeight;
		}
		// Only end values are given, so each animator starts from the view's current X, Y and
		// scale, and the exit works even from a half-finished zoom.
		AnimatorSet set = new AnimatorSet();
		set.play(
				ObjectAnimator.ofFloat(expandedImage, View.X, startBounds.left))
				.with(ObjectAnimator.ofFloat(expandedImage, View.Y,
						startBounds.top))
				.with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_X,
						startScale))
				.with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_Y,
						startScale));
		set.setDuration(animationDuration);
		set.setInterpolator(new DecelerateInterpolator());
		set.addListener(new ImgHideAnimListener(this));
		set.start();
		currentAnimator = set;
	}

	@Override
	public void onBackPressed() {
		// Above API 10 the exit animation runs in place of the default back handling, which is
		// called only on older versions.
		if (Build.VERSION.SDK_INT  > 10) {
			runExitAnimation();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any failure here, such as a missing extra, ends the screen through the catch below.
		try {
			setTitle("");
			setContentView(R.layout.activity_img);
			toolbar = (Toolbar) findViewById(R.id.tool_bar);
			toolbar.setBackgroundColor(getResources().getColor(
					R.color.transparent));
			setSupportActionBar(toolbar);
			Drawable icon = getResources().getDrawable(
					R.drawable.abc_ic_ab_back_mtrl_am_alpha);
			icon.setColorFilter(getResources().getColor(R.color.white),
					PorterDuff.Mode.SRC_ATOP);
			toolbar.setNavigationIcon(icon);
			toolbar.setNavigationOnClickListener(new ImgBackClickListener(this));
			toolbar.setVisibility(View.GONE);
			// This is the toolbar's position in the window; its y is subtracted from the reported
			// thumbnail y below.
			int[] location = new int[2];
			toolbar.getLocationInWindow(location);
			Logger.debugLong("pos", location[0] + "" + location[1]);
			container = (RelativeLayout) findViewById(R.id.container_activity_img);
			thumbImage = (ImageView) findViewById(R.id.thumb_button_1);
			expandedImage = (ImageView) findViewById(R.id.expanded_image);
			thumbPositions = getIntent().getIntArrayExtra(
					"imgactivitypostions");
			thumbSizes = getIntent().getIntArrayExtra(
					"imgactivitysizes");
			imageUrl = getIntent().getStringExtra("imgactivityurl");
			// bitmaps already held in the image loader's memory cache for this url
			List<Bitmap> lstBitmaps = com.nostra13.universalimageloader.utils.MemoryCacheUtils.findCachedBitmapsForImageUri(imageUrl, ImageLoader
					.getInstance().getMemoryCache());
			// An empty list leaves no cached bitmap, so the URL is loaded below.
			imageBitmap = lstBitmaps.isEmpty() ? null : lstBitmaps.get(0);
			// setX and setY exist only from API 11, so older versions keep the layout's own
			// thumbnail position and size.
			if (Build.VERSION.SDK_INT > 10) {
				thumbImage.setX(thumbPositions[0]);
				thumbImage.setY(thumbPositions[1] - location[1]);
				thumbImage.getLayoutParams().width = thumbSizes[0];
				thumbImage.getLayoutParams().height = thumbSizes[1];
				thumbImage.requestLayout();
			}
			if (imageBitmap != null) {
				thumbImage.setImageBitmap(imageBitmap);
				expandedImage.setImageBitmap(imageBitmap);
			} else {
				ImageLoader.getInstance().displayImage(imageUrl,
						thumbImage);
				ImageLoader.getInstance().displayImage(imageUrl,
						expandedImage);
			}
			animationDuration = 300;
		} catch (Exception e) {
			e.printStackTrace();
			this.finish();
		}
		// This call sits after the try block, so the view event is recorded even when the screen
		// is finishing on an error.
		AnalyticsHelper.trackEvent(this,
				getString(R.string.category_social_newfeeds),
				getString(R.string.action_feed_view_photo), "", 0L);
	}

	@Override
	protected void onResume() {
		// Runs ImgEnterRunnable 50 ms later on the main thread, after this resume returns.
		new Handler().postDelayed(new ImgEnterRunnable(this), 50);
		super.onResume();
	}
}
