/*
 * Connects LyricsActivity to its inflated layout. bind looks up each view by resource id on the
 * given source and stores it in the matching activity field. For clickable views it also installs
 * a listener that calls one activity method. ButterKnife.bind(this) in the activity's onCreate
 * drives bind, so every field it sets is ready before that onCreate continues, and unbind clears
 * the same fields afterwards.
 */
package com.belviTec.HimeshReshammiya.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviTec.HimeshReshammiya.R;

public class LyricsActivity$$ViewBinder<T extends LyricsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error quoting its description string when the id is
   * absent from source, so a layout missing any of these ids stops binding at that view. castView
   * then casts to the field's declared type and reports a mismatch the same way.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_lyrics_display, "field 'tv_lyrics_display'");
    target.tv_lyrics_display = finder.castView(view, R.id.tv_lyrics_display, "field 'tv_lyrics_display'");
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'SetFavourite'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    // The debouncing listener ignores a repeat click that arrives before the main thread has run
    // the reset posted after the first one, so a quick double tap runs SetFavourite once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetFavourite();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setBack'");
    target.iv_back_home = finder.castView(view, R.id.iv_back_home, "field 'iv_back_home'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
    // The view id is iv_play_pause while the activity field is iv_play; the description strings
    // follow the field name.
    view = finder.findRequiredView(source, R.id.iv_play_pause, "field 'iv_play' and method 'PlayPauseMusic'");
    target.iv_play = finder.castView(view, R.id.iv_play_pause, "field 'iv_play'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PlayPauseMusic();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_songname, "field 'tv_songname'");
    target.tv_songname = finder.castView(view, R.id.tv_songname, "field 'tv_songname'");
    view = finder.findRequiredView(source, R.id.seekbar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seekbar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.iv_online, "field 'iv_online' and method 'PlayOnline'");
    target.iv_online = finder.castView(view, R.id.iv_online, "field 'iv_online'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PlayOnline();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_list, "field 'iv_list' and method 'SetAudioList'");
    target.iv_list = finder.castView(view, R.id.iv_list, "field 'iv_list'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetAudioList();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_music_player, "field 'll_music_palyer'");
    target.ll_music_palyer = finder.castView(view, R.id.ll_music_player, "field 'll_music_palyer'");
    view = finder.findRequiredView(source, R.id.btn_floating, "field 'btn_floating' and method 'hideFloatingButton'");
    target.btn_floating = finder.castView(view, R.id.btn_floating, "field 'btn_floating'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideFloatingButton();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_floating_share, "field 'btn_share' and method 'SocialShare'");
    target.btn_share = finder.castView(view, R.id.btn_floating_share, "field 'btn_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SocialShare();
      }
    });
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
    // This button gets only a click handler and no field, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.btn_floating_whatsapp, "method 'whatsappShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whatsappShare();
      }
    });
  }

  /**
   * Nulls every field that bind assigned, dropping the activity's references to the views; the
   * click listeners installed in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tv_lyrics_display = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.iv_back_home = null;
    target.iv_play = null;
    target.tv_songname = null;
    target.seekBar = null;
    target.iv_online = null;
    target.iv_list = null;
    target.ll_music_palyer = null;
    target.btn_floating = null;
    target.btn_share = null;
    target.adView = null;
  }
}
