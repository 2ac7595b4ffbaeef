/*
 * Connects MoreAppActivity to its layout. bind stores the header text, the search icon and the
 * banner ad in the activity's fields. It also attaches debounced click listeners that call the
 * activity's back and link methods. Those listeners sit on the back button, three tv_mx_ ids and
 * tv_4 through tv_12, thirteen click targets in all, none of them kept as fields. unbind clears
 * only the three stored fields.
 */
package com.belviTec.HimeshReshammiya.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.ads.AdView;
import com.belviTec.HimeshReshammiya.R;

public class MoreAppActivity$$ViewBinder<T extends MoreAppActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    // Here iv_search is bound only as a field with no click handler, unlike the favourites binder
    // where the same id opens search.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
    // Each click-only view is looked up just to attach its listener; the description names the
    // target method, so a missing id reports which handler lost its view.
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'setBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mx_0, "method 'setwebLinkmx0'");
    // DebouncingOnClickListener ignores taps that arrive in quick succession after a handled one,
    // across all these listeners, which keeps a double tap from opening the same link twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setwebLinkmx0();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mx_1, "method 'setwebLinkmx1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setwebLinkmx1();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mx_2, "method 'setwebLinkmx2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setwebLinkmx2();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_4, "method 'setwebLink4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setwebLink4();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_5, "method 'setwebLink5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setwebLink5();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_6, "method 'setwebLink6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setwebLink6();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_7, "method 'setwebLink7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setwebLink7();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_8, "method 'setwebLink8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setwebLink8();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_9, "method 'setwebLink9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setwebLink9();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_10, "method 'setwebLink10'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setwebLink10();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_11, "method 'setwebLink11'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setwebLink11();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_12, "method 'setwebLink12'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setwebLink12();
      }
    });
  }

  /**
   * The thirteen listeners set in bind are not removed here; only the stored fields are nulled.
   */
  @Override public void unbind(T target) {
    target.tv_header_name = null;
    target.iv_search = null;
    target.adView = null;
  }
}
