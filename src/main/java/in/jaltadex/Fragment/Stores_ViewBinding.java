/*
 * Binds a Stores fragment to its layout. The constructor writes six required views into the
 * fragment's fields and attaches a debounced listener on the redeem button that calls
 * redeemPoints. unbind may run once: it nulls those fields and detaches the listener, and it
 * throws if the bindings are already cleared.
 */
package in.jaltadex.Fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textfield.TextInputEditText;

import in.jaltadex.R;

public class Stores_ViewBinding implements Unbinder {
  private Stores target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View redeemRewards;

  @UiThread
  public Stores_ViewBinding(final Stores target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout has to
    // contain all six views.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SpinKitView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextInputEditText.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.standardBottomSheet, "field 'bottomSheet'", FrameLayout.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
    target.userPoints = Utils.findRequiredViewAsType(source, R.id.userPoints, "field 'userPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.redeemRewards, "method 'redeemPoints'");
    redeemRewards = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redeemPoints();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Stores target = this.target;
    // A second call fails here, because the first call nulled target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.mWebView = null;
    target.points = null;
    target.bottomSheet = null;
    target.storeName = null;
    target.userPoints = null;

    // Removing the listener drops the anonymous class that captured the fragment.
    redeemRewards.setOnClickListener(null);
    redeemRewards = null;
  }
}
