/*
 * Receives the unchanged ListView click arguments of a tapped ActionSheetDialog row.
 */
package com.christain.appbase.widget.flycodialog.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/** Click of one ActionSheetDialog item. */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
