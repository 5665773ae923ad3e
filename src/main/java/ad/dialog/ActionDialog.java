/*
 * Builds a two-button prompt on layout e6, with title h3 and message h2, and passes the user's
 * choice to a ResultCallback. Neither button closes the dialog, so the caller decides what happens
 * next. EventBatcher receives a show event under constant60/constant47 when the content is built.
 * It receives at most one confirm event under constant60/constant48 for the life of the instance.
 */
package ad.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import app.config.strings.StringConstants;
import app.ads.util.EventBatcher;

/**
 * 操作弹窗，提供取消和确认操作
 */
public class ActionDialog extends AdDialog {


    public ResultCallback listener;
    /**
     * Stays false until the first confirm tap that reaches a listener, so later confirm taps
     * report the result again without logging again.
     */
    public boolean clicked;

    /**
     * 构造函数
     * @param context 上下文
     */
    public ActionDialog(Activity context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e6);


        TextView titleText = (TextView) findViewOrNull(R.id.ei);
        titleText.setText(activity.getString(R.string.h3));
        TextView msgText = (TextView) findViewOrNull(R.id.eh);
        msgText.setText(activity.getString(R.string.h2));
        // Cancel reports false but leaves the dialog showing; dismissing is up to the listener.
        findViewById(R.id.ri).setOnClickListener(v -> {
            if(listener != null) {
                listener.onResult(false);
            }
        });
        // Confirm does nothing at all while no listener is set, including no logging and no change
        // to clicked.
        findViewById(R.id.cy).setOnClickListener(v -> {
            if(listener != null) {
                listener.onResult(true);
                if (!clicked) {
                    EventBatcher.getInstance().logWithDefault(StringConstants.constant60,
                            StringConstants.constant48);
                }
                clicked = true;
            }
        });

        // This show event is logged from onCreate, so it follows the dialog's creation and is not
        // repeated on every show call.
        EventBatcher.getInstance().logWithDefault(StringConstants.constant60, StringConstants.constant47);
    }

    /**
     * 获取事件名称
     * @return 事件名称
     */
    @Override
    public String getEventName() {
        return StringConstants.constant24;
    }


    /**
     * 设置回调监听器并显示弹窗
     * @param callback 结果回调
     */
    public void showWithListener(ResultCallback callback) {
        // The listener is assigned after show(), which is fine because the click handlers read the
        // field only when tapped.
        super.show();
        listener = callback;
    }
}
