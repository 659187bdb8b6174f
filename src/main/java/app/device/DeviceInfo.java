/*
 * Captures a snapshot of device and environment attributes once, from a Context, and renders it
 * either as JSON or as a separator-joined string. The constructor fills each field from system
 * services, Build constants, display metrics, the default locale and the default time zone.
 * Failures in the telephony and connectivity lookups are swallowed, so those fields can stay null.
 * toJson and toString read the same eleven fields in the same order, so adding a field means
 * changing both the name and value arrays and the concatenation.
 */
package app.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import app.strings.ConfigLoader;

import org.json.JSONException;
import org.json.JSONObject;

import com.zaltavik.analysis.utils.DeviceInfoUtil;

import java.io.Serializable;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo implements Serializable {

    private static final long serialVersionUID = 6052268655231655894L;
    private String deviceId;
    private String imei;
    private String imsi;
    private String systemOs;
    private String productModel;
    private String phoneModel;
    private String netStatus;
    private String simCountry;
    private String resolution;
    private String language;
    private String timeZone;

    /**
     * Leaves every field null; code outside the class has to use the Context constructor.
     */
    private DeviceInfo() {
    }

    @SuppressLint("MissingPermission")
    public DeviceInfo(Context context) {
        deviceId = DeviceInfoUtil.getCompositeId(context);
        // imei and imsi are blanked before the SIM lookup, so a null TelephonyManager still leaves
        // them empty while simCountry stays null; if getSystemService itself throws, all three
        // stay null.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = "";
            imsi = "";
            simCountry = tm.getSimCountryIso();
        } catch (Throwable e) {

        }
        // Gives the release string and the API level joined by a colon, in the form
        // "<release>:<api level>".
        systemOs = android.os.Build.VERSION.RELEASE + ":" + android.os.Build.VERSION.SDK_INT;
        productModel = android.os.Build.MODEL;
        phoneModel = android.os.Build.BRAND;
        try {//Manifest.permission.ACCESS_NETWORK_STATE
            NetworkInfo activeNetwork = ((ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // netStatus is null both when there is no active network and when the lookup throws;
            // otherwise it holds the platform type name such as "WIFI" or "MOBILE".
            netStatus = activeNetwork != null ? activeNetwork.getTypeName() : null;
        } catch (Exception e) {
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width comes before height in pixels for the current orientation, so a portrait 1080 by
        // 2340 screen gives "1080x2340".
        resolution = dm.widthPixels + "x" + dm.heightPixels;
        language = Locale.getDefault().getLanguage();
        TimeZone tz = TimeZone.getDefault();
        // Uses the short standard-time name, never the daylight variant, followed by the zone ID,
        // so both appear in one labelled string.
        timeZone = "TimeZone " + tz.getDisplayName(false, TimeZone.SHORT) + " Timezone id " + tz.getID();
    }

    public String toJson() {
        String[] names = {"device_id", "imei", "imsi", "system_os", "product_model", "phone_model", "net_status",
                "local_country", "resolution", "language", "timezone"};
        String[] values = {deviceId, imei, imsi, systemOs, productModel, phoneModel, netStatus, simCountry,
                resolution, language, timeZone};
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < names.length; i++) {
                // A null field is mapped to JSONObject.NULL so its key still appears in the
                // output; if a put fails, the object built so far is returned.
                json.put(names[i], values[i] == null ? JSONObject.NULL : values[i]);
            }
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    @Override
    public String toString() {
        // Null fields are written as the literal text "null" between separators.
        return deviceId + ConfigLoader.FIELD_SEPARATOR + imei + ConfigLoader.FIELD_SEPARATOR + imsi + ConfigLoader.FIELD_SEPARATOR + systemOs
                + ConfigLoader.FIELD_SEPARATOR + productModel + ConfigLoader.FIELD_SEPARATOR + phoneModel + ConfigLoader.FIELD_SEPARATOR
                + netStatus + ConfigLoader.FIELD_SEPARATOR + simCountry + ConfigLoader.FIELD_SEPARATOR + resolution + ConfigLoader.FIELD_SEPARATOR
                + language + ConfigLoader.FIELD_SEPARATOR + timeZone;
    }

}
