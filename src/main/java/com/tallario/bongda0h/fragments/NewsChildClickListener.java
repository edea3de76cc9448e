/*
 * Opens NewsDetailActivity for a tapped child row of an expandable list, using the Activity of the
 * fragment held by the given MatchesLoadTask.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.tallario.bongda0h.NewsDetailActivity;
import com.tallario.bongda0h.model.Article;

class NewsChildClickListener implements ExpandableListView.OnChildClickListener {
    final MatchesLoadTask task;

    NewsChildClickListener(MatchesLoadTask matchesLoadTask) {
        task = matchesLoadTask;
    }

    @Override
    public boolean onChildClick(ExpandableListView listView, View view,
                                int group, int child, long id) {
        // The adapter's children must be Article objects; any other type throws ClassCastException
        // here.
        Article selected = (Article) listView.getExpandableListAdapter()
                .getChild(group, child);
        Intent i = new Intent(task.fragment.getActivity(),
                NewsDetailActivity.class);
        final Bundle bund = new Bundle();
        // The whole Article is passed as a Serializable extra under the key newsdetailid.
        bund.putSerializable("newsdetailid", selected);
        i.putExtras(bund);
        task.fragment.getActivity().startActivity(i);
        // Returning false tells the ExpandableListView the click was not handled.
        return false;
    }
}
