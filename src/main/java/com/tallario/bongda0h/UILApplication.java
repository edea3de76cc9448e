/*
 * Configures the Universal Image Loader singleton once at process start, and lazily creates one
 * Google Analytics tracker on first request.
 */
package com.tallario.bongda0h;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class UILApplication extends Application {

	public static void initImageLoader(Context context) {
		// Configure the image loader and initialize it with this configuration
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
			.threadPriority(3)
			.denyCacheImageMultipleSizesInMemory()
			.diskCacheFileNameGenerator(new Md5FileNameGenerator())
			.diskCacheSize(100 * 1024 * 1024)
			.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
			.writeDebugLogs()
			.build();
		ImageLoader.getInstance().init(config);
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
     * Synchronized so concurrent first calls create only one tracker from R.xml.app_tracker; later
     * calls return it.
     */
    public  synchronized Tracker getTracker() {
    	if(tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.app_tracker);
    	}
    	return tracker;
    }
}
