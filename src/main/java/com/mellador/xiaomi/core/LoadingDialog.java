package com.mellador.xiaomi.core;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.mellador.xiaomi.R;
import com.mellador.xiaomi.utils.Utils;

/**
 * Shared loading dialog, created on first show against the activity stored then, and created
 * again when a later show finds another activity stored.
 */
public class LoadingDialog {

    public static LoadingDialog getInstance() {
        return LoadingDialogHolder.getInstance();
    }


    /**
     * Holder class makes INSTANCE created when first requested, with class loading doing the
     * locking.
     */
    public static final class LoadingDialogHolder {
        public static final LoadingDialog INSTANCE = new LoadingDialog();

        public static LoadingDialog getInstance() {
            return INSTANCE;
        }
    }

    public LoadingDialog() {

    }

    public AlertDialog dialog;

    public void show() {
        show(true);
    }

    /**
     * cancel applies only when the dialog is built; later calls reuse that setting.
     */
    public void show(boolean cancel) {
        // Without an activity nothing is shown and no dialog is made.
        if (Utils.getActivity() == null) return;
        if (dialog != null && dialog.isShowing()) return;
        if (dialog == null || dialog.getOwnerActivity() != Utils.getActivity()) {
            View view = LayoutInflater.from(Utils.getActivity()).inflate(R.layout.loading, null);
            dialog = new AlertDialog.Builder(Utils.getActivity()).setView(view).setCancelable(cancel).create();
            dialog.setOwnerActivity(Utils.getActivity());
            Window window = dialog.getWindow();
            // Transparent background so only the inflated layout is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();

    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


}
