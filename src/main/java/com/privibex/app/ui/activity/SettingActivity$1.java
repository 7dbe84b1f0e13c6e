package com.privibex.app.ui.activity;

import android.view.View;

class SettingActivity$1 implements View.OnClickListener {
    final  SettingActivity this$0;

    SettingActivity$1(SettingActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(View view) {
        // The title-bar back arrow behaves like the system back key.
        this.this$0.onBackPressed();
    }
}
