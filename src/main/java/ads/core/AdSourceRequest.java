/*
 * Base class for one load on one ad source. Subclasses implement startLoad, show and release, then
 * report through validateResponse or reportError; both reports reach the AdSlotController as
 * posted tasks with the time elapsed since startTime. finished or cancelled silences every report,
 * and the counters let each kind through only once.
 */
package ads.core;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import ad.callbacks.AdSlotController;
import ads.mediation.AdInfo;
import ads.mediation.AdManager;
import ads.mediation.PlacementInfo;
import app.async.ThreadUtil;

/**
 * 广告请求，处理请求由创建到请求结束整个过程的各种状态
 * */
public abstract class AdSourceRequest {

    /**
     * 最终渠道广告位置
     */
    public String placement = "";

    // 请求配置
    public PlacementInfo config;

    /** 是否完成 */
    public boolean finished;

    /** 是否取消 */
    public boolean cancelled;

    /** 是否暂停 */
    public boolean paused;

    /** 加载失败/成功/处于等待计数 */
    public int errorCount, responseCount, waitCount;

    /** 开始时间 */
    public long startTime;
    /** 优先级 */
    public int priority;
    /** 成功后结果 */
    public AdResult<Object> result;

    /** 已经开始加载次数 */
    public int startCount;

    /** 重试次数、是否竞价：由调度方设置 */
    public int retryCount;
    public boolean bidding;

    /** 上层回调的监听 */
    public WeakReference<AdSlotController> listenerRef;

    /**
     * Listener must be non-null because adSourceTag is read here; it is held weakly, so callbacks
     * are dropped once it is collected.
     */
    public AdSourceRequest(@NonNull PlacementInfo config, AdSlotController listener){
        this.config = config;
        listenerRef = new WeakReference<>(listener);
        // placement is taken from the controller's adSourceTag at construction; a later change to
        // the tag is not seen here.
        placement = listener.adSourceTag;
    }

    /** 开始加载广告，子类自己实现 */
    public abstract boolean startLoad();

    /** 展现广告 */
    public abstract void show(Object object);

    /** 释放广告 */
    public abstract void release();

    /** 接收预加载的广告对象 */
    public void setAd(Object ad) {
    }

    /** 回调成功，缓存结果的耗时记为 -1 */
    public void reportSuccess(AdResult result, boolean cached) {
        // Only the first success is reported; repeats and calls after finish or cancel are
        // ignored. Success and error are counted separately, so one of each can be reported.
        if (responseCount > 0) return;
        if (finished || cancelled) return;

        responseCount++;

        // The result is kept even if the controller is gone, so it can still be read from the
        // request.
        this.result = result;
        // Count and result are set before posting, so the listener runs after this call returns; a
        // cached result reports elapsed time -1.
        ThreadUtil.postDelayed(0, new Runnable() {
            @Override
            public void run() {
                // If the controller has been collected the callback is dropped, but responseCount
                // stays at 1.
                if (listenerRef.get() != null) {
                    // For example, a load started at 10,000 ms and answered at 10,850 ms reports
                    // 850.
                    listenerRef.get().onLoadSucceeded(AdSourceRequest.this, cached ? -1L : System.currentTimeMillis() - startTime);
                }
            }
        });
    }

    /** 回调失败 */
    public void reportError(AdInfo error) {
        // Only the first error is reported; repeats and calls after finish or cancel are ignored.
        if (errorCount > 0) return;
        if (finished || cancelled) return;

        errorCount++;
        ThreadUtil.postDelayed(0, new Runnable() {
            @Override
            public void run() {
                if (listenerRef.get() != null) {
                    // Errors always report the measured elapsed time; there is no cached case
                    // here.
                    listenerRef.get().onLoadFailed(AdSourceRequest.this, error, System.currentTimeMillis() - startTime);
                }
            }
        });
    }

    /** 验证结果 */
    public void validateResponse(AdResult response) {
        // Checked here too, so a finished or cancelled request never asks the host about its
        // price.
        if (finished || cancelled) return;

        // A response the host blocks goes down the error path instead of success.
        boolean ban = AdManager.getInstance().host.isBelowPriceFloor(placement, response.adType, response.cacheKey, response.price);
        // A blocked response uses up the single error report, so a later reportError is ignored.
        if (ban) {
            reportError(new AdInfo("response success blocked by client"));
        } else {
            reportSuccess(response, false);
        }
    }

}
