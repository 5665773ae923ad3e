/*
 * Keeps a ConfigData parsed from a remote config list and reparses it on every ConfigUpdatedEvent.
 * Separately, it keeps a flag and a timestamp in KeyValueStore; saveSettings sets them, and the
 * ConfigCheckEvent handler compares them against a twenty-minute window.
 */
package app.notification;

import java.util.List;

import app.config.strings.StringTableA;
import app.main.core.common.base.event.ConfigCheckEvent;
import app.data.ConfigUpdatedEvent;
import app.remote.ConfigStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfigManager {
  public static ConfigManager instance;
  public ConfigData config;

  public ConfigManager() {
    loadConfig();
    EventBus.getDefault().register(this);
  }

  public static ConfigManager getInstance() {
    if (instance == null) {
      synchronized (ConfigManager.class) {
        if (instance == null) {
          instance = new ConfigManager();
        }
      }
    }
    return instance;
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void eventCall(ConfigUpdatedEvent e) {
    loadConfig();
  }

  public final void loadConfig() {
    List<String> values = ConfigStore.getList(StringTableA.encodedString40);
    // Values are read by position, 0 to 6. A list shorter than seven, or a value that fails to
    // parse, stops the reads at that point. The finally block still publishes the partly filled
    // object, and its unread fields keep their defaults.
    if (values.size() > 0) {
      ConfigData data = new ConfigData();
      try {
        data.enabled = Boolean.valueOf(values.get(0));
        data.count = Integer.valueOf(values.get(1));
        data.title = String.valueOf(values.get(2));
        data.author = String.valueOf(values.get(3));
        data.url = String.valueOf(values.get(4));
        data.path = String.valueOf(values.get(5));
        data.extra = String.valueOf(values.get(6));
      } catch (Exception e) {
      } finally {
        config = data;
      }
    } else {
      config = new ConfigData();
    }
  }

  public ConfigData getConfig() {
    synchronized (config) {
      return config;
    }
  }

  /**
   * Sets the flag and stamps the current time; both are read back by the ConfigCheckEvent handler
   * below.
   */
  public void saveSettings() {
    KeyValueStore.putBoolean("jjkk_fjk23ds", true);
    KeyValueStore.putLongValue("hgjjjjj000djfk", System.currentTimeMillis());
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void eventCall(ConfigCheckEvent e) {
    boolean saved = KeyValueStore.getBoolean("jjkk_fjk23ds", false);
    if (saved) {
      long savedAt = KeyValueStore.getLong("hgjjjjj000djfk", 0L);
      long now = System.currentTimeMillis();
      // 1000 * 60 * 20 is 1,200,000 ms, twenty minutes. Once that much time has passed since
      // saveSettings, the flag and time are reset. Within that window the handler throws a
      // NullPointerException.
      if (now - savedAt > 1000 * 60 * 20) {
        KeyValueStore.putBoolean("jjkk_fjk23ds", false);
        KeyValueStore.putLongValue("hgjjjjj000djfk", 0L);
      } else {
        throw null;
      }
    }
  }

  /**
   * Holds the defaults used when the config list is empty. Being an inner, non-static class, each
   * instance keeps a reference to its ConfigManager.
   */
  public class ConfigData {
    public boolean enabled = false;
    public int count = 0;
    public String title = "";
    public String author = "";
    public String url = "";
    public String path = "";
    public String extra = "";
  }
}
