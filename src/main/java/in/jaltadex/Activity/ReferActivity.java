/*
 * Lists the device's phone contacts so the user can invite them, narrows the list with a search
 * box, and removes contacts that the server reports as already invited. onCreate reads the
 * contacts and builds the adapter, then requests the invited numbers with the stored token. That
 * reply prunes contactsList and reapplies the current search text. An inviteNumbersResponse reply
 * triggers a fresh fetch of invited numbers, so the list is pruned again after each invite.
 */
package in.jaltadex.Activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.jaltadex.API.ApiResponseListener;
import in.jaltadex.API.Controller;
import in.jaltadex.API.SuperClass;
import in.jaltadex.Adapter.ContactListAdapter;
import in.jaltadex.Model.Contacts;
import in.jaltadex.Model.Invited;
import in.jaltadex.R;
import in.jaltadex.Response.InviteResponse;
import in.jaltadex.Storage.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReferActivity extends AppCompatActivity implements ApiResponseListener {
    /**
     * Full, unfiltered list; filter always builds from it, and only the server's invited list
     * removes entries.
     */
    private List<Contacts> contactsList = new ArrayList<>();
    private List<Invited> invited = new ArrayList<>();

    private ContactListAdapter contactListadapter;
    private Contacts contacts;

    private Controller controller;
    private String token;

    @BindView(R.id.recycleviewtoinvite) RecyclerView recyclerView;
    @BindView(R.id.contactSearch) EditText contactSearch;

    /**
     * Handles a click on the back button.
     */
    @OnClick(R.id.backBtn)
    void BackPress(){
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);
        ButterKnife.bind(this);

        controller = new Controller(this);
        token  = SharedPrefManager.getInstance(this).getToken();
        // Must run before the request below: onSuccess calls filter, which uses the adapter that
        // getContactList creates.
        getContactList();
        controller.getInvitedNumbers(token);
    }

    private void getContactList() {
        Map<String, String> phoneList = new HashMap<String, String>();
        ContentResolver cr = getContentResolver();
        // Queries phone-number rows, one row per stored number, so a contact with two numbers
        // yields two entries.
        Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, null, null, null);
        while(cur.moveToNext()){
            String name = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String phoneNo = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

            // Removes parentheses, whitespace and hyphens; for example "(098) 765-43210" becomes
            // "09876543210" before the prefix steps below.
            phoneNo = phoneNo.replaceAll("[()\\s-]+", "");
            // Drops one leading "0", then a leading "+91". For example, "09876543210" and
            // "+919876543210" both become "9876543210".
            if(phoneNo.startsWith("0")){
                phoneNo = phoneNo.substring(1);
            }
            if(phoneNo.startsWith("+91")){
                phoneNo = phoneNo.substring(3);
            }

            // Keyed by the cleaned number, so repeated numbers, in any of those forms, collapse
            // into one entry and the last name read wins.
            phoneList.put(phoneNo,name);
        }


        // HashMap iteration order is unspecified, so the list is not sorted by name or number.
        for(Map.Entry<String,String> entry : phoneList.entrySet()){
            String key = entry.getKey();
            String value = entry.getValue();
            contacts = new Contacts();
            contacts.setName(value);
            contacts.setPhonenumber(key);
            contactsList.add(contacts);
        }

        cur.close();

        // The adapter receives the full list plus the controller and token.
        contactListadapter = new ContactListAdapter(this,contactsList,controller,token);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(contactListadapter);
        contactSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so the list follows the box as each character is typed or
                // removed.
                filter(editable.toString());
            }
        });
    }

    /**
     * Matches a case-insensitive substring of the name or the number; "98" keeps "9876543210", and
     * empty text matches every contact, which restores the full list.
     */
    private void filter(String text) {
        List<Contacts> filteredlist = new ArrayList<>();
        for(Contacts item : contactsList){
            if(item.getName().toLowerCase().contains(text.toLowerCase()) || item.getPhonenumber().toLowerCase().contains(text.toLowerCase())){
                filteredlist.add(item);
            }
        }
        contactListadapter.filterList(filteredlist);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onSuccess(String responseName, SuperClass superClass) {
        if(responseName.equals("getInvitedNumbersResponse")){

            InviteResponse inviteResponse = (InviteResponse) superClass;
            // The loop below walks a copy so removing from contactsList does not break its
            // iteration. Numbers must equal the cleaned form from getContactList exactly; if
            // several invited entries match one contact, the extra remove calls find nothing and
            // change nothing.
            List<Invited> invitedNumbers = inviteResponse.getData().getInvited();

            // drop contacts that have already been invited
            for (Contacts cont : new ArrayList<>(this.contactsList)){
                for(Invited invitedNumber : invitedNumbers){
                    if(invitedNumber.getPhone().equals(cont.getPhonenumber())){
                        this.contactsList.remove(cont);
                    }
                }
            }
            // The list is shown through the search box's text, which may hold a query.
            filter(contactSearch.getText().toString());
        }
        // Refetches invited numbers after an invite so the invited contact drops out of the list.
        if(responseName.equals("inviteNumbersResponse")){
            controller.getInvitedNumbers(token);
            Toast.makeText(this,"Invited Success",Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onFailure(String message) {
        // Shows the message as given; the empty-string concatenation turns a null message into the
        // text "null".
        Toast.makeText(this,""+message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String message) {
        Toast.makeText(this,""+message,Toast.LENGTH_SHORT).show();
    }
}
