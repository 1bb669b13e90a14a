/*
 * Keeps app settings as static reads and writes on one private SharedPreferences file: two strings
 * (a web service address and a token) and integer values whose key names point at interstitial
 * ads. Each getter and its setter must use the same key literal, so a value written under one
 * spelling is never seen by a getter using another.
 */
package com.renredor.urdujokesdpstatus.utilData;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefrence {
  /**
   * Every method opens the file by this name on each call; changing it starts from an empty file
   * and leaves earlier values unread.
   */
  private static String PREFNAME = "urdujokes_pref";


  /**
   * Returns 0 until setInterstitialTotal has stored a value, so callers cannot tell an unset total
   * from a stored zero.
   */
  public static int getInterstitialTotal(Context context) {
    SharedPreferences sharedPref = context.getSharedPreferences(PREFNAME, Context.MODE_PRIVATE);
    return sharedPref.getInt("IntTotal", 0);
  }
  public static int getHomejclubInterstial(Context context) {
    SharedPreferences sharedPref = context.getSharedPreferences(PREFNAME, Context.MODE_PRIVATE);
    return sharedPref.getInt("HomeInterstial", 0);
  }

  /**
   * Returns null when nothing has been stored yet, so callers need a null check before using the
   * address.
   */
  public static String getMainApiWebService(Context context) {
    SharedPreferences sharedPref = context.getSharedPreferences(PREFNAME, Context.MODE_PRIVATE);
    return sharedPref.getString("MainApiWebService", null);

  }

  public static String getTocken(Context context) {
    SharedPreferences sharedPref = context.getSharedPreferences(PREFNAME, Context.MODE_PRIVATE);
    return sharedPref.getString("Tocken", null);

  }

  public static int getFbInterstial(Context context) {
    SharedPreferences sharedPref = context.getSharedPreferences(PREFNAME, Context.MODE_PRIVATE);
    return sharedPref.getInt("FbInterstial", 0);
  }

  /**
   * apply updates the in-memory copy at once and writes to disk in the background, so a later
   * getter in the same process sees the new value before the write ends.
   */
  public static void setMainApiWebService(Context ctx, String apilink) {
    SharedPreferences sharedPref = ctx.getSharedPreferences(PREFNAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor ed = sharedPref.edit();
    ed.putString("MainApiWebService", apilink);
    ed.apply();
  }
  public static void setTocken(Context ctx, String token) {
    SharedPreferences sharedPref = ctx.getSharedPreferences(PREFNAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor ed = sharedPref.edit();
    ed.putString("Tocken", token);
    ed.apply();
  }

  public static void setInterstitialTotal(Context ctx, int total) {
    SharedPreferences sharedPref = ctx.getSharedPreferences(PREFNAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor ed = sharedPref.edit();
    ed.putInt("IntTotal", total);
    ed.apply();
  }

  public static void setBannerAdtype(Context ctx, int banneradtype) {
    SharedPreferences sharedPref = ctx.getSharedPreferences(PREFNAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor ed = sharedPref.edit();
    ed.putInt("BannerAdtype", banneradtype);
    ed.apply();
  }

  public static void setHomejclubInterstial(Context ctx, int HomejclubInterstial) {
    SharedPreferences sharedPref = ctx.getSharedPreferences(PREFNAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor ed = sharedPref.edit();
    ed.putInt("HomeInterstial", HomejclubInterstial);
    ed.apply();
  }

  public static void setFbInterstial(Context ctx, int fbInterstial) {
    SharedPreferences sharedPref = ctx.getSharedPreferences(PREFNAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor ed = sharedPref.edit();
    ed.putInt("FbInterstial", fbInterstial);
    ed.apply();
  }
}
