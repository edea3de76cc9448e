/*
 * Opens Facebook share and invite dialogs from an Activity. Each method first asks the SDK whether
 * the dialog can be shown and does nothing when it cannot. It then casts the context to Activity,
 * registers a result callback on the caller's CallbackManager and shows the dialog. The caller
 * must forward onActivityResult to that CallbackManager for the callbacks to fire, and on success
 * each callback starts a ShareTask with its own code.
 */
package com.tallario.bongda0h.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.facebook.CallbackManager;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;
import com.tallario.bongda0h.R;

public class ShareHelper {
    /**
     * A successful share starts ShareTask with code 6.
     */
    public static void sharePhoto(Context context, Bitmap bitmap, CallbackManager callbackManager) {
        if (ShareDialog.canShow(SharePhotoContent.class)) {
            SharePhoto build = new SharePhoto.Builder().setBitmap(bitmap).build();
            SharePhotoContent build2 = new SharePhotoContent.Builder().addPhoto(build).build();
            ShareDialog shareDialog = new ShareDialog((Activity) context);
            shareDialog.registerCallback(callbackManager, new SharePhotoCallback(context));
            shareDialog.show(build2, ShareDialog.Mode.AUTOMATIC);
        }
    }

    // Renders the view into a bitmap and shares it as a photo
    public static void shareViewImage(Context context, View view, CallbackManager callbackManager, int i) {
        // createBitmap throws for a zero width or height, so the view must already be laid out.
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(createBitmap));
        if (createBitmap != null && ShareDialog.canShow(SharePhotoContent.class)) {
            SharePhoto build = new SharePhoto.Builder().setBitmap(createBitmap).build();
            SharePhotoContent build2 = new SharePhotoContent.Builder().addPhoto(build).build();
            ShareDialog shareDialog = new ShareDialog((Activity) context);
            // The caller's i is passed to ShareImageCallback and becomes the ShareTask code.
            shareDialog.registerCallback(callbackManager, new ShareImageCallback(i, context));
            shareDialog.show(build2, ShareDialog.Mode.AUTOMATIC);
        }
    }

    public static void sendAppInvite(Context context, CallbackManager callbackManager) {
        // A successful invite starts ShareTask with code 2; exceptions from show are printed and
        // dropped.
        if (AppInviteDialog.canShow()) {
            AppInviteContent build = new AppInviteContent.Builder().setApplinkUrl("https://applink.example/app-invite").setPreviewImageUrl("https://images.example/invite-preview.png").build();
            AppInviteDialog appInviteDialog = new AppInviteDialog((Activity) context);
            appInviteDialog.registerCallback(callbackManager, new AppInviteCallback(context));
            try {
                appInviteDialog.show(build);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void shareLink(Context context, CallbackManager callbackManager) {
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            // The title, description, page URL and preview image all come from string resources.
            ShareLinkContent build = new ShareLinkContent.Builder().setContentTitle(context.getResources().getString(R.string.app_name)).setContentDescription(context.getResources().getString(R.string.fb_share_link_description)).setContentUrl(Uri.parse(context.getResources().getString(R.string.fb_share_link_url_web))).setImageUrl(Uri.parse(context.getResources().getString(R.string.fb_share_link_ic))).build();
            ShareDialog shareDialog = new ShareDialog((Activity) context);
            // A successful share starts ShareTask with code 3.
            shareDialog.registerCallback(callbackManager, new ShareLinkCallback(context));
            shareDialog.show(build);
        }
    }
}
