package com.bumptech.glide;

import android.content.Context;

/**
 * Stand-in for Glide 4, which is served only as an aar whose androidx dependencies no reachable
 * registry serves. It loads local sources only (resource ids, android.resource:// uris and file
 * paths) on the main looper, calls the request's listener, and sets the drawable unless the
 * listener returns true.
 */
public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
