/*
 * Extends the platform media controller with a full-screen button and, on API levels below 18,
 * moves its popup over the bottom of the anchor. setAnchorView builds the button and wires it
 * through FullScreenClickListener to the listener field, and show then adjusts the controller
 * window. setListener may be called before or after setAnchorView, because the listener is read on
 * each click.
 */
package com.tallario.bongda0h.customviews;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;

import com.tallario.bongda0h.R;

import java.lang.reflect.Field;

public class FullScreenMediaController extends MediaController {
    /**
     * Package-private so FullScreenClickListener can read it; null means clicks do nothing.
     */
    FullScreenListener listener;
    Context context;

    public FullScreenMediaController(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void setAnchorView(View anchorView) {
        super.setAnchorView(anchorView);
        // The button is square, with both sides taken from the video_full_size dimension.
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams((int) getResources()
                .getDimension(R.dimen.video_full_size),
                (int) getResources().getDimension(R.dimen.video_full_size));
        frameParams.gravity = Gravity.TOP | Gravity.RIGHT;

        ImageButton fullScreen = (ImageButton) LayoutInflater.from(context).inflate(R.layout
                .button_full_screen, null);
        fullScreen.setOnClickListener(new FullScreenClickListener(this));

        // Assumes super.setAnchorView has already inflated the controller layout, whose first
        // child and first grandchild are both LinearLayouts; the button is added to that
        // grandchild.
        LinearLayout frame = (LinearLayout) getChildAt(0);
        LinearLayout frame1 = (LinearLayout) frame.getChildAt(0);
        frame1.addView(fullScreen, frameParams);
    }

    public void setListener(FullScreenListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(int timeout) {
        super.show(timeout);
        // From API 18 the platform placement is kept unchanged; below it, private MediaController
        // fields are read by reflection to move the window.
        if (Build.VERSION.SDK_INT >= 18) return;
        try {
            Field field = MediaController.class.getDeclaredField("mAnchor");
            field.setAccessible(true);
            View anchor = (View) field.get(this);

            field = MediaController.class.getDeclaredField("mDecor");
            field.setAccessible(true);
            View decor = (View) field.get(this);

            field = MediaController.class.getDeclaredField("mDecorLayoutParams");
            field.setAccessible(true);
            WindowManager.LayoutParams decorLayoutParams = (WindowManager.LayoutParams) field.get(this);

            field = MediaController.class.getDeclaredField("mWindowManager");
            field.setAccessible(true);
            WindowManager windowManager = (WindowManager) field.get(this);

            int[] anchorPos = new int[2];
            anchor.getLocationOnScreen(anchorPos);

            int anchorWidth = anchor.getWidth();

            int anchorHeight = anchor.getHeight();

            int widthSpec = MeasureSpec.makeMeasureSpec(anchorWidth, MeasureSpec.AT_MOST);
            int heightSpec = MeasureSpec.makeMeasureSpec(anchorHeight, MeasureSpec.AT_MOST);
            decor.measure(widthSpec, heightSpec);

            decor.setPadding(0, 0, 0, 0);

            decorLayoutParams.verticalMargin = 0.0F;
            decorLayoutParams.horizontalMargin = 0.0F;
            decorLayoutParams.width = anchor.getWidth();
            decorLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            decorLayoutParams.x = anchorPos[0];
            // Bottom-aligns the controller with the anchor: an anchor at y 100 with height 600 and
            // a measured controller height of 120 gives y = 100 + 600 - 120 = 580.
            decorLayoutParams.y = anchorPos[1] + anchor.getHeight() - decor.getMeasuredHeight();

            windowManager.updateViewLayout(decor, decorLayoutParams);
        } catch (Exception e) {
            // If any field is missing or inaccessible, the exception is printed and the placement
            // from super.show stays.
            e.printStackTrace();
        }
    }
}
