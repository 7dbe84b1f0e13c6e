/*
 * Edits the user's delivery contact. The screen is seeded from saved state after recreation, or
 * otherwise from the launching intent, and the values are filled into the inputs. Province, city
 * and county come from a CityPickerDialog. The title bar's confirm action runs submit, which
 * validates the inputs and posts them to the address update endpoint. On success it saves them in
 * UserPreferences and returns them to the caller under the same keys that start uses.
 */
package com.privibex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.christain.appbase.util.ClickUtil;
import com.christain.appbase.util.StringUtil;
import com.christain.appbase.util.TipHelper;
import com.christain.appbase.widget.TitleBar;
import com.christain.appbase.widget.TitleBarAction;
import com.lzy.okhttputils.OkHttpUtils;
import com.privibex.app.R;
import com.privibex.app.UserPreferences;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.http.DialogCallback;
import com.privibex.app.widget.dialog.CityPickerDialog;
import com.privibex.app.widget.dialog.OnConfirmListener;

public class ContactAddressActivity extends BaseActivity {

    @Bind(R.id.title_bar) TitleBar titleBar;
    @Bind(R.id.et_contact_name) EditText etContactName;
    @Bind(R.id.et_contact_phone) EditText etContactPhone;
    @Bind(R.id.tv_address) TextView tvAddress;
    @Bind(R.id.et_contact_address_detail) EditText etContactAddressDetail;

    /**
     * These hold the last read or accepted values. Name, phone and detail are refreshed from the
     * inputs only in submit, so onSaveInstanceState stores them as they were before any
     * unsubmitted edits.
     */
    String contactName;
    String contactPhone;
    /**
     * The three region fields start empty and are replaced only by getString with an empty default
     * or by non-empty picker values, so province+city+county never contains the text null.
     */
    String province = "";
    String city = "";
    String county = "";
    String addressDetail;

