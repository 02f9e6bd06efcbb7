/*
 * Binds the imgBackground image view of an ImageHolder from the holder's item view and clears it
 * on unbind. The lookup throws when R.id.imgBackground is missing or is not an ImageView; unbind
 * may be called once, and a second call throws IllegalStateException.
 */
package vn.welvarel.lockscreen.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.welvarel.lockscreen.R;

public class NewUIBackgroundSettingAdapter$ImageHolder_ViewBinding implements Unbinder {
  private NewUIBackgroundSettingAdapter.ImageHolder target;

  @UiThread
  public NewUIBackgroundSettingAdapter$ImageHolder_ViewBinding(NewUIBackgroundSettingAdapter.ImageHolder target,
      View source) {
    this.target = target;

    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackground, "field 'imgBackground'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUIBackgroundSettingAdapter.ImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field means a repeated unbind hits the check above.
    this.target = null;

    target.imgBackground = null;
  }
}
