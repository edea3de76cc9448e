/*
 * Supplies the tabbed pages of an event screen. The constructor chooses the titles once, from
 * hasGameTab and eventType, and getItem(int) builds each page fragment when asked. The titles set
 * the page count, so getItem must cover every position that the chosen array has. Later pages are
 * created fresh through each fragment's newInstance factory. The first page of a type-0 event
 * reuses the fragment that the event already holds.
 */
package com.tallario.bongda0h;

import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.tallario.bongda0h.fragments.EventTopFragment;
import com.tallario.bongda0h.fragments.GameBetFragment2;
import com.tallario.bongda0h.fragments.QuizHistoryFragment;
import com.tallario.bongda0h.fragments.QuizListFragment;

/**
 * Adapter for AcEvent view pager.
 */
public class AcEventPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    /**
     * Source of hasGameTab, eventType, eventFragment and resources. getItem reads it again on each
     * call, so later changes to these fields affect any page built after them.
     */
    final AcEvent event;
    private String[] titles;

    public AcEventPagerAdapter(AcEvent event, FragmentManager fm) {
        super(fm);
        this.event = event;

        // The array chosen here sets getCount and the tab titles. getItem(int) handles positions 0, 1
        // and 2 with a game tab and 0 and 1 without.
        if (event.hasGameTab) {
            switch (event.eventType) {
                case 0:
                    titles = event.getResources().getStringArray(R.array.ac_event_array);
                    break;
                case 1:
                    titles = event.getResources().getStringArray(R.array.ac_event_quizz_array);
                    break;
            }
        } else {
            titles = event.getResources().getStringArray(R.array.ac_event_array_1);
        }
    }

    /**
     * Only a non-null observer is passed to the superclass; a null observer is ignored instead of
     * forwarded.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Disable default behavior
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null when eventType is neither 0 nor 1, so such an event gets a null page at that
        // position.
        Fragment fragment = null;
        if (event.hasGameTab) {
            if (position == 1) {
                switch (event.eventType) {
                    case 0:
                        fragment = GameBetFragment2.newInstance();
                        break;
                    case 1:
                        fragment = QuizListFragment.newInstance();
                        break;
                    default:
                        break;
                }
            } else if (position == 2) {
                fragment = EventTopFragment.newInstance(event.hasGameTab);
            } else {
                switch (event.eventType) {
                    case 0:
                        fragment = event.eventFragment;
                        break;
                    case 1:
                        fragment = QuizHistoryFragment.newInstance();
                        break;
                    default:
                        break;
                }
            }
        } else {
            // Without a game tab the EventTopFragment page moves from position 2 to 1. For
            // example, position 1 here yields EventTopFragment, while with a game tab it yields
            // the bet or quiz-list page.
            if (position == 1) {
                fragment = EventTopFragment.newInstance(event.hasGameTab);
            } else {
                switch (event.eventType) {
                    case 0:
                        fragment = event.eventFragment;
                        break;
                    case 1:
                        fragment = QuizHistoryFragment.newInstance();
                        break;
                    default:
                        break;
                }
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