    /**
     * The confirm action view. submit disables it while a request runs and onFailed re-enables it,
     * so a second tap does not post again while one is pending.
     */
    TextView tvSubmit;
    /**
     * Created on first use and then reused, so its confirm callback is set only once.
     */
    CityPickerDialog addressPicker;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_address);
        // Saved state takes priority over the intent, so values held before recreation are not
        // replaced by the original launch values.
        if (savedInstanceState != null) {
            contactName = savedInstanceState.getString("intent_contact_name", "");
            contactPhone = savedInstanceState.getString("intent_contact_phone", "");
            province = savedInstanceState.getString("intent_contact_address_province", "");
            city = savedInstanceState.getString("intent_contact_address_city", "");
            county = savedInstanceState.getString("intent_contact_address_county", "");
            addressDetail = savedInstanceState.getString("intent_contact_address_detail", "");

            initTitleBar();
            fillViews();
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                // start always puts all six extras, and a missing or null value reads as an empty
                // string through the default argument.
                contactName = intent.getExtras().getString("intent_contact_name", "");
                contactPhone = intent.getExtras().getString("intent_contact_phone", "");
                province = intent.getExtras().getString("intent_contact_address_province", "");
                city = intent.getExtras().getString("intent_contact_address_city", "");
                county = intent.getExtras().getString("intent_contact_address_county", "");
                addressDetail = intent.getExtras().getString("intent_contact_address_detail", "");

                initTitleBar();
                fillViews();
            } else {
                // Without an intent there is nothing to edit, so the screen shows an error tip and
                // closes.
                new TipHelper(this).setMessage("页面打开错误").show();
                finish();
            }
        }
    }

    private void initTitleBar() {
        titleBar.setTitle("收货地址");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.setActionTextColor(ContextCompat.getColor(this, R.color.btn_text_color));
        // The returned action view is kept so submit can toggle its clickability.
        tvSubmit = (TextView) titleBar.addAction(new TitleBarAction("确定") {
            @Override public void performAction(View v) {
                if (ClickUtil.isFastClick(v.getId())) return;
                submit();
            }
        });
    }

    private void fillViews() {
        etContactName.setText(StringUtil.isEmpty(contactName)?"":contactName);
        etContactPhone.setText(StringUtil.isEmpty(contactPhone)?"":contactPhone);
        // The address line is the three region names joined without separators; for example "A",
        // "B" and "C" become "ABC".
        String address = province+city+county;
        tvAddress.setText(StringUtil.isEmpty(address)?"":address);
        etContactAddressDetail.setText(StringUtil.isEmpty(addressDetail)?"":addressDetail);
    }

    @OnClick({R.id.tv_address})
    void OnCick(View v) {
        if (ClickUtil.isFastClick(v.getId())) return;
        switch (v.getId()) {
            case R.id.tv_address:
                showAddressPicker();
                break;
        }
    }

    /**
     * Reads and trims the inputs, then shows only the first failing message. The empty checks run
     * first, then minimum lengths of 2, 11 and 5 characters. For example, a phone "1380013" passes
     * the empty check but fails its length check, since 7 < 11. The request is sent only when
     * every check passes.
     */
    final void submit() {
        contactName = etContactName.getText().toString().trim();
        contactPhone = etContactPhone.getText().toString().trim();
        // The picker sets all three regions together, so this is empty only when no region has
        // been chosen yet.
        String address = province+city+county;
        addressDetail = etContactAddressDetail.getText().toString().trim();

        if (StringUtil.isEmpty(contactName)) {
            TipDialog("请输入联系人");
        } else if (StringUtil.isEmpty(contactPhone)) {
            TipDialog("请输入联系电话");
        } else if (StringUtil.isEmpty(address)) {
            TipDialog("请选择省市区");
        } else if (StringUtil.isEmpty(addressDetail)) {
            TipDialog("请输入详细地址");
        } else if (contactName.length() < 2) {
            TipDialog("联系人最短为两个字");
        } else if (contactPhone.length() < 11) {
            TipDialog("联系电话不正确");
        } else if (addressDetail.length() < 5) {
            TipDialog("详细地址最短为5个字");
        } else {
            tvSubmit.setClickable(false);
            // The county is sent as "district" and the detail as "full".
            OkHttpUtils.post(ApiUrl.buildUrl("api/user/profile/address_update"))
                    .tag(this)
                    .params("contact", contactName)
                    .params("phone", contactPhone)
                    .params("province", province)
                    .params("city", city)
                    .params("district", county)
                    .params("full", addressDetail)
                    .execute(new DialogCallback<String>(ContactAddressActivity.this, String.class) {
                        @Override public void onSuccessed(boolean fromCache, String s) {
                            finishWithResult(fromCache, s);
                        }

                        // Saves to UserPreferences first, then returns the same six values under
                        // the keys that start and onCreate use, with RESULT_OK.
                        public void finishWithResult(boolean fromCache, String s) {
                            UserPreferences.getInstance().saveContact(contactName, contactPhone, province, city, county, addressDetail);
                            Intent intent = new Intent();
                            intent.putExtra("intent_contact_name", contactName);
                            intent.putExtra("intent_contact_phone", contactPhone);
                            intent.putExtra("intent_contact_address_province", province);
                            intent.putExtra("intent_contact_address_city", city);
                            intent.putExtra("intent_contact_address_county", county);
                            intent.putExtra("intent_contact_address_detail", addressDetail);

                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        // Shows the server message and re-enables the confirm action so the user
                        // can retry.
                        @Override public void onFailed(int errno, String msg, boolean fromCache) {
                            TipDialog(msg);
                            tvSubmit.setClickable(true);
                        }
                    });
        }
    }

    private void showAddressPicker() {
        if (addressPicker == null) {
            addressPicker = new CityPickerDialog(this);
            addressPicker.setCallback(new OnConfirmListener() {
                // The locals shadow the fields, hence the ContactAddressActivity.this qualifiers
                // below. A selection missing any of the three parts is rejected and the dialog
                // stays open. Only a complete choice is copied into the fields, after which the
                // dialog is dismissed.
                @Override public void onConfirm() {
                    if (addressPicker != null) {
                        String province = addressPicker.getSelectedProvince();
                        String city = addressPicker.getSelectedCity();
                        String county = addressPicker.getSelectedDistrict();
                        if (StringUtil.isEmpty(province) || StringUtil.isEmpty(city)
                                || StringUtil.isEmpty(county)) {
                            new TipHelper(ContactAddressActivity.this).setMessage("暂不支持该地区").show();
                        } else {
                            ContactAddressActivity.this.province = province;
                            ContactAddressActivity.this.city = city;
                            ContactAddressActivity.this.county = county;
                            tvAddress.setText(ContactAddressActivity.this.province
                                            + ContactAddressActivity.this.city
                                            + ContactAddressActivity.this.county);
                            addressPicker.dismiss();
                        }
                    }
                }
            });
        }
        // The current region is preselected before each show, so reopening starts at the last
        // accepted choice.
        addressPicker.setSelectedProvince(province);
        addressPicker.setSelectedCity(city);
        addressPicker.setSelectedDistrict(county);
        addressPicker.show();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These are stored under the same keys onCreate reads back on recreation.
        outState.putString("intent_contact_name", contactName);
        outState.putString("intent_contact_phone", contactPhone);
        outState.putString("intent_contact_address_province", province);
        outState.putString("intent_contact_address_city", city);
        outState.putString("intent_contact_address_county", county);
        outState.putString("intent_contact_address_detail", addressDetail);
    }

    /**
     * Starts the screen for a result with request code 0x102. The caller receives the six values
     * with RESULT_OK only after a successful save.
     */
    public static void start(Activity from, String contactName, String contactPhone, String province, String city, String county, String addressDetail) {
        Intent intent = new Intent(from, ContactAddressActivity.class);
        intent.putExtra("intent_contact_name", contactName);
        intent.putExtra("intent_contact_phone", contactPhone);
        intent.putExtra("intent_contact_address_province", province);
        intent.putExtra("intent_contact_address_city", city);
        intent.putExtra("intent_contact_address_county", county);
        intent.putExtra("intent_contact_address_detail", addressDetail);
        from.startActivityForResult(intent, 0x102);
    }
}
