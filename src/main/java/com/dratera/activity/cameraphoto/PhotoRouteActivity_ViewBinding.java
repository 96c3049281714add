/*
 * Wires PhotoRouteActivity's fields to views in its layout and unwires them in unbind(). The
 * two-argument constructor finds twenty-eight ids under the given root, casting each to the listed
 * widget class and storing it on the activity. The one-argument constructor supplies the window's
 * decor view as that root. unbind() nulls every one of those fields and may be called only once.
 */
package com.dratera.activity.cameraphoto;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PhotoRouteActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; non-null until unbind() runs, and that state guards against a second unbind.
   */
  private PhotoRouteActivity target;

  /**
   * The decor view is only a useful root once the activity's content view is in place, so this
   * constructor belongs after setContentView.
   */
  public PhotoRouteActivity_ViewBinding(PhotoRouteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoRouteActivity_ViewBinding(PhotoRouteActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or the view's class does not
    // match, and the message carries the quoted field text. A throw stops the sequence, leaving
    // later fields unassigned.
    target.relTopBack = Utils.findRequiredViewAsType(source, R.id.rel_top_back, "field 'relTopBack'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.topTvRight = Utils.findRequiredViewAsType(source, R.id.top_tv_right, "field 'topTvRight'", ImageView.class);
    target.relTopRight = Utils.findRequiredViewAsType(source, R.id.rel_top_right, "field 'relTopRight'", RelativeLayout.class);
    target.relPhotoSearch = Utils.findRequiredViewAsType(source, R.id.rel_photo_search, "field 'relPhotoSearch'", RelativeLayout.class);
    // btnOk must be a Button and topTvRight an ImageView; the class check fails for any other view
    // type under these ids.
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.tv_info_xmmc = Utils.findRequiredViewAsType(source, R.id.tv_info_xmmc, "field 'tv_info_xmmc'", TextView.class);
    target.tv_info_zxlb = Utils.findRequiredViewAsType(source, R.id.tv_info_zxlb, "field 'tv_info_zxlb'", TextView.class);
    target.tv_info_zixlb = Utils.findRequiredViewAsType(source, R.id.tv_info_zixlb, "field 'tv_info_zixlb'", TextView.class);
    target.tv_info_wzxx = Utils.findRequiredViewAsType(source, R.id.tv_info_wzxx, "field 'tv_info_wzxx'", TextView.class);
    target.tvInfoXmlx = Utils.findRequiredViewAsType(source, R.id.tv_info_xmlx, "field 'tvInfoXmlx'", TextView.class);
    // tvSpinner is bound as a Spinner, so the view under tv_spinner must be a Spinner or subclass
    // even though other tv fields here are TextViews.
    target.tvSpinner = Utils.findRequiredViewAsType(source, R.id.tv_spinner, "field 'tvSpinner'", Spinner.class);
    target.tvTabInfoXmmc = Utils.findRequiredViewAsType(source, R.id.tv_tab_info_xmmc, "field 'tvTabInfoXmmc'", TextView.class);
    // The viewTabInfo fields are bound as TextView, so their layout views must be TextViews or
    // subclasses.
    target.viewTabInfoZxlb = Utils.findRequiredViewAsType(source, R.id.view_tab_info_zxlb, "field 'viewTabInfoZxlb'", TextView.class);
    target.tvTabInfoZxlb = Utils.findRequiredViewAsType(source, R.id.tv_tab_info_zxlb, "field 'tvTabInfoZxlb'", TextView.class);
    target.viewTabInfoZixlb = Utils.findRequiredViewAsType(source, R.id.view_tab_info_zixlb, "field 'viewTabInfoZixlb'", TextView.class);
    target.tvTabInfoZixlb = Utils.findRequiredViewAsType(source, R.id.tv_tab_info_zixlb, "field 'tvTabInfoZixlb'", TextView.class);
    target.viewTabInfoWzxx = Utils.findRequiredViewAsType(source, R.id.view_tab_info_wzxx, "field 'viewTabInfoWzxx'", TextView.class);
    target.tvTabInfoWzxx = Utils.findRequiredViewAsType(source, R.id.tv_tab_info_wzxx, "field 'tvTabInfoWzxx'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rel_info_cz = Utils.findRequiredViewAsType(source, R.id.rel_info_cz, "field 'rel_info_cz'", RelativeLayout.class);
    // et_info_search must be an EditText; a plain TextView under this id fails the class check.
    target.et_info_search = Utils.findRequiredViewAsType(source, R.id.et_info_search, "field 'et_info_search'", EditText.class);
    // The date fields pair a TextView and a RelativeLayout per end of the range, plus relTopDate;
    // all five ids are required.
    target.tvDateStart = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'tvDateStart'", TextView.class);
    target.tvDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'tvDateEnd'", TextView.class);
    target.relTopDate = Utils.findRequiredViewAsType(source, R.id.rel_top_date, "field 'relTopDate'", RelativeLayout.class);
    target.relDateStart = Utils.findRequiredViewAsType(source, R.id.rel_date_start, "field 'relDateStart'", RelativeLayout.class);
    target.relDateEnd = Utils.findRequiredViewAsType(source, R.id.rel_date_end, "field 'relDateEnd'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is cached and the field cleared before nulling views, so a repeated call throws
    // at the null check.
    PhotoRouteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor assigned, dropping the activity's references to those
    // views.
    target.relTopBack = null;
    target.tvTopTitle = null;
    target.topTvRight = null;
    target.relTopRight = null;
    target.relPhotoSearch = null;
    target.btnOk = null;
    target.tv_info_xmmc = null;
    target.tv_info_zxlb = null;
    target.tv_info_zixlb = null;
    target.tv_info_wzxx = null;
    target.tvInfoXmlx = null;
    target.tvSpinner = null;
    target.tvTabInfoXmmc = null;
    target.viewTabInfoZxlb = null;
    target.tvTabInfoZxlb = null;
    target.viewTabInfoZixlb = null;
    target.tvTabInfoZixlb = null;
    target.viewTabInfoWzxx = null;
    target.tvTabInfoWzxx = null;
    target.recycleview = null;
    target.refreshLayout = null;
    target.rel_info_cz = null;
    target.et_info_search = null;
    target.tvDateStart = null;
    target.tvDateEnd = null;
    target.relTopDate = null;
    target.relDateStart = null;
    target.relDateEnd = null;
  }
}
