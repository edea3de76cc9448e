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
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.MailItem;
import com.tallario.bongda0h.util.AppUtils;

import java.util.List;

/**
 * Binds each MailItem to an item_lv_mail row with name, last comment, date, unread badge and
 * avatar. Views are reused through MailHolder.
 */
public class MailAdapter extends ArrayAdapter<MailItem>{
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built once per adapter and shared by every row's avatar request.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.logo_match_activity).showImageForEmptyUri(R.drawable.logo_match_activity).bitmapConfig(Bitmap.Config.RGB_565).showImageOnFail(R.drawable.ic_load_img).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    private ImageLoadingListener loadingListener = new FadeInImageListenerAlt();

    public MailAdapter(Context context, int resource, List<MailItem> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MailItem mailItem = getItem(position);

        MailHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_lv_mail, parent, false);
            holder = new MailHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.imgItemLvMailAvatar);
            holder.userName = (TextView) convertView.findViewById(R.id.tvItemLvMailUserName);
            holder.userComment = (TextView) convertView.findViewById(R.id.tvItemLvMailUserCm);
            holder.userDate = (TextView) convertView.findViewById(R.id.tvItemLvMailUserDate);
            holder.userUnread = (TextView) convertView.findViewById(R.id.tvItemLvMailUserUnread);
            holder.userTotal = (TextView) convertView.findViewById(R.id.tvItemLvMailUserTotal);

            convertView.setTag(holder);
        } else {
            holder = (MailHolder) convertView.getTag();
        }
        holder.userComment.setText(mailItem.getLastComment());
        holder.userName.setText(mailItem.getUserName());
        // The badge shows only for a positive count. Zero or a negative value hides it and writes
        // the total instead.
        if(mailItem.getUnreadCount() > 0) {
            holder.userUnread.setVisibility(View.VISIBLE);
            holder.userUnread.setText(mailItem.getUnreadCount() + "");
        } else {
            holder.userUnread.setVisibility(View.GONE);
            holder.userTotal.setText(mailItem.getTotal() + "");
        }
        // User id 0 is the app's own account, shown with the built-in avatar
        if(mailItem.getUserId() == 0) {
            holder.avatar.setImageResource(R.drawable.avatar_bongda0h);
            // This replaces the name set above with its upper-case form.
            holder.userName.setText(mailItem.getUserName().toUpperCase());
            holder.userName.setTextColor(getContext().getResources().getColor(R.color.red_score));
        } else {
            // The colour is reset here because a recycled row may still be red from the
            // own-account branch.
            holder.userName.setTextColor(getContext().getResources().getColor(R.color.black));
            // The avatar is requested by user id. On a recycled row this call replaces whatever
            // the ImageView showed before.
            imageLoader.displayImage("http://img-api.football.example/users/" + mailItem.getUserId() + "jpg", holder.avatar, displayOptions, loadingListener);
        }
        // Shows the date only, without the time that detail rows include.
        holder.userDate.setText(AppUtils.formatUnixTime(mailItem.getDate(), "dd/MM/yyyy") + "");
        return convertView;
    }
}
