/*
 * Groups public static final strings for the service base URL, APPID, KEY and STARTAPP_ID; as
 * compile-time constants they are inlined into the code that uses them.
 */
package com.renredor.urdujokesdpstatus.utilData;

import java.io.Serializable;

public class Constant implements Serializable {


    public static final String WEB_URL = "http://api.example/apps/service/";
    public static final String APPID = "YOUR_APP_ID";
    public static final String KEY = "YOUR_API_KEY";
    private static final long serialVersionUID = 1L;

    public static final String STARTAPP_ID = "YOUR_STARTAPP_ID";

}
