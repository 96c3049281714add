/*
 * Fills thirty-two view fields of a MineFragment from its inflated layout by id and type, and
 * nulls the same thirty-two fields on unbind. Most fields are RelativeLayout rows or TextViews,
 * with one Button, a CircleImageView for the head image and two ImageViews. The constructor binds
 * everything in one pass, so one missing or mistyped view aborts the binding; unbind works once
 * and throws on any later call.
 */
package com.dratera.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Runs against the root view of the inflated layout; because it assigns the fragment's fields
   * directly, those fields cannot be private.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // The head image is typed as CircleImageView, so the layout view with this id must be that
    // class or a subclass, else the lookup throws.
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", CircleImageView.class);
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.minePhone = Utils.findRequiredViewAsType(source, R.id.mine_phone, "field 'minePhone'", TextView.class);
    target.relMineRight = Utils.findRequiredViewAsType(source, R.id.rel_mine_right, "field 'relMineRight'", RelativeLayout.class);
    target.relMineXgmm = Utils.findRequiredViewAsType(source, R.id.rel_mine_xgmm, "field 'relMineXgmm'", RelativeLayout.class);
    target.relMineQhzh = Utils.findRequiredViewAsType(source, R.id.rel_mine_qhzh, "field 'relMineQhzh'", RelativeLayout.class);
    target.relMineYjfk = Utils.findRequiredViewAsType(source, R.id.rel_mine_yjfk, "field 'relMineYjfk'", RelativeLayout.class);
    target.relMineWdzs = Utils.findRequiredViewAsType(source, R.id.rel_mine_wdzs, "field 'relMineWdzs'", RelativeLayout.class);
    target.relMineWdwj = Utils.findRequiredViewAsType(source, R.id.rel_mine_wdwj, "field 'relMineWdwj'", RelativeLayout.class);
    target.relMineWdtp = Utils.findRequiredViewAsType(source, R.id.rel_mine_wdtp, "field 'relMineWdtp'", RelativeLayout.class);
    target.relMineWdqm = Utils.findRequiredViewAsType(source, R.id.rel_mine_wdqm, "field 'relMineWdqm'", RelativeLayout.class);
    target.relMineQchc = Utils.findRequiredViewAsType(source, R.id.rel_mine_qchc, "field 'relMineQchc'", RelativeLayout.class);
    target.relMineBbgx = Utils.findRequiredViewAsType(source, R.id.rel_mine_bbgx, "field 'relMineBbgx'", RelativeLayout.class);
    // Two separate TextViews, tv_mine_version and tv_version, are bound here; both must exist in
    // the layout.
    target.tv_mine_version = Utils.findRequiredViewAsType(source, R.id.tv_mine_version, "field 'tv_mine_version'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.relMineGywm = Utils.findRequiredViewAsType(source, R.id.rel_mine_gywm, "field 'relMineGywm'", RelativeLayout.class);
    // The only Button among the bound views.
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
    target.tv_mine_qy = Utils.findRequiredViewAsType(source, R.id.tv_mine_qy, "field 'tv_mine_qy'", TextView.class);
    target.tv_mine_tenant_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_tenant_name, "field 'tv_mine_tenant_name'", TextView.class);
    target.tvMineSignname = Utils.findRequiredViewAsType(source, R.id.tv_mine_signname, "field 'tvMineSignname'", TextView.class);
    target.tvMineSign = Utils.findRequiredViewAsType(source, R.id.tv_mine_sign, "field 'tvMineSign'", TextView.class);
    target.relMineQmgl = Utils.findRequiredViewAsType(source, R.id.rel_mine_qmgl, "field 'relMineQmgl'", RelativeLayout.class);
    target.relMinePackage = Utils.findRequiredViewAsType(source, R.id.rel_mine_package, "field 'relMinePackage'", RelativeLayout.class);
    target.relMineInfo = Utils.findRequiredViewAsType(source, R.id.rel_mine_info, "field 'relMineInfo'", RelativeLayout.class);
    // Despite its prefix, relPackageName is looked up and typed as a TextView, unlike the
    // RelativeLayout rows around it.
    target.relPackageName = Utils.findRequiredViewAsType(source, R.id.rel_package_name, "field 'relPackageName'", TextView.class);
    target.relMineShare = Utils.findRequiredViewAsType(source, R.id.rel_mine_share, "field 'relMineShare'", RelativeLayout.class);
    target.relMineZxzh = Utils.findRequiredViewAsType(source, R.id.rel_mine_zxzh, "field 'relMineZxzh'", RelativeLayout.class);
    // image_new and imageRefresh, further down, are the two plain ImageViews in this binding.
    target.image_new = Utils.findRequiredViewAsType(source, R.id.image_new, "field 'image_new'", ImageView.class);
    target.tvMineGzqy = Utils.findRequiredViewAsType(source, R.id.tv_mine_gzqy, "field 'tvMineGzqy'", TextView.class);
    target.tvMineRecharge = Utils.findRequiredViewAsType(source, R.id.tv_mine_recharge, "field 'tvMineRecharge'", TextView.class);
    target.tvMineMoney = Utils.findRequiredViewAsType(source, R.id.tv_mine_money, "field 'tvMineMoney'", TextView.class);
    // The unbind list mirrors this one field for field; adding a binding here needs a matching
    // null assignment there.
    target.imageRefresh = Utils.findRequiredViewAsType(source, R.id.image_refresh, "field 'imageRefresh'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the member, so the fields below can still be
    // nulled through it.
    MineFragment target = this.target;
    // Throws IllegalStateException on a second call, since the first call left the target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field lets the fragment outlive its view without holding the old view
    // tree.
    target.imageHead = null;
    target.mineName = null;
    target.minePhone = null;
    target.relMineRight = null;
    target.relMineXgmm = null;
    target.relMineQhzh = null;
    target.relMineYjfk = null;
    target.relMineWdzs = null;
    target.relMineWdwj = null;
    target.relMineWdtp = null;
    target.relMineWdqm = null;
    target.relMineQchc = null;
    target.relMineBbgx = null;
    target.tv_mine_version = null;
    target.tv_version = null;
    target.relMineGywm = null;
    target.btnLogout = null;
    target.tv_mine_qy = null;
    target.tv_mine_tenant_name = null;
    target.tvMineSignname = null;
    target.tvMineSign = null;
    target.relMineQmgl = null;
    target.relMinePackage = null;
    target.relMineInfo = null;
    target.relPackageName = null;
    target.relMineShare = null;
    target.relMineZxzh = null;
    target.image_new = null;
    target.tvMineGzqy = null;
    target.tvMineRecharge = null;
    target.tvMineMoney = null;
    target.imageRefresh = null;
  }
}
