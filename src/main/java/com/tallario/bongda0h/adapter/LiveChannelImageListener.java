package com.tallario.bongda0h.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

 class LiveChannelImageListener extends com.f.a.b.f.c {
                static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList());

                // fades an image in only the first time its URL is shown
                @Override
                public void a(String imageUri, View view, Bitmap loadedBitmap) {
                    if (loadedBitmap != null) {
                        ImageView imageView = (ImageView) view;
                        if (!loadedUrls.contains(imageUri)) {
                            com.f.a.b.c.b.a(imageView, 500);
                            loadedUrls.add(imageUri);
                        }
                    }
                }
            }
