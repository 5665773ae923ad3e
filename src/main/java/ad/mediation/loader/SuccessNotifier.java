/*
 * Runnable that reports a successful load to the listener with the stored RequestState's ad type;
 * run calls the listener directly, so it must not be null.
 */
package ad.mediation.loader;

import ads.mediation.RequestState;

public class SuccessNotifier implements Runnable {
   public final AdEventForwarder.LoadListener callback;
   public final RequestState result;

   public SuccessNotifier(final UnlockRequest it,
                          final AdEventForwarder.LoadListener listener, final RequestState showState) {
      this.callback = listener;
      this.result = showState;
   }

   @Override
   public void run() {
      this.callback.onLoadFinished(true, this.result.adType);
   }
}
