package ad.dialog;

public class ProgressRunnable implements Runnable {

    public final BaseAdDialog ad;
    public final int progress;

    public ProgressRunnable(BaseAdDialog ai, int i) {
        ad = ai;
        progress = i;
    }

    @Override
    public void run() {
        ad.stayCounter = 0;
        // A dialog that is no longer showing is dismissed again, with failures ignored.
        if (!ad.isShowing()) {
            try {
                ad.dismiss();
            } catch (Exception e2) {
            }
        }
        //未就绪且进度超过90时，只检查是否已超过等待时长
        if (ad.isReady || ad.waitMillis == 0 || progress <= 90) {
            ad.updateProgress(progress, false);
        } else if (System.currentTimeMillis() - ad.showTime > ad.waitMillis) {
            // Once set, the next report above 90 passes the check and updates progress.
            ad.isReady = true;
        }
    }
}
