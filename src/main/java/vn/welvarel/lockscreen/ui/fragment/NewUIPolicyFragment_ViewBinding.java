package vn.welvarel.lockscreen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.welvarel.lockscreen.R;

/**
 * Binds the back button and the policy text. Each lookup throws if the id is missing or the view
 * has another type.
 */
public class NewUIPolicyFragment_ViewBinding implements Unbinder {
  private NewUIPolicyFragment target;

  @UiThread
  public NewUIPolicyFragment_ViewBinding(NewUIPolicyFragment target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tvPolicy, "field 'tvPolicy'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NewUIPolicyFragment target = this.target;
    // A second unbind throws, because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvPolicy = null;
  }
}
