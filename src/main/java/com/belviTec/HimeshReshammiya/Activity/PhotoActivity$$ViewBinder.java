/*
 * Wires PhotoActivity's 27 view fields and 16 click handlers to its inflated layout. bind finds
 * each id in source through the finder and casts the view to the field's type before storing it on
 * target. For each clickable id, bind also installs a listener that calls the matching method on
 * target. unbind sets the same 27 fields back to null. bind has to run after the activity has set
 * its content view, because every lookup here is required and would fail on views that do not
 * exist yet.
 */
package com.belviTec.HimeshReshammiya.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belviTec.HimeshReshammiya.R;

/**
 * The bound T ties the binder to PhotoActivity so it can assign that class's non-private fields
 * and call its public click methods directly from this package.
 */
public class PhotoActivity$$ViewBinder<T extends com.belviTec.HimeshReshammiya.Activity.PhotoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout without one of these ids fails during
   * bind. castView fails the same way when the found view is not of the field's type. In both
   * cases the quoted text is the description that goes into the error message and names the field
   * or method involved.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached immediately after
    // its own lookup, before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.iv_display_image, "field 'iv_display_image'");
    target.iv_display_image = finder.castView(view, R.id.iv_display_image, "field 'iv_display_image'");
    // iv_search is both a field and a click target, so a single lookup serves both, and its
    // description names the two uses together.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'SaveImagePress'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    // The listener keeps a reference to the final target and forwards the click to SaveImagePress.
    // ButterKnife's debouncing base class drops further clicks on any of its listeners until the
    // re-enable step it posts on the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.SaveImagePress();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.photoSorterView, "field 'photoSorterView'");
    target.photoSorterView = finder.castView(view, R.id.photoSorterView, "field 'photoSorterView'");
    view = finder.findRequiredView(source, R.id.tv_extra, "field 'tv_extra'");
    target.tv_extra = finder.castView(view, R.id.tv_extra, "field 'tv_extra'");
    // tvBlur, like iv_search, is stored as a field and also opens the blur panel when clicked.
    view = finder.findRequiredView(source, R.id.tvBlur, "field 'tvBlur' and method 'OpenBlurLayout'");
    target.tvBlur = finder.castView(view, R.id.tvBlur, "field 'tvBlur'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OpenBlurLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.sbBlur, "field 'sbBlur'");
    target.sbBlur = finder.castView(view, R.id.sbBlur, "field 'sbBlur'");
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    target.linearlayout = finder.castView(view, R.id.linearlayout, "field 'linearlayout'");
    view = finder.findRequiredView(source, R.id.ll_font_select, "field 'll_font_select'");
    target.ll_font_select = finder.castView(view, R.id.ll_font_select, "field 'll_font_select'");
    view = finder.findRequiredView(source, R.id.llColorSelect, "field 'llColorSelect'");
    target.llColorSelect = finder.castView(view, R.id.llColorSelect, "field 'llColorSelect'");
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'll_menu'");
    target.ll_menu = finder.castView(view, R.id.ll_menu, "field 'll_menu'");
    view = finder.findRequiredView(source, R.id.llBlurChange, "field 'llBlurChange'");
    target.llBlurChange = finder.castView(view, R.id.llBlurChange, "field 'llBlurChange'");
    view = finder.findRequiredView(source, R.id.llEffect, "field 'llEffect'");
    target.llEffect = finder.castView(view, R.id.llEffect, "field 'llEffect'");
    view = finder.findRequiredView(source, R.id.gvFontList, "field 'gvFontList'");
    target.gvFontList = finder.castView(view, R.id.gvFontList, "field 'gvFontList'");
    view = finder.findRequiredView(source, R.id.hlv_color_list, "field 'hlv_color_list'");
    target.hlv_color_list = finder.castView(view, R.id.hlv_color_list, "field 'hlv_color_list'");
    view = finder.findRequiredView(source, R.id.hlv_tint_effect, "field 'hlv_tint_effect'");
    target.hlv_tint_effect = finder.castView(view, R.id.hlv_tint_effect, "field 'hlv_tint_effect'");
    view = finder.findRequiredView(source, R.id.radio_bold, "field 'radio_bold'");
    target.radio_bold = finder.castView(view, R.id.radio_bold, "field 'radio_bold'");
    view = finder.findRequiredView(source, R.id.radio_italic, "field 'radio_italic'");
    target.radio_italic = finder.castView(view, R.id.radio_italic, "field 'radio_italic'");
    view = finder.findRequiredView(source, R.id.radio_normal, "field 'radio_normal'");
    target.radio_normal = finder.castView(view, R.id.radio_normal, "field 'radio_normal'");
    view = finder.findRequiredView(source, R.id.radio_left, "field 'radio_left'");
    target.radio_left = finder.castView(view, R.id.radio_left, "field 'radio_left'");
    view = finder.findRequiredView(source, R.id.radio_center, "field 'radio_center'");
    target.radio_center = finder.castView(view, R.id.radio_center, "field 'radio_center'");
    view = finder.findRequiredView(source, R.id.radio_right, "field 'radio_right'");
    target.radio_right = finder.castView(view, R.id.radio_right, "field 'radio_right'");
    view = finder.findRequiredView(source, R.id.seekbar_line_spacing, "field 'seekbar_line_spacing'");
    target.seekbar_line_spacing = finder.castView(view, R.id.seekbar_line_spacing, "field 'seekbar_line_spacing'");
    // adView is looked up like every other field, so the layout must contain it even though bind
    // attaches no listener to it.
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
    view = finder.findRequiredView(source, R.id.radioGroupStyle, "field 'radioGroupStyle'");
    target.radioGroupStyle = finder.castView(view, R.id.radioGroupStyle, "field 'radioGroupStyle'");
    view = finder.findRequiredView(source, R.id.radioGroupGravity, "field 'radioGroupGravity'");
    target.radioGroupGravity = finder.castView(view, R.id.radioGroupGravity, "field 'radioGroupGravity'");
    // From here on the ids are click targets only, with no matching field. unbind therefore has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvChangeImage, "method 'ChangeImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ChangeImage();
      }
    });
    view = finder.findRequiredView(source, R.id.viewCancelFontLayout, "method 'CancelFontLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.CancelFontLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.view_cancel_color, "method 'CancelColorLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.CancelColorLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.view_cancel_effect_layout, "method 'CancelEffectLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.CancelEffectLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.view_cancel_color1, "method 'CancelColor1Layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.CancelColor1Layout();
      }
    });
    // ivDone and view_dummy_blur are two separate ids. On the activity side, CloseBlur simply
    // calls DoneBlurLayout, so both controls close the blur panel and keep the current blur.
    view = finder.findRequiredView(source, R.id.ivDone, "method 'DoneBlurLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.DoneBlurLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.view_dummy_blur, "method 'CloseBlur'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.CloseBlur();
      }
    });
    // ivCancel goes to CancelBlur, which unlike ivDone puts the unblurred photo back before
    // closing the panel.
    view = finder.findRequiredView(source, R.id.ivCancel, "method 'CancelBlur'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.CancelBlur();
      }
    });
    view = finder.findRequiredView(source, R.id.tvTextChange, "method 'OpenChangeFontLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OpenChangeFontLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.tvColorChange, "method 'OpenChangeColorLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OpenChangeColorLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.tvCustomText, "method 'OpenCustomText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OpenCustomText();
      }
    });
    view = finder.findRequiredView(source, R.id.tvTint, "method 'OpenTintLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OpenTintLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.tvShare, "method 'ShareImagePress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ShareImagePress();
      }
    });
    // The back arrow calls setBack, which calls onBackPressed. The arrow therefore closes an open
    // panel first, the same way the system back key does.
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'setBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBack();
      }
    });
  }

  /**
   * Nulls exactly the fields assigned in bind, and nothing else. Click listeners set in bind stay
   * on their views. Once this has run, any code in the activity that touches these fields will hit
   * null.
   */
  @Override public void unbind(T target) {
    target.iv_display_image = null;
    target.iv_search = null;
    target.tv_header_name = null;
    target.photoSorterView = null;
    target.tv_extra = null;
    target.tvBlur = null;
    target.frameLayout = null;
    target.sbBlur = null;
    target.linearlayout = null;
    target.ll_font_select = null;
    target.llColorSelect = null;
    target.ll_menu = null;
    target.llBlurChange = null;
    target.llEffect = null;
    target.gvFontList = null;
    target.hlv_color_list = null;
    target.hlv_tint_effect = null;
    target.radio_bold = null;
    target.radio_italic = null;
    target.radio_normal = null;
    target.radio_left = null;
    target.radio_center = null;
    target.radio_right = null;
    target.seekbar_line_spacing = null;
    target.adView = null;
    target.radioGroupStyle = null;
    target.radioGroupGravity = null;
  }
}
