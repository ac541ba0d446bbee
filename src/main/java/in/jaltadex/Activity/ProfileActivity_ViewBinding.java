/*
 * Binds the loading spinner into ProfileActivity and routes clicks on the backBtn view to its
 * backBtn method through a DebouncingOnClickListener, which suppresses rapid repeat clicks. The
 * clicked view is handed on as the method's argument. The back view is held in a field so unbind
 * can detach its listener later.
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

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  private View backBtn;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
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
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;

    // Removing the listener drops the anonymous listener's reference to the activity; the field is
    // then cleared too.
    backBtn.setOnClickListener(null);
    backBtn = null;
  }
}
