/*
 * Looks up the overlay page's grant button in the given root view and assigns it to the fragment.
 * The lookup is required, so the layout must contain a btnGrant button. unbind clears the field
 * and target, so calling it a second time throws IllegalStateException.
 */
package vn.welvarel.lockscreen.ui.intro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.welvarel.lockscreen.R;

public class PermissionSetTopFragment_ViewBinding implements Unbinder {
  private PermissionSetTopFragment target;

  @UiThread
  public PermissionSetTopFragment_ViewBinding(PermissionSetTopFragment target, View source) {
    this.target = target;

    target.mBtnGrant = Utils.findRequiredViewAsType(source, R.id.btnGrant, "field 'mBtnGrant'", AppCompatButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PermissionSetTopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnGrant = null;
  }
}
