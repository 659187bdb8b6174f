// Stand-in for the AppsFlyer SDK's AppsFlyerConversionListener (an attribution service, not
// rebuilt): where AppsFlyerLib hands the install's conversion data.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String error);
}
