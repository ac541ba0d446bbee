/*
 * Connects an AddressActivity to its views for ButterKnife. The constructor finds the loading
 * spinner and the web view by id, stores them in the activity, and sends back-button taps to the
 * activity's backBtn method. unbind later clears the same fields and detaches that listener.
 */
package in.jaltadex.Activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import in.jaltadex.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View backBtn;

  public AddressActivity_ViewBinding(AddressActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SpinKitView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtn'");
    backBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.mWebView = null;

    backBtn.setOnClickListener(null);
    backBtn = null;
  }
}
