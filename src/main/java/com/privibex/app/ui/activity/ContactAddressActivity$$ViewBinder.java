/*
 * Binds ContactAddressActivity's views for ButterKnife. bind stores the title bar, three text
 * inputs and the address text view on the target. It then gives the address view a debouncing
 * click listener that calls the target's OnCick. unbind nulls all five fields but leaves the
 * listener attached to the view.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class ContactAddressActivity$$ViewBinder<T extends ContactAddressActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493189, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131493189, "field 'titleBar'");
    view = finder.findRequiredView(source, 2131493059, "field 'etContactName'");
    target.etContactName = finder.castView(view, 2131493059, "field 'etContactName'");
    view = finder.findRequiredView(source, 2131493060, "field 'etContactPhone'");
    target.etContactPhone = finder.castView(view, 2131493060, "field 'etContactPhone'");
    view = finder.findRequiredView(source, 2131493062, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, 2131493062, "field 'tvAddress'");
    view = finder.findRequiredView(source, 2131493063, "field 'etContactAddressDetail'");
    target.etContactAddressDetail = finder.castView(view, 2131493063, "field 'etContactAddressDetail'");
    // This uses the same id as the tvAddress lookup, so one view receives both the field binding
    // and the click handler.
    view = finder.findRequiredView(source, 2131493062, "method 'OnCick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.etContactName = null;
    target.etContactPhone = null;
    target.tvAddress = null;
    target.etContactAddressDetail = null;
  }
}
