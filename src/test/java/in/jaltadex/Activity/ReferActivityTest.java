/*
 * Gives ReferActivity a fake contacts provider and checks the list it builds, its search filter
 * and inviting. PhoneBook answers every query with five fixed rows, and the listed numbers appear
 * with their formatting stripped. A RecyclerView has children only after layout, so every read
 * forces a measure and layout first. invite clicks the row whose shown number matches, and a fresh
 * activity then shows that an invited number is no longer listed.
 */
package in.jaltadex.Activity;

import static in.jaltadex.TestSupport.logIn;
import static in.jaltadex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.TextView;

import in.jaltadex.R;
import in.jaltadex.TestSupport;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import loyaltyserver.LoyaltyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReferActivityTest {

    /** The device's contacts, as the phone book gives them. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
            // The numbers use a +91 prefix with spaces, a leading zero with a dash, and brackets
            // with spaces; each is expected to be listed as its ten bare digits.
            cursor.addRow(new Object[]{"Asha", "+91 98765 43210"});
            cursor.addRow(new Object[]{"Bala", "098765-43211"});
            cursor.addRow(new Object[]{"Chitra", "(987) 654-3212"});
            cursor.addRow(new Object[]{"Chitra Work", "9876543212"});
            // This number is too short for a referral: it is listed, but inviting it is refused
            // with a toast.
            cursor.addRow(new Object[]{"Dev", "12345"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final LoyaltyServer server = TestSupport.server();

    /** Lays the list out, as a frame would. */
    private static void layOut(ReferActivity refer) {
        // Exact 1080 by 5000 specs give the list room to lay out every row, so getChildCount
        // covers all the contacts and not only the visible ones.
        refer.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        refer.recyclerView.layout(0, 0, 1080, 5000);
    }

    private static Set<String> listedNumbers(ReferActivity refer) {
        layOut(refer);
        Set<String> numbers = new HashSet<>();
        for (int row = 0; row < refer.recyclerView.getChildCount(); row++) {
            numbers.add(((TextView) refer.recyclerView.getChildAt(row).findViewById(R.id.contact_number)).getText().toString());
        }
        return numbers;
    }

    private static void invite(ReferActivity refer, String number) {
        layOut(refer);
        for (int row = 0; row < refer.recyclerView.getChildCount(); row++) {
            View item = refer.recyclerView.getChildAt(row);
            if (((TextView) item.findViewById(R.id.contact_number)).getText().toString().equals(number)) {
                item.findViewById(R.id.invitebtn).performClick();
            }
        }
    }

    @Test
    public void listsCleanContactsAndInvitesThem() {
        logIn(RuntimeEnvironment.getApplication(), "9600000001", 0);
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        ReferActivity refer = Robolectric.buildActivity(ReferActivity.class).setup().get();
        assertEquals(Set.of("9876543210", "9876543211", "9876543212", "12345"), listedNumbers(refer));

        // The search matches names regardless of case, so "chit" finds the Chitra rows, and it
        // matches numbers by substring.
        refer.contactSearch.setText("chit");
        assertEquals(Set.of("9876543212"), listedNumbers(refer));
        refer.contactSearch.setText("43211");
        assertEquals(Set.of("9876543211"), listedNumbers(refer));
        refer.contactSearch.setText("");

        // 12345 is refused with a toast.
        invite(refer, "12345");
        assertEquals("Phone Number is not valid for refer", ShadowToast.getTextOfLatestToast());
        invite(refer, "9876543210");
        // After a successful invite the number leaves the list, which is why the test waits for
        // three distinct numbers.
        waitFor(() -> listedNumbers(refer).size() == 3);
        assertEquals("Invited Success", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("9876543210"), server.userRecord("9600000001").get("invited"));

        // A new screen gets the invited numbers from the server and leaves 9876543210 out from the
        // start.
        ReferActivity again = Robolectric.buildActivity(ReferActivity.class).setup().get();
        waitFor(() -> listedNumbers(again).size() == 3);
        assertEquals(Set.of("9876543211", "9876543212", "12345"), listedNumbers(again));
    }
}
