/*
 * Fills Partner's loading and mWebView fields from the layout by id, throwing if either is missing
 * or mistyped. unbind nulls both fields and can run only once.
 */
package in.jaltadex.Fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import in.jaltadex.R;

public class Partner_ViewBinding implements Unbinder {
  private Partner target;

  public Partner_ViewBinding(Partner target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SpinKitView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    Partner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of nulling fields twice.
    this.target = null;

    target.loading = null;
    target.mWebView = null;
  }
}
