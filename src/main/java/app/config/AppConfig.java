package app.config;

import java.util.ArrayList;

import al.LiveChannel;

// Shared app state: update/upgrade flags set by the start-up check, per-section reload and
// recreate requests between screens, feature switches, and the current lists with their index.
public final class AppConfig {
    /**
     * These are boxed Booleans: compare them with equals, because unboxing a null throws.
     */
    public static Boolean upgradeRequired = false, shouldReload = false, enabled = false;
    public static int latestVersionCode, autoLockMinutes;
    // Base URL of the back-office API (licence, billing, sign-in); tests and runs point it at the stand-in.
    public static String backOfficeUrl = "https://service.example/api";

    // Reload requests per section ("1" = reload the section when the home screen opens).
    public static String liveRenew = "0", movieRenew = "0", seriesRenew = "0";
    /**
     * Values are strings, so compare them with equals, never with ==.
     */
    public static String liveTvRefresh = "0", movieRefresh = "0", seriesRefresh = "0";
    public static String reloadLive = "0", reloadMovie = "0", reloadSeries = "0";

    // Refresh the "last updated" dates / recreate the screen on its next resume.
    public static Boolean dateChanged = false, refreshOnResume = false, reloadTv = false, refreshRequired = false;
    public static Boolean recreateNeeded = false, recreateOnResume = false, recreateActivity = false,
            recreateRequired = false, needsRecreate = false;

    // Feature switches of the home screens.
    public static Boolean hasEpg = false, hasCatchUp = false, hasMultiScreen = false, hasRecording = false,
            hasSubtitles = false, hasRadio = false;
    public static Boolean liveEnabled = false, epgEnabled = false, catchUpEnabled = false,
            multiScreenEnabled = false, moviesEnabled = false, autoRenewEnabled = false;
    public static Boolean phoneCheckEnabled = false, phoneGuardEnabled = false, phoneScanEnabled = false,
            phoneWatchEnabled = false, phoneLockEnabled = false, phoneBlocked = false;
    public static Boolean featureA = false, featureB = false, featureC = false, featureD = false,
            featureE = false, optionFlag = false;
    public static Boolean featureO = false, featureP = false, featureQ = false, featureR = false,
            featureS = false, featureT = false;

    // The live channels the player steps through, and the one playing.
    public static ArrayList<LiveChannel> channelList = new ArrayList<>();
    /**
     * Index into channelList; it must be set again whenever the list is replaced.
     */
    public static int position;

    /**
     * Raw lists; radioIndex and notificationIndex index into them.
     */
    public static ArrayList radioList = new ArrayList<>();
    public static ArrayList notificationList = new ArrayList<>();
    public static int radioIndex, notificationIndex, videoStreamIndex;
}
