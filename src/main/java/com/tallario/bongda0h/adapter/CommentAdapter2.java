/*
 * Binds Comment items into list rows and reuses inflated rows through a FeedViewHolder kept in the
 * view's tag. Each bind sets the per-comment text and background colors again, loads the author's
 * avatar by user id with ImageLoader, and fills the name, text, relative time and like count. It
 * then attaches fresh click listeners. A tap on the like area goes to LikeClickListener2, which
 * raises the count at once and posts the like. A tap on the avatar or name goes to openProfile,
 * unless the comment is anonymous.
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
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.customviews.CircleImageView;
import com.tallario.bongda0h.model.Comment;
import com.tallario.bongda0h.services.UserInfoTask;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogHelper;

import java.util.ArrayList;

public class CommentAdapter2 extends ArrayAdapter<Comment> {

	private int layoutRes;

	/**
	 * Passed to AppUtils.formatRelativeTime for every row. The constructor replaces it with
	 * AppUtils.overrideTimeMillis when that value is positive.
	 */
	private long userId;

	ImageLoader imageLoader = ImageLoader.getInstance();

	DisplayImageOptions displayOptions;
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayer;

	public CommentAdapter2(Context context, int layoutRes, ArrayList<Comment> obsObjects, long _userId) {
		super(context, layoutRes, obsObjects);
		this.layoutRes = layoutRes;
		userId = _userId;
		if (AppUtils.overrideTimeMillis > 0) {
			userId = AppUtils.overrideTimeMillis;
		}

		// Shows the no_player_img drawable while loading, for an empty URI and on failure. Images
		// decode as RGB_565 and are cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.no_player_img).showImageForEmptyUri(R.drawable.no_player_img)
				.bitmapConfig(Bitmap.Config.RGB_565).showImageOnFail(R.drawable.no_player_img).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

		displayer = new FadeInDisplayListener();
	}

	/**
	 * Package-private so the avatar and name listeners can call it. If user info is already
	 * cached, it opens the account screen for the comment's author at once. Otherwise, if a user
	 * id is stored, it first runs UserInfoTask with a ShowItemAction. With neither, the tap does
	 * nothing.
	 */
	final void openProfile(Comment item) {
		if (AppUtils.currentUserInfo != null) {
			new DialogHelper(getContext()).openAccountScreen(item.getUserId());
		} else if (AppUtils.hasUserId(getContext())) {
			new UserInfoTask(new ShowItemAction(this, item), getContext()).execute(new Void[0]);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Comment item = getItem(position);

		FeedViewHolder holder;
		// Child views are looked up only when a new row is inflated; a recycled row gets its
		// holder back through the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
			holder = new FeedViewHolder();
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.imgItemLvFeedCmAvatar);
			holder.name = (TextView) convertView.findViewById(R.id.tvItemLvFeedCmUserName);
			holder.likeCount = (TextView) convertView.findViewById(R.id.tvItemLvFeedCmUserCm);
			holder.commentCount = (TextView) convertView.findViewById(R.id.tvItemLvFeedCmUserDate);
			holder.likeCmText = (TextView) convertView.findViewById(R.id.vItemLvFeedCmUserDateLike);
			holder.timeText = (TextView) convertView.findViewById(R.id.tvItemLvFeedCmUserDateLike);
			holder.divider = convertView.findViewById(R.id.layoutItemLvCmFeedLike);

			convertView.setTag(holder);
		} else {
			holder = (FeedViewHolder) convertView.getTag();
		}
		// Recycled rows keep earlier styling, so the color of the time view (commentCount) is set
		// again on every bind.
		holder.commentCount.setTextColor(getContext().getResources().getColor(R.color.gray_text));

		// A text color that is the literal string "null" or is empty means the default dark gray.
		// Any other value goes through Color.parseColor, and a parse failure is caught, leaving
		// the color the view already had.
		if (item.getTextColor().equalsIgnoreCase("null") || item.getTextColor().isEmpty()) {
			try {
				holder.likeCount.setTextColor(getContext().getResources().getColor(R.color.dark_gray_app));
				holder.name.setTextColor(getContext().getResources().getColor(R.color.dark_gray_app));
			} catch (Resources.NotFoundException x) {
				x.printStackTrace();
			}
		} else {
			try {
				holder.likeCount.setTextColor(Color.parseColor(item.getTextColor()));
				holder.name.setTextColor(Color.parseColor(item.getTextColor()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The background follows the same rule: "null" or empty gives transparent, anything else
		// is parsed. Only the comment text view gets a background.
		if (item.getBackgroundColor().equalsIgnoreCase("null") || item.getBackgroundColor().isEmpty()) {

			try {
				holder.likeCount.setBackgroundColor(Color.TRANSPARENT);
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		} else {
			try {
				holder.likeCount.setBackgroundColor(Color.parseColor(item.getBackgroundColor()));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// This comes after the custom colors, so in this method this one hardcoded user id always
		// ends with new_main_bar for both name and text.
		if (item.getUserId().equalsIgnoreCase("58b50ac40c57e8959a501565")) {
			holder.name.setTextColor(getContext().getResources().getColor(R.color.new_main_bar));
			holder.likeCount.setTextColor(getContext().getResources().getColor(R.color.new_main_bar));
		}

		holder.name.setText(item.getUserName());
		// The avatar URL is built from the user id alone. An image that fails to load shows the
		// placeholder from displayOptions.
		String profileImage = "http://img-api.footballapp.example/users/" + item.getUserId() + ".jpg";
		imageLoader.displayImage(profileImage, holder.avatar, displayOptions, displayer);

		// The field names differ from what they show: likeCount holds the comment text,
		// commentCount the relative time and timeText the like count.
		holder.likeCount.setText(item.getContent());
		holder.commentCount.setText(AppUtils.formatRelativeTime(item.getCreatedTime(), userId, getContext()));
		holder.timeText.setText("" + item.getLikeCount());

		// New listeners are made on each bind and capture the current item and holder, so a
		// recycled row never acts on the comment it showed before.
		holder.divider.setOnClickListener(new LikeClickListener2(this, item, holder));

		holder.avatar.setOnClickListener(new ProfileClickListener(this, item));
		holder.name.setOnClickListener(new NameClickListener(this, item));

		return convertView;
	}
}
