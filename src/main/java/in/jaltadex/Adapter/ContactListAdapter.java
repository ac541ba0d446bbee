/*
 * RecyclerView adapter showing each contact's name and phone number with an invite button. Tapping
 * the button sends the number and the stored token through the controller, but only when the
 * number is exactly 10 characters long. filterList replaces the backing list and redraws, so a
 * filtered list can be swapped in at any time.
 */
package in.jaltadex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import in.jaltadex.API.Controller;
import in.jaltadex.Model.Contacts;
import in.jaltadex.R;

import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ContactListHolder> {

    private Context mCtx;
    private List<Contacts> contactsList;
    private Controller controller;
    /**
     * Passed unchanged with every invite request made from any row.
     */
    private String token;

    public ContactListAdapter(Context mCtx, List<Contacts> contactsList, Controller controller, String token) {
        this.mCtx = mCtx;
        this.contactsList = contactsList;
        this.controller = controller;
        this.token = token;
    }

    @Override
    public ContactListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.recycle_contact_list,parent,false);
        return new ContactListHolder(view);
    }

    /**
     * Keeps the caller's list reference rather than copying it, and notifyDataSetChanged redraws
     * all rows, whatever changed.
     */
    public void filterList(List<Contacts> contacts) {
        this.contactsList = contacts;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ContactListHolder holder, int position) {
        final Contacts contacts = contactsList.get(position);

        holder.name.setText(contacts.getName());
        holder.number.setText(contacts.getPhonenumber());

        holder.invite.setOnClickListener(v -> {
            // The check counts characters, not digits, so "98765 43210" has 11 characters and is
            // rejected just like a 9-digit number.
            if (contacts.getPhonenumber().length() != 10){
                Toast.makeText(mCtx, "Phone Number is not valid for refer", Toast.LENGTH_SHORT).show();
            } else {
                controller.inviteNumber(contacts.getPhonenumber(), token);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contactsList.size();
    }

    /**
     * Looks up the row's three views once per holder so binding only sets text and the click
     * listener.
     */
    class ContactListHolder extends RecyclerView.ViewHolder {

        private TextView name, number;
        private Button invite;

        public ContactListHolder(View view) {
            super(view);
            name = view.findViewById(R.id.contact_name);
            number = view.findViewById(R.id.contact_number);
            invite = view.findViewById(R.id.invitebtn);
        }
    }
}
