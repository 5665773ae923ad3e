/*
 * Runs once against an AdSourceRequest, and reports a timeout error only when the request is
 * unfinished and has recorded no error, response, start or wait; after reporting, it sets
 * cancelled.
 */
package ads.core;

import ads.mediation.AdInfo;

/**
 * 定时任务：请求到时仍没有任何回调或进展时，回调超时失败并标记为取消
 * */
public class TimeoutChecker implements Runnable {

    public final AdSourceRequest request;

    public TimeoutChecker(AdSourceRequest request){
        this.request = request;
    }

    @Override
    public void run() {
        // 请求是否已经结束
        if (request.finished) return;
        // 请求是否已经回调过或有其他进展
        boolean progressed = request.errorCount > 0 || request.responseCount > 0 || request.startCount > 0 || request.waitCount > 0;
        // Any one counter above zero is enough to skip the timeout.
        if (!progressed) {
            request.reportError(new AdInfo("timeout"));
            // 标记为取消，之后的加载结果不再回调
            request.cancelled = true;
        }
    }

}
