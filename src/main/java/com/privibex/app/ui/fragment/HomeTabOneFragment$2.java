package com.privibex.app.ui.fragment;

import android.view.View;

import com.christain.appbase.widget.TitleBarAction;
import com.privibex.app.media.AppShareInfo;
import com.privibex.app.widget.dialog.ShareDialog;

/**
 * Share action in the title bar. It opens a ShareDialog with a fixed title and text, the URL from
 * AppShareInfo, and null as the last argument.
 */
class HomeTabOneFragment$2 extends TitleBarAction {
    final HomeTabOneFragment fragment;

    HomeTabOneFragment$2(HomeTabOneFragment fragment, String title) {
        super(title);
        this.fragment = fragment;
    }

    @Override
    public void performAction(View view) {
        ShareDialog dialog = new ShareDialog(fragment.getActivity(), 1796, "");
        dialog.setShareData("星河互联", "下载星河互联App，分分秒赚钱，收徒分红，财富无限！", AppShareInfo.getShareUrl(), null);
        dialog.show();
    }
}
