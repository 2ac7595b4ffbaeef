/*
 * Connects the fields of a NavigationActivity to views looked up by resource id under source, and
 * routes clicks on five of those views to the activity's handler methods. bind must run after the
 * activity's layout exists, because every lookup goes through findRequiredView. That call fails
 * with the given description text when the id is not present. unbind clears the thirteen view
 * fields that bind assigned, so the activity stops referencing those views.
 */
package com.belviTec.HimeshReshammiya.Activity;

import android.view.View;

public class NavigationActivity$$ViewBinder<T extends com.belviTec.HimeshReshammiya.Activity.NavigationActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The finder hides where the lookup happens, and source is the root it searches. The single
   * local view is reused for each id, in sequence, so each castView and setOnClickListener applies
   * to the view found just before it.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a failed lookup message points
    // to every use of this id.
    view = finder.findRequiredView(source, com.belviTec.HimeshReshammiya.R.id.iv_back_home, "field 'iv_back_home' and method 'setMenuOpen'");
    target.iv_back_home = finder.castView(view, com.belviTec.HimeshReshammiya.R.id.iv_back_home, "field 'iv_back_home'");
    // A debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled, so one double tap opens the drawer once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setMenuOpen();
        }
      });
    view = finder.findRequiredView(source, com.belviTec.HimeshReshammiya.R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, com.belviTec.HimeshReshammiya.R.id.tv_header_name, "field 'tv_header_name'");
    // The search icon is both stored in a field and wired to setSerchLayout, which swaps the
    // header for the search bar.
    view = finder.findRequiredView(source, com.belviTec.HimeshReshammiya.R.id.iv_search, "field 'iv_search' and method 'setSerchLayout'");
    target.iv_search = finder.castView(view, com.belviTec.HimeshReshammiya.R.id.iv_search, "field 'iv_search'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setSerchLayout();
        }
      });
    view = finder.findRequiredView(source, com.belviTec.HimeshReshammiya.R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, com.belviTec.HimeshReshammiya.R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, com.belviTec.HimeshReshammiya.R.id.lv_main, "field 'lv_main'");
    target.lv_main = finder.castView(view, com.belviTec.HimeshReshammiya.R.id.lv_main, "field 'lv_main'");
    view = finder.findRequiredView(source, com.belviTec.HimeshReshammiya.R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, com.belviTec.HimeshReshammiya.R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, com.belviTec.HimeshReshammiya.R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, com.belviTec.HimeshReshammiya.R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, com.belviTec.HimeshReshammiya.R.id.ll_song_activity, "field 'll_song_activity'");
    target.ll_song_activity = finder.castView(view, com.belviTec.HimeshReshammiya.R.id.ll_song_activity, "field 'll_song_activity'");
    view = finder.findRequiredView(source, com.belviTec.HimeshReshammiya.R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, com.belviTec.HimeshReshammiya.R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, com.belviTec.HimeshReshammiya.R.id.nav_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, com.belviTec.HimeshReshammiya.R.id.nav_view, "field 'navigationView'");
    view = finder.findRequiredView(source, com.belviTec.HimeshReshammiya.R.id.swipe_refresh_activity_song, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, com.belviTec.HimeshReshammiya.R.id.swipe_refresh_activity_song, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, com.belviTec.HimeshReshammiya.R.id.ll_nointernet, "field 'll_nointernet'");
    target.ll_nointernet = finder.castView(view, com.belviTec.HimeshReshammiya.R.id.ll_nointernet, "field 'll_nointernet'");
    view = finder.findRequiredView(source, com.belviTec.HimeshReshammiya.R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, com.belviTec.HimeshReshammiya.R.id.adView, "field 'adView'");
    // From here on, three ids (iv_search_canclce, btn_refresh, iv_search_back) are looked up only
    // to attach listeners. No field keeps them, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, com.belviTec.HimeshReshammiya.R.id.iv_search_canclce, "method 'setSerchCancle'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setSerchCancle();
        }
      });
    view = finder.findRequiredView(source, com.belviTec.HimeshReshammiya.R.id.btn_refresh, "method 'setbtn_refresh'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setbtn_refresh();
        }
      });
    view = finder.findRequiredView(source, com.belviTec.HimeshReshammiya.R.id.iv_search_back, "method 'SetSearchBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.SetSearchBack();
        }
      });
  }

  /**
   * Only the fields are nulled. The click listeners stay attached to the views and still hold the
   * target until the views themselves are discarded.
   */
  @Override public void unbind(T target) {
    target.iv_back_home = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.et_search = null;
    target.lv_main = null;
    target.ll_main = null;
    target.ll_search = null;
    target.ll_song_activity = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.swipeRefreshLayout = null;
    target.ll_nointernet = null;
    target.adView = null;
  }
}
