/*
 * Clears the cache directory off the main thread while the settings screen shows a loading dialog,
 * then hides the dialog and shows a tip only when the directory existed. The dialog is kept on the
 * activity, so it is created on the first run and reused by later runs.
 */
package com.privibex.app.ui.activity;

import android.os.AsyncTask;

import com.christain.appbase.util.TipHelper;
import com.privibex.app.api.CacheDirs;
import com.privibex.app.widget.dialog.LoadingDialog;

import java.io.File;

class ClearCacheTask extends AsyncTask<Void, Void, Boolean> {

    final SettingActivity activity;

    ClearCacheTask(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return clearCache(params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (this.activity.dialog == null) {
            this.activity.dialog = new LoadingDialog(this.activity, true);
        }
        this.activity.dialog.show();
    }

    @Override
    protected void onPostExecute(Boolean cleared) {
        showResult(cleared);
    }

    protected Boolean clearCache(Void... params) {
        Boolean cleared;
        File file = new File(CacheDirs.CACHE_DIR);
        if (file.exists()) {
            // The result is true whenever the directory existed before this call, whatever
            // deleteFile actually removed.
            this.activity.deleteFile(file);
            cleared = Boolean.valueOf(true);
        } else {
            cleared = Boolean.valueOf(false);
        }
        return cleared;
    }

    protected void showResult(Boolean cleared) {
        // The base onPostExecute runs here because the overriding onPostExecute forwards straight
        // to this method.
        super.onPostExecute(cleared);
        if (this.activity.dialog != null && this.activity.dialog.isShowing()) {
            this.activity.dialog.dismiss();
        }
        if (cleared) {
            new TipHelper(this.activity).setMessage("").show();
        }
    }

}
