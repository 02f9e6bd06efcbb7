/*
 * Binds a NewUILockSettingFragment to its inflated layout. It fills the three toggle-icon fields
 * and the two slider fields, and routes taps on seven views to the fragment's click methods
 * through listeners that drop rapid repeat taps. Each clickable view is kept in its own field so
 * that unbind can remove its listener. unbind also sets the fragment's view fields to null; that
 * is why the fragment's delayed Wi-Fi and Bluetooth tasks check their icons for null.
 */
package vn.welvarel.lockscreen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.welvarel.lockscreen.R;
import vn.welvarel.lockscreen.widgets.BoxedVertical;
import vn.welvarel.lockscreen.widgets.SquareImageView;

public class NewUILockSettingFragment_ViewBinding implements Unbinder {
  private NewUILockSettingFragment target;

  private View view2131296380;

  private View view2131296370;

  private View view2131296371;

  private View view2131296346;

  private View view2131296374;

  private View view2131296372;

  private View view2131296373;

  @UiThread
  public NewUILockSettingFragment_ViewBinding(final NewUILockSettingFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivWifi, "field 'ivWifi' and method 'onClickWifi'");
    // castView throws an exception that names the field if the view is not a SquareImageView, so a
    // mismatched layout fails at bind time.
    target.ivWifi = Utils.castView(view, R.id.ivWifi, "field 'ivWifi'", SquareImageView.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWifi();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBlueTooth, "field 'ivBlueTooth' and method 'onClickBlueTooth'");
    target.ivBlueTooth = Utils.castView(view, R.id.ivBlueTooth, "field 'ivBlueTooth'", SquareImageView.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBlueTooth();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAirplane, "field 'ivAirplane' and method 'OnClickAirplane'");
    target.ivAirplane = Utils.castView(view, R.id.ivAirplane, "field 'ivAirplane'", SquareImageView.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickAirplane();
      }
    });
    // The sliders are bound only as fields; their listeners are set by the fragment itself in
    // setVolumn and setScreenBrightNess.
    target.mBoxedVerticalVolumn = Utils.findRequiredViewAsType(source, R.id.volumn, "field 'mBoxedVerticalVolumn'", BoxedVertical.class);
    target.mBoxedVerticalLight = Utils.findRequiredViewAsType(source, R.id.light, "field 'mBoxedVerticalLight'", BoxedVertical.class);
    // The camera view has no field; it is bound only to the fragment's onClick method.
    view = Utils.findRequiredView(source, R.id.ivCamera, "method 'onClick'");
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.flashShip, "method 'OnClickFlash'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFlash();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAlarm, "method 'OnClickAlarm'");
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickAlarm();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCalculator, "method 'OnClickCalculator'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickCalculator();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared first, so a repeated unbind throws while this call
    // can still reach the fragment's fields.
    NewUILockSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any of its code that runs after the view
    // is destroyed must check them first.
    target.ivWifi = null;
    target.ivBlueTooth = null;
    target.ivAirplane = null;
    target.mBoxedVerticalVolumn = null;
    target.mBoxedVerticalLight = null;

    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
