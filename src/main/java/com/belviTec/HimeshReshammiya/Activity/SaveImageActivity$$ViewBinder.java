/*
 * Connects the save-image screen's views to fields and click handlers on the activity. bind looks
 * up each view by id in the given source, stores those that have fields on the target, and gives
 * the clickable ones debounced listeners that call the target's methods; unbind clears the stored
 * fields again.
 */
package com.belviTec.HimeshReshammiya.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.ads.AdView;
import com.belviTec.HimeshReshammiya.R;

public class SaveImageActivity$$ViewBinder<T extends com.belviTec.HimeshReshammiya.Activity.SaveImageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with an error naming the field or method when the id is absent, so
   * the layout must contain every id used here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_lyric_activity, "field 'toolbar_lyric_activity'");
    target.toolbar_lyric_activity = finder.castView(view, R.id.toolbar_lyric_activity, "field 'toolbar_lyric_activity'");
    view = finder.findRequiredView(source, R.id.iv_display_image, "field 'iv_display_image'");
    target.iv_display_image = finder.castView(view, R.id.iv_display_image, "field 'iv_display_image'");
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    // This id both fills a field and gets a click handler, so a single lookup serves both and its
    // description names both.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'setHomePress'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    // The debouncing listener ignores a click that comes right after another, so a fast double tap
    // runs setHomePress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setHomePress();
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    target.linearlayout = finder.castView(view, R.id.linearlayout, "field 'linearlayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
    // The share, wallpaper and back views are bound only for their clicks; no field keeps them,
    // which is why unbind does not list them.
    view = finder.findRequiredView(source, R.id.ivShare, "method 'ShareImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ShareImage();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_set_wallpaper, "method 'SetWallPaper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.SetWallPaper();
      }
    });
    view = finder.findRequiredView(source, R.id.ivWhatsapp, "method 'ShareWhatsapp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ShareWhatsapp();
      }
    });
    view = finder.findRequiredView(source, R.id.ivInsta, "method 'ShareInsta'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ShareInsta();
      }
    });
    view = finder.findRequiredView(source, R.id.ivTwitter, "method 'ShareTwiter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ShareTwiter();
      }
    });
    view = finder.findRequiredView(source, R.id.ivFacebook, "method 'ShareFacebook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ShareFacebook();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'setBackPress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBackPress();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views and still reach
   * the target until those views are released.
   */
  @Override public void unbind(T target) {
    target.toolbar_lyric_activity = null;
    target.iv_display_image = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.linearlayout = null;
    target.recyclerView = null;
    target.adView = null;
  }
}
