/*
 * Binds CoinBalance entries to followed-user rows with name, bracketed title, rate, level and an
 * avatar from the shared ImageLoader. Views are cached in a FollowedUserViewHolder stored as the
 * row's tag, so recycled rows skip the lookups. Each bind sets a fresh FollowedUserClickListener
 * on the row, so a tap opens the account screen for that row's current item.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.CoinBalance;

import java.util.List;

public class FollowedUserAdapter extends ArrayAdapter<CoinBalance>{
	/**
	 * Shared by every avatar request from this adapter.
	 */
	DisplayImageOptions displayOptions; 

	public FollowedUserAdapter(Context context, int resource, List<CoinBalance> objects) {
		super(context, resource, objects);
		// The no-player image covers loading, empty URI and failure. Images are cached in memory
		// only, decoded as RGB_565 and scaled EXACTLY.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.no_player_img)
		.showImageForEmptyUri(R.drawable.no_player_img)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.showImageOnFail(R.drawable.no_player_img)
		.cacheInMemory(true)
		.considerExifParams(true)
		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
		.build(); 
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		FollowedUserViewHolder holder;

		final CoinBalance item = getItem(i);
		// The holder is created and tagged only on inflation; a recycled row's tag must be a
		// FollowedUserViewHolder for the cast below.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_lv_user_folow, parent, false);
			holder = new FollowedUserViewHolder();

			holder.nameView = (TextView) convertView .findViewById(R.id.tvItemLvAccountTopNameUser);
			holder.levelView = (TextView) convertView .findViewById(R.id.tvItemLvAccountTopLv);
			holder.rateView = (TextView) convertView.findViewById(R.id.tvItemLvAccountTopRate);
			holder.titleView = (TextView) convertView.findViewById(R.id.tvItemLvAccountTopTitle);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.imgItemLvAcountTopAvatar);
			convertView.setTag(holder);
		} else {
			holder = (FollowedUserViewHolder) convertView.getTag();
		}
		holder.nameView.setText(item.getName());
		// Wraps the title in brackets with spaces; a title of "Pro" displays as "( Pro )".
		holder.titleView.setText("( "+item.getTitle()+" )");
		holder.rateView.setText(item.getRate()+"");
		holder.levelView.setText(item.getLevel()+"");
		// Builds the avatar URL from the user id; the null argument passes no loading listener.
		ImageLoader.getInstance().displayImage("http://img.scores.example/users/"+item.getUserId()+".jpg", holder.avatarView, displayOptions,null);
		// Replaced on every bind so a recycled row never opens the previous item's account.
		convertView.setOnClickListener(new FollowedUserClickListener(this, item));
		return convertView;
	}
 

}
