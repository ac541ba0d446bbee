/*
 * Binds the OTP screen's four digit fields, the code-sent label and the clear button into
 * PhoneLoginOTPActivity, and nulls those references on unbind. The one-argument constructor
 * searches the window's decor view, while the two-argument one searches any given root. Every
 * lookup goes through Utils.findRequiredViewAsType, which fails when an id is missing or the view
 * has another type, so the layout must contain all six ids.
 */
package in.jaltadex.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import in.jaltadex.R;

public class PhoneLoginOTPActivity_ViewBinding implements Unbinder {
  private PhoneLoginOTPActivity target;

  @UiThread
  public PhoneLoginOTPActivity_ViewBinding(PhoneLoginOTPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginOTPActivity_ViewBinding(PhoneLoginOTPActivity target, View source) {
    this.target = target;

    target.otp_1 = Utils.findRequiredViewAsType(source, R.id.otp_1, "field 'otp_1'", TextView.class);
    target.otp_2 = Utils.findRequiredViewAsType(source, R.id.otp_2, "field 'otp_2'", TextView.class);
    target.otp_3 = Utils.findRequiredViewAsType(source, R.id.otp_3, "field 'otp_3'", TextView.class);
    target.otp_4 = Utils.findRequiredViewAsType(source, R.id.otp_4, "field 'otp_4'", TextView.class);
    target.codeSentText = Utils.findRequiredViewAsType(source, R.id.codeSentText, "field 'codeSentText'", TextView.class);
    target.numpad_clear = Utils.findRequiredViewAsType(source, R.id.numpad_clear, "field 'numpad_clear'", MaterialButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginOTPActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otp_1 = null;
    target.otp_2 = null;
    target.otp_3 = null;
    target.otp_4 = null;
    target.codeSentText = null;
    target.numpad_clear = null;
  }
}
