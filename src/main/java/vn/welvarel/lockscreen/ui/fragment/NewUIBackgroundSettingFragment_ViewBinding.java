/*
 * Puts the back button and the background grid from the inflated layout into the fragment's
 * fields, and unbind empties those fields again. The binding holds its fragment only between the
 * constructor and unbind, so unbind can succeed just once.
 */
package vn.welvarel.lockscreen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.welvarel.lockscreen.R;

/**
 * Binds the back button and the background grid. Each lookup throws if the id is missing or the
 * view has another type.
 */
public class NewUIBackgroundSettingFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private NewUIBackgroundSettingFragment target;

  @UiThread
  public NewUIBackgroundSettingFragment_ViewBinding(NewUIBackgroundSettingFragment target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.rvBackground = Utils.findRequiredViewAsType(source, R.id.rvBackground, "field 'rvBackground'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NewUIBackgroundSettingFragment target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.rvBackground = null;
  }
}
