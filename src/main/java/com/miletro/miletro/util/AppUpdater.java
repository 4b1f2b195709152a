package com.miletro.miletro.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.VersionBean;

/**
 * 版本更新：asks the user to update when the server reports a newer version (VersionBean type "1",
 * or "2" for a forced update that can't be put off) and opens the app's store page.
 */
public class AppUpdater {

    private final Activity activity;
    private final UpdateBuilder builder;

    public AppUpdater(Activity activity, UpdateBuilder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    /**
     * True when the server reports a newer version: type "1" (optional) or "2" (forced).
     */
    public static boolean hasNewVersion(VersionBean bean) {
        return bean != null && ("1".equals(bean.getType()) || "2".equals(bean.getType()));
    }

    public void start() {
        final UpdateCallback callback = builder.callback != null ? builder.callback : new UpdateCallback();
        if (!hasNewVersion(builder.versionBean)) {
            callback.onLatestVersion();
            callback.onFinish();
            return;
        }
        if (!builder.showDialog && !builder.forceUpdate) {
            callback.onFinish();
            return;
        }
        if (activity == null || activity.isFinishing()) {
            callback.onFinish();
            return;
        }
        final boolean force = builder.forceUpdate || "2".equals(builder.versionBean.getType());
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.update_found_new_version)
                .setMessage(R.string.update_message)
                .setCancelable(!force)
                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openStorePage();
                        callback.onFinish();
                    }
                });
        if (!force) {
            dialog.setNegativeButton(R.string.update_later, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onCancel();
                    callback.onFinish();
                }
            });
        }
        AlertDialog shown = dialog.show();
        if (force) {
            shown.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStorePage();
                }
            });
        }
    }

    private void openStorePage() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(R.string.update_no_store);
        }
    }

    /**
     * What to check and how to ask.
     */
    public static class UpdateBuilder {
        private VersionBean versionBean;
        private boolean showDialog;
        private boolean forceUpdate;
        private UpdateCallback callback;

        public UpdateBuilder setVersionBean(VersionBean versionBean) {
            this.versionBean = versionBean;
            return this;
        }

        /**
         * Ask with a dialog when there is a new version.
         */
        public UpdateBuilder setShowDialog(boolean showDialog) {
            this.showDialog = showDialog;
            return this;
        }

        /**
         * Ask with a dialog that can't be put off.
         */
        public UpdateBuilder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public UpdateBuilder setCallback(UpdateCallback callback) {
            this.callback = callback;
            return this;
        }
    }

    /**
     * Outcomes of a check; override the ones of interest.
     */
    public static class UpdateCallback {
        /** No newer version. */
        public void onLatestVersion() {
        }

        /** The user put the update off. */
        public void onCancel() {
        }

        /** The check is over, whatever its outcome. */
        public void onFinish() {
        }
    }
}
