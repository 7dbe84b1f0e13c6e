package com.privibex.app.ui.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

import com.christain.appbase.util.TipHelper;

import java.text.DecimalFormat;

/**
 * Keeps the amount at no more than 99999999.99 and at most two decimal places.
 */
class RechargeActivity$2 implements TextWatcher {
  final RechargeActivity activity;

  RechargeActivity$2(RechargeActivity activity) {
    this.activity = activity;
  }

  public void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  public void onTextChanged(CharSequence text, int start, int before, int count) {
  }

  public void afterTextChanged(Editable editable) {
    String str = editable.toString();
    // Empty text and a lone "." are still being typed, so they are left as they are.
    if ((!("".equals(str)) && !(".".equals(str)))) {
      double value = 0.0;
      try {
        value = Double.valueOf(str).doubleValue();
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
      DecimalFormat df = new DecimalFormat("0.00");
      // Above the cap the text is replaced: 123456789 becomes "99999999.99". The setText call runs
      // this watcher again with the capped text.
      if ((value > 99999999.99)) {
        activity.etRechargeAmount.setText(df.format(99999999.99));
        new TipHelper(activity).setMessage("您输入的金额太大了").show();
      }
      int position = str.indexOf(".");
      if ((position < 0)) {
        return;
      }
      // 小数点后最多保留两位
      if (((str.length() - position) - 1) > 2) {
        // Deletes the third decimal digit: for "12.345" the position is 2, so index 5 is removed,
        // leaving "12.34".
        editable.delete((position + 1) + 2,(position + 1) + 3);
      }
      Editable charSequence = activity.etRechargeAmount.getText();
      // Puts the cursor back at the end after the edits above.
      if (charSequence instanceof Spannable) {
        Spannable spanText = ((Spannable) (charSequence));
        Selection.setSelection(spanText,charSequence.length());
      }
    }
  }
}
