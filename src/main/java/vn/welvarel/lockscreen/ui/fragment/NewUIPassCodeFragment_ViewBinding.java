/*
 * Connects NewUIPassCodeFragment's annotated fields to views in its inflated layout and wires the
 * cancel and clear views to its handler methods. The constructor looks up each id in source and
 * fails if a view is missing or has the wrong type. unbind reverses this by nulling the fields and
 * detaching the two listeners it set. The digit keys are bound only as fields; the fragment sets
 * their click handling itself.
 */
package vn.welvarel.lockscreen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.welvarel.lockscreen.R;
import vn.welvarel.lockscreen.widgets.ButtonSquare;

public class NewUIPassCodeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private NewUIPassCodeFragment target;

  /**
   * The cancel and clear views are kept so that unbind can remove the listeners attached here.
   */
  private View txtCancelView;

  private View tvClearView;

  @UiThread
  public NewUIPassCodeFragment_ViewBinding(final NewUIPassCodeFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error thrown when the id is missing or the
    // view has another type.
    target.ivDot1 = Utils.findRequiredViewAsType(source, R.id.iv_dot1, "field 'ivDot1'", ImageView.class);
    target.ivDot2 = Utils.findRequiredViewAsType(source, R.id.iv_dot2, "field 'ivDot2'", ImageView.class);
    target.ivDot3 = Utils.findRequiredViewAsType(source, R.id.iv_dot3, "field 'ivDot3'", ImageView.class);
    target.ivDot4 = Utils.findRequiredViewAsType(source, R.id.iv_dot4, "field 'ivDot4'", ImageView.class);
    target.ivDot5 = Utils.findRequiredViewAsType(source, R.id.iv_dot5, "field 'ivDot5'", ImageView.class);
    target.ivDot6 = Utils.findRequiredViewAsType(source, R.id.iv_dot6, "field 'ivDot6'", ImageView.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ButtonSquare.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ButtonSquare.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ButtonSquare.class);
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", ButtonSquare.class);
    target.ivFive = Utils.findRequiredViewAsType(source, R.id.iv_five, "field 'ivFive'", ButtonSquare.class);
    target.ivSix = Utils.findRequiredViewAsType(source, R.id.iv_six, "field 'ivSix'", ButtonSquare.class);
    target.ivSeven = Utils.findRequiredViewAsType(source, R.id.iv_seven, "field 'ivSeven'", ButtonSquare.class);
    target.ivEight = Utils.findRequiredViewAsType(source, R.id.iv_eight, "field 'ivEight'", ButtonSquare.class);
    target.ivNine = Utils.findRequiredViewAsType(source, R.id.iv_nine, "field 'ivNine'", ButtonSquare.class);
    target.ivZero = Utils.findRequiredViewAsType(source, R.id.iv_zero, "field 'ivZero'", ButtonSquare.class);
    // Cancel is both a field and a click target, so the view is found once, cast for the field,
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onCancelPasscode'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    // Debounced, so taps arriving in quick succession call onCancelPasscode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelPasscode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onClearPasscode'");
    target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearPasscode();
      }
    });
    target.tvPassCode = Utils.findRequiredViewAsType(source, R.id.pin_view_instructions, "field 'tvPassCode'", TextView.class);
    target.dotsLayout = Utils.findRequiredViewAsType(source, R.id.dotsLayout_prefs, "field 'dotsLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUIPassCodeFragment target = this.target;
    // A second unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDot1 = null;
    target.ivDot2 = null;
    target.ivDot3 = null;
    target.ivDot4 = null;
    target.ivDot5 = null;
    target.ivDot6 = null;
    target.ivOne = null;
    target.ivTwo = null;
    target.ivThree = null;
    target.ivFour = null;
    target.ivFive = null;
    target.ivSix = null;
    target.ivSeven = null;
    target.ivEight = null;
    target.ivNine = null;
    target.ivZero = null;
    target.txtCancel = null;
    target.tvClear = null;
    target.tvPassCode = null;
    target.dotsLayout = null;

    // Detaching the listeners stops taps from calling into the fragment after its view fields are
    // released.
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
