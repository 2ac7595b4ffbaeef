/*
 * Binds the activity's view fields and its four click handlers from the inflated layout. bind
 * looks up each required id through the Finder, casts the view to the field's type and stores it
 * in the target, then attaches debounced click listeners that call the activity's handler methods.
 * unbind clears the same eleven fields again.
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

public class DialoguesByActorActivity$$ViewBinder<T extends DialoguesByActorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws an exception naming the quoted field or method when the id is
   * absent from source, and castView throws when the view has another type. A layout change that
   * drops or retypes one of these ids therefore stops binding at that step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_hint, "field 'lv_hint'");
    target.lv_hint = (ListView) finder.castView(view, R.id.lv_hint, "field 'lv_hint'");
    view = finder.findRequiredView(source, R.id.lv_dialogues, "field 'lv_dialogues'");
    target.lv_dialogues = (ListView) finder.castView(view, R.id.lv_dialogues, "field 'lv_dialogues'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = (LinearLayout) finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = (EditText) finder.castView(view, R.id.et_search, "field 'et_search'");
    // The field tv_header is bound to the id tv_header_name, and the quoted label names the field,
    // not the id.
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header'");
    target.tv_header = (TextView) finder.castView(view, R.id.tv_header_name, "field 'tv_header'");
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    target.linearlayout = (LinearLayout) finder.castView(view, R.id.linearlayout, "field 'linearlayout'");
    view = finder.findRequiredView(source, R.id.ll_dialog_list, "field 'll_dialog_list'");
    target.ll_dialog_list = (LinearLayout) finder.castView(view, R.id.ll_dialog_list, "field 'll_dialog_list'");
    view = finder.findRequiredView(source, R.id.ll_hint_list, "field 'll_hint_list'");
    target.ll_hint_list = (LinearLayout) finder.castView(view, R.id.ll_hint_list, "field 'll_hint_list'");
    view = finder.findRequiredView(source, R.id.tv_no_record_found, "field 'tv_no_record_found'");
    target.tv_no_record_found = (TextView) finder.castView(view, R.id.tv_no_record_found, "field 'tv_no_record_found'");
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = (AdView) finder.castView(view, R.id.adView, "field 'adView'");
    // Click-only ids are looked up but not stored. Butter Knife's debouncing listener drops taps
    // that follow one another too quickly, so a double tap calls the handler once.
    view = finder.findRequiredView(source, R.id.iv_search_canclce, "method 'iv_search_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_search_cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search_back, "method 'setIvSearchBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setIvSearchBack();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'setSearchLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setSearchLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'setIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setIvBack();
      }
    });
  }

  /**
   * Nulls the eleven fields bind set, and nothing else. The click listeners stay on their views
   * and still reference target.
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
