/*
 * Runs the install referrer flow as a single shared instance. connect opens the Play Install
 * Referrer service, and onInstallReferrerSetupFinished saves the raw referrer and calls
 * requestReferrerConfig, which posts it encrypted to the referrer endpoint with this object as the
 * callback. onResponse stores the referrer and sub sent back by the server, and posts
 * ReferrerUpdatedEvent when the referrer changes or on the first success. On that first success it
 * also sends an attribution request and may start pollRunnable. Failed exchanges go through
 * scheduleRetry with a growing delay, failed setups raise retryCount, and resetState ends the
 * client and clears the counters so a later connect can start.
 */
package oo.so.s.s.s.config.callback;

import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.prisanex.livephoto.pic.cool.base.MyApplication;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.data.RefreshEvent;
import app.data.ReferrerUpdatedEvent;
import app.remote.ConfigStore;
import app.config.strings.ConfigKeys;
import app.config.strings.StringConstants;
import app.config.strings.ApiConstants;
import app.config.strings.JsonKeys;
import app.notification.FirstRunClock;
import app.notification.EventLogger;
import app.notification.KeyValueStore;
import app.ads.util.EventBatcher;
import app.ads.util.CryptoUtil;
import app.livephoto.media.threading.ExecutorHub;
import app.livephoto.media.threading.TaskRunner;
import app.wallpaper.store.AppState;
import ads.core.AdLayoutUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the Play install referrer and exchanges it with the server for the referrer the app stores.
 */
public class ReferrerFetcher implements InstallReferrerStateListener, Callback {
    /**
     * The single instance, created lazily by getInstance.
     */
    public static ReferrerFetcher instance;
    /**
     * Start of the latest exchange request, used for duration logs in seconds.
     */
    public long requestStartTime;
    /**
     * Current Play referrer client. It is replaced on each connect and ended in resetState.
     */
    public InstallReferrerClient referrerClient;
    /**
     * Exchange failures since the last reset; this count drives the growing delay in
     * scheduleRetry.
     */
    public AtomicInteger failureCount = new AtomicInteger();
    /**
     * Failed service setups. connect stops at 5 until lastConnectTime falls on an earlier day; the
     * count is also reset when a referrer is read.
     */
    public AtomicInteger retryCount = new AtomicInteger();
    /**
     * True while a service connection is in progress; connect does nothing while it is set.
     */
    public AtomicBoolean connecting = new AtomicBoolean();
    /**
     * Time of the last connect attempt, used to reset retryCount on a new day.
     */
    public long lastConnectTime = 0;
    /**
     * Set to 1 while connecting and to 2 once an exchange is sent; resetState sets it back to 3.
     */
    public int installState = 3;
    // polls until a referrer is stored or the configured timeout has passed
    public Runnable pollRunnable = new Runnable() {
        // Set on the first run, so the timeout counts from when polling began rather than from
        // construction.
        public long startedAt;

        @Override
        public void run() {
            if (this.startedAt == 0) {
                this.startedAt = System.currentTimeMillis();
            }
            ReferrerFetcher.this.connect(true);
            // The default timeout is 180000 ms, three minutes. Polling stops once that time passes
            // or a server referrer is stored.
            if (System.currentTimeMillis() - this.startedAt > ConfigStore.getInt(ConfigKeys.referrerPollTimeout, 180000) || ReferrerFetcher.this.hasStoredReferrer()) {
                Runnable poll = ReferrerFetcher.this.pollRunnable;
                ExecutorHub hub = TaskRunner.getInstance();
                if (hub == null) {
                    throw null;
                } else if (poll != null) {
                    // Cancelling uses the same hashCode key under which onResponse registered the
                    // task. Marking the task cancelled and removing its callbacks stops further
                    // runs.
                    ExecutorHub.RepeatTask repeatTask = hub.repeatTasks.remove(Integer.valueOf(poll.hashCode()));
                    if (repeatTask != null) {
                        repeatTask.cancelled = true;
                        hub.mainHandler.removeCallbacks(repeatTask);
                    }
                }
                if (ReferrerFetcher.this.hasStoredReferrer()) {
                    // Logs the seconds since this instance was created.
                    EventBatcher.getInstance().logWithDefault(StringConstants.referrerPollTime, String.valueOf((System.currentTimeMillis() - ReferrerFetcher.this.startTime) / 1000));
                }
            }
        }
    };
    /**
     * Creation time of this instance, the base for the stored-time and poll-time logs.
     */
    public long startTime = System.currentTimeMillis();

