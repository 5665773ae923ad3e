/*
 * Shows the e6 layout with title h3 and message gv, and reports the choice through a
 * ResultCallback. Cancel dismisses the dialog and reports false. Confirm reports true but leaves
 * the dialog open, so closing it after a positive answer is left to the listener.
 */
package ad.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import app.config.strings.StringConstants;

/**
 * 选项弹窗，提供取消和确认操作
 */
public class OptionDialog extends AdDialog {


    public ResultCallback listener;

    /**
     * 构造函数
     * @param context 上下文
     */
    public OptionDialog(Activity context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e6);

        TextView titleText = (TextView) findViewOrNull(R.id.ei);
        titleText.setText(activity.getString(R.string.h3));
        TextView msgText = (TextView) findViewOrNull(R.id.eh);
        msgText.setText(activity.getString(R.string.gv));
        findViewById(R.id.ri).setOnClickListener(v -> {
            dismiss();
            if(listener != null) {
                listener.onResult(false);
            }
        });
        // There is no dismiss here, unlike cancel; the dialog remains visible after confirm.
        findViewById(R.id.cy).setOnClickListener(v -> {
            if(listener != null) {
                listener.onResult(true);
            }
        });
    }

    /**
     * 获取事件名称
     * @return 事件名称
     */
    @Override
    public String getEventName() {
        // Returns constant25, while ActionDialog and ChoiceDialog on the same layout both return
        // constant24.
        return StringConstants.constant25;
    }

    /**
     * 设置回调监听器并显示弹窗
     * @param callback 结果回调
     */
    public void showWithListener(ResultCallback callback) {
        super.show();
        listener = callback;
    }
}
