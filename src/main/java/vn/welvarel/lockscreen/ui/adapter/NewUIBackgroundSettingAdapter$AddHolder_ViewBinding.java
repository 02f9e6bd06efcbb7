/*
 * Binds the imgAdd image view of an AddHolder from the holder's item view and clears it on unbind.
 * The lookup throws if R.id.imgAdd is missing or is not an ImageView, and a second unbind throws
 * IllegalStateException.
 */
package vn.welvarel.lockscreen.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.welvarel.lockscreen.R;

public class NewUIBackgroundSettingAdapter$AddHolder_ViewBinding implements Unbinder {
  private NewUIBackgroundSettingAdapter.AddHolder target;

  @UiThread
  public NewUIBackgroundSettingAdapter$AddHolder_ViewBinding(NewUIBackgroundSettingAdapter.AddHolder target,
      View source) {
    this.target = target;

    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUIBackgroundSettingAdapter.AddHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.imgAdd = null;
  }
}
