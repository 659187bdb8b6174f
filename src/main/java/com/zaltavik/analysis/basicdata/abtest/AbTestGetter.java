/*
 * Requests A/B test data for one user. getParams merges the shared common parameters with the
 * given uid into the inherited extraParams map through putParam and returns that map, so the base
 * class sends it with the A/B test URL. Requests carry the alternate header value, reject null
 * parameters and retry under a capped count.
 */
package com.zaltavik.analysis.basicdata.abtest;

import app.analytics.controller.AnalysisController;
import app.tracking.UrlConfig;

import com.zaltavik.analysis.utils.CommonParams;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AbTestGetter extends BaseHttpGetter {
	
	private String uid;
	
	public AbTestGetter(String uid){
		this.uid = uid;
	}

    @Override
    public Map getParams() {
    	Map<String, String> params =CommonParams.getCommonParams(AnalysisController.getInstance().getContext());
    	params.put("uid", uid);
    	Set<Map.Entry<String, String>> entries = params.entrySet();
        Iterator<Map.Entry<String, String>> it = entries.iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			// putParam drops entries with an empty key or a null value, so a null uid is never
			// sent.
			putParam(entry.getKey(), entry.getValue());
		}
        return extraParams;
    }

	@Override
	public String getHeaderValue() {
		return CommonParams.getHeaderValue(AnalysisController.getInstance().getContext());
	}

	@Override
	public boolean usesAltHeaders() {
		return true;
	}

    @Override
    public String getUrl() {
    	return UrlConfig.getAbTestUrl();
    }

    @Override
    public boolean shouldRetry() {
    	// The count starts at 0 and grows once per retry, so at most three retries follow the
    	// first attempt, and none while the controller reports no context.
    	return getRetryCount() < 3 && AnalysisController.getInstance().isContextAvailable();
    }

	@Override
	public boolean allowNullParams() {
		return false;
	}

}
