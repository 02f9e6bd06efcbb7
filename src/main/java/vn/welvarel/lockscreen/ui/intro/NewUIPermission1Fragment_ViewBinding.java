/*
 * Binds the grant button and a text view onto the first permission page. The text field tvPolicy
 * is looked up under the id permission1Image, so the view with that id must be a TextView or the
 * required lookup fails. unbind clears both fields, and a second call throws IllegalStateException
 * because target is already null.
 */
package vn.welvarel.lockscreen.ui.intro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.welvarel.lockscreen.R;

public class NewUIPermission1Fragment_ViewBinding implements Unbinder {
  private NewUIPermission1Fragment target;

  @UiThread
  public NewUIPermission1Fragment_ViewBinding(NewUIPermission1Fragment target, View source) {
    this.target = target;

    target.mBtnGrant = Utils.findRequiredViewAsType(source, R.id.btnGrant, "field 'mBtnGrant'", AppCompatButton.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.permission1Image, "field 'tvPolicy'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NewUIPermission1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnGrant = null;
    target.tvPolicy = null;
  }
}
