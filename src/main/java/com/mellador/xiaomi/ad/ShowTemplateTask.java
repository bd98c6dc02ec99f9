package com.mellador.xiaomi.ad;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.template.MMTemplateAd;

/**
 * Posted to the main thread to position and show a cached template ad. xOffset, yOffset and extra
 * hold leftDp, rightDp and topDp. run() does not apply them; they are carried into the reload
 * after dismissal.
 */
public class ShowTemplateTask implements Runnable {
    public final int gravity;
    public final Ad ad;
    public final int xOffset;
    public final int yOffset;
    public final int extra;
    public final MMTemplateAd templateAd;
    public final String posId;

    public ShowTemplateTask(Ad ad, int gravity, MMTemplateAd ad2, String posId, int xOffset, int yOffset, int extra) {
        this.ad = ad;
        this.gravity = gravity;
        this.templateAd = ad2;
        this.posId = posId;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.extra = extra;
    }

    @Override
    public void run() {
        // 0 centres, 1 anchors top and 2 anchors bottom. Any other value keeps the previous
        // gravity.
        switch (gravity) {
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
        templateAd.showAd(new TemplateInteractionListener(this));
    }
}
