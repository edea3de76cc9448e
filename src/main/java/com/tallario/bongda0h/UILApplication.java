package com.tallario.bongda0h;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;

import com.f.a.a.a.b.c;
import com.f.a.b.g_2;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class UILApplication extends Application {

	/**
	 * Called once from onCreate. The disk limit is 100 * 1024 * 1024 = 104,857,600 bytes. LIFO
	 * ordering runs the most recently queued image task first.
	 */
	public static void initImageLoader(Context context) {
		// Configure the image loader and initialize it with this configuration
		com.f.a.b.h config = new com.f.a.b.j(context)
			.a(3)
			.a()
			.a(new c())
			.b(100 * 1024 * 1024)
			.a(com.f.a.b.a.h.LIFO)
			.b()
			.c();
		g_2.a().a(config);
	}
	
	public static int activeCount = 0;
	
	@TargetApi(9)
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Create global configuration and initialize ImageLoader with this configuration
        initImageLoader(getApplicationContext());
	}
	
	private Tracker tracker;
	HashMap<Object, Tracker> trackers = new HashMap<Object, Tracker>();
	
    /**
     * Synchronized so concurrent callers create at most one Tracker. Later calls return the cached
     * instance.
     */
    public  synchronized Tracker getTracker() {
    	if(tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.app_tracker);
    	}
    	return tracker;
    }
}
