/*
 * Process-wide static state and helpers shared across screens. Static fields cache the user id,
 * system name, app id and device id, which are loaded lazily from default SharedPreferences, plus
 * list, view and page state that resetCache clears together. The time helpers take Unix seconds,
 * except isSameDay, which takes milliseconds. They format in the default time zone and compare
 * against a server time that overrideTimeMillis can replace. Other helpers format counts and digit
 * groups, hash strings, keep a followed-match list in preferences, and set up toolbars,
 * transitions and animations.
 */
package com.tallario.bongda0h.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tallario.bongda0h.OtherActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.MatchesAdapter;
import com.tallario.bongda0h.context.AppContextHolder;
import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.fragments.WebViewFragment;
import com.tallario.bongda0h.model.CoinBalance;
import com.tallario.bongda0h.model.League;
import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.model.PredictionGroup;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class UserSession {

	public static int tempIntA = 0;
	public static int tempIntB = 0;
	public static int tempIntC = 0;
	public static int tempIntD = 0;
	public static int defaultZero = 0;
	public static int defaultZeroAlt = 0;
	public static String shareKey = "MY_SHARE";
	public static String suggestBuyKey = "share_suggest_buy";
	public static String suggestAddKey = "share_sugge_add";
	public static String videoApiUrl = "http://video-api.media.example/v1/";
	public static String dataApiUrl = "https://app.example/api/data/v2/";
	public static String userApiUrl = "https://app.example/api/user/v2/";
	public static String socialApiUrl = "http://social.api.app.example/v1/";
	public static String payApiUrl = "http://pay.api.app.example/v1/";
	/**
	 * Cached by getDeviceId once a valid value is loaded; saveDeviceId does not change it.
	 */
	public static String deviceId;

	/**
	 * getUserId fills userId and userSysName from preferences whenever userId is null, empty or
	 * the text "null".
	 */
	public static String userId;
	public static String userSysName;
	public static String userAppId;
	public static String sessionKey;
	public static ArrayList<Object> pendingItems = new ArrayList<Object>();
	public static HashMap<String, String> cachedStrings = new HashMap<String, String>();
	/**
	 * resetCache empties cachedViews, cachedLists and cachedKeys; cachedStrings and pendingItems
	 * keep their contents.
	 */
	public static HashMap<String, ArrayList<MatchDetail>> cachedLists = new HashMap<String, ArrayList<MatchDetail>>();
	public static HashMap<String, View> cachedViews = new HashMap<String, View>();
	public static ArrayList<String> cachedKeys = new ArrayList<String>();
	/**
	 * refreshExpandableLists casts each list's adapter to MatchesAdapter and calls refreshFollowed
	 * on it.
	 */
	public static ArrayList<PatchedExpandableListView> expandableLists = new ArrayList<PatchedExpandableListView>();
	public static Context appContext;
	public static CoinBalance currentUserInfo;
	public static PredictionGroup cachedEvents;
	public static  League currentUser;
	public static ArrayList<League> userList;
	public static MatchDetail currentMatch;
	/**
	 * When non-zero, formatDateWithLabels and formatDayLabel use it instead of their serverTime
	 * argument. They multiply it by 1000, so it is read as seconds, like serverTime.
	 */
	public static long overrideTimeMillis = 0;
	public static long lastRefreshTime = 0;
	public static long lastLoadTime = 0;
	public static int pageIndexA = 0;
	public static int pageIndexB = 0;
	public static ArrayList<Dialog> openDialogs = new ArrayList<Dialog>();
	public static String pendingMessage;
	public static Object cachedObject;
	public static String PREF_NAME = "MY_PREF_TIP";
	public static String PREF_HIDE_TIP = "IS_HIDE_TIP";
	public static String KEY_BOOKMARK_TIP_SHOWN = "IS_BOOKMARK_TIP_SHOWN";

	public static final SharedPreferences getPrefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Goes through getUserId, so it may load the id from preferences first. It is false when
	 * nothing is stored, because the default there is the empty string.
	 */
	public static final boolean hasUserId(Context context) {
		return !UserSession.getUserId(context).equalsIgnoreCase("");
	}

	/**
	 * Returns Unix seconds, parsed in the default time zone and locale. On any parse error it logs
	 * and returns 0.
	 */
	public static long parseTimestamp(String timestamp, String pattern) {
		long longTime = 0;
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
			Date mDate = simpleDateFormat.parse(timestamp);
			longTime = mDate.getTime() / 1000;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return longTime;
	}

	public static final Drawable getTintedDrawable(Context context,
			int drawable, int color) {
		Drawable img = context.getResources().getDrawable(drawable);
		// SRC_ATOP recolours only the drawable's opaque pixels, so its shape is kept.
		img.setColorFilter(
				context.getResources().getColor(color), PorterDuff.Mode.SRC_ATOP);
		return img;
	}

	/**
	 * The thresholds are strict, so exactly 1000 stays "1000". Above a threshold the value is
	 * scaled and printed with up to two decimals: 1234567 gives 1.23M and 1500 gives 1.5K.
	 * Negative values print as they are.
	 */
	public static String formatCountMetric(long value) {
		String md = "" + value;
		if (value > 1000000000) {
			md = new DecimalFormat("##.##").format(value / 1000000000.0) + "B";
		} else if (value > 1000000) {
			md = new DecimalFormat("##.##").format(value / 1000000.0) + "M";
		} else if (value > 1000) {
			md = new DecimalFormat("##.##").format(value / 1000.0) + "K";
		}
		return md;
	}

	/**
	 * serverTime does not affect the result. The output is day/month, then " lúc ", then 24-hour
	 * time.
	 */
	public static final String formatDateTime(long timestamp, long serverTime) {
		String dmy = formatUnixTime(timestamp, "dd/MM");
		String His = formatUnixTime(timestamp, "HH:mm");
		return dmy + " lúc " + His;
	}

	/**
	 * Labels timestamp as today or yesterday relative to the calendar day of serverTime; both are
	 * in seconds. Other days get day/month with " lúc ". Unlike formatDateWithLabels, it does not
	 * consult overrideTimeMillis.
	 */
	public static final String formatRelativeTime(long timestamp,
			long serverTime, Context context) {
		Calendar cal = Calendar.getInstance(Locale.ENGLISH);
		cal.setTimeInMillis(serverTime * 1000);
		// Adding 0 days leaves cal on serverTime's own day; the next add moves it back one day to
		// build the yesterday key.
		cal.add(Calendar.DATE, 0);
		String date1 = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
		cal.add(Calendar.DATE, -1);
		String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(cal
				.getTime());
		Calendar cal2 = Calendar.getInstance(Locale.ENGLISH);
		cal2.setTimeInMillis(timestamp * 1000);
		String date2 = new SimpleDateFormat("yyyy-MM-dd").format(cal2.getTime());

		// Dates are compared as yyyy-MM-dd strings, so any time on the same calendar day matches.
		if (date2.equalsIgnoreCase(date1)) {
			String hmtime = new SimpleDateFormat("HH:mm").format(cal2.getTime());
			return context.getString(R.string.hom_nay_luc) + " " + hmtime;
		}

		if (date2.equalsIgnoreCase(yesterday)) {
			String hmtime = new SimpleDateFormat("HH:mm").format(cal2.getTime());
			return context.getString(R.string.hom_qua_luc) + " " + hmtime;
		}

		String dmtime = new SimpleDateFormat("dd/MM").format(cal2.getTime());
		String hmtime = new SimpleDateFormat("HH:mm").format(cal2.getTime());
		return dmtime + " lúc " + hmtime;
	}

	/**
	 * The cast applies to seconds before the division, so values beyond the int range wrap. Only
	 * two or more whole days switch to the day form. For example, 90061 seconds gives day 1 and
	 * falls through to h 25, m 1, s 1, printed as 25:01:01.
	 */
	public static final String formatDuration(long seconds, Context context) {

		int day = (int) seconds / 86400;

		int h = 0, m = 0, s = 0;
		// day > 1 means at least 172800 seconds. The result is the count plus the R.string.ngay
		// text, so 200000 seconds gives 2.
		if (day > 1) {
			return day
					+ " "
					+ context.getResources().getString(
							R.string.ngay);
		}
		h = (int) seconds / 3600;
		m = (int) (seconds - h * 3600) / 60;
		s = (int) seconds % 60;

		return String.format("%02d", h) + ":" + String.format("%02d", m) + ":"
				+ String.format("%02d", s);
	}

	/**
	 * Takes Unix seconds. The Calendar's English locale does not reach SimpleDateFormat, which
	 * uses the default locale and time zone.
	 */
	public static final String formatUnixTime(long unixSeconds, String pattern) {
		Calendar cal = Calendar.getInstance(Locale.ENGLISH);
		cal.setTimeInMillis(unixSeconds * 1000L);
		String date = new SimpleDateFormat(pattern).format(cal.getTime());
		return date;
	}

	/**
	 * R.array.days_array needs at least seven entries: index 0 for Sunday, which is the default
	 * case, and 1 to 6 for Monday to Saturday.
	 */
	public static final String getWeekdayName(Context context, long unixTime) {
		String[] ct = context.getResources().getStringArray(
				R.array.days_array);
		String dmy = "";
		Calendar cl = Calendar.getInstance();
		cl.setTimeInMillis(unixTime * 1000);
		switch (cl.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.MONDAY:
			dmy = ct[1];
			break;
		case Calendar.TUESDAY:
			dmy = ct[2];
			break;
		case Calendar.WEDNESDAY:
			dmy = ct[3];
			break;
		case Calendar.THURSDAY:
			dmy = ct[4];
			break;
		case Calendar.FRIDAY:
			dmy = ct[5];
			break;
		case Calendar.SATURDAY:
			dmy = ct[6];
			break;
		default:
			dmy = ct[0];
			break;
		}
		return dmy;
	}

	/**
	 * Hashes the UTF-8 bytes and returns 32 lowercase hex characters. Any exception, including one
	 * from a null message, gives null.
	 */
	public static final String md5Hex(String message) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] hash = md.digest(message.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder(hash.length * 2);
			for (byte b : hash) {
				// Masking with 0xff maps negative bytes into 0 to 255, so each byte prints as
				// exactly two digits; -1 becomes ff.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (UnsupportedEncodingException ex) {
		} catch (Exception ex) {
		}
		return null;
	}

	/**
	 * Zeroes the load and refresh times, overrideTimeMillis and both page indexes, and empties the
	 * view, list and key caches. The user fields are left as they are.
	 */
	public static void resetCache() {
		lastLoadTime = 0;
		lastRefreshTime = 0;
		overrideTimeMillis = 0;
		pageIndexA = 0;
		pageIndexB = 0;
		pageIndexA = 0;
		cachedViews.clear();
		cachedLists.clear();
		cachedKeys.clear();
	}

	/**
	 * Call right after startActivity or finish, because overridePendingTransition applies to the
	 * transition just requested.
	 */
	public static void applyEnterTransition(Activity activity) {
		activity.overridePendingTransition(R.anim.slide_in_right,
				R.anim.zoom_in);
	}

	public static void setupListView(ListView listView, Context context) {
	}

	public static void unbindListView(ListView listView, Context context) {
	}

	/**
	 * The listener passes fromAlpha and toAlpha to setBackgroundResource, so they must be resource
	 * ids. The background and text colour change when zoom_out_in starts and again when it ends.
	 */
	public static void animateButtonHighlight(Context context,
			final View view, final TextView tv, final int fromAlpha,
			final int toAlpha) {
		Animation fade = AnimationUtils.loadAnimation(context,
				R.anim.zoom_out_in);
		fade.setAnimationListener(new ButtonHighlightAnimationListener(view,
				fromAlpha, tv, context, toAlpha));
		view.startAnimation(fade);
	}

	public static void hideKeyboardDelayed(final Context context,
			final EditText editText) {
		// A null EditText is skipped. Otherwise hiding runs about 50 ms later on the view's
		// message queue.
		if (editText != null)
			editText.postDelayed(new HideKeyboardRunnable(context, editText), 50);

	}

	/**
	 * Adds "/"+id when the stored string does not contain the id, and removes "/"+id otherwise.
	 * The check is a substring test on the whole string. For example, starting from the default
	 * "a/a", id 42 gives "a/a/42", and a second call gives "a/a" again.
	 */
	public static final void toggleFollowMatch(Context context, String id) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);

		SharedPreferences.Editor edit = pref.edit();

		// Followed match ids are stored as a "/"-separated list
		String s = pref.getString("FOLOWMATCHID", "a/a");

		if (s.contains(id)) {
			s = s.replace("/" + id, "");
		} else {
			s = s + ("/" + id);
		}

		Logger.debugLong("ds_id", s);

		// commit writes synchronously before returning.
		edit.putString("FOLOWMATCHID", s).commit();
	}

	/**
	 * Title and url go through static fields of WebViewFragment, not the intent, so they are set
	 * before OtherActivity starts with posmenu 3. A null, empty or "null" title falls back to
	 * R.string.tin_tuc.
	 */
	public static final void openNewsPage(Context context, String newsUrl,
			String title) {
		if (UserSession.isValidText(title))
			WebViewFragment.title = title;
		else
			WebViewFragment.title = context.getString(R.string.tin_tuc);
		WebViewFragment.url = newsUrl;
		Intent intent = new Intent(context, OtherActivity.class);
		intent.putExtra("posmenu", 3);
		context.startActivity(intent);
	}

	/**
	 * Uses the same substring test as toggleFollowMatch, against "a/a" when nothing is stored.
	 */
	public static final boolean isFollowingMatch(Context context, String id) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);

		String s = pref.getString("FOLOWMATCHID", "a/a");

		return s.contains(id);
	}

	/**
	 * False for null, for empty, and for the text "null" in any letter case.
	 */
	public static final boolean isValidText(String str) {
		return !(str == null || str.isEmpty() || str.equalsIgnoreCase("null"));
	}

	/**
	 * Uses the raw offset, so daylight saving is ignored, and integer division truncates toward
	 * zero. A +5:30 zone gives 5, and a -3:30 zone gives -3.
	 */
	public static final int getTimezoneOffsetHours() {
		return Calendar.getInstance().getTimeZone().getRawOffset() / 1000 / 60
				/ 60;
	}

	/**
	 * Puts a dot before each group of three digits, counting from the right. It works on the
	 * absolute value and adds the sign back afterwards. Each insert makes the string one character
	 * longer, so the next cut is counted from the end at 3, 7, 11, 15, 19. For example, 1234567
	 * becomes 1234.567 and then 1.234.567, and -1500 gives -1.500.
	 */
	public static final String groupDigits(long num) {
		boolean negatived = false;
		long aNum = num;
		if (num < 0) {
			aNum = -num;
			negatived = true;
		}
		String text = "";
		try {
			text = Long.toString(aNum);
			if (text.length() > 3) {
				text = new StringBuffer(text)
						.insert(text.length() - 3, ".").toString();
				if (text.length() > 7) {
					text = new StringBuffer(text).insert(text.length() - 7, ".")
							.toString();
					if (text.length() > 11) {
						text = new StringBuffer(text).insert(
								text.length() - 11, ".").toString();
						if (text.length() > 15) {
							text = new StringBuffer(text).insert(
									text.length() - 15, ".").toString();
							if (text.length() > 19) {
								text = new StringBuffer(text).insert(
										text.length() - 19, ".").toString();
							}
						}
					}
				}
			}
		} catch (Exception e) {

		}
		if (!negatived) {
			return text;
		} else {
			return "-" + text;
		}
	}

	/**
	 * serverTime is not used. The output is day/month/four-digit year.
	 */
	public static final String formatDateOnly(long timestamp, long serverTime) {

		String dmy = formatUnixTime(timestamp, "dd/MM/yyyy");

		return dmy;
	}

	/**
	 * Groups digits with dots exactly as groupDigits does, so 1000 becomes 1.000.
	 */
	public static final String groupDigitsAlt(long num) {
		boolean negatived = false;
		long aNum = num;
		if (num < 0) {
			aNum = -num;
			negatived = true;
		}
		String text = "";
		try {
			text = Long.toString(aNum);
			if (text.length() > 3) {
				text = new StringBuffer(text)
						.insert(text.length() - 3, ".").toString();
				if (text.length() > 7) {
					text = new StringBuffer(text).insert(text.length() - 7, ".")
							.toString();
					if (text.length() > 11) {
						text = new StringBuffer(text).insert(
								text.length() - 11, ".").toString();
						if (text.length() > 15) {
							text = new StringBuffer(text).insert(
									text.length() - 15, ".").toString();
							if (text.length() > 19) {
								text = new StringBuffer(text).insert(
										text.length() - 19, ".").toString();
							}
						}
					}
				}
			}
		} catch (Exception e) {

		}
		if (!negatived) {
			return text;
		} else {
			return "-" + text;
		}
	}

	/**
	 * Takes milliseconds, unlike the other time helpers, and divides by 1000 before formatting.
	 * The two instants match when they fall on the same day in the default time zone.
	 */
	public static final boolean isSameDay(long mTime1, long mTime2) {
		String date1 = formatUnixTime(mTime1 / 1000, "dd-MM-yyyy");
		String date2 = formatUnixTime(mTime2 / 1000, "dd-MM-yyyy");
		Logger.debugLong("date1", date1);
		Logger.debugLong("date2", date2);
		return date1.equalsIgnoreCase(date2);
	}

	/**
	 * serverTime is not used. The output is day/month/year, then " lúc ", then 24-hour time.
	 */
	public static final String formatDateShort(long timestamp, long serverTime) {

		String dmyHis = formatUnixTime(timestamp, "dd/MM/yyyy") + " lúc "
				+ formatUnixTime(timestamp, "HH:mm");
		return dmyHis;
	}

	/**
	 * Uses the same today/yesterday test as formatRelativeTime, but honours overrideTimeMillis and
	 * builds the label from R.string.hom_nay or hom_qua plus R.string.luc. Older times use
	 * day/month.
	 */
	public static final String formatDateWithLabels(long timestamp,
			long serverTime, Context context) {
		if (overrideTimeMillis != 0)
			serverTime = overrideTimeMillis;

		Calendar cal = Calendar.getInstance(Locale.ENGLISH);
		cal.setTimeInMillis(serverTime * 1000);
		cal.add(Calendar.DATE, 0);
		String date1 = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
		cal.add(Calendar.DATE, -1);
		String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(cal
				.getTime());
		Calendar cal2 = Calendar.getInstance(Locale.ENGLISH);
		cal2.setTimeInMillis(timestamp * 1000);
		String date2 = new SimpleDateFormat("yyyy-MM-dd").format(cal2.getTime());

		if (date2.equalsIgnoreCase(date1)) {
			String hmtime = new SimpleDateFormat("HH:mm").format(cal2.getTime());
			return context.getString(R.string.hom_nay) + " "
					+ context.getString(R.string.luc) + " " + hmtime;
		}

		if (date2.equalsIgnoreCase(yesterday)) {
			String hmtime = new SimpleDateFormat("HH:mm").format(cal2.getTime());
			return context.getString(R.string.hom_qua) + " "
					+ context.getString(R.string.luc) + " " + hmtime;
		}

		String time = UserSession.formatUnixTime(timestamp, "dd/MM") + " "
				+ context.getString(R.string.luc) + " "
				+ UserSession.formatUnixTime(timestamp, "HH:mm");
		return time;
	}

	/**
	 * Millions and billions keep one decimal and thousands keep none, with DecimalFormat's
	 * half-even rounding. 1234 gives 1K, 2500 gives 2K and 1250000 gives 1.2M; values up to 1000
	 * print unchanged.
	 */
	public static final String formatCountShort(long value) {
		String hp = "";
		if (value > 1000000000) {
			hp = new DecimalFormat("##.#").format(value / 1000000000.0) + "B";
		} else if (value > 1000000) {
			hp = new DecimalFormat("##.#").format(value / 1000000.0) + "M";
		} else if (value > 1000) {
			hp = new DecimalFormat("##").format(value / 1000.0) + "K";
		} else {
			hp = "" + value;
		}
		return hp;
	}

	/**
	 * Works like formatDateWithLabels without the time: it returns today, yesterday or day/month.
	 */
	public static final String formatDayLabel(long timestamp, long serverTime,
			Context context) {
		if (overrideTimeMillis != 0)
			serverTime = overrideTimeMillis;

		Calendar cal = Calendar.getInstance(Locale.ENGLISH);
		cal.setTimeInMillis(serverTime * 1000);
		cal.add(Calendar.DATE, 0);
		String date1 = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
		cal.add(Calendar.DATE, -1);
		String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(cal
				.getTime());
		Calendar cal2 = Calendar.getInstance(Locale.ENGLISH);
		cal2.setTimeInMillis(timestamp * 1000);
		String date2 = new SimpleDateFormat("yyyy-MM-dd").format(cal2.getTime());

		if (date2.equalsIgnoreCase(date1)) {
			return context.getString(R.string.hom_nay);
		}

		if (date2.equalsIgnoreCase(yesterday)) {
			return context.getString(R.string.hom_qua);
		}
		String time = UserSession.formatUnixTime(timestamp, "dd/MM");

		return time;
	}

	/**
	 * Needs R.id.tool_bar in the current layout after setContentView; otherwise toolbar is null
	 * and setNavigationIcon throws. It installs the toolbar as the support action bar, tints the
	 * back arrow white, and makes a tap call onBackPressed.
	 */
	public static final void setupBackToolbar(android.support.v7.app.AppCompatActivity activity) {
		Toolbar toolbar = (Toolbar) activity.findViewById(R.id.tool_bar);
		activity.setSupportActionBar(toolbar);

		Drawable d = activity.getResources().getDrawable(
				R.drawable.abc_ic_ab_back_mtrl_am_alpha);
		d.setColorFilter(activity.getResources().getColor(R.color.white),
				PorterDuff.Mode.SRC_ATOP);
		toolbar.setNavigationIcon(d);

		toolbar.setNavigationOnClickListener(new ToolbarBackListener(activity));
	}

	/**
	 * This flag and IS_ON_FEATURE below read false when their key was never written.
	 */
	public static boolean isIconShown(Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		return pref.getBoolean("IS_SHOW_ICON", false);
	}

	public static boolean isBallPredictEnabled(Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		return pref.getBoolean("IS_ON_FEATURE", false);
	}

	/**
	 * Window.setStatusBarColor exists only from API 21, so older devices are left unchanged.
	 */
	public static void setStatusBarColor(Activity activity, int color) {
		if (Build.VERSION.SDK_INT >= 21) {
			activity.getWindow().setStatusBarColor(color);
		}
	}

	/**
	 * color is an ARGB value, not a resource id, because it goes straight to setColorFilter and
	 * setTitleTextColor.
	 */
	public static final void setupTintedToolbar(android.support.v7.app.AppCompatActivity activity, int color) {
		Toolbar toolbar = (Toolbar) activity.findViewById(R.id.tool_bar);
		activity.setSupportActionBar(toolbar);
		Drawable d = activity.getResources().getDrawable(
				R.drawable.abc_ic_ab_back_mtrl_am_alpha);
		d.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		toolbar.setNavigationIcon(d);
		toolbar.setTitleTextColor(color);
		toolbar.setNavigationOnClickListener(new ToolbarTintBackListener(activity));
	}

	/**
	 * Any exception, such as an adapter that is not a MatchesAdapter, is swallowed and stops the
	 * refresh of the remaining lists.
	 */
	public static void refreshExpandableLists() {

		try {
			// refresh your views here
			if (expandableLists != null && expandableLists.size() > 0) {

				Logger.debugLong("refresh_lv", "1");
				for (int i = 0; i < expandableLists.size(); i++) {
					MatchesAdapter adapter = (MatchesAdapter) expandableLists
							.get(i).getExpandableListAdapter();
					adapter.refreshFollowed();
				}

			}
		} catch (Exception e) {

		}
	}

	/**
	 * commit writes synchronously and replaces any earlier value for the key.
	 */
	public static void putPref(Context context, String key, String object) {

		SharedPreferences pref = UserSession.getPrefs(context);

		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key, object);
		editor.commit();
	}

	/**
	 * Returns the empty string when the key is absent.
	 */
	public static String getPref(Context context, String key) {

		String s = UserSession.getPrefs(context).getString(key, "");
		if (s.isEmpty()) {
			s = "";
		}
		return s;
	}

	public static void applyExitTransition(Activity activity) {
		activity.overridePendingTransition(R.anim.zoom_out,
				R.anim.slide_out_right);
	}

	/**
	 * Returns the static id when it is usable. Otherwise it reloads both userId and userSysName
	 * from preferences, which gives the empty string when none were saved.
	 */
	public static final String getUserId(Context context) {

		if (userId == null || userId.isEmpty() || userId.equalsIgnoreCase("null")) {
			userId = getPrefs(context).getString("PREIDSYSAPPV2", "");
			userSysName = getPrefs(context).getString("PREIDSYSANAMEPPV2", "");
			Logger.debug("===ID USER store:" + userId);
		} else {
			Logger.debug("===ID USER static:" + userId);
		}
		return userId;
	}

	/**
	 * Reloads the name from preferences in the same lazy way as getUserId, but only for the system
	 * name.
	 */
	public static final String getUserSysName(Context context) {

		if (userSysName == null || userSysName.isEmpty() || userSysName.equalsIgnoreCase("null")) {
			userSysName = getPrefs(context).getString("PREIDSYSANAMEPPV2", "");
			Logger.debug("===ID sys_name_user store:" + userSysName);
		} else {
			Logger.debug("===ID sys_name_user static:" + userSysName);
		}
		return userSysName;
	}

	/**
	 * A null context falls back to AppContextHolder.context. When both are null, nothing is saved.
	 */
	public final static void saveSessionKey(Context context, String key) {
		if(context == null)
			context = AppContextHolder.context;
		if(context != null)
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("bWy8t5ow-TsueHW7", key).commit();
	}

	/**
	 * Returns the empty string when no context is available. Without a user id it returns the
	 * preference key string itself; with one, it returns the stored value, which defaults to that
	 * same string.
	 */
	public static final String getSessionKey(Context context) {
		if(context == null) {
			context = AppContextHolder.context;
		}

		if(context == null) {
			return "";
		} else {
			if(hasUserId(context)) {
				return getPrefs(context).getString("bWy8t5ow-TsueHW7","bWy8t5ow-TsueHW7");
			} else {
				return "bWy8t5ow-TsueHW7";
			}
		}
	}

	/**
	 * Reads the static userId directly rather than calling getUserId, so context is not used and
	 * the id must already be loaded. The hash comes from AesCipher.sha256Truncated with 31 as its
	 * second argument. If there is no valid id, or hashing throws, the fixed fallback string is
	 * returned.
	 */
	public static final String getHashedUserId(Context context) {
		String data = userId;
		// Fallback used when there is no user id or hashing fails
		String hashed = "b16920894899c7780b5fc7161560a41";

		if (UserSession.isValidText(data)) {
			try {
				hashed = AesCipher.sha256Truncated(data,31);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return hashed;
	}

	/**
	 * Writes only the preference. A deviceId already cached by getDeviceId keeps being returned.
	 */
	public final static void saveDeviceId(Context context, String deviceId) {
		if(context == null)
			context = AppContextHolder.context;
		if(context != null)
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("keydeviceid", deviceId).commit();
	}

	/**
	 * Caches the first valid value. An empty load is stored too, but it is read again on the next
	 * call because isValidText rejects it.
	 */
	public final static String getDeviceId(Context context) {
		if(isValidText(deviceId)) {
			return deviceId;
		} else {
			deviceId = loadDeviceId(context);
			return deviceId;
		}

	}

	public final static String loadDeviceId(Context context) {
		if(context == null)
			context = AppContextHolder.context;
		if(context == null) {
			return "";
		} else {
			return PreferenceManager.getDefaultSharedPreferences(context)
					.getString("keydeviceid", "");
		}
	}

	/**
	 * Loads PREIDAPP lazily, like getUserId, and returns the empty string when nothing is stored.
	 */
	public static final String getAppId(Context context) {
		if (userAppId == null || userAppId.isEmpty()
				|| userAppId.equalsIgnoreCase("null")) {
			userAppId = getPrefs(context).getString("PREIDAPP", "");
		}
		return userAppId;
	}

	/**
	 * Hands the parsed URL to whichever app handles ACTION_VIEW for its scheme.
	 */
	public static void openUrl(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
