/*
 * Holds the per-ad state shared by ad-type adapters: a shown flag, load timing, region config, the
 * current listener and a generated request id. The show report is left to subclasses through
 * generateShowInfo. Load timing works as a pair: loadStart stamps the start and loadEnd turns it
 * into an elapsed time. The cost field also carries negative markers for loads that were not
 * timed.
 */
package com.ms.sdk.adapter;

import com.ms.sdk.adapter.common.MsAffInfo;
import com.peldetro.common.tool.utils.StringUtils;

import java.util.UUID;

public abstract class MsBaseAdapter<U> implements MsAdAdapter {

    // 是否已经展示
    protected boolean isShown;

    // 最后成功缓存的时间戳
    protected long mLoadedTimestamp;

    // 广告类型
    protected int resType;

    // 当前的listener
    protected MsBaseAdListener mMsBaseAdListener;

    // 地域流配置
    protected MsAffInfo mAffInfo;

    // 模拟的 请求Id
    private String mRequestId;

    // 广告请求的时间戳，每次开始加载时刷新
    protected long mLoadStartTimestamp;

    // 广告加载耗时
    protected long mLoadCostTimestamp = -1;

    public MsAffInfo getAffInfo() {
        return mAffInfo;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public long getLoadCostTimestamp() {
        return mLoadCostTimestamp;
    }

    public int getResType() {
        return resType;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setAffInfo(MsAffInfo affInfo) {
        this.mAffInfo = affInfo;
    }

    /**
     * Validity here is the same as isReady, with no extra checks.
     */
    public boolean isValid() {
        return isReady();
    }

    public boolean isShown() {
        return isShown;
    }

    protected void resetShown() {
        isShown = false;
    }

    protected void didShown() {
        isShown = true;
    }

    public long getLoadedTimestamp() {
        return mLoadedTimestamp;
    }

    public void setLoadedTimestamp(long mLoadedTimestamp) {
        this.mLoadedTimestamp = mLoadedTimestamp;
    }

    protected void loadStart() {
        mLoadStartTimestamp = System.currentTimeMillis();
    }

    /**
     * Relies on loadStart having run first; for example, a start of 1000 and an end of 1350 give
     * 350 ms, but with no start the field is 0 and the result is the full current epoch time.
     */
    public void loadEnd() {
        mLoadCostTimestamp =System.currentTimeMillis() - mLoadStartTimestamp;
    }

    // 缓存加载的时间
    public void loadCostTimeCache() {
        // The negative markers -2 and -1 keep these cases apart from measured durations taken
        // between loadStart and loadEnd.
        mLoadCostTimestamp = -2;
    }

    // 无记录的广告加载的时间
    public void loadCostTimeUnknown() {
        mLoadCostTimestamp = -1;
    }

    /**
     *
     * bidding 加载完成.
     * @param isBidding  本轮次是否是bidding轮次.
     */
    public void loadByBiddingComplete(boolean isBidding) {
    };

    /**
     * 模拟广告的请求Id
     */
    public void generateRequestId() {
        // A fresh random UUID is hashed by StringUtils.getMd5Value, so each call replaces the id.
        // getRequestId returns null until this has run once.
        mRequestId = StringUtils.getMd5Value(UUID.randomUUID().toString());
    }

    public abstract String generateShowInfo(U ad);

    public void setMsBaseAdListener(MsBaseAdListener msBaseAdListener) {
        mMsBaseAdListener = msBaseAdListener;
    }

}
