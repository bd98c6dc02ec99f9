package com.bumptech.glide.load;

/**
 * Stand-in for Glide 4, which is served only as an aar whose androidx dependencies no reachable
 * registry serves: see Glide.
 */
public enum DataSource {
    LOCAL
}
