/*
 * Connects ActorSearchActivity to its layout. bind looks up eleven views by resource id in the
 * given source and stores each one in the matching field of target. It then attaches click
 * listeners to four more views, and each listener calls one of the activity's handler methods.
 * unbind clears only the eleven fields, so the click listeners stay attached to their views. bind
 * must run once the layout is in place, because every lookup is required and fails when the id is
 * absent.
 */
package com.belviTec.HimeshReshammiya.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviTec.HimeshReshammiya.R;

public class ActorSearchActivity$$ViewBinder<T extends com.belviTec.HimeshReshammiya.Activity.ActorSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when an id is missing, and the quoted text
   * names the field or method in that error. castView then converts the view to the field's
   * declared type, so a layout view of the wrong type fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_hint, "field 'lv_hint'");
    target.lv_hint = finder.castView(view, R.id.lv_hint, "field 'lv_hint'");
    view = finder.findRequiredView(source, R.id.lv_song, "field 'lv_song'");
    target.lv_song = finder.castView(view, R.id.lv_song, "field 'lv_song'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    // The tv_header field is filled from the view with id tv_header_name. The description string
    // names the field, not the id.
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header'");
    target.tv_header = finder.castView(view, R.id.tv_header_name, "field 'tv_header'");
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    target.linearlayout = finder.castView(view, R.id.linearlayout, "field 'linearlayout'");
    view = finder.findRequiredView(source, R.id.ll_dialog_list, "field 'll_dialog_list'");
    target.ll_dialog_list = finder.castView(view, R.id.ll_dialog_list, "field 'll_dialog_list'");
    view = finder.findRequiredView(source, R.id.ll_hint_list, "field 'll_hint_list'");
    target.ll_hint_list = finder.castView(view, R.id.ll_hint_list, "field 'll_hint_list'");
    view = finder.findRequiredView(source, R.id.tv_no_record_found, "field 'tv_no_record_found'");
    target.tv_no_record_found = finder.castView(view, R.id.tv_no_record_found, "field 'tv_no_record_found'");
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
    // The clickable views are only looked up, never stored in fields: each listener captures
    // target and calls its method. DebouncingOnClickListener passes the click on to doClick and
    // filters out rapid repeat taps.
    view = finder.findRequiredView(source, R.id.iv_search_canclce, "method 'iv_search_cancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.iv_search_cancel();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_search_back, "method 'setIvSearchBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setIvSearchBack();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'setSearchLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setSearchLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'setSerchBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setSerchBack();
        }
      });
  }

  /**
   * Nulls exactly the eleven fields set in bind, so the views can no longer be reached through the
   * activity. After this, calling any method on those fields throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.lv_hint = null;
    target.lv_song = null;
    target.ll_main = null;
    target.ll_search = null;
    target.et_search = null;
    target.tv_header = null;
    target.linearlayout = null;
    target.ll_dialog_list = null;
    target.ll_hint_list = null;
    target.tv_no_record_found = null;
    target.adView = null;
  }
}
