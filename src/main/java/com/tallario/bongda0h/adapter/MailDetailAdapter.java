package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.f.a.b.d_2;
import com.f.a.b.f_2;
import com.f.a.b.f.a_2;
import com.f.a.b.g_2;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.CommentItem;
import com.tallario.bongda0h.util.AppUtils;

import java.util.List;

/**
 * Binds each CommentItem to an item_lv_mail_detail row, reusing recycled rows through a
 * MailDetailHolder stored as the row's tag.
 */
public class MailDetailAdapter extends ArrayAdapter<CommentItem>{
    g_2 imageLoader = g_2.a();
    d_2 displayOptions = new f_2().a(R.drawable.logo_match_activity).b(R.drawable.logo_match_activity).a(Bitmap.Config.RGB_565).c(R.drawable.ic_load_img).a(true).b(true).c(true).a();
    private a_2 loadingListener = new FadeInImageListener3();
    public MailDetailAdapter(Context context, int resource, List<CommentItem> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentItem item = getItem(position);

        MailDetailHolder holder;
        if (null == convertView) {
            // Passing false keeps the row unattached, because the ListView adds the returned row
            // itself.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_lv_mail_detail, parent, false);
            holder = new MailDetailHolder();
            holder.commentLayout = (RelativeLayout) convertView.findViewById(R.id.layoutItemLvMailDetailCm);
            holder.commentText = (TextView) convertView.findViewById(R.id.tvItemLvMailDetailCm);
            holder.commentTime = (TextView) convertView.findViewById(R.id.tvItemLvMailDetailTime);
            holder.replyLayout = (RelativeLayout) convertView.findViewById(R.id.layoutItemLvMailDetailCm1);
            holder.replyText = (TextView) convertView.findViewById(R.id.tvItemLvMailDetailCm1);
            holder.replyTime = (TextView) convertView.findViewById(R.id.tvItemLvMailDetailTime1);

            convertView.setTag(holder);
        } else {
            // Recycled rows always carry the holder that was set when they were inflated.
            holder = (MailDetailHolder) convertView.getTag();
        }
        // Both layouts are hidden before binding, so a recycled row never keeps the previous
        // item's visibility.
        holder.commentLayout.setVisibility(View.GONE);
        holder.replyLayout.setVisibility(View.GONE);
        holder.commentText.setText(item.getContent());
        holder.commentTime.setText(AppUtils.formatUnixTime(item.getCreatedTime(), "HH:mm dd/MM/yyyy") + "");
        holder.replyText.setText(item.getContent());
        holder.replyTime.setText(AppUtils.formatUnixTime(item.getCreatedTime(), "HH:mm dd/MM/yyyy") + "");
        // Only the reply layout ends up visible, for every item.
        holder.replyLayout.setVisibility(View.VISIBLE);
        return convertView;
    }
}
