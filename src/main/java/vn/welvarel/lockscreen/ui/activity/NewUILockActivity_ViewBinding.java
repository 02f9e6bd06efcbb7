/*
 * Fills the four view fields of NewUILockActivity by looking each one up by id in a given root
 * view, and sets them back to null on unbind. The one-argument constructor uses the activity's
 * decor view as the root. Each lookup throws if the id is absent or the view has another type, so
 * the layout must contain all four.
 */
package vn.welvarel.lockscreen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.welvarel.lockscreen.R;

public class NewUILockActivity_ViewBinding implements Unbinder {
  private NewUILockActivity target;

  @UiThread
  public NewUILockActivity_ViewBinding(NewUILockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUILockActivity_ViewBinding(NewUILockActivity target, View source) {
    this.target = target;

    target.bgLockScreen = Utils.findRequiredViewAsType(source, R.id.bgLockScreen, "field 'bgLockScreen'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rlLock = Utils.findRequiredViewAsType(source, R.id.rlLock, "field 'rlLock'", RelativeLayout.class);
    // The container id fills the flSetting field.
    target.flSetting = Utils.findRequiredViewAsType(source, R.id.container, "field 'flSetting'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUILockActivity target = this.target;
    // Unbinding a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgLockScreen = null;
    target.viewPager = null;
    target.rlLock = null;
    target.flSetting = null;
  }
}
