/*
 * Sets up the gift-card form. The mode is "renew" when the stored preferences report a login and
 * "new" otherwise, and that choice decides which fields show: the new-account block for new, the
 * username field for renew. Each of the three buttons gets a GiftCardClickListener built on this
 * activity and its index. The public fields are the form state those listeners are given access
 * to.
 */
package lantevik.streambox.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.nemosofts.material.ProgressDialog;

import app.callbacks.GiftCardClickListener;
import app.callbacks.InsetsPaddingListener;
import app.prefs.PreferenceStore;
import lantevik.streambox.utils.helper.AppDataHelper;
import latvtuya.appcom.R;
import s0.x_2;

// Activation with a gift card code: a new account (name, last name, country, WhatsApp) or, when
// signed in, the renewal of the account named.
public class GiftCardActivity extends PageActivity {

    public static final int defaultValue = 0;
    /**
     * These are the spinner's choices in this order, so a spinner position is also an index into
     * this array.
     */
    public final String[] countryCodes = {"+1", "+34", "+44", "+52", "+54", "+57"};
    public EditText etGiftCode, etName, etLastname, etWhatsapp, etUsername;
    public Spinner spCountry;
    public String mode;
    public PreferenceStore prefs;
    public AppDataHelper helper;
    public ProgressDialog progressDialog;
    public int retryCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_card;
    }

    @Override
    x_2 insets() {
        return new InsetsPaddingListener(20);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PreferenceStore(this, 2);
        helper = new AppDataHelper((Context) this);
        progressDialog = new ProgressDialog(this);
        mode = prefs.isLoggedIn() ? "renew" : "new";
        etGiftCode = findViewById(R.id.et_gift_code);
        etName = findViewById(R.id.et_name);
        etLastname = findViewById(R.id.et_lastname);
        etWhatsapp = findViewById(R.id.et_whatsapp);
        etUsername = findViewById(R.id.et_username);
        spCountry = findViewById(R.id.sp_country);
        spCountry.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, countryCodes));
        findViewById(R.id.ll_new_account).setVisibility(mode.equals("new") ? View.VISIBLE : View.GONE);
        etUsername.setVisibility(mode.equals("new") ? View.GONE : View.VISIBLE);
        // The stored username is filled in for both modes, but the field is hidden in new mode, so
        // it only shows for a renewal.
        etUsername.setText(prefs.getUserName());
        // The order of these ids fixes the index passed to each listener: 0 for submit, 1 for
        // acquire and 2 for the back arrow. Setting a listener on iv_back_page replaces the one
        // PageActivity's onCreate set, which called finish().
        int[] buttons = {R.id.ll_btn_submit, R.id.ll_btn_acquire, R.id.iv_back_page};
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new GiftCardClickListener(this, i));
        }
    }
}
