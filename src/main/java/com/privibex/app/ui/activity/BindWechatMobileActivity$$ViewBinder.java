/*
 * Connects a BindWechatMobileActivity to its layout. bind finds seven required views in source and
 * casts each into the matching target field. It also hooks the submit view to target.OnClick
 * through a DebouncingOnClickListener. unbind nulls every field bind set, so activity code running
 * after unbind must null-check them, as onDestroy does for tvVerifyCode.
 */
package com.privibex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.christain.appbase.widget.TitleBar;
import com.christain.appbase.widget.roundview.RoundTextView;
import com.privibex.app.widget.VerifyCodeButton;

public class BindWechatMobileActivity$$ViewBinder<T extends BindWechatMobileActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493189, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131493189, "field 'titleBar'");
    view = finder.findRequiredView(source, 2131493020, "field 'etMobile'");
    target.etMobile = finder.castView(view, 2131493020, "field 'etMobile'");
    view = finder.findRequiredView(source, 2131493021, "field 'etInviteMobile'");
    target.etInviteMobile = finder.castView(view, 2131493021, "field 'etInviteMobile'");
    view = finder.findRequiredView(source, 2131493022, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, 2131493022, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, 2131493023, "field 'tvVerifyCode'");
    target.tvVerifyCode = finder.castView(view, 2131493023, "field 'tvVerifyCode'");
    // This one view is both the tvSubmit field and the click source, so one lookup feeds the cast
    // and the listener.
    view = finder.findRequiredView(source, 2131493024, "field 'tvSubmit' and method 'OnClick'");
    target.tvSubmit = finder.castView(view, 2131493024, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Nothing here changes ivLoading's visibility; the activity's setLoading controls it.
    view = finder.findRequiredView(source, 2131493025, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, 2131493025, "field 'ivLoading'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.etMobile = null;
    target.etInviteMobile = null;
    target.etVerifyCode = null;
    target.tvVerifyCode = null;
    target.tvSubmit = null;
    target.ivLoading = null;
  }
}
