/*
 * Binds the six views of one account list row to the fields of
 * AccountActivity.AccountAdapter.ViewHolder, searching only inside the row view it is given, so
 * each holder gets its own row's views. unbind releases them and refuses to run twice.
 */
package com.dratera.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratera.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountActivity$AccountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountActivity.AccountAdapter.ViewHolder target;

  public AccountActivity$AccountAdapter$ViewHolder_ViewBinding(
      AccountActivity.AccountAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the id or the view has another
    // type.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CircleImageView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvAccountPwd = Utils.findRequiredViewAsType(source, R.id.tv_account_pwd, "field 'tvAccountPwd'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
    target.tvNameDqzh = Utils.findRequiredViewAsType(source, R.id.tv_name_dqzh, "field 'tvNameDqzh'", TextView.class);
    target.rightMenuContent = Utils.findRequiredViewAsType(source, R.id.right_menu_content, "field 'rightMenuContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AccountActivity.AccountAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first means any later unbind reaches the check above and throws
    // instead of clearing twice.
    this.target = null;

    target.img = null;
    target.tvAccountName = null;
    target.tvAccountPwd = null;
    target.llContent = null;
    target.tvNameDqzh = null;
    target.rightMenuContent = null;
  }
}
