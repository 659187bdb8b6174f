/*
 * Turns a mediated MAX ad into a JSON string of impression details, filling in the
 * generateShowInfo hook from MsBaseAdapter with values read from the ad, its waterfall and the SDK
 * configuration.
 */
package com.ms.sdk.adapter;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxNetworkResponseInfo;
import com.applovin.sdk.AppLovinSdk;
import com.ms.sdk.adapter.networkInit.MsAdInitManager;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MaxBaseAdapter extends MsBaseAdapter<MaxAd> {

     @Override
     public String generateShowInfo(MaxAd ad){
        String showInfo = "";
        JSONObject infoJson = new JSONObject();
        try {
            infoJson.put("Revenue", ad.getRevenue());
            infoJson.put("NetworkName", ad.getNetworkName());  //Facebook, AdMob, etc.
            infoJson.put("NetworkPlacement", ad.getNetworkPlacement());
            infoJson.put("AdUnitId", ad.getAdUnitId());
            // A null format label becomes an empty string, so the key is always present.
            infoJson.put("AdFromat", ad.getFormat().getLabel() == null ? "" : ad.getFormat().getLabel());
            // Country is added only while the shared activity reference still holds an activity;
            // otherwise the key is left out.
            if (MsAdInitManager.mActRef.get() != null) {
                infoJson.put("Country", AppLovinSdk.getInstance(MsAdInitManager.mActRef.get()).getConfiguration().getCountryCode());
            }
            infoJson.put("DspName", ad.getDspName() == null ? "unknow" : ad.getDspName());
            infoJson.put("DspId", ad.getDspId() == null ? "unknow" : ad.getDspId());
            // Each pass overwrites the same two keys, so the JSON keeps only the last network
            // response's latency and credentials.
            for (MaxNetworkResponseInfo info : ad.getWaterfall().getNetworkResponses()) {
                infoJson.put("latency", info.getLatencyMillis()); //Load Latency
                infoJson.put("credentials", info.getCredentials());
            }
            showInfo = infoJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return showInfo;
    };

}
