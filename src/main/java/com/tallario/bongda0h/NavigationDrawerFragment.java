/*
 * Hosts the navigation drawer's expandable list. It builds the NavDrawerAdapter and the group and
 * child listeners, remembers the chosen entry in the static selectedPosition, and forwards
 * selections to the host through NavigationCallbacks. The host must implement NavigationCallbacks
 * and call setUp, because configuration changes and menu item selection use the toggle passed
 * there. The selected position survives recreation through the saved instance state.
 */
package com.tallario.bongda0h;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.tallario.bongda0h.adapter.NavDrawerAdapter;
import com.tallario.bongda0h.customviews.PatchedExpandableListView;

public class NavigationDrawerFragment extends Fragment {


    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
    private static final String STATE_SELECTED_NAVIGATION_ITEM = "selected_navigation_drawer_position";

    /**
     * Static, so every instance shares the value and it lasts as long as the process.
     * onSaveInstanceState saves it and onCreate reads it back.
     */
    public static int selectedPosition = 0;
    public static NavDrawerAdapter drawerAdapter;
    PatchedExpandableListView drawerList;

    private NavigationCallbacks callbacks;

    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;

    private View drawerContainer;

    private boolean learnedDrawer;
    private boolean restoredState;

    public NavigationDrawerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the learned-drawer preference, defaulting to false. restoredState records that the
        // position came from saved state.
        learnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(PREF_USER_LEARNED_DRAWER, false);
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(STATE_SELECTED_NAVIGATION_ITEM);
            restoredState = true;
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        drawerList = (PatchedExpandableListView) inflater.inflate(R.layout.fragment_navigation_drawer_new, container, false);
        drawerAdapter = new NavDrawerAdapter(getActivity());

        drawerList.setAdapter(drawerAdapter);
        drawerList.setOnGroupExpandListener(new NavigationGroupExpandListener(this));

        drawerList.setOnGroupClickListener(new NavigationGroupClickListener(this));

        drawerList.setOnChildClickListener(new NavigationChildClickListener(this));
        // Checks the row at the remembered position when the list view is created.
        drawerList.setItemChecked(selectedPosition, true);

        return drawerList;
    }

    /**
     * Called by the host once its layout is set: the drawer view with this fragment, the drawer
     * layout and the host's toggle.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, ActionBarDrawerToggle drawerToggle) {
        // Finds the drawer container in the activity by id. isDrawerOpen and selectItem pass this
        // view to the DrawerLayout.
        drawerContainer = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        this.drawerToggle = drawerToggle;
    }

    public boolean isDrawerOpen() {
        // Returns false until setUp has supplied the drawer layout.
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerContainer);
    }


    /**
     * Stores a remapped position but checks and forwards the raw one: 4 is stored as 3, and
     * anything above 10 as 4. So selectItem(12) stores 4 while the list checks row 12 and the
     * callback gets 12. Position 6 leaves the drawer open; other positions close it once setUp has
     * run.
     */
    final void selectItem(int position) {
        selectedPosition = position;
        if (position == 4) {
            selectedPosition = 3;
        }
        if (position > 10) {
            selectedPosition = 4;
        }
        if (drawerList != null) {
            drawerList.setItemChecked(position, true);
        }
        if (drawerLayout != null && position != 6) {
            drawerLayout.closeDrawer(drawerContainer);
        }
        if (callbacks != null) {
            callbacks.selectItem(position);
        }
    }

    private void setupActionBar() {
        android.support.v7.app.ActionBar actionBar = getActionBarCompat();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // 0 is ActionBar's standard navigation mode.
        actionBar.setNavigationMode(0);
        // Wraps the app name in an HTML font tag so the title renders white.
        actionBar.setTitle(Html.fromHtml("<font color=#ffffff>" + getResources().getString(R.string.app_name) + "</font>"));
    }

    private android.support.v7.app.ActionBar getActionBarCompat() {
        return ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails at attach time when the host does not implement the callback interface.
            callbacks = (NavigationCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With callbacks cleared, selectItem still updates the list and drawer but forwards
        // nothing.
        callbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_NAVIGATION_ITEM, selectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // drawerToggle is set only by setUp, so this method and onOptionsItemSelected depend on
        // setUp having run.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Resets the action bar to the app title only while the drawer is open.
        if (drawerLayout != null && isDrawerOpen()) {
            setupActionBar();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets the first chance to consume the item; only items it ignores reach the
        // superclass.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    int lastPosition = -1;

    @Override
    public void onResume() {
        if (drawerAdapter != null) {
            // Makes the list rebuild its rows from the adapter each time the fragment resumes.
            drawerAdapter.notifyDataSetInvalidated();
        }

        super.onResume();
    }
}
