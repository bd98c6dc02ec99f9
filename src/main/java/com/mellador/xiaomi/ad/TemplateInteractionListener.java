/*
 * Turns template ad callbacks into app events and reports for its task's position id. Through Ad's
 * static bridges, it tears the ad down on dismissal, render failure or error.
 */
package com.mellador.xiaomi.ad;

import com.mellador.xiaomi.core.EventNames;
import com.mellador.xiaomi.utils.BmsUtils;
import com.mellador.xiaomi.utils.Utils;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public class TemplateInteractionListener implements MMTemplateAd.TemplateAdInteractionListener {
    public final ShowTemplateTask task;

    public TemplateInteractionListener(ShowTemplateTask task) {
        this.task = task;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClicked() {
        Ad.reportAdEvent(BmsUtils.BmsAct.AdClick, task.posId, Ad.AdType.templateAd);
    }

    @Override
    public void onAdShow() {
        Utils.sendEvent(EventNames.templateAdShowEvent);
        Ad.reportAdEvent(BmsUtils.BmsAct.AdImpression, task.posId, Ad.AdType.templateAd);
    }

    @Override
    public void onAdDismissed() {
        Utils.sendEvent(EventNames.templateAdCloseEvent);
        // A user dismissal passes close=true. The reload with show=false and align 0 prepares the
        // next ad without displaying it.
        Ad.dismissTemplateAd(task.ad, task.posId, true);
        Ad.loadTemplate(task.ad, task.posId, false, 0, task.leftDp, task.rightDp, task.topDp);
    }

    @Override
    public void onAdRenderFailed() {
        Utils.sendEvent(EventNames.templateAdShowFailedEvent);
        Ad.dismissTemplateAd(task.ad, task.posId, false);
    }

    @Override
    public void onError(MMAdError mmAdError) {
        // An error sends no event of its own. The dismissal sends templateAdRemoveEvent.
        Ad.dismissTemplateAd(task.ad, task.posId, false);
    }
}
