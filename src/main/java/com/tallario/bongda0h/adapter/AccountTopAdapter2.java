/*
 * Turns a list of ClubProfile entries into ranked rows. Each row shows the name, two counters, a
 * level and a rating badge, plus an avatar loaded through the shared ImageLoader. The first three
 * positions get cup artwork in place of the rank number. The entry whose coach id matches the
 * signed-in user gets a different name colour. Rows are recycled without a view holder, so every
 * call looks the views up again and resets each attribute it touches.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.customviews.CircleImageView;
import com.tallario.bongda0h.model.ClubProfile;
import com.tallario.bongda0h.util.AppUtils;

import java.util.List;

public class AccountTopAdapter2 extends ArrayAdapter<ClubProfile> {
	/**
	 * Built once in the constructor and reused for every avatar request from this adapter.
	 */
	private DisplayImageOptions displayOptions;

	public AccountTopAdapter2(Context context, int resource, List<ClubProfile> objects) {
		super(context, resource, objects);
		// Uses the logo drawable while loading or for an empty URI and a separate image on
		// failure. It decodes as RGB_565 and caches in both memory and disk.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.logo_match_activity)
		.showImageForEmptyUri(R.drawable.logo_match_activity)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.showImageOnFail(R.drawable.ic_load_img)
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
		.build();
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClubProfile item = getItem(position); 
		 
		// Inflates only when the list offers no recycled row; a recycled row still carries the
		// previous item's colours, visibility and text.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_lv_account_top_share, parent, false); 
		}
		// Any exception while binding is printed and the row is returned with whatever was set
		// before the failure.
		try{
			TextView tvItemLvAccountTopLv = (TextView)convertView.findViewById(R.id.tvItemLvAccountTopLv); 
			TextView tvItemLvAccountTopRate = (TextView)convertView.findViewById(R.id.tvItemLvAccountTopRate);
			TextView tvItemLvAccountTopNameUser = (TextView)convertView.findViewById(R.id.tvItemLvAccountTopNameUser);
			TextView tvItemLvAccountTopPredictWin = (TextView)convertView.findViewById(R.id.tvItemLvAccountTopPredictWin);
			TextView tvItemLvAccountTopPredicLose = (TextView)convertView.findViewById(R.id.tvItemLvAccountTopPredicLose);
			TextView tvItemLvAccountTopNumberOder = (TextView)convertView.findViewById(R.id.tvItemLvAccountTopNumberOder);
			CircleImageView imgItemLvAcountTopAvatar = (CircleImageView)convertView.findViewById(R.id.imgItemLvAcountTopAvatar); 
			
			tvItemLvAccountTopNameUser.setText(item.getName());
			tvItemLvAccountTopPredictWin.setText(item.getPlayed()+"");
			tvItemLvAccountTopPredicLose.setText(item.getGoals()+"");
			tvItemLvAccountTopLv.setText(item.getCapacity()+"");
			tvItemLvAccountTopRate.setText(item.getRating()+"");
			// A negative rating gets the red background, and zero or positive gets the yellow one.
			if(item.getRating()<0){
				tvItemLvAccountTopRate.setBackgroundResource(R.drawable.bg_cup_red);
			} else {
				tvItemLvAccountTopRate.setBackgroundResource(R.drawable.bg_cup_yellow);
			} 
			// The badge and level are hidden only when rating and capacity are both 0. The else
			// branch is needed so a recycled row that was hidden shows them again.
			if(item.getRating()==0&&item.getCapacity()==0){ 
				tvItemLvAccountTopRate.setVisibility(View.GONE);
				tvItemLvAccountTopLv.setVisibility(View.GONE); 
			} else {
				tvItemLvAccountTopRate.setVisibility(View.VISIBLE);
				tvItemLvAccountTopLv.setVisibility(View.VISIBLE);
			}
			// Builds the avatar URL from the item's coach id.
			ImageLoader.getInstance().displayImage("http://img.scores.example/users/"+item.getCoach()+".jpg",imgItemLvAcountTopAvatar,displayOptions);
			
			// Every row first gets the medal background with the rank as text, then positions 0 to
			// 2 clear the text and swap in a cup. For example, position 1 shows no number and the
			// cup2 drawable, while position 3 keeps the medal and its rank.
			tvItemLvAccountTopNumberOder.setBackgroundResource(R.drawable.medal_50);
			tvItemLvAccountTopNumberOder.setText(item.getRank()+"");
			if(position==0){
				tvItemLvAccountTopNumberOder.setText("");
				tvItemLvAccountTopNumberOder.setBackgroundResource(R.drawable.cup1_50);
			}
			if(position==1){
				tvItemLvAccountTopNumberOder.setText("");
				tvItemLvAccountTopNumberOder.setBackgroundResource(R.drawable.cup2_50);
			}
			if(position==2){
				tvItemLvAccountTopNumberOder.setText("");
				tvItemLvAccountTopNumberOder.setBackgroundResource(R.drawable.cup3_50);
			}
			
			// Applies the highlight only when AppUtils.currentUserInfo is set and the coach id
			// equals the stored user id, ignoring case; all other rows reset to dark gray.
			if(AppUtils.currentUserInfo != null && item.getCoach().equalsIgnoreCase(AppUtils.getUserId(getContext()))){
				tvItemLvAccountTopNameUser.setTextColor(getContext().getResources().getColor(R.color.circle_win));
			} else {
				tvItemLvAccountTopNameUser.setTextColor(getContext().getResources().getColor(R.color.dark_gray_app));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
