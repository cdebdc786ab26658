/*
 * Static fields that the list screens, their touch listeners and FullViewActivity use instead of
 * passing data to each other. A list writes the array for the current language and the tapped
 * index, and the full view reads them back. Nothing resets these fields, so each write replaces
 * whatever an earlier screen left.
 */
package com.evtavia.beststatus;

import android.graphics.Typeface;

/**
 * State shared by every screen: the status language, the status array of the list last opened
 * with the tapped position in it, the menu typeface, the share and store links, and where back
 * goes from the quote screens.
 */
public class AppConfig {
    /**
     * 1 is English, 2 Hindi and any other value Marathi. Hindi's arrays carry no prefix.
     */
    public static int language = 2;

    /**
     * Whichever list was opened last in that language fills its array. FullViewActivity pages
     * through the array that matches the language, so that array must be set before the activity
     * starts.
     */
    public static String[] englishStatuses;
    public static String[] hindiStatuses;
    public static String[] marathiStatuses;

    /**
     * Index into the current language's array; set by a list tap and by the full view's pager.
     */
    public static int selectedPosition;

    public static Typeface typeface;
    public static String fontAsset = "FallingSky.otf";

    public static String shareText = "Find a status for every mood: ";
    public static String appUrl = "https://play.google.com/store/apps/details?id=com.evtavia.beststatus";
    public static String moreAppsUrl = "https://play.google.com/store/search?q=status&c=apps";

    /**
     * 1 sends back to the author list, 2 to the favourites.
     */
    public static int backTarget;
}
