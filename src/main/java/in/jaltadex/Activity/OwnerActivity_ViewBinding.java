/*
 * Links `OwnerActivity`'s spinner field and its back-button click to views in a given tree.
 * `unbind` removes both, so the views no longer point at the activity.
 */
package in.jaltadex.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import in.jaltadex.R;

public class OwnerActivity_ViewBinding implements Unbinder {
  private OwnerActivity target;

  private View backBtn;

  @UiThread
  public OwnerActivity_ViewBinding(OwnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OwnerActivity_ViewBinding(final OwnerActivity target, View source) {
    this.target = target;

    View view;
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SpinKitView.class);
    // A required view that is missing makes this lookup throw, naming the method in the message.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtn'");
    backBtn = view;
    // The debouncing listener drops further clicks that come before the first one is handled, so
    // one tap calls `backBtn` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnerActivity target = this.target;
    // `target` is nulled right after this check, so `unbind` can only succeed once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;

    // Removing the listener drops the button's reference to the activity held by the inner class.
    backBtn.setOnClickListener(null);
    backBtn = null;
  }
}
