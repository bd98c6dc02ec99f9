/*
 * Carries one cached template ad and its position id from Ad.showTemplate to the main thread.
 * There run() positions the template container, reveals the overlay and shows the ad with a
 * listener bound to this task.
 */
package com.mellador.xiaomi.ad;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.template.MMTemplateAd;

/**
 * Posted to the main thread to position and show a cached template ad. run() does not apply
 * leftDp, rightDp and topDp; they are carried into the reload after dismissal.
 */
public class ShowTemplateTask implements Runnable {
    public final int align;
    public final Ad ad;
    public final int leftDp;
    public final int rightDp;
    public final int topDp;
    public final MMTemplateAd templateAd;
    public final String posId;

    public ShowTemplateTask(Ad ad, int align, MMTemplateAd templateAd, String posId, int leftDp, int rightDp, int topDp) {
        this.ad = ad;
        this.align = align;
        this.templateAd = templateAd;
        this.posId = posId;
        this.leftDp = leftDp;
        this.rightDp = rightDp;
        this.topDp = topDp;
    }

    @Override
    public void run() {
        // 0 centres the template, 1 places it at the top and 2 at the bottom. Any other value
        // keeps whatever gravity the container had before.
        switch (align) {
            case 0:
                ((FrameLayout.LayoutParams) Ad.getTemplateContainer(ad).getLayoutParams()).gravity = Gravity.CENTER;
                break;
            case 1:
                ((FrameLayout.LayoutParams) Ad.getTemplateContainer(ad).getLayoutParams()).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case 2:
                ((FrameLayout.LayoutParams) Ad.getTemplateContainer(ad).getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
        }
        Ad.getOverlayContainer(ad).setVisibility(View.VISIBLE);
        // The listener holds this task so that its callbacks can reach the Ad, the position id and
        // the offsets.
        templateAd.showAd(new TemplateInteractionListener(this));
    }
}
