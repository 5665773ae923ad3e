/*
 * Holds one loaded ad together with the metadata used to rank and expire it. The config
 * constructor stamps the ad type, unit id, bid source, priority and creation time, and the chained
 * setters can then override the cache key and price. isFresh compares the stored creation time
 * with the current clock, so it only gives a useful answer for instances built through that
 * constructor.
 */
package ads.core;

import android.text.TextUtils;

import java.util.Locale;

import ads.mediation.AdImpressionListener;
import ads.mediation.AdManager;
import ads.mediation.MediationType;
import ads.mediation.PlacementInfo;

/**
 * 广告加载结果
 * */
public class AdResult<T> {

    /** 广告对象 */
    public T ad;

    /** 广告事件回调 */
    public AdImpressionListener eventListener;

    /** 广告类型 */
    public MediationType adType;

    /** 广告key */
    public String cacheKey = "";

    /** 广告单元id */
    public String placementId;

    /** Bid ID */
    public String bidId;

    /** 广告价格 */
    public double price = Double.MAX_VALUE;

    /** 是否有缓存 */
    public boolean cached;

    /** 创建时间 */
    public long createdAt;

    /** 是否仍未过期（40分钟内） */
    public boolean isFresh() {
        // 40 * 60 * 1000 is 2,400,000 ms, so a result created at time t stops being fresh from t +
        // 2,400,000 onward.
        return System.currentTimeMillis() - createdAt < 40 * 60 * 1000L;
    }

    /** 优先级 */
    public int priority;
    /** 重试次数 */
    public int retryCount;
    /** 点击次数 */
    public int clickCount;

    /**
     * 构造函数
     * */
    public AdResult(PlacementInfo config, T object, String source, int priority) {
        super();
        this.ad = object;
        adType = config.type;
        // The default cache key is the host's description of the ad type; setCacheKey may replace
        // it later.
        cacheKey = AdManager.getInstance().host.describe(adType);
        placementId = config.unitId;
        bidId = source;
        createdAt = System.currentTimeMillis();
        this.priority = priority;
    }

    /** 设置CacheKey */
    public AdResult setCacheKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            // Null or empty keys leave the current key unchanged; lowercasing with an English
            // locale keeps the result independent of the device's locale rules.
            cacheKey = key.toLowerCase(new Locale("en"));
        }
        return this;
    }

    /** 设置价格 */
    public AdResult setPrice(double value, boolean unitIsDollar) {
        if (value > 0) {
            // With unitIsDollar true, 0.5 stays 0.5; otherwise 0.5 becomes 500. Zero or negative
            // values leave price at Double.MAX_VALUE.
            price = value * (unitIsDollar ? 1 : 1000);
        }
        return this;
    }

    /**
     * Leaves createdAt at 0, so isFresh returns false for such an instance.
     */
    public AdResult() {
    }

}
