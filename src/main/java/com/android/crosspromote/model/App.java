/*
 * Holds one promoted app. The package name and three flags come from the promotion list and are
 * fixed when the object is built. The title, description, icon, screenshots and rating stay empty
 * until setters fill them. AdLoader and AdCache fill these fields, and the same App instance is
 * passed between them by reference.
 */
package com.android.crosspromote.model;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * A promoted app: what the promotion list gives and what the store page and the caches add.
 */
public class App {
    private String packageName;
    private String title;
    private String shortDescription;
    private Bitmap bitmap;
    /**
     * Starts as an empty list so that addBitmap works before any setBitmaps call. setBitmaps keeps
     * the caller's list itself, so later adds go into that list.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Stays 0 until setRating runs. AdCache also restores 0 for a package with nothing stored.
     */
    private float rating;
    /**
     * shown, imageLimit and online have no setters, so they keep the values given to the
     * constructor.
     */
    private boolean shown;
    private int imageLimit;
    private boolean online;

    public App(String packageName, boolean shown, int imageLimit, boolean online) {
        this.packageName = packageName;
        this.shown = shown;
        this.imageLimit = imageLimit;
        this.online = online;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    public void addBitmap(Bitmap bitmap) {
        bitmaps.add(bitmap);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public boolean isShown() {
        return shown;
    }

    public int getImageLimit() {
        return imageLimit;
    }

    public boolean isOnline() {
        return online;
    }
}
