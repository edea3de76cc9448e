/*
 * Fetches talk messages newer than the fragment's latestTime and merges them into its list. The
 * background step posts last_time and the user id and parses the reply into loadMessages.
 * onPostExecute appends and sorts with CategoryComparator, then resets latestTime and oldestTime
 * from the last and first items. On the first load it creates the adapter. After that it notifies
 * the adapter and may scroll toward the bottom, depending on loadPending, the scroll state and how
 * many rows lie past the visible area.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.CommentAdapter;
import com.tallario.bongda0h.model.Category;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.CategoryComparator;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

class TalkLoadTask extends AsyncTask<Void,Void,Void> {

    final CommentsFragment fragment;

    TalkLoadTask(CommentsFragment fragment){
        this.fragment = fragment;
    }

    /**
     * Starts empty, so a failed request merges nothing.
     */
    ArrayList<Category> loadMessages = new ArrayList<>();
    @Override
    protected Void doInBackground(Void... params) {
        try{
            JSONObject jo = new JSONObject();
            jo.put("first_time",0);
            jo.put("last_time",fragment.latestTime);
            jo.put("user_id",AppUtils.getUserId(fragment.getActivity()));
            Logger.debugLong("json_user_msg_post",jo.toString());
            String msg_get_return = ApiClient.postRequest(AppUtils.userApiUrl+"social/talk/get","user_talk",jo.toString());
            Logger.debugLong("msg_get_return",msg_get_return);
            loadMessages = ApiClient.parseCategories(msg_get_return);

        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // With an empty list, get(-1) throws; the exception is caught and both times stay
        // unchanged.
        try{

            fragment.comments.addAll(loadMessages);
            Collections.sort(fragment.comments, new CategoryComparator());
            fragment.latestTime = fragment.comments.get(fragment.comments.size()-1).getCreatedAt();
            fragment.oldestTime = fragment.comments.get(0).getCreatedAt();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        // A null adapter marks the first load; the adapter is given latestTime as its time
        // argument.
        if(fragment.commentList.getAdapter() == null){
            fragment.commentAdapter = new CommentAdapter(fragment.getActivity(), R.layout.item_lv_cm,fragment.comments,fragment.latestTime);
            fragment.commentList.setAdapter(fragment.commentAdapter);

        }else {
            fragment.commentAdapter.notifyDataSetChanged();
            Logger.debugLong("last","" + fragment.commentList.getLastVisiblePosition());

            Logger.debugLong("last","" + fragment.commentAdapter.getCount());
            // Rows past the last visible one. Example: 20 rows with row 18 last visible give 2.
            int unseenMsgCount = fragment.commentAdapter.getCount() - fragment.commentList.getLastVisiblePosition();
            //Jump to position
            if(fragment.loadPending){

                // A pending load forces one jump to the last row, and the flag is cleared so later
                // loads go through the scroll checks.
                fragment.loadPending = false;
                fragment.commentList.post(new ScrollToBottomRunnable2(TalkLoadTask.this));
            }else{
                // Smooth-scrolls only when 1 to 3 rows are unseen, the user is not scrolling and
                // atLastItem is set. wasScrolling is set in that case whether or not the scroll
                // happens.
                if(unseenMsgCount>0 && unseenMsgCount<4 && !fragment.isScrolling){
                    fragment.wasScrolling = true;
                    if(fragment.atLastItem){

                        fragment.commentList.post(new SmoothScrollToBottomRunnable(TalkLoadTask.this));
                    }

                }else{
                    if(loadMessages.size()>0){
                        if(AppUtils.hasUserId(fragment.getActivity())){

                        }
                    }
                }
            }
        }

        super.onPostExecute(aVoid);
    }
}
