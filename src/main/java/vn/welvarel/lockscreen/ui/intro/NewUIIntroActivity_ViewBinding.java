/*
 * Binds the four intro views (the pager, both arrows and the start text) onto the activity, and
 * nulls them on unbind. The one-argument constructor searches the window's decor view, so it must
 * run after the content view is set; the two-argument form searches any given root. unbind may run
 * only once; a second call throws IllegalStateException.
 */
package vn.welvarel.lockscreen.ui.intro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.welvarel.lockscreen.R;

public class NewUIIntroActivity_ViewBinding implements Unbinder {
  private NewUIIntroActivity target;

  @UiThread
  public NewUIIntroActivity_ViewBinding(NewUIIntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUIIntroActivity_ViewBinding(NewUIIntroActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerIntro, "field 'mViewPager'", ViewPager.class);
    target.mToLeft = Utils.findRequiredViewAsType(source, R.id.toLeft, "field 'mToLeft'", ImageView.class);
    target.mToRight = Utils.findRequiredViewAsType(source, R.id.toRight, "field 'mToRight'", ImageView.class);
    target.mToStart = Utils.findRequiredViewAsType(source, R.id.toStart, "field 'mToStart'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NewUIIntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mToLeft = null;
    target.mToRight = null;
    target.mToStart = null;
  }
}
