package app.ads;

import androidx.fragment.app.u_2;

import net.solmetor.app.helper.AppOpenManager;

public final class AppOpenCallback extends u_2 {
   public final AppOpenManager manager;

   // Ad dismissed: drop the shown ad and load the next one.
   @Override
   public final void y() {
      // The dismissed ad is cleared before loading, so the next load starts from an empty slot
      // instead of reusing the shown ad.
      this.manager.appOpenAd = null;
      AppOpenManager.isShowingAd = false;
      this.manager.loadAd();
   }

   // Ad failed to show.
   @Override
   public final void A(s4.a_2 adError) {
   }

   // Ad is being shown.
   @Override
   public final void D() {
      // This static flag is shared by every manager instance and is reset only when the ad is
      // dismissed.
      AppOpenManager.isShowingAd = true;
   }

   /**
    * The manager is kept so the dismiss callback can clear its ad and reload.
    */
   public AppOpenCallback(AppOpenManager manager) {
      this.manager = manager;
   }
}
