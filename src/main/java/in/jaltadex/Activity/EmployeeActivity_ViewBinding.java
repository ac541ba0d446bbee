/*
 * Connects an EmployeeActivity to its views for ButterKnife. The constructor stores the spinner,
 * web view, both mode buttons, scanner view, bottom sheet and phone field in the activity. It also
 * attaches debouncing click listeners that call addRewardsBtn, addUserBtn and BackPress. unbind
 * clears each stored field and detaches the three listeners, keeping its own references to the
 * clicked views because the back button has no field in the activity.
 */
package in.jaltadex.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.budiyev.android.codescanner.CodeScannerView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import in.jaltadex.R;

public class EmployeeActivity_ViewBinding implements Unbinder {
  private EmployeeActivity target;

  private View addRewardsBtn;

  private View addUserBtn;

  private View backBtn;

  public EmployeeActivity_ViewBinding(EmployeeActivity target) {
    // Looks views up under the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public EmployeeActivity_ViewBinding(final EmployeeActivity target, View source) {
    this.target = target;

    View view;
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SpinKitView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // A view that is both a field and a click target is found once and then cast to MaterialButton
    // for the field; a missing id or a wrong type makes the binding throw.
    view = Utils.findRequiredView(source, R.id.addRewardsBtn, "field 'addRewardsBtn' and method 'addRewardsBtn'");
    target.addRewardsBtn = Utils.castView(view, R.id.addRewardsBtn, "field 'addRewardsBtn'", MaterialButton.class);
    addRewardsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no View, so the clicked view is not passed on.
        target.addRewardsBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.addUserBtn, "field 'addUserBtn' and method 'addUserBtn'");
    target.addUserBtn = Utils.castView(view, R.id.addUserBtn, "field 'addUserBtn'", MaterialButton.class);
    addUserBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addUserBtn();
      }
    });
    target.scanner_view = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'scanner_view'", CodeScannerView.class);
    target.standardBottomSheet = Utils.findRequiredViewAsType(source, R.id.standardBottomSheet, "field 'standardBottomSheet'", FrameLayout.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextInputEditText.class);
    // The back button binds only a method, which is named BackPress in the activity.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'BackPress'");
    backBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BackPress();
      }
    });
  }

  @Override
  public void unbind() {
    EmployeeActivity target = this.target;
    // Each binding unbinds once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.mWebView = null;
    target.addRewardsBtn = null;
    target.addUserBtn = null;
    target.scanner_view = null;
    target.standardBottomSheet = null;
    target.phoneNumber = null;

    addRewardsBtn.setOnClickListener(null);
    addRewardsBtn = null;
    addUserBtn.setOnClickListener(null);
    addUserBtn = null;
    backBtn.setOnClickListener(null);
    backBtn = null;
  }
}
