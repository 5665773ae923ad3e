/*
 * Posted for each progress report to pass it to the dialog, holding back values above 90 while the
 * dialog is not ready.
 */
package ad.dialog;

public class ProgressRunnable implements Runnable {

    public final BaseAdDialog dialog;
    public final int progress;

    public ProgressRunnable(BaseAdDialog owner, int percent) {
        dialog = owner;
        progress = percent;
    }

    @Override
    public void run() {
        dialog.stayCounter = 0;
        if (!dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e2) {
            }
        }
        //未就绪且进度超过90时，只检查是否已超过等待时长
        if (dialog.isReady || dialog.waitMillis == 0 || progress <= 90) {
            // With isReady false and waitMillis 3000, a report of 95 at 3500 ms only sets isReady,
            // and the reports after it pass.
            dialog.updateProgress(progress, false);
        } else if (System.currentTimeMillis() - dialog.showTime > dialog.waitMillis) {
            dialog.isReady = true;
        }
    }
}
