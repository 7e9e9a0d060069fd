/*
 * Holds app-wide static values that any code can reassign: a tray icon bitmap, which is null until
 * assigned, a store link and two display names.
 */
package evtalio.pubgmobile.stickersforwhatsapp;

import android.graphics.Bitmap;

public class AppConfig  {

    public static Bitmap trayIcon;
    public static String playStoreUrl="https://play.google.com/store/apps/details?id=photoeditornew.autocutpastebackground&hl=en";
    public static String  shortAppName = "Auto Cut paste Photo Editor";
    public static String fullAppName = "Auto Cut paste Background Photo Editor";
}
