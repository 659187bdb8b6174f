/*
 * Runs one HTTP request at a time per getter on a cached thread pool that all getters share.
 * startRequest sets the running flag and queues a GetterTask. The task reads getUrl and getParams,
 * adds a version parameter if absent, then asks AnalysisController for a user id; with a non-empty
 * id it adds it as "token" and calls fetch. fetch builds and routes the URL, sets headers, reads a
 * 200 body and reports to the listener, or retries by queuing a new task. finishRequest clears the
 * flag when a request ends or before a retry.
 */
package com.zaltavik.analysis.basicdata.abtest;

import android.text.TextUtils;

import app.http.AbConfig;
import app.http.ResponseCallback;
import app.analytics.controller.AnalysisController;
import app.strings.ConfigLoader;
import app.tracking.UrlConfig;

import com.zaltavik.analysis.sdk.api.ALYSDKConstant;
import com.zaltavik.analysis.sdk.api.GetUerIdListener;
import com.zaltavik.analysis.utils.DeviceInfoUtil;
import com.zaltavik.analysis.utils.LogUtils;
import com.zaltavik.analysis.utils.format.ParamFormatter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 提供基本的http请求
 */
public abstract class BaseHttpGetter {

    /**任务失败后已重试的次数*/
    private int retryCount;
    
    /**是否已经有任务正在执行*/
    private boolean running;
    
    /**请求处理类*/
    private ResponseCallback listener;
    
	/**
	 * A ConcurrentHashMap rejects null keys and values, which is why putParam screens them out.
	 */
	protected Map<String, String> extraParams = new ConcurrentHashMap<String, String>();

    /**线程池*/
    private static ExecutorService executor;
    
    /**
     * 是否正在执行http请求
     */
    public boolean isRunning() {
        return running;
    }
    
    /**
     * http的请求链接
     */
    public abstract String getUrl();
    
    /**
     * http的请求参数
     */
    public abstract Map getParams();
    
    /**
     * 自定义请求头的值，为空时不添加
     */
    public abstract String getHeaderValue();
    
    /**
     * 是否需要用post请求
     */
    public boolean usePost() {
        return false;
    }
    
    /**
     * 是否使用另一个请求头的值
     */
    public boolean usesAltHeaders() {
        return false;
    }
    
    /**
     * 收到200的空返回时是否认为请求成功
     */
    public boolean acceptsEmptyResponse() {
        return false;
    }

    /**
     * 请求一个任务失败，是否需要重试
     */
    public abstract boolean shouldRetry();
    
    public int getRetryCount() {
        return retryCount;
    }
    
    /**
     * 是否允许参数为null,按请求情况设置
     */
    public abstract boolean allowNullParams();
    
    /**
     * 任务失败次数+1
     */
    public void incrementRetryCount() {
        retryCount++;
    }
    
