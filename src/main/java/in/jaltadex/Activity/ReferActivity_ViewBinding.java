/*
 * Binds the contact RecyclerView and the search box into ReferActivity, and sends debounced clicks
 * on the backBtn view to BackPress. BackPress takes no argument, so the clicked view is dropped.
 * unbind nulls both fields and detaches the back listener, and it may run only once.
 */
package in.jaltadex.Activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.jaltadex.R;

public class ReferActivity_ViewBinding implements Unbinder {
  private ReferActivity target;

  private View backBtn;

  @UiThread
  public ReferActivity_ViewBinding(ReferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferActivity_ViewBinding(final ReferActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleviewtoinvite, "field 'recyclerView'", RecyclerView.class);
    target.contactSearch = Utils.findRequiredViewAsType(source, R.id.contactSearch, "field 'contactSearch'", EditText.class);
    // The description string names the bound method and is used in the error raised when the id is
    // absent.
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
  @CallSuper
  public void unbind() {
    ReferActivity target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.contactSearch = null;

    backBtn.setOnClickListener(null);
    backBtn = null;
  }
}
