/*
 * Renders Category items as comment rows, each with an avatar loaded from the item's getUrl value,
 * a name, the text, a like count and a relative date. Row views are cached in a LayoutHolder tag.
 * The second set of views, whose ids end in Me, is hidden on every bind, so only the first set
 * shows. Background and text colours come from the item's slug and category strings, with fixed
 * colours used when a string is empty or the literal null. Tapping the avatar or name opens a
 * profile through showUserProfile, and tapping the like area runs LikeClickListener.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.customviews.CircleImageView;
import com.tallario.bongda0h.model.Category;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogHelper;
import com.tallario.bongda0h.util.UiUtils;

import java.util.List;

public class CommentAdapter extends ArrayAdapter<Category> {

	/**
	 * One shared ImageLoader singleton, so its caches are common to every adapter.
	 */
	ImageLoader imageLoader = ImageLoader
			.getInstance();
	DisplayImageOptions displayOptions;
	private long currentUserId;
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadingListener;

	public CommentAdapter(Context context, int resource,
			List<Category> playerClubLevels, long currentTime) {
		super(context, resource, playerClubLevels);
		// The constructor's time argument is kept in currentUserId and later serves as now for
		// formatRelativeTime.
		this.currentUserId = currentTime;
		// A positive override replaces the passed time; 0 keeps it.
		if (AppUtils.overrideTimeMillis > 0l)
			this.currentUserId = AppUtils.overrideTimeMillis;
		// One placeholder covers loading, an empty URI and failure; RGB_565 uses 2 bytes per
		// pixel, and results are cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.no_player_img)
				.showImageForEmptyUri(R.drawable.no_player_img)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnFail(R.drawable.no_player_img).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();
		// The listener's list of seen URIs is static, so an avatar fades in only the first time it
		// loads anywhere in the process.
		loadingListener = new CommentAvatarFadeInListener();
	}

	/**
	 * Creates a new DialogHelper on each call and opens the account for the item's getUrl value.
	 */
	final void showUserProfile(Category user) {
		DialogHelper dialogHelper = new DialogHelper(getContext());
		dialogHelper.openAccountScreen(user.getUrl());
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Category cm = getItem(position);
		LayoutHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_lv_cm, parent, false);
			holder = new LayoutHolder();

			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.imgItemLvCmAvatar);
			holder.userName = (TextView) convertView
					.findViewById(R.id.tvItemLvCmUserName);
			holder.comment = (TextView) convertView
					.findViewById(R.id.tvItemLvCmUserCm);
			holder.date = (TextView) convertView
					.findViewById(R.id.tvItemLvCmUserDate);
			holder.likeCount = (TextView) convertView
					.findViewById(R.id.vItemLvCmLike);
			holder.likeText = (TextView) convertView
					.findViewById(R.id.tvItemLvCmLike);
			holder.likeLayout = (RelativeLayout) convertView
					.findViewById(R.id.layoutItemLvCmMess);
			holder.divider = convertView
					.findViewById(R.id.layoutItemLvCmLike);

			holder.avatar2 = (CircleImageView) convertView
					.findViewById(R.id.imgItemLvCmAvatarMe);
			holder.userName2 = (TextView) convertView
					.findViewById(R.id.tvItemLvCmUserNameMe);
			holder.comment2 = (TextView) convertView
					.findViewById(R.id.tvItemLvCmUserCmMe);
			holder.date2 = (TextView) convertView
					.findViewById(R.id.tvItemLvCmUserDateMe);
			holder.likeText2 = (TextView) convertView
					.findViewById(R.id.vItemLvCmLikeMe);
			holder.likeCount2 = (TextView) convertView
					.findViewById(R.id.tvItemLvCmLikeMe);
			holder.likeLayout2 = (RelativeLayout) convertView
					.findViewById(R.id.layoutItemLvCmMe);
			convertView.setTag(holder);
		} else
			holder = (LayoutHolder) convertView.getTag();

		// Hidden on every bind, including recycled rows.
		holder.avatar2.setVisibility(View.GONE);
		holder.likeLayout2.setVisibility(View.GONE);
		holder.date2.setVisibility(View.GONE);
		holder.likeCount2.setVisibility(View.GONE);
		holder.likeText2.setVisibility(View.GONE);

		// An empty or null slug gives a grey background with radius 10; otherwise the slug is used
		// as the colour string. A failure is only logged, and the row keeps its previous
		// background.
		if (cm.getSlug().equalsIgnoreCase("null") || cm.getSlug().isEmpty())
			try {
				holder.likeLayout.setBackground(UiUtils
						.createRoundedBackground(10, "#dfdfdf"));
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		else {
			try {
				holder.likeLayout.setBackground(UiUtils.createRoundedBackground(
						10, cm.getSlug()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// An invalid category colour makes Color.parseColor throw; the exception is caught, and
		// the text colours stay as they were.
		if (cm.getCategory().equalsIgnoreCase("null")
				|| cm.getCategory().isEmpty())
			try {
				holder.comment.setTextColor(getContext().getResources()
						.getColor(R.color.dark_gray_app));
				holder.userName.setTextColor(getContext().getResources()
						.getColor(R.color.black));
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		else
			try {
				holder.userName.setTextColor(Color.parseColor(cm.getCategory()));
				holder.comment.setTextColor(Color.parseColor(cm.getCategory()));
			} catch (Exception e) {
				e.printStackTrace();
			}

		if (cm.getUrl().equalsIgnoreCase(AppUtils.getUserId(getContext()))) {

		}
        // The avatar path is the item's getUrl value plus .jpg; loading is asynchronous, and the
        // fade listener runs when it completes.
        imageLoader.displayImage(
                "http://img-api.scoresite.example/users/" + cm.getUrl()
                        + ".jpg", holder.avatar, displayOptions,
                loadingListener);
		// One fixed account id gets new_main_bar for name and text; every other author without a
		// category colour gets black and dark_gray_app.
		if (cm.getUrl().equals("58b50ac40c57e8959a501565")) {
			holder.userName.setTextColor(getContext().getResources().getColor(
					R.color.new_main_bar));
			holder.comment.setTextColor(getContext().getResources().getColor(
					R.color.new_main_bar));
		} else if (cm.getCategory().equalsIgnoreCase("null")
				|| cm.getCategory().isEmpty()) {
			holder.userName.setTextColor(getContext().getResources().getColor(
					R.color.black));
			holder.comment.setTextColor(getContext().getResources().getColor(
					R.color.dark_gray_app));
		}
		
		holder.userName.setText(cm.getShortName());
		holder.comment.setText(cm.getName());
		// The like count is held in the item's updatedAt value.
		holder.likeText.setText(cm.getUpdatedAt() + "");
		// New listeners are made on each bind and capture this item and holder, so a recycled row
		// acts on the comment it currently shows.
		holder.divider.setOnClickListener(new LikeClickListener(this, cm,
                holder));
		// The age shown is createdAt measured against the time kept in the constructor, not the
		// time of drawing.
		holder.date.setText(AppUtils.formatRelativeTime(cm.getCreatedAt(),
				currentUserId, getContext()));

		holder.avatar.setOnClickListener(new CommentAvatarClickListener(this,
                cm));
		holder.userName.setOnClickListener(new CommentNameClickListener(this, cm));
		return convertView;
	}
}
