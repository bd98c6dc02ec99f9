package com.bumptech.glide.load.engine;

/**
 * Stand-in for Glide 4, which is served only as an aar whose androidx dependencies no reachable
 * registry serves: see Glide.
 */
public class GlideException extends Exception {

    public GlideException(String message) {
        super(message);
    }
}
