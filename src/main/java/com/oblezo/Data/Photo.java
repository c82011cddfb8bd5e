package com.oblezo.Data;

/**
 * A picture of the "Photos" database node; mUri is what Glide loads.
 */
public class Photo {
    public String mUri;

    public Photo() {
    }
}
