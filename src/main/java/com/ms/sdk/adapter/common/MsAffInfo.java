/*
 * Holds one ad sub-platform's configuration for a single ad scene type and derives the primary key
 * that decides equality and hashing. Banners key on mAffName alone, and every other type keys on
 * mAffName plus "_" plus mAffKey. The adapters use mAffKey as the network placement id and use the
 * key when they report load results.
 */
package com.ms.sdk.adapter.common;

/**
 * 广告子平台信息对象
 */
public class MsAffInfo {

    public String mCpApId;
    public String mAffJson;
    public String mSaffInfo, mAffName, mAffKey;
    /**
     * 广告子平台的广告场景类型
     **/
    public MsAdType mMsAdType;

    public MsAffInfo(MsAdType msAdType) {
        mMsAdType = msAdType;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MsAffInfo) {
            MsAffInfo other = (MsAffInfo) o;
            String key = this.getPrimaryKey();
            String otherKey = other.getPrimaryKey();
            // For a non-banner type the concatenation never yields null (a null name gives
            // "null_..."), so the identity fallback below applies only to a banner whose mAffName
            // is null.
            if (key != null && otherKey != null) {
                return key.equals(otherKey);
            }
        }
        return super.equals(o);
    }

    public String getPrimaryKey() {
        if (mMsAdType == MsAdType.BANNER) {
            return mAffName;
        } else {
            return mAffName + "_" + mAffKey;
        }
    }

    @Override
    public int hashCode() {

        String key = this.getPrimaryKey();
        if (key == null) {
            return super.hashCode();
        }
        return key.hashCode();
    }


    /**
     * 这里传入的是原生sdk中，代表当前广告位的字符串，会保存到mAffKey
     */
    public String getPrimaryKey(String affKey) {
        // This overwrites mAffKey, so later getPrimaryKey() and hashCode() results change. For
        // example, name "max" and affKey "abc" return "max_abc" for an interstitial.
        this.mAffKey = affKey;
        if (mMsAdType == MsAdType.BANNER) {
            return mAffName;
        } else {
            return mAffName + "_" + mAffKey;
        }
    }

    public String getAffJson() {
        return mAffJson;
    }

    public String getSaffInfo() {
        return mSaffInfo;
    }


    public void setAffJson(String affJson) {
        mAffJson = affJson;
    }

    public void setSaffInfo(String saff) {
        mSaffInfo = saff;
    }

    @Override
    public String toString() {
        return "MsAffInfo{" +
                ", primarykey='" + getPrimaryKey() + '\'' +
                ", mAffKey='" + mAffKey + '\'' +
                '}';
    }
}
