/*
 * Connects two views of a LockTimeFragment layout to its click methods: the flash view calls
 * OnClickFlash and the camera view calls OnClickCamera. Each goes through a listener that drops
 * rapid repeat taps, and unbind detaches both listeners and may run only once.
 */
package vn.welvarel.lockscreen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.welvarel.lockscreen.R;

public class LockTimeFragment_ViewBinding implements Unbinder {
  private LockTimeFragment target;

  private View view2131296346;

  private View view2131296374;

  @UiThread
  public LockTimeFragment_ViewBinding(final LockTimeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a missing view fails when binding
    // rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.flashShip, "method 'OnClickFlash'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFlash();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCamera, "method 'OnClickCamera'");
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickCamera();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
  }
}
