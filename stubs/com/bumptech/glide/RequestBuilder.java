/*
 * Unlike Glide, decodes only a resource id, an android.resource uri or a file path, on the main
 * looper, and hands the listener a null target where Glide passes the view's target.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

/**
 * Stand-in for Glide 4, which is served only as an aar whose androidx dependencies no reachable
 * registry serves: see Glide.
 */
public class RequestBuilder {
    private final Context context;
    private final Object model;
    private RequestListener<Drawable> listener;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder listener(RequestListener<Drawable> listener) {
        this.listener = listener;
        return this;
    }

    public void into(ImageView view) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Drawable drawable = decode();
            if (drawable == null) {
                if (listener != null) {
                    listener.onLoadFailed(new GlideException("cannot load " + model), model, null, true);
                }
                return;
            }
            if (listener == null || !listener.onResourceReady(drawable, model, null, DataSource.LOCAL, true)) {
                view.setImageDrawable(drawable);
            }
        });
    }

    private Drawable decode() {
        try {
            if (model instanceof Integer) {
                return context.getDrawable((Integer) model);
            }
            Uri uri = Uri.parse((String) model);
            if ("android.resource".equals(uri.getScheme())) {
                return context.getDrawable(Integer.parseInt(uri.getLastPathSegment()));
            }
            return Drawable.createFromPath(uri.getPath());
        } catch (Exception e) {
            return null;
        }
    }
}
