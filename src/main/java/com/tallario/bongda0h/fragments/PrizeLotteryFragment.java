/*
 * Screen for the three-number lottery. It shows the current round with a live countdown, the past
 * rounds, a 45-ball picker for buying a ticket by ball or coins, and a winners dialog for a tapped
 * past round. onCreateView inflates the layout, wires listeners and starts LoadLotteryTask, whose
 * result fills lotteryInfo and starts the countdown. The package's listeners and tasks read and
 * write its package-private fields directly, including ballNumbers, ballAdapter, both dialogs and
 * remainingSeconds.
 */
package com.tallario.bongda0h.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.PrizeLotteryAdapter;
import com.tallario.bongda0h.adapter.PrizeNumberAdapter;
import com.tallario.bongda0h.model.LuckyResult;
import com.tallario.bongda0h.model.Point;
import com.tallario.bongda0h.util.UiUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PrizeLotteryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener {

    String logTag = "Prizesssssssssss";
    /**
     * Current round, set by LoadLotteryTask and null until the first successful load;
     * startCountdown, the buy task and onItemClick read it.
     */
    LuckyResult lotteryInfo;
    TextView luckyName, jackBall, jackCoins, buyBall, buyCoins;
    TextView mega1, mega2, mega3, mega4, mega5, mega6;
    TextView luckyTime;
    LinearLayout luckyLayout;
    ListView prizeListView, userPrizeListView;
    PrizeLotteryAdapter prizeAdapter;
    /**
     * Result dialog, created only after a successful purchase, so it may be null while the buy
     * dialog is open.
     */
    AlertDialog messageDialog;
    AlertDialog buyDialog;
    /**
     * Set by startCountdown, decremented by CountdownTickRunnable on the UI thread and zeroed in
     * onPause.
     */
    long remainingSeconds;
    SwipeRefreshLayout swipeRefresh;
    ScrollView scrollView;
    ProgressBar prizeProgressBar, userPrizeProgress;
    private TextView timeDay, timeHour, timeMinus, timeSec;
    private TextView resultTimeState;
    private LinearLayout resultTimeLayout;
    /**
     * Draw time in epoch seconds, parsed from lotteryInfo.luckyTime; the countdown runs only when
     * it is positive.
     */
    private long endTime;
    /**
     * Non-null while a Timer is scheduled; startCountdown checks it so that it does not schedule a
     * second timer.
     */
    private TimerTask countdownTask;
    private Timer timer;
    private Animation ballAnimation;
    PrizeNumberAdapter ballAdapter;
    /**
     * Balls of the open buy dialog: X is the number 1 to 45, and Y is 1 when selected and 0
     * otherwise.
     */
    ArrayList<Point> ballNumbers;
    /**
     * Root of the latest user-prize dialog, kept so LoadUserPrizeTask can find its no-results
     * text.
     */
    View userPrizeView;

    /**
     * Splits the formatted duration into four parts (days, hours, minutes, seconds) and draws any
     * negative part as 00. Once all four are 0 or less, it hides the countdown layout and shows
     * the waiting label.
     */
    void updateCountdown(long remainingSeconds) {
        String timeD = null, timeH = null, timeM = null, timeS = null;
        try {
            // If formatting or splitting fails, the parts stay null; parseInt below then throws,
            // and the second catch skips the visibility switch.
            String sTime = UiUtils.formatDuration(remainingSeconds, getContext());
            timeD = UiUtils.getSplitPart(sTime, 0);
            timeH = UiUtils.getSplitPart(sTime, 1);
            timeM = UiUtils.getSplitPart(sTime, 2);
            timeS = UiUtils.getSplitPart(sTime, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            timeDay.setText(timeD);
            timeHour.setText(timeH);
            timeMinus.setText(timeM);
            timeSec.setText(timeS);
            if (Integer.parseInt(timeD) < 0) {
                timeDay.setText("00");
            }
            if (Integer.parseInt(timeH) < 0) {
                timeHour.setText("00");
            }
            if (Integer.parseInt(timeM) < 0) {
                timeMinus.setText("00");
            }
            if (Integer.parseInt(timeS) < 0) {
                timeSec.setText("00");
            }
            if (Integer.parseInt(timeD) <= 0 && Integer.parseInt(timeH) <= 0 && Integer.parseInt(timeM) <= 0 && Integer.parseInt(timeS) <= 0) {
                resultTimeLayout.setVisibility(View.GONE);
                resultTimeState.setText("Đang chờ kết quả");
            } else {
                resultTimeLayout.setVisibility(View.VISIBLE);
                resultTimeState.setText("Đếm ngược");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Needs ballAnimation already loaded, since all six result views start it here. It ends by
     * binding listeners, which also starts the first lottery load.
     */
    private void initViews(View view) {
        luckyName = view.findViewById(R.id.tv_lucky_name);
        jackBall = view.findViewById(R.id.tv_jack_ball);
        jackCoins = view.findViewById(R.id.tv_jack_coins);
        prizeProgressBar = view.findViewById(R.id.progress_bar_prize);
        buyBall = view.findViewById(R.id.tv_buy_ball);
        buyCoins = view.findViewById(R.id.tv_buy_coins);
        prizeListView = view.findViewById(R.id.list_view_prize_lottery);
        scrollView = view.findViewById(R.id.scroll_view);
        timeDay = view.findViewById(R.id.tv_time_day);
        timeHour = view.findViewById(R.id.tv_time_hour);
        timeMinus = view.findViewById(R.id.tv_time_minus);
        timeSec = view.findViewById(R.id.tv_time_sec);
        luckyLayout = view.findViewById(R.id.layout_prize_lucky);
        luckyTime = view.findViewById(R.id.tv_lucky_time);
        resultTimeState = view.findViewById(R.id.tv_result_time_state);
        swipeRefresh = view.findViewById(R.id.swiper_rf_prize);
        resultTimeLayout = view.findViewById(R.id.layout_time_result);

        mega1 = view.findViewById(R.id.tv_mega1);
        mega2 = view.findViewById(R.id.tv_mega2);
        mega3 = view.findViewById(R.id.tv_mega3);
        mega4 = view.findViewById(R.id.tv_mega4);
        mega5 = view.findViewById(R.id.tv_mega5);
        mega6 = view.findViewById(R.id.tv_mega6);

        mega1.startAnimation(ballAnimation);
        mega2.startAnimation(ballAnimation);
        mega3.startAnimation(ballAnimation);
        mega4.startAnimation(ballAnimation);
        mega5.startAnimation(ballAnimation);
        mega6.startAnimation(ballAnimation);

        //Cuộn lên trên cùng
        getActivity().runOnUiThread(new ScrollToTopRunnable2(this));
        bindListeners();
    }

    /**
     * Opens the ball picker for buy type prizeId and wires its grid and buttons to listeners that
     * hold this fragment.
     */
    private void showBuyDialog(int prizeId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogView = inflater.inflate(R.layout.dialog_buy_prize, null, false);
        builder.setView(dialogView);
        buyDialog = builder.create();
        buyDialog.setCanceledOnTouchOutside(true);
        buyDialog.show();

        // A new list is built on every open, so earlier picks never carry into a new dialog; the
        // adapter and BallSelectListener share this one list.
        ballNumbers = new ArrayList<>();
        for (int i = 1; i <= 45; i++) {
            Point point = new Point(i, 0);
            ballNumbers.add(point);
        }
        GridView ballGrid = dialogView.findViewById(R.id.grid_number_prize);

        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        TextView tvOk = dialogView.findViewById(R.id.tv_ok);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        try {
            tvTitle.setText(UiUtils.getBuyText(prizeId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ballAdapter = new PrizeNumberAdapter(getContext(), ballNumbers);
        ballGrid.setAdapter(ballAdapter);

        tvOk.setOnClickListener(new BuyPrizeClickListener(this, prizeId));
        tvCancel.setOnClickListener(new CancelDialogListener(this));
        ballGrid.setOnItemClickListener(new BallSelectListener(this));
    }

    /**
     * Called by BuyTicketTask after a successful purchase. It shows the three bought numbers as
     * two-digit text over the still-open buy dialog; one button closes just this dialog and the
     * other closes both.
     */
    final void showResultDialog(ArrayList<Point> data, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogView = inflater.inflate(R.layout.dialog_message_prize, null, false);

        TextView dig1 = dialogView.findViewById(R.id.tv_dig_bal1);
        TextView dig2 = dialogView.findViewById(R.id.tv_dig_bal2);
        TextView dig3 = dialogView.findViewById(R.id.tv_dig_bal3);
        builder.setView(dialogView);
        messageDialog = builder.create();
        messageDialog.show();
        // data needs three entries; a shorter list throws here and is only logged, while the
        // buttons below are still wired.
        try {
            dig1.setText(UiUtils.twoDigits(data.get(0).getX()));
            dig2.setText(UiUtils.twoDigits(data.get(1).getX()));
            dig3.setText(UiUtils.twoDigits(data.get(2).getX()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView tvLeft = dialogView.findViewById(R.id.dialog_cf_id_txt_left);
        TextView tvRight = dialogView.findViewById(R.id.dialog_cf_id_txt_right);

        tvLeft.setOnClickListener(new CloseMessageListener(this));
        tvRight.setOnClickListener(new CloseAllListener(this));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_prize_lottery, container, false);
        ballAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.effect_ball_lucky);
        initViews(rootView);
        return rootView;
    }

    private void bindListeners() {
        buyBall.setOnClickListener(this);
        buyCoins.setOnClickListener(this);
        prizeListView.setOnItemClickListener(this);
        swipeRefresh.setOnRefreshListener(this);
        new LoadLotteryTask(this).execute(new Void[0]);
    }


    /**
     * Called after every load and on resume. Example: a draw at 1,000,090 s with the clock at
     * 1,000,000 s gives remainingSeconds 90, drawn at once. A one-second Timer, first tick after 1
     * s, is scheduled only if none is running, so a refresh just resets the value the running
     * timer counts down.
     */
    final void startCountdown() {
        // Nothing to count down until the lottery info has loaded
        if (lotteryInfo == null) {
            return;
        }
        try {
            //Đếm thời gian
            endTime = Long.parseLong(String.valueOf(lotteryInfo.luckyTime));
            if (endTime > 0) {
                remainingSeconds = endTime - System.currentTimeMillis() / 1000;
                updateCountdown(remainingSeconds);
                if (countdownTask == null) {
                    countdownTask = new CountdownTask3(this);
                    timer = new Timer();
                    timer.schedule(countdownTask, 1000, 1000);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        new LoadLotteryTask(this).execute(new Void[0]);
    }

    @Override
    public void onClick(View view) {
        // Only buyBall and buyCoins register this listener, so prizeId becomes 1 or 2: the type
        // sent with the purchase and used for the balance check.
        int prizeId = 0;
        switch (view.getId()) {
            case R.id.tv_buy_ball:
                prizeId = 1;
                break;
            case R.id.tv_buy_coins:
                prizeId = 2;
                break;
        }
        showBuyDialog(prizeId);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Builds the winners dialog and stores its views in fields before LoadUserPrizeTask fills
        // them; position indexes lotteryInfo.history, the list the history adapter shows.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        userPrizeView = inflater.inflate(R.layout.dialog_user_prize, null, false);
        userPrizeListView = userPrizeView.findViewById(R.id.list_view_user_prize);
        userPrizeProgress = userPrizeView.findViewById(R.id.progressAccount_user_lucky);
        builder.setView(userPrizeView);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        //Lấy lịch sử thắng
        new LoadUserPrizeTask(this, lotteryInfo.history.get(position).luckyId).execute(new Void[0]);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            countdownTask.cancel();
            timer.cancel();
            remainingSeconds = 0;
            countdownTask = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            startCountdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
