/*
 * Wires a Settings screen to its inflated layout. The constructor looks up two SwitchButton views
 * and six clickable views in source, writes the switches into the target, and attaches a debounced
 * click listener to each clickable view that forwards to the matching Settings method. The
 * clickable views are kept in fields of this binding so unbind can detach their listeners later.
 * unbind runs once after the constructor: it clears the target's switch fields, removes each
 * listener and drops every reference, and a second call throws.
 */
package in.jaltadex.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;

import in.jaltadex.R;

public class Settings_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null marks the binding as cleared, which the check in unbind relies
   * on.
   */
  private Settings target;

  /**
   * Each of these six views is kept only so unbind can remove the listener set on it; the target
   * never receives them.
   */
  private View profileClickView;
  private View privacyPolicyLayout;
  private View termsAndConditionsLayout;
  private View goToFeedbackPageLayout;
  private View goToContactPageLayout;
  private View goToAddressPageLayout;

  @UiThread
  public Settings_ViewBinding(final Settings target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if source has no view with this id or the view has the wrong type;
    // the quoted text names the member in that error.
    target.rewards_alert = Utils.findRequiredViewAsType(source, R.id.rewards_alert, "field 'rewards_alert'", SwitchButton.class);
    target.promotional_alert = Utils.findRequiredViewAsType(source, R.id.promotional_alert, "field 'promotional_alert'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.profileClickView, "method 'profileClickView'");
    profileClickView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before this one is
    // dispatched, so a quick double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only handler that passes the clicked view on; the other five call methods
        // that take no arguments.
        target.profileClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyPolicyClickLayout, "method 'goToPrivacyPolicy'");
    privacyPolicyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.termsAndConditionsClickLayout, "method 'goToTermsAndConditionsLayout'");
    termsAndConditionsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToTermsAndConditionsLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackClickLayout, "method 'goToFeedbackPageLayout'");
    goToFeedbackPageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToFeedbackPageLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.contactClickLayout, "method 'goToContactPageLayout'");
    goToContactPageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToContactPageLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.addressClickLayout, "method 'goToAddressPageLayout'");
    goToAddressPageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAddressPageLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Settings target = this.target;
    // A second unbind fails here, because the first one set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rewards_alert = null;
    target.promotional_alert = null;
    // Removing a listener also drops the anonymous class, which holds the captured target, so the
    // views no longer keep the Settings instance reachable.
    profileClickView.setOnClickListener(null);
    profileClickView = null;
    privacyPolicyLayout.setOnClickListener(null);
    privacyPolicyLayout = null;
    termsAndConditionsLayout.setOnClickListener(null);
    termsAndConditionsLayout = null;
    goToFeedbackPageLayout.setOnClickListener(null);
    goToFeedbackPageLayout = null;
    goToContactPageLayout.setOnClickListener(null);
    goToContactPageLayout = null;
    goToAddressPageLayout.setOnClickListener(null);
    goToAddressPageLayout = null;
  }
}