    /**
     * 把参数拼接到url上
     */
    private String buildUrl(Map params, String url){
		if(params == null){
			return url; // 无参数,直接返回
		}
		StringBuilder buf = new StringBuilder();
		for(String name : (Set<String>) params.keySet()){
			String value = (String) params.get(name);
			if(buf.length() > 0){
				buf.append('&');
			}
			// A null value is sent as "name=" with nothing after the equals sign.
			if(value == null){ value = ""; }
			try {
				buf.append(URLEncoder.encode(name, "UTF-8")).append('=');
				buf.append(URLEncoder.encode(value, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				continue;
			}
		}
		if(url.isEmpty()){
			return buf.toString(); // 无url
		}
		if(url.contains("?")){
			return url + "&" + buf.toString(); // url中包含参数
		}else{
			return url + "?" + buf.toString(); // url不包含参数
		}
	}
    
	/**
	 * 放入自定义参数
	 * @param key
	 * @param value
	 */
	public void putParam(String key,String value){
		if(!TextUtils.isEmpty(key) && value != null){
			extraParams.put(key, value);
		}
	}
	/**
	 * 放入ab
	 */
	public void putAbParam(){
		// Overwrites any earlier "ab" entry in extraParams.
		extraParams.put("ab", AbConfig.abValue);
	}
	
    /**
     * 开始请求http数据
     */
	public void startRequest() {
        // A call made while a task is queued or running does nothing.
        if (isRunning()) {
            return;
        }
        running = true;
        
        // The pool is created lazily, once, under the class lock.
        if (null == executor) {
			synchronized (BaseHttpGetter.class) {
				if (null == executor) {
					executor = Executors.newCachedThreadPool();
				}
			}
		}
        // The task runs on a pool thread, so startRequest returns before any callback.
        executor.execute(new GetterTask());
        if(ALYSDKConstant.sDebugLog){
			LogUtils.debug("startRequest...");
		}
	}
	
	/**
	 * 完成请求后做的一些set
	 */
    private void finishRequest() {
        running = false;
    }
    
    /**
     * 设置请求处理类
     * @param listener
     */
    public void setListener(ResponseCallback listener) {
        this.listener = listener;
    }
    
    /**
     * 线程请求任务处理类
     */
    private class GetterTask implements Runnable {

    	/**
		 * 执行http请求并回调结果
		 */
    	private void fetch(final Map params,final String url){
    		// The run path returns before calling fetch when params are null, so this check
    		// applies to any other caller.
    		if(params == null && !allowNullParams()){
    			finishRequest();
    	    	if(ALYSDKConstant.sVerboseLog){
        			LogUtils.debug("GetterTask fail: map is null");
        		}
            	return;
    		} 
		        	
    		
	        String urlStr = buildUrl(params, url);
	        if(ALYSDKConstant.sVerboseLog){
	    		LogUtils.debug("GetterTask urlStr: " + urlStr);
	    		LogUtils.debug("GetterTask param: " + ParamFormatter.format(params));
	    	}
	        
	        URL urlObj = null;
	        try {
	            urlObj = new URL(UrlConfig.route(urlStr));
	        } catch (MalformedURLException e) {
	        	e.printStackTrace();
	        }
	        // A malformed URL ends the request with no listener callback.
	        if (urlObj == null) {
	            finishRequest();
	        	if(ALYSDKConstant.sVerboseLog){
	    			LogUtils.debug("GetterTask fail: url is null");
	    		}
            	return;
	        }
	        
	        boolean success = false;
	        
	        String response = "";
	        int respCode = 0;
	        HttpURLConnection conn = null;
	        try {
	            conn = (HttpURLConnection) urlObj.openConnection();
	            // Two-second connect and read timeouts. With redirects off, a 3xx reply counts as
	            // a failure because its body is never read.
	            conn.setConnectTimeout(2000);
				conn.setReadTimeout(2000);
	            conn.setUseCaches(false);
	            conn.setRequestMethod(usePost()?"POST":"GET");
	            conn.setInstanceFollowRedirects(false);
	            conn.setDoOutput(false);
	            if(usesAltHeaders()){
	            conn.setRequestProperty(ConfigLoader.headerKey, ConfigLoader.altHeaderValue);
	            }else{
	            	conn.setRequestProperty(ConfigLoader.headerKey, ConfigLoader.headerValue);	
	            }

	            conn.setRequestProperty(ConfigLoader.secondHeaderKey, ConfigLoader.secondHeaderValue);
	            conn.setRequestProperty(ConfigLoader.thirdHeaderKey, ConfigLoader.thirdHeaderValue); 
	            String headerValue =getHeaderValue();
	            if(ALYSDKConstant.sVerboseLog){
		    		LogUtils.debug(ConfigLoader.customHeaderKey +": " + headerValue);
		    	}
	            // The custom header is sent only when the subclass returns a non-empty value.
	            if(!TextUtils.isEmpty(headerValue)){
	            	conn.setRequestProperty(ConfigLoader.customHeaderKey, headerValue);
	            }

	            respCode = conn.getResponseCode();
	            if(ALYSDKConstant.sVerboseLog){
	    			LogUtils.debug("GetterTask http code: " + respCode);
	    		}
	            
	            // Only a 200 body is read. Any other code leaves response empty. The bytes are
	            // decoded with the platform's default charset.
	            if (respCode == HttpURLConnection.HTTP_OK) {
	                InputStream is = conn.getInputStream();
	                ByteArrayOutputStream os = new ByteArrayOutputStream();
	                byte[] buffer = new byte[4096];
	                while(true) {
	                    int count = is.read(buffer);
	                    if (count == -1) {
	                        break;
	                    }
	                    os.write(buffer, 0, count);
	                }
	                response = os.toString();
	                is.close();
	                os.close();
	            }
	        } catch (Exception e) {
	    		LogUtils.debug("GetterTask exception: " + e);
	        	e.printStackTrace();
	        } finally {
	        	// conn is still null if openConnection threw; the resulting exception is caught
	        	// here as well.
	        	try {
					conn.disconnect();
				} catch (Throwable e) {
					e.printStackTrace();
				}
	        }
	        // Success means a non-empty body, or an empty 200 when acceptsEmptyResponse allows it.
	        // For example, a 204 or a timeout is a failure.
	        if (!TextUtils.isEmpty(response)) {
	            success = true;
	        } else if (respCode == HttpURLConnection.HTTP_OK && acceptsEmptyResponse()) {
	            success = true;
	        }
	
	        if (success) {
	            if (listener != null) {
	                // onSuccess runs before running is cleared, so a startRequest made inside the
	                // callback returns early.
	                listener.onSuccess(response,respCode);
	            }
	            finishRequest();
	            return;
	        }
	        
	        // finishRequest must come before startRequest, or isRunning would make the retry
	        // return at once. The new task fetches the URL, params and user id again.
	        if (shouldRetry()) {
	            incrementRetryCount();
	            finishRequest();
	            startRequest();
	        } else {
	        	
	            finishRequest();
	            if (listener != null) {
	                if (listener != null){
						// With no context the code is 10004; otherwise respCode, which stays 0
						// when no status line was received.
						if(!AnalysisController.getInstance().isContextAvailable()){
							listener.onError("no network",10004);
						}else{
							listener.onError("", respCode);
						}
	            	}
	            }
	        }
    	}
    	
        @Override
        public void run() {
	    	// An empty URL reports error code -400 without any network call.
	    	final String url = getUrl();
	        if (TextUtils.isEmpty(url)) {
	        	finishRequest();
	        	if(listener != null){
	        		listener.onError("url is null",-400);
	        	}
	            return;
	        }
	        try {
		        final Map params = getParams();
		        if(params == null){
		        	// Null params end the task without a callback; the getter may be started again.
		        	finishRequest();
		        	return;
		        }
		        // The version is added only when the params lack it. Like "token", it reaches the
		        // request only if getParams returned extraParams itself, because fetch receives
		        // that returned map.
		        if(!params.containsKey(ConfigLoader.versionParamKey)){
		        	putParam(ConfigLoader.versionParamKey, DeviceInfoUtil.getVersionName(AnalysisController.getInstance().getContext()));
		        }
		        
		        // fetch runs inside this callback, on whatever thread delivers it. Each outcome
		        // removes the listener from the controller afterwards.
		        AnalysisController.getInstance().requestUserId(new GetUerIdListener() {
					@Override
					public void onSuccess(String uid) {
						// An empty uid fetches nothing and reports an error.
						if(!TextUtils.isEmpty(uid)){
							putParam("token", uid);
			        		fetch(params, url);
						}else{
							finishRequest();
							if (listener != null) {
								listener.onError("get userid has error userid is empty",99999);
							}
						}
						AnalysisController.getInstance().removeUserIdListener(this);
					}
					
					@Override
					public void onFail(String err) {
						finishRequest();
						if (listener != null) {
							
				            listener.onError("get userid has error "+err,99999);
				        }
						AnalysisController.getInstance().removeUserIdListener(this);
					}
				});
	        } catch (Throwable e) {
	            e.printStackTrace();
	        }
	    }
	}
}
