package com.tallario.bongda0h.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.f.a.b.c.b;
import com.f.a.b.f.c;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class ImageFadeListener extends c {

        /**
         * This list is static, so all instances share it. Each distinct URI is added once and
         * nothing removes entries.
         */
        static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void a(String imageUri, View view, Bitmap loadedBitmap) {
            // A null bitmap does nothing and does not record the URI.
            if (loadedBitmap != null) {
                ImageView imageView = (ImageView) view;

                // fade in only the first time an image is shown
                boolean firstDisplay = !loadedUris.contains(imageUri);
                if (firstDisplay) {
                    b.a(imageView, 500);
                    loadedUris.add(imageUri);
                }
            }
        }
    }