    /**
     * connect(false) is unforced, so after a first report it reconnects only once a day.
     */
    public ReferrerFetcher() {
        connect(false);
        EventBus.getDefault().register(this);
        // reportInstall calls getInstance(), and instance is only assigned once this constructor
        // returns, so calling it here directly would construct a second instance. Posting it lets
        // the call see the finished one.
        TaskRunner.postDelayed(100, new Runnable() {
            @Override
            public void run() {
                ReferrerFetcher.this.reportInstall();
            }
        });
    }

    /**
     * Creates the one instance on the first call, checking again under the class lock so two
     * threads do not both construct it.
     */
    public static ReferrerFetcher getInstance() {
        if (null == instance) {
            synchronized (ReferrerFetcher.class) {
                if (null == instance) {
                    instance = new ReferrerFetcher();
                }
            }
        }

        return instance;
    }

    /**
     * True only when a config override other than the no-referrer marker is set and no server
     * referrer has been stored yet. For example, override "x" with nothing stored gives true; once
     * the exchange stores a referrer, it gives false.
     */
    public boolean hasValidReferrer() {
        if (!TextUtils.isEmpty(ConfigStore.getString(ConfigKeys.referrerOverride))
                && !ConfigStore.getString(ConfigKeys.referrerOverride).equals(ApiConstants.noReferrer)) {

            if (KeyValueStore.getInstance().getString("jvhsmvjgbshjfkv", ApiConstants.noReferrer).equals(ApiConstants.noReferrer)) {
                return true;
            }
        }

        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvBus(RefreshEvent event) {
        // Reconnects after 2000 ms, unforced so the daily gate applies, and runs the daily report
        // check right away.
        TaskRunner.postDelayed(2000, () -> connect(false));
        reportInstall();
    }

    /**
     * The sub value of the last referrer reply.
     */
    public String getCampaign() {
        return KeyValueStore.getInstance().getString("vjjsjg", "");
    }

    /**
     * Goes through getReferrer, so a configured override counts as a referrer.
     */
    public boolean hasReferrer() {
        return !getReferrer().equals(ApiConstants.noReferrer);
    }

    /**
     * Returns the configured override referrer if set, otherwise the stored one.
     */
    public String getReferrer() {
        if (!TextUtils.isEmpty(ConfigStore.getString(ConfigKeys.referrerOverride))) {
            return ConfigStore.getString(ConfigKeys.referrerOverride);
        } else {
            return KeyValueStore.getInstance().getString("jvhsmvjgbshjfkv", ApiConstants.noReferrer);
        }
    }

    /**
     * Unregisters from the event bus.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Ends any open client and clears failures and the connecting flag, so a later connect or
     * retry starts fresh. retryCount is kept and resets only on a new day. Any exception here is
     * dropped.
     */
    public final void resetState() {
        try {
            if (this.referrerClient != null) {
                this.referrerClient.endConnection();
            }
            this.referrerClient = null;
            this.failureCount.set(0);
            this.connecting.set(false);
            this.installState = 3;
            EventLogger.getInstance().addEntry(StringConstants.referrerLog, StringConstants.referrerReset + StringConstants.separator + hasReported() + StringConstants.separator + getReferrer());
        } catch (Exception unused) {
        }
    }

    public boolean hasReported() {
        // Nonzero once onResponse has completed an exchange, because it writes the current time
        // here.
        return KeyValueStore.getInstance().getLong("dfgvcsd", 0) != 0;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (FirstRunClock.isFirstDay()) {
            EventBatcher.getInstance().logToFirebase(StringConstants.recentDuration, StringConstants.referrerTag, String.valueOf((System.currentTimeMillis() - this.requestStartTime) / 1000));
            EventBatcher.getInstance().logToFirebase(StringConstants.recentResult, StringConstants.referrerTag, new StringBuilder().append(hasReported() ? StringConstants.yes : StringConstants.no).append(StringConstants.separator).append(AppState.isDebugMode() ? e.getLocalizedMessage() : StringConstants.hiddenMessage).toString());
        } else {
            EventBatcher.getInstance().logToFirebase(StringConstants.duration, StringConstants.referrerTag, String.valueOf((System.currentTimeMillis() - this.requestStartTime) / 1000));
            EventBatcher.getInstance().logToFirebase(StringConstants.result, StringConstants.referrerTag, new StringBuilder().append(hasReported() ? StringConstants.yes : StringConstants.no).append(StringConstants.separator).append(AppState.isDebugMode() ? e.getLocalizedMessage() : StringConstants.hiddenMessage).toString());
        }
        scheduleRetry();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // After 30000 ms, connecting is cleared first because connect does nothing while it is
        // set; the reconnect is unforced.
        TaskRunner.postDelayed(30000, new Runnable() {
            @Override
            public void run() {
                connecting.set(false);
                ReferrerFetcher.this.connect(false);
            }
        });
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                try {

                    final ReferrerDetails response = referrerClient.getInstallReferrer();
                    String referrer = response.getInstallReferrer();

                    // A non-empty referrer is saved for requestReferrerConfig and resets
                    // retryCount. An empty one is only logged, and only before the first report.
                    if (!TextUtils.isEmpty(referrer)) {
                        KeyValueStore.getInstance().getString("fgrtbvrv", "");
                        KeyValueStore.getInstance().putString("fgrtbvrv", referrer);
                        EventLogger.getInstance().addEntry(StringConstants.referrerLog, StringConstants.installReferrer + StringConstants.separator + referrer);

                        retryCount.set(0);
                    } else {
                        if (!hasReported()) {
                            EventBatcher.getInstance().logWithDefault(StringConstants.installReferrer, StringConstants.emptyReferrer);
                        }
                    }
                } catch (Exception ignore) {

                }

                if (!hasReported()) {
                    long time = FirstRunClock.getFirstRunTime();
                    // Logs the seconds since the first-run time from FirstRunClock.
                    EventBatcher.getInstance().logWithDefault(StringConstants.referrerDelay, (System.currentTimeMillis() - time) / 1000 + "");
                }

                // The exchange runs even when reading failed or the referrer was empty.
                // requestReferrerConfig then uses whatever was saved before, and resets state if
                // nothing was.
                requestReferrerConfig();

                break;

            default:
                // For any other code, the exchange still runs if a referrer was saved earlier.
                // Otherwise connect is retried after 5000 ms with retryCount raised, so five such
                // failures in a day stop connect.
                if (!TextUtils.isEmpty(KeyValueStore.getInstance().getString("fgrtbvrv", ""))) {
                    requestReferrerConfig();
                } else {
                    TaskRunner.postDelayed(5000, new Runnable() {
                        @Override
                        public void run() {
                            connecting.set(false);
                            retryCount.getAndIncrement();
                            connect(false);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        boolean success = false;

        try {
            JSONObject serverResponse = new JSONObject(CryptoUtil.decryptNoPadding(body));
            JSONObject header = serverResponse.getJSONObject(JsonKeys.header);
            long timestamp = header.getLong(JsonKeys.timestamp);
            final JSONObject configResponse = serverResponse.getJSONObject(JsonKeys.data);
            String previousReferrer = getReferrer();
            // If the reply has no referrer, the current one is stored again, and that is the
            // override when one is configured.
            String referrer = previousReferrer;

            if (configResponse.has(JsonKeys.referrer)) {
                referrer = configResponse.getString(JsonKeys.referrer);
            }

            // A missing sub stores "", replacing any earlier campaign value.
            String sub = "";
            if (configResponse.has(JsonKeys.referrerSub)) {
                sub = configResponse.getString(JsonKeys.referrerSub);
            }

            boolean oldExists = hasStoredReferrer();
            KeyValueStore.getInstance().putString("jvhsmvjgbshjfkv", referrer);
            KeyValueStore.getInstance().putString("vjjsjg", sub);
            boolean newExists = hasStoredReferrer();

            // Logs the seconds since creation, but only on the change from no stored referrer to a
            // stored one.
            if (!oldExists && newExists) {
                EventBatcher.getInstance().logWithDefault(StringConstants.referrerStoredTime, String.valueOf((System.currentTimeMillis() - this.startTime) / 1000));
            }

            // The unreported check reads the value before it is written below, so the first
            // successful exchange always posts the event. RemoteConfig answers that event with a
            // forced fetch.
            if (!previousReferrer.equals(referrer) || KeyValueStore.getInstance().getLong("dfgvcsd", 0) == 0) {
                EventBus.getDefault().post(new ReferrerUpdatedEvent());
            }

            if (!hasReported()) {
                EventBatcher.getInstance().logWithDefault(StringConstants.serverReferrer, referrer);
                EventBatcher.getInstance().logWithDefault(StringConstants.installReferrer, KeyValueStore.getInstance().getString("fgrtbvrv", ""));
                EventBatcher.getInstance().logWithDefault(StringConstants.deviceInfo, AdLayoutUtils.getDeviceInfo());
                // hasStoredReferrer is false if the server returned the no-referrer marker. In
                // that case pollRunnable reconnects every 5000 ms, the first time after 1000 ms.
                if (false == hasStoredReferrer()) {
                    Runnable poll = this.pollRunnable;
                    ExecutorHub hub = TaskRunner.getInstance();
                    if (hub == null) {
                        throw null;
                    }
                    // Keyed by hashCode, so a second first-report reply does not add a second
                    // poller.
                    if (poll != null && !hub.repeatTasks.containsKey(poll.hashCode())) {
                        ExecutorHub.RepeatTask repeatTask = new ExecutorHub.RepeatTask(5000L, poll);
                        hub.repeatTasks.put(poll.hashCode(), repeatTask);
                        hub.mainHandler.postDelayed(repeatTask, 1000L);
                    }
                    EventBatcher.getInstance().logEventOnly(StringConstants.referrerPollStart);
                }

                HashMap params = AdLayoutUtils.encryptParams(AdLayoutUtils.buildRequestParams(JsonKeys.attributionRequest, ""));
                // Attribution request, encrypted by encryptParams; its reply goes to
                // ReferrerResponseCallback.
                AppState.post(ApiConstants.referrerEndpoint, null, params, new ReferrerResponseCallback(this));
            }

            FirstRunClock.recordFirstRunTime(timestamp);
            // Writing the time here makes hasReported true from now on and starts the 24-hour gate
            // in connect.
            KeyValueStore.getInstance().putLongValue("dfgvcsd", System.currentTimeMillis());
            success = true;
        } catch (Throwable ignore) {
            // A failed exchange is not logged as a success. Before the first report it is
            // retried; after it, the state is reset so that a later connect can run.
            if (!hasReported()) {
                scheduleRetry();
            } else {
                resetState();
            }
            return;
        }
        if (success) {
            if (!hasReported()) {
                scheduleRetry();
            }
            // After success, resetState ends the client and clears the counters before the success
            // is logged.
            resetState();
        }

        if (FirstRunClock.isFirstDay()) {
            EventBatcher.getInstance().logToFirebase(StringConstants.recentDuration, StringConstants.referrerTag, String.valueOf((System.currentTimeMillis() - this.requestStartTime) / 1000));
            EventBatcher.getInstance().logToFirebase(StringConstants.recentResult, StringConstants.referrerTag, StringConstants.success);
        } else {
            EventBatcher.getInstance().logToFirebase(StringConstants.duration, StringConstants.referrerTag, String.valueOf((System.currentTimeMillis() - this.requestStartTime) / 1000));
            EventBatcher.getInstance().logToFirebase(StringConstants.result, StringConstants.referrerTag, StringConstants.success);
        }
    }

    /**
     * Starts a Play referrer connection unless a server referrer is stored or a connection is
     * already in progress. The result arrives in onInstallReferrerSetupFinished.
     */
    public final void connect(boolean force) {
        if (hasStoredReferrer()) {
            return;
        }
        if (!connecting.get()) {
            if (!AppState.isToday(this.lastConnectTime)) {
                this.retryCount.set(0);
            }
            if (this.retryCount.get() >= 5) {
                resetState();
                return;
            }
            // without force, reconnect at most once a day after the last report
            if (force || System.currentTimeMillis() - KeyValueStore.getInstance().getLong("dfgvcsd", 0) >= 86400000) {
                this.connecting.set(true);
                EventLogger.getInstance().addEntry(StringConstants.referrerLog, StringConstants.referrerConnect);
                try {
                    this.installState = 1;
                    // Ends any previous client before building a new one, so only one connection
                    // is held.
                    if (this.referrerClient != null) {
                        this.referrerClient.endConnection();
                    }
                    this.lastConnectTime = System.currentTimeMillis();
                    this.referrerClient = InstallReferrerClient.newBuilder(MyApplication.instance).build();
                    this.referrerClient.startConnection(this);
                } catch (Exception unused) {
                    // A failed start clears connecting so that a later call can try again.
                    this.connecting.set(false);
                }
            }
        }
    }

    /**
     * Retries the exchange with a delay that grows by 5000 ms per failure: 5000 ms after the first
     * failure, 25000 ms after the fifth. A sixth failure resets state instead, which sets
     * failureCount back to 0.
     */
    public final void scheduleRetry() {
        this.failureCount.incrementAndGet();
        if (this.failureCount.get() <= 5) {
            long delay = this.failureCount.get() * 5000;
            Runnable retry = new Runnable() {
                @Override
                public void run() {
                    ReferrerFetcher.this.requestReferrerConfig();
                }
            };
            ExecutorHub hub = TaskRunner.getInstance();
            if (hub == null) {
                throw null;
            }
            // Runs on the hub's scheduler rather than on the main handler.
            hub.scheduler.schedule(retry, delay, TimeUnit.MILLISECONDS);
        } else {
            resetState();
        }
    }

    /**
     * Reports at most once a day, and only after an exchange has succeeded; the report day is
     * stored before logging.
     */
    public final void reportInstall() {
        boolean reportedToday = AppState.isToday(KeyValueStore.getLong("lasjproictiems", 0));
        if (reportedToday || !ReferrerFetcher.getInstance().hasReported()) {
            return;
        }
        KeyValueStore.putLongValue("lasjproictiems", System.currentTimeMillis());
        EventBatcher.getInstance().logWithDefault(StringConstants.dailyReferrer, ReferrerFetcher.getInstance().getReferrer());
    }

    /**
     * Builds and sends the exchange on TaskRunner, and resets state when no install referrer is
     * saved. The payload has the same layout as the config request: encrypted JSON under param key
     * 25 and client info under key 5. Exceptions from submitting the task are dropped.
     */
    public final void requestReferrerConfig() {
        try {
            TaskRunner.execute(new Runnable() {
                @Override
                public void run() {
                    String referrer = KeyValueStore.getInstance().getString("fgrtbvrv", "");
                    if (!TextUtils.isEmpty(referrer)) {
                        ReferrerFetcher.this.installState = 2;
                        ReferrerFetcher.this.requestStartTime = System.currentTimeMillis();
                        HashMap<String, Object> exchangeData = AdLayoutUtils.buildRequestParams(JsonKeys.referrerRequest, "");
                        exchangeData.put(JsonKeys.installReferrer, referrer);
                        JSONObject jsonObject = new JSONObject();
                        for (String key : exchangeData.keySet()) {
                            try {
                                jsonObject.put(key, exchangeData.get(key));
                            } catch (JSONException ignore) {
                            }
                        }

                        String payload = jsonObject.toString();

                        HashMap dataMap = new HashMap();
                        dataMap.put(AdLayoutUtils.getParamKey(25), CryptoUtil.encrypt(payload));
                        dataMap.put(AdLayoutUtils.getParamKey(5), AdLayoutUtils.getClientInfo());
                        // This instance is the callback, so the reply goes to onResponse or
                        // onFailure above.
                        AppState.post(ApiConstants.referrerEndpoint, null, dataMap, ReferrerFetcher.this);
                    } else {
                        resetState();
                    }
                }
            });
        } catch (Exception unused) {
        }
    }

    /**
     * Reads only the value stored from the server and ignores any configured override; the default
     * marker means nothing is stored.
     */
    public boolean hasStoredReferrer() {
        return KeyValueStore.getInstance().getString("jvhsmvjgbshjfkv", ApiConstants.noReferrer).equals(ApiConstants.noReferrer) ? false : true;
    }
}
