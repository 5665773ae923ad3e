/*
 * Provides a BaseAdDialog whose ad hooks are empty, so it acts as a plain three-second countdown.
 * show() displays it, resets the progress bar and starts a 3000 ms animation. Each progress tick
 * rewrites the button text through the format string hd.
 */
package ad.dialog;

import android.app.Activity;
import android.widget.TextView;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import app.config.strings.StringConstants;

/**
 * 带进度条的弹窗，3秒倒计时
 */
public class CountdownDialog extends BaseAdDialog {

    /**
     * Empty loadAd and releaseAd mean this dialog never loads or frees an ad of its own.
     */
    @Override
    public void loadAd() {

    }

    @Override
    public void releaseAd() {

    }

    /**
     * 构造函数
     * @param context 上下文
     */
    public CountdownDialog(Activity context, String pageId, String adId) {
        super(context, pageId, adId);
    }

    /**
     * 设置按钮文本
     * @param button 按钮组件
     */
    @Override
    public void setButtonText(TextView button) {
        button.setText(R.string.hc);
    }

    /**
     * 准备状态
     */
    @Override
    public void onPrepare() {

    }

    /**
     * 获取事件名称
     * @return 事件名称
     */
    @Override
    public String getEventName() {
        return StringConstants.constant23;
    }

    /**
     * 更新进度变化
     * @param button 按钮组件
     * @param progress 当前进度
     */
    @Override
    public void onProgressUpdated(TextView button, int progress) {
        // The progress value is passed as a string into hd, so a progress of 2 fills the format's
        // placeholder with "2".
        button.setText(String.format(activity.getString(R.string.hd), String.valueOf(progress))); // 更新按钮文本为倒计时
    }

    /**
     * 显示弹窗
     */
    @Override
    public void show() {
        // showAd(false, null) puts the dialog on screen, and resetting the progress to 0 makes a
        // reused instance restart its countdown from the beginning.
        super.showAd(false, null);
        progressBar.setProgress(0); // 重置进度条

        // 开始进度条动画，3秒
        startProgressAnimation(3000L, true);
    }
}
