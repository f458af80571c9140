package app.ui;

import app.device.AppHelper;

/**
 * BASE_API_URL is read once when this class loads, so later config changes are not picked up.
 */
public class Constants {
    /** Base URL of the app's API: the string config's host. */
    public static String BASE_API_URL = AppHelper.getStringConfig().getHost();
}
