/*
 * Connects a ContactActivity to its views for ButterKnife. The loading spinner is found by id and
 * stored in the activity, and back-button taps go to the activity's backBtn method.
 */
package in.jaltadex.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import in.jaltadex.R;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  private View backBtn;

  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SpinKitView.class);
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
    ContactActivity target = this.target;
    // unbind may run once per binding, because a second call finds target already cleared and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;

    // Clearing the listener drops the anonymous handler's reference to the activity.
    backBtn.setOnClickListener(null);
    backBtn = null;
  }
}
