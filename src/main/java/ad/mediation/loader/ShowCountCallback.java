/*
 * Counts a load toward a rule's daily limit. AdManager.event passes it to loadNative with a flag
 * recording whether a new load started; on a successful, flagged load it increments the rule's
 * counter and stamps the time the next event checks.
 */
package ad.mediation.loader;

import ads.mediation.MediationType;


import app.notification.KeyValueStore;

public class ShowCountCallback implements AdEventForwarder.LoadListener {
   public final boolean[] shownFlag;
   public final AdConfigManager.NetworkRule entry;

   public ShowCountCallback(final AdManager it, final boolean[] shown,
                            final AdConfigManager.NetworkRule networkRule) {
      this.shownFlag = shown;
      this.entry = networkRule;
   }

   @Override
   public void onLoadFinished(boolean loaded, MediationType mediationType) {
      if (loaded && this.shownFlag[0]) {
         KeyValueStore.incrementCounter(new StringBuilder("uytrdfhjgfhjbcmsd")
                 .append(this.entry.name).toString());
         KeyValueStore.putLongValue("grhje32kjkdf" + this.entry.name,
                 System.currentTimeMillis());
      }

   }
}
