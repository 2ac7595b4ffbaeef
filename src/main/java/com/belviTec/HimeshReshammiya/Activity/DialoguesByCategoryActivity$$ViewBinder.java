/*
 * Connects DialoguesByCategoryActivity to the views of its layout. bind looks up each view by id
 * inside source, casts it to the type of the matching target field and stores it there, then
 * attaches click handlers to four image views that forward to the activity's own methods. unbind
 * later sets the eleven view fields back to null, while the click listeners stay attached to their
 * views.
 */
package com.belviTec.HimeshReshammiya.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.ads.AdView;
import com.belviTec.HimeshReshammiya.R;

/**
 * T is bounded by the activity, so this binder can write the activity's package-visible fields and
 * call its handler methods directly.
 */
public class DialoguesByCategoryActivity$$ViewBinder<T extends DialoguesByCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in source, and the quoted text names the
    // field in that failure, so a layout missing any of these ids stops binding at once.
    view = finder.findRequiredView(source, R.id.lv_hint, "field 'lv_hint'");
    target.lv_hint = finder.castView(view, R.id.lv_hint, "field 'lv_hint'");
    view = finder.findRequiredView(source, R.id.lv_dialogues, "field 'lv_dialogues'");
    target.lv_dialogues = finder.castView(view, R.id.lv_dialogues, "field 'lv_dialogues'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    // The field tv_header is filled from the view whose id is tv_header_name, so the field name
    // and the id name differ here.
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
    // Each of the four click bindings wraps its call in a DebouncingOnClickListener, which ignores
    // a second click arriving right after the first, so a quick double tap does not run the
    // handler twice.
    view = finder.findRequiredView(source, R.id.iv_search_canclce, "method 'iv_search_cancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // The view parameter is the clicked view and shadows the local variable; it is ignored and
        // the activity method is called with no arguments.
        @Override public void doClick(View view) {
          target.iv_search_cancel();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_search_back, "method 'setIvSearchBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.setIvSearchBack();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'setSearchLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.setSearchLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'setIvBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.setIvBack();
        }
      });
  }

  /**
   * Only the view fields are cleared here; the listeners set in bind are not removed from their
   * views.
   */
  @Override public void unbind(T target) {
    target.lv_hint = null;
    target.lv_dialogues = null;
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
