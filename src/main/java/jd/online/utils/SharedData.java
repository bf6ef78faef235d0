/*
 * Keeps app-wide state in static fields that any class can read or overwrite: the selected market
 * and game mode, betting input, chart and update URLs, and the signed-in user's data.
 */
package jd.online.utils;

import com.google.gson.JsonObject;

import jd.online.data.response.AdminData;
import jd.online.data.response.DelhiMarket;
import jd.online.data.response.LoginDetails;
import jd.online.data.response.Market;
import jd.online.data.response.ProfileData;
import jd.online.data.response.StarLineMarket;
import jd.online.data.response.UserData;

public class SharedData {
    public static String USERID = "userid";
    /**
     * A single instance shared by all readers, so a change made through one reference is seen
     * everywhere; clearData does not reset it.
     */
    public static JsonObject bettingData = new JsonObject();
    public static StarLineMarket selectedStarLineMarket;
    public static DelhiMarket selectedDelhiMarket;
    public static Market selectedMarket;
    public static Constants.SpecialGameType specialGameType = Constants.SpecialGameType.NONE;
    public static String resutlChartUrl = "";
    public static Constants.HistoryType selectedHistoryType = Constants.HistoryType.NONE;
    public static boolean calledFromStarline = false;
    public static boolean calledFromDelhiMarket = false;

    public static String appUpdateUrl = "";


    public static LoginDetails loginDetails;
    public static UserData userData;
    public static AdminData adminData;
    public static ProfileData profileDetails;

    /**
     * Nulls only the admin, login and profile data; userData, the selections, flags and URLs keep
     * their values.
     */
    public static void clearData() {
        adminData = null;
        loginDetails = null;
        profileDetails = null;
    }
}
