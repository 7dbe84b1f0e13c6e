/*
 * Wires a CompleteRegisterActivity to its inflated layout for ButterKnife. bind looks up the title
 * bar view and stores it in the target's titleBar field. It then attaches a debouncing click
 * listener to five more views, and each listener forwards to the target's OnClick. unbind clears
 * only titleBar, so the click listeners stay on their views.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.christain.appbase.widget.TitleBar;

public class CompleteRegisterActivity$$ViewBinder<T extends CompleteRegisterActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted description when the layout lacks this id, so a layout
    // change that drops a bound view fails here at bind time.
    view = finder.findRequiredView(source, 2131493189, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131493189, "field 'titleBar'");
    view = finder.findRequiredView(source, 2131493016, "method 'OnClick'");
    // The debouncing listener drops clicks that follow one just handled, and the target's OnClick
    // adds its own per-id fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131493017, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131493018, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131493019, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, 2131493058, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
  }
}
