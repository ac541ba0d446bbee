/*
 * Settings tab: click handlers bound by ButterKnife open the profile, static page, feedback,
 * contact and address screens. Two switches show alert flags stored as "1" or "0". Toggling one
 * saves its flag and subscribes to or unsubscribes from the Firebase topic named after it, so the
 * stored value and the topic subscription change together. The fragment is its controller's
 * listener, but its three callbacks are empty, so any response the controller delivers is dropped.
 */
package in.jaltadex.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.messaging.FirebaseMessaging;
import com.suke.widget.SwitchButton;

import in.jaltadex.API.ApiResponseListener;
import in.jaltadex.API.Controller;
import in.jaltadex.API.SuperClass;
import in.jaltadex.Activity.AddressActivity;
import in.jaltadex.Activity.ContactActivity;
import in.jaltadex.Activity.FeedbackActivity;
import in.jaltadex.Activity.ProfileActivity;
import in.jaltadex.Activity.StaticPageActivity;
import in.jaltadex.Model.User;
import in.jaltadex.R;
import in.jaltadex.Storage.SharedHelper;
import in.jaltadex.Storage.SharedPrefManager;

public class Settings extends Fragment implements ApiResponseListener {

    private Context context;
    private Activity activity;
    private Controller controller;
    private User user;

    @BindView(R.id.rewards_alert) SwitchButton rewards_alert;
    @BindView(R.id.promotional_alert) SwitchButton promotional_alert;

    @OnClick(R.id.profileClickView) void profileClickView(View view){
        startActivity(new Intent(activity, ProfileActivity.class));
    }

    @OnClick(R.id.privacyPolicyClickLayout) void goToPrivacyPolicy(){
        Intent intent = new Intent(context, StaticPageActivity.class);
        // The page_name extra carries the title of the page StaticPageActivity is opened for.
        intent.putExtra("page_name", "Privacy Policy");
        startActivity(intent);
    }

    @OnClick(R.id.termsAndConditionsClickLayout) void goToTermsAndConditionsLayout(){
        Intent intent = new Intent(context, StaticPageActivity.class);
        intent.putExtra("page_name", "Terms & Conditions");
        startActivity(intent);
    }

    @OnClick(R.id.feedbackClickLayout) void goToFeedbackPageLayout(){
        startActivity(new Intent(context, FeedbackActivity.class));
    }

    @OnClick(R.id.contactClickLayout) void goToContactPageLayout(){
        startActivity(new Intent(context, ContactActivity.class));
    }

    @OnClick(R.id.addressClickLayout) void goToAddressPageLayout(){
        startActivity(new Intent(context, AddressActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);
        context = getContext();
        activity = getActivity();
        controller = new Controller(this);

        user = SharedPrefManager.getInstance(context).getUser();

        // Only the exact value "1" checks the switch; "0" or any other value leaves it in its
        // layout default.
        if (SharedHelper.getKey(context, "isRewardsAlert").equals("1")){
            // Set before the listener is attached, so restoring the saved state does not write the
            // preference or resubscribe to the topic.
            rewards_alert.setChecked(true);
        }

        if (SharedHelper.getKey(context, "isPromotionalAlert").equals("1")){
            promotional_alert.setChecked(true);
        }

        // Each toggle saves the flag and changes the topic subscription in the same step, so the
        // next view creation shows what was last chosen.
        rewards_alert.setOnCheckedChangeListener((switchButton, isChecked) -> {
            if (isChecked){
                SharedHelper.putKey(context, "isRewardsAlert", "1");
                FirebaseMessaging.getInstance().subscribeToTopic("rewards_alert");
            } else {
                SharedHelper.putKey(context, "isRewardsAlert", "0");
                FirebaseMessaging.getInstance().unsubscribeFromTopic("rewards_alert");
            }

        });

        // Same pattern as the rewards switch, using its own preference key and topic name.
        promotional_alert.setOnCheckedChangeListener((switchButton, isChecked) -> {
            if (isChecked){
                SharedHelper.putKey(context, "isPromotionalAlert", "1");
                FirebaseMessaging.getInstance().subscribeToTopic("promotional_alert");
            } else {
                SharedHelper.putKey(context, "isPromotionalAlert", "0");
                FirebaseMessaging.getInstance().unsubscribeFromTopic("promotional_alert");
            }

        });
        return view;
    }

    /**
     * Empty bodies: success, failure and error from the controller are all ignored by this screen.
     */
    @Override
    public void onSuccess(String tag, SuperClass response) { }

    @Override
    public void onFailure(String message) { }

    @Override
    public void onError(String message) { }
}
