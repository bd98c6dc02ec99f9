package com.bumptech.glide.request.target;

/**
 * Stand-in for Glide 4, which is served only as an aar whose androidx dependencies no reachable
 * registry serves: see Glide.
 */
public interface Target<R> {
}
