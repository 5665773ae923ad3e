/*
 * Size settings for one config key, read from the AD_SIZE_CONFIG JSON in ConfigStore. The keyed
 * constructor loads at once; the empty one keeps the defaults and a null key.
 */
package ad.mediation.loader;

import androidx.annotation.NonNull;

import app.remote.ConfigStore;
import app.strings.StringKeys;

import org.json.JSONObject;

/**
 * Width and height stay 1 unless the size config holds an entry for configKey with both values.
 * hasConfig marks that case.
 */
public class InterstitialCadence {
   public boolean hasConfig;
   public String configKey;
   public int width = 1;
   public int height = 1;
   /**
    * callCount and lastShowCall are never changed here; both start at 0.
    */
   public int callCount;
   public int lastShowCall;

   public InterstitialCadence() {
   }

   public InterstitialCadence(@NonNull String key) {
      this.configKey = key;
      this.loadConfig();
   }

   /**
    * A missing or malformed config is swallowed. If the width is read and the height fails, the
    * new width stays but hasConfig stays false.
    */
   public void loadConfig() {
      try {
         String sizes = ConfigStore.getString(StringKeys.AD_SIZE_CONFIG);
         JSONObject sizeMap = new JSONObject(sizes);
         // getJSONObject throws when the key has no object, which ends the load with the defaults
         // kept.
         JSONObject config = sizeMap.getJSONObject(configKey);
         this.width = config.getInt(StringKeys.WIDTH);
         this.height = config.getInt(StringKeys.HEIGHT);
         this.hasConfig = true;
      } catch (Exception e) {
      }
   }
}
