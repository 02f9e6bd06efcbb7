/*
 * Fills the settings fragment's five bound view fields by looking each one up by id and type in a
 * root view, and clears them again on unbind. Each lookup is required, so the constructor must run
 * on an inflated layout that contains all five views. unbind may run only once; a second call
 * throws IllegalStateException because target is already null.
 */
package vn.welvarel.lockscreen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import vn.welvarel.lockscreen.R;

public class NewUISettingFragment_ViewBinding implements Unbinder {
  private NewUISettingFragment target;

  @UiThread
  public NewUISettingFragment_ViewBinding(NewUISettingFragment target, View source) {
    this.target = target;

    target.recyclerTheme = Utils.findRequiredViewAsType(source, R.id.recyclerTheme, "field 'recyclerTheme'", RecyclerView.class);
    target.recyclerMore = Utils.findRequiredViewAsType(source, R.id.recyclerMore, "field 'recyclerMore'", RecyclerView.class);
    target.switchPassCode = Utils.findRequiredViewAsType(source, R.id.switchPassCode, "field 'switchPassCode'", Switch.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.mAdViewCenter = Utils.findRequiredViewAsType(source, R.id.adViewCenter, "field 'mAdViewCenter'", AdView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NewUISettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeated unbind fails. Nulling the view fields makes the
    // fragment's ad listeners skip their visibility changes.
    this.target = null;

    target.recyclerTheme = null;
    target.recyclerMore = null;
    target.switchPassCode = null;
    target.mAdView = null;
    target.mAdViewCenter = null;
  }
}
