/*
 * Static helpers that map small integer states to Drawables, build rounded color backgrounds,
 * format Unix-second timestamps and second counts for display, split such strings back into parts,
 * and size a ListView to the height of all its rows. No state is shared between calls.
 * formatDuration's output has the four colon-separated fields that getSplitPart reads.
 */
package com.tallario.bongda0h.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tallario.bongda0h.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class UiUtils {

    /**
     * Levels 1 to 5 get their badge; 0, negatives and values above 5 get none_vip.
     */
    public static Drawable getVipDrawable(int vip, Context context) {
        Drawable drawable;
        switch (vip) {
            case 1:
                drawable = getDrawable2(context, R.drawable.user_vip_one);
                break;
            case 2:
                drawable = getDrawable2(context, R.drawable.user_vip_two);
                break;
            case 3:
                drawable = getDrawable2(context, R.drawable.user_vip_three);
                break;
            case 4:
                drawable = getDrawable2(context, R.drawable.user_vip_for);
                break;
            case 5:
                drawable = getDrawable2(context, R.drawable.user_vip_five);
                break;
            default:
                drawable = getDrawable2(context, R.drawable.none_vip);
                break;
        }
        return drawable;
    }

    /**
     * 1 gives the failed icon, 2 the perfect one, and any other value the waiting icon.
     */
    public static Drawable getBuyIcon(Context context, int buyState) {
        Drawable drawable;
        switch (buyState) {
            case 1:
                drawable = context.getResources().getDrawable(R.drawable.icon_buy_prize_faild);
                break;
            case 2:
                drawable = context.getResources().getDrawable(R.drawable.icon_buy_prefect);
                break;
            default:
                drawable = context.getResources().getDrawable(R.drawable.icon_buy_waiting);
                break;
        }
        return drawable;
    }

    /**
     * Color.parseColor takes forms such as "#RRGGBB" and throws IllegalArgumentException on text
     * it cannot parse.
     */
    public static GradientDrawable createRoundedBackground(int radius, String color) {
        GradientDrawable roundedRectDrawable = new GradientDrawable();
        roundedRectDrawable.setCornerRadius(radius); // Radius in pixels
        roundedRectDrawable.setColor(Color.parseColor(color));
        return roundedRectDrawable;
    }

    /**
     * Pads only below 10: 7 gives "07", 12 gives "12".
     */
    public static String twoDigits(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    /**
     * Date takes milliseconds, hence the factor 1000; the day follows the device's default time
     * zone.
     */
    public static String formatDate(long timestampInSeconds) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
        Date date = new Date(timestampInSeconds * 1000);
        return dateFormatter.format(date);
    }

    /**
     * Hours are total hours shown modulo 24. Example: 93784 gives days 1, hours 26 shown as 02,
     * minutes (93784 - 93600) / 60 = 3 and seconds 4, so "01:02:03:04".
     */
    public static String formatDuration(long secondsRemaining, Context context) {
        int days = (int) secondsRemaining / (24 * 60 * 60);
        int hours = (int) (secondsRemaining / (60 * 60));
        int minutes = (int) (secondsRemaining - (hours * 60 * 60)) / 60;
        int seconds = (int) secondsRemaining % 60;

        return String.format("%02d", days) + ":" + String.format("%02d", hours % 24) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
    }

    /**
     * " #12 " becomes "Vòng 12", since every '#' is removed between two trims. roundName must not
     * be null.
     */
    public static String formatRoundName(String roundName) {
        return "Vòng " + roundName.trim().replace("#", "").trim();
    }

    /**
     * Index 0 to 3 picks that ':' field, so "01:02:03:04" with index 2 gives "03". Other indexes
     * give "", and an index past the last field throws ArrayIndexOutOfBoundsException.
     */
    public static String getSplitPart(String totalTime, int index) {
        String[] splitTime = totalTime.split(":");
        String part = "";
        switch (index) {
            case 0:
                part = splitTime[0];
                break;
            case 1:
                part = splitTime[1];
                break;
            case 2:
                part = splitTime[2];
                break;
            case 3:
                part = splitTime[3];
                break;
            default:
                break;
        }
        return part;
    }

    public static void setIndicator(int state, ArrayList<TextView> indicators, Context context) {
        updateIndicator(state, indicators, context);
    }

    /**
     * The layout height becomes the padding plus every row's measured height plus dividerHeight
     * times (rows - 1). Three 100 px rows, 10 px padding top and bottom and 2 px dividers give 320
     * + 4 = 324. Without an adapter nothing changes.
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();

            for (int i = 0; i < listAdapter.getCount(); i++) {
                View listItem = listAdapter.getView(i, null, listView);

                if (listItem instanceof ViewGroup) {
                    listItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }

                // measure(0, 0) is an UNSPECIFIED spec in both directions, so each row reports its
                // natural height.
                listItem.measure(0, 0);
                int totalItemHeight = listItem.getMeasuredHeight();

                totalHeight += totalItemHeight;
            }

            ViewGroup.LayoutParams listParams = listView.getLayoutParams();
            listParams.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(listParams);
        }
    }

    /**
     * Resizes the list exactly like setListViewHeight but returns the total without dividers: 320
     * in that example, while 324 is set. With no adapter it returns 0.
     */
    public static int measureListViewHeight(ListView listView) {
        int totalHeight = 0;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();

            for (int i = 0; i < listAdapter.getCount(); i++) {
                View listItem = listAdapter.getView(i, null, listView);

                if (listItem instanceof ViewGroup) {
                    listItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }

                listItem.measure(0, 0);
                int totalItemHeight = listItem.getMeasuredHeight();

                totalHeight += totalItemHeight;
            }

            ViewGroup.LayoutParams listParams = listView.getLayoutParams();
            listParams.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(listParams);
        }

        return totalHeight;
    }

    /**
     * 1 gives the bet-button selector, 2 the green ball, and any other value the orange ball.
     */
    public static Drawable getBallDrawable(Context context, int state) {
        Drawable drawable;
        switch (state) {
            case 1:
                drawable = context.getResources().getDrawable(R.drawable.selector_bt_game_bet);
                break;
            case 2:
                drawable = context.getResources().getDrawable(R.drawable.ball_green);
                break;
            default:
                drawable = context.getResources().getDrawable(R.drawable.ball_orange);
                break;
        }
        return drawable;
    }

    /**
     * Types 1 and 2 give the ball and coin ticket labels, the coin amount formatted by
     * UserSession.groupDigitsAlt; other types give an empty string.
     */
    public static String getBuyText(int type) {
        String buyText = "";
        if (type == 1) {    // Mua bóng
            buyText = "Mua  bóng" + " (" + 20 + " bóng/vé)";
        } else {
            if (type == 2) {    // Mua xu
                buyText = "Mua xu" + " (" + UserSession.groupDigitsAlt(10000L) + " xu/vé)";
            }
        }

        return buyText;
    }

    // Chuyển đổi timestamp (s -> milli)
    public static String formatDateTime(long timestamp) {
        // Shows hour and minute, then day and month without a year, in the device's default time
        // zone.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm dd/MM");
        Date date = new Date(timestamp * 1000); // Mã Unix timestamp -> timestamp đơn vị mili.
        String displayTime = formatter.format(date);
        return displayTime;
    }

    /**
     * Returns "?" for empty text, for "null" in any letter case, for an index outside 0 to 5, and
     * for an index beyond the '-' fields, since that error is caught. "a-b-c" gives "b" at index 1
     * and "?" at index 4. dateString must not be null.
     */
    public static String getDatePart(String dateString, int index) {
        String part = "?";
        if (dateString.equalsIgnoreCase("null") || dateString.isEmpty()) {
            return part;
        }

        String[] splitTime = dateString.split("-");
        try {
            switch (index) {
                case 0:
                    part = splitTime[0];
                    break;
                case 1:
                    part = splitTime[1];
                    break;
                case 2:
                    part = splitTime[2];
                    break;
                case 3:
                    part = splitTime[3];
                    break;
                case 4:
                    part = splitTime[4];
                    break;
                case 5:
                    part = splitTime[5];
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return part;
    }

    /**
     * Visits positions 0 to 5 on every call, so indicators needs at least six entries. Positions
     * up to state get the gradient and the rest a flat color, so state 2 highlights 0, 1 and 2.
     */
    public static void updateIndicator(int state, ArrayList<TextView> indicators, Context context) {
        Drawable gradientBackground = context.getResources().getDrawable(R.drawable.gradien_indical);
        for (int i = 0; i <= 5; i++) {
            if (i <= state) {
                indicators.get(i).setBackground(gradientBackground);
            } else {
                indicators.get(i).setBackgroundColor(context.getResources().getColor(R.color.tab_indiancer_ag));
            }
        }
    }

    /**
     * getVipDrawable loads all its badges through this wrapper.
     */
    public static Drawable getDrawable2(Context context, int ref) {
        return context.getResources().getDrawable(ref);
    }
}
