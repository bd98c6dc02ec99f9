package com.bumptech.glide;

import android.content.Context;

/**
 * Stand-in for Glide 4, which is served only as an aar whose androidx dependencies no reachable
 * registry serves: see Glide.
 */
public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder load(String model) {
        return new RequestBuilder(context, model);
    }

    public RequestBuilder load(Integer resourceId) {
        return new RequestBuilder(context, resourceId);
    }
}
