/*
 * Shows the signed-in user's profile from values stored in UserPreferences and lets the user
 * change them. onCreate restores the photo path state, sets up the title bar, copies the stored
 * values into fields and then renders them. Gender and birthday are edited in place: the label
 * changes at once and a profile update is posted, with success saving the value and failure
 * reverting the label. The avatar goes from a camera or gallery choice through a crop step to an
 * upload. imagePath links these steps across onActivityResult calls and is saved with the instance
 * state. Nickname and contact address changes come back through onActivityResult, and leaving the
 * screen posts a UserInfoChangedEvent.
 */
package com.privibex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.christain.appbase.util.ClickUtil;
import com.christain.appbase.util.StringUtil;
import com.christain.appbase.util.TipHelper;
import com.christain.appbase.bus.EventBusHolder;
import com.christain.appbase.widget.TitleBar;
import com.christain.appbase.widget.flycodialog.dialog.listener.OnOperItemClickL;
import com.christain.appbase.widget.flycodialog.dialog.widget.ActionSheetDialog;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.privibex.app.R;
import com.privibex.app.UserPreferences;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.api.CacheDirs;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.helper.AvatarUploadListener;
import com.privibex.app.helper.AvatarUploader;
import com.privibex.app.helper.ImageHelper;
import com.privibex.app.media.ImageLoader;
import com.privibex.app.event.UserInfoChangedEvent;
import com.privibex.app.http.JsonCallBack;
import com.privibex.app.widget.CropCircleTransformation;
import com.privibex.app.widget.datapickerdialog.BirthdayPickerDialog;
import com.privibex.app.widget.datapickerdialog.DatePickerListener;

import java.io.File;

public class UserInfoActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.iv_userIcon)
    ImageView ivUserIcon;
    @Bind(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @Bind(R.id.tv_nickName)
    TextView tvNickName;
    @Bind(R.id.tvSex)
    TextView tvSex;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.tvContactName)
    TextView tvContactName;
    @Bind(R.id.tvContactPhone)
    TextView tvContactPhone;
    @Bind(R.id.tvContactAddress)
    TextView tvContactAddress;

    /**
     * These cached profile values are filled by loadUserInfo and passed to the editing screens.
     * sex and birthday also act as the last saved values that labels fall back to when a server
     * update fails.
     */
    String avatarUrl;
    private String phoneNum;
    private String nickName;
    String sex;
    String birthday;
    private String contactName;
    private String contactPhone;
    private String contactCity;
    private String contactCounty;
    private String contactDetail;

    /**
     * The three request codes are final with literal initializers, so they are constants that can
     * serve as case labels in onActivityResult. They are separate from 257 and 258, which the same
     * switch also handles.
     */
    private final int cameraRequestCode = 1;
    private final int albumRequestCode = 2;
    private final int cropRequestCode = 3;
    /**
     * Set to true after the camera, gallery or crop is started. It is saved and restored together
     * with imagePath.
     */
    boolean systemImage = false;
    @Bind(R.id.tv_user_level)
    TextView tvUserLevel;
    private String userLevel;
    private String contactProvince;
    /**
     * This is the file path for the camera capture and the crop output. It must survive the
     * activity being rebuilt while an outside app is in front, so onSaveInstanceState stores it.
     */
    String imagePath;
    /**
     * Created lazily by the avatar dialog or onActivityResult. It is not part of the saved state.
     */
    ImageHelper photoPicker;
    /**
     * Created on the first upload and reused for later ones.
     */
    private AvatarUploader avatarUploader;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_info);

        // Restoring here, and not only in onRestoreInstanceState, makes imagePath available before
        // any later callback reads it.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("IMAGEPATH", "");
            systemImage = savedInstanceState.getBoolean("isSystemImage", false);
        }

        // loadUserInfo must run before showUserInfo, because showUserInfo only reads the fields
        // loadUserInfo fills.
        initTitleBar();
        loadUserInfo();
        showUserInfo();
    }

    private void initTitleBar() {
        titleBar.setTitle("个人资料");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Copies stored values only. Nothing is fetched from the server here.
     */
    private void loadUserInfo() {
        avatarUrl = UserPreferences.getInstance().getAvatar();
        phoneNum = UserPreferences.getInstance().getMobile();
        nickName = UserPreferences.getInstance().getNickName();
        sex = UserPreferences.getInstance().getGender();
        birthday = UserPreferences.getInstance().getBirth();
        contactName = UserPreferences.getInstance().getContactName();
        contactPhone = UserPreferences.getInstance().getContactMobile();
        contactProvince = UserPreferences.getInstance().getContactProvince();
        contactCity = UserPreferences.getInstance().getContactCity();
        contactCounty = UserPreferences.getInstance().getContactDistrict();
        contactDetail = UserPreferences.getInstance().getContactDetail();
        userLevel = UserPreferences.getInstance().getLevelName();
    }

    private void showUserInfo() {
        // Draws the avatar as a circle, fully disk-cached, with the default avatar drawable passed
        // along.
        ImageLoader.load(this, ivUserIcon, avatarUrl, R.drawable.icon_default_avatar, DiskCacheStrategy.ALL, new CropCircleTransformation(this));

        tvPhoneNum.setText(StringUtil.isEmpty(phoneNum) ? "" : phoneNum);
        // Nickname and birthday show prompt text when empty, while phone and sex show an empty
        // label.
        tvNickName.setText(StringUtil.isEmpty(nickName) ? "请修改你的用户名" : nickName);
        tvSex.setText(StringUtil.isEmpty(sex) ? "" : sex);
        tvBirthday.setText(StringUtil.isEmpty(birthday) ? "请添加你的生日" : birthday);

        // The placeholder appears only when all six contact parts together form an empty string.
        // For example, a name of "A" with every other part empty gives "A", so the else branch
        // shows "联系人：A" and a blank address.
        if (StringUtil.isEmpty(contactName + contactPhone + contactProvince + contactCity + contactCounty + contactDetail)) {
            tvContactName.setText("收货地址");
            tvContactPhone.setText("");
            tvContactAddress.setText("请添加你的联系地址以方便在示例平台消费获得服务以及购物");
        } else {
            tvContactName.setText("联系人：" + (StringUtil.isEmpty(contactName) ? "" : contactName));
            tvContactPhone.setText(StringUtil.isEmpty(contactPhone) ? "" : contactPhone);

            String address = contactProvince + contactCity + contactCounty;
            // The ternary binds the detail inside the else side, so the detail is shown only when
            // province, city and county together are non-empty. An empty region with a detail of
            // "X" still shows an empty address line.
            tvContactAddress.setText(StringUtil.isEmpty(address) ? "" : address + (StringUtil.isEmpty(contactDetail) ? "" : contactDetail));
        }

        tvUserLevel.setText(StringUtil.isEmpty(userLevel) ? "普通会员" : userLevel);
    }

    @OnClick({R.id.iv_userIcon, R.id.rlNickName, R.id.rlSex, R.id.rlBirthday, R.id.rlContactAddress,
            R.id.rlUserLevel})
    void OnClick(final View view) {
        // Taps that ClickUtil reports as fast for this id are dropped. This check comes on top of
        // the binder's debouncing listener.
        if (!ClickUtil.isFastClick(view.getId())) {
            switch (view.getId()) {
                case R.id.iv_userIcon:
                    showAvatarDialog();// 头像设置
                    break;
                case R.id.rlNickName:// 用户名
                    ModifyNickNameActivity.start(this, nickName);
                    break;
                case R.id.rlSex:// 性别
                    showGenderDialog();
                    break;
                case R.id.rlBirthday:// 生日
                    showBirthdayPicker(birthday);
                    break;
                case R.id.rlContactAddress:// 收货地址
                    // All six contact parts are passed separately, in the same order as the
                    // fields.
                    ContactAddressActivity.start(this, contactName, contactPhone, contactProvince, contactCity, contactCounty, contactDetail);
                    break;
                case R.id.rlUserLevel:// 会员等级
                    VIPInfoActivity.start(this);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored. That includes a cancelled nickname or
        // address edit.
        if (resultCode == Activity.RESULT_OK) {
            if (photoPicker == null) photoPicker = new ImageHelper(); // null when rebuilt while the camera ran
            switch (requestCode) {
                case cameraRequestCode:// 从相机返回
                    // The camera photo is cropped in place: imagePath is both the source and the
                    // destination. A return of -1 means the crop could not be started.
                    if (photoPicker.cropImage(this, imagePath, imagePath, cropRequestCode) == -1) {
                        new TipHelper(this).setMessage("裁剪图片失败").show();
                    } else {
                        systemImage = true;
                    }
                    break;
                case albumRequestCode:// 从相册返回
                    if (data != null) {
                        Uri uri = data.getData();
                        String picturePath = photoPicker.getPathFromUri(this, uri);
                        if (!TextUtils.isEmpty(picturePath)) {
                            // A gallery pick gets a new timestamped target, so the crop writes a
                            // copy and never the chosen original.
                            imagePath = createImageFilePath();
                            if (photoPicker.cropImage(this, picturePath, imagePath, cropRequestCode) == -1) {
                                new TipHelper(this).setMessage("裁剪图片失败").show();
                            } else {
                                systemImage = true;
                            }
                        }
                    }
                    break;
                case cropRequestCode:
                    // Crop success is judged by whether the output file exists, not by the result
                    // data.
                    if (new File(imagePath).exists()) {
                        uploadAvatar(imagePath);
                    } else {
                        Toast.makeText(this, "裁剪图片保存失败！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 257://修改用户昵称返回
                    if (data != null) {
                        // Only the field and label change here. UserPreferences is not written in
                        // this class.
                        nickName = data.getExtras().getString(ModifyNickNameActivity.INTENT_KEY_NICK_NAME, "");
                        tvNickName.setText(StringUtil.isEmpty(nickName) ? "请修改你的用户名" : nickName);
                    }
                    break;
                case 258://修改联系地址
                    if (data != null) {
                        // Each missing key becomes "". The labels are rendered like showUserInfo's
                        // else branch, without its all-empty placeholder.
                        contactName = data.getExtras().getString("intent_contact_name", "");
                        contactPhone = data.getExtras().getString("intent_contact_phone", "");
                        contactProvince = data.getExtras().getString("intent_contact_address_province", "");
                        contactCity = data.getExtras().getString("intent_contact_address_city", "");
                        contactCounty = data.getExtras().getString("intent_contact_address_county", "");
                        contactDetail = data.getExtras().getString("intent_contact_address_detail", "");
                        tvContactName.setText("联系人：" + (StringUtil.isEmpty(contactName) ? "" : contactName));
                        tvContactPhone.setText(StringUtil.isEmpty(contactPhone) ? "" : contactPhone);
                        String address = contactProvince + contactCity + contactCounty;
                        tvContactAddress.setText(StringUtil.isEmpty(address) ? "" : address + (StringUtil.isEmpty(contactDetail) ? "" : contactDetail));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置生日
     */
    private void showBirthdayPicker(String birthday) {
        BirthdayPickerDialog dialog = new BirthdayPickerDialog(this, R.style.ActionSheetDialogStyle);
        // A value such as "1990-05-17" splits into three parts and presets the picker to year
        // 1990, month 5, day 17. Any other part count leaves the picker's default date. A
        // non-numeric part makes Integer.parseInt throw NumberFormatException.
        if (!StringUtil.isEmpty(birthday) && birthday.contains("-")) {
            String[] array = birthday.split("-");
            if (array.length == 3) {
                dialog.setDate(Integer.parseInt(array[0]), Integer.parseInt(array[1]), Integer.parseInt(array[2]));
            }
        }
        dialog.setOnDateSetListener(new DatePickerListener() {
            @Override
            public void onDateSet(int year, int month, int day, String date, int age) {
                // The label shows the picked date before the server answers. The birthday field is
                // not changed yet, so a failure can restore the old text.
                tvBirthday.setText(date);
                updateBirthday(date);
            }
        });
        dialog.show();
    }

    /**
     * 更新生日至服务器
     */
    final void updateBirthday(final String birthday) {
        // Posts only the birth field to the profile update endpoint.
        OkHttpUtils.post(ApiUrl.buildUrl("api/user/profile/basic_update")).tag(this)
                .params("birth", birthday)
                .execute(new JsonCallBack<String>(String.class) {
                    @Override
                    public void onSuccessed(boolean isCache, String t) {
                        // The field and the stored preference change only after the server accepts
                        // the new date.
                        UserInfoActivity.this.birthday = birthday;
                        tvBirthday.setText(UserInfoActivity.this.birthday);
                        UserPreferences.getInstance().saveBirth(UserInfoActivity.this.birthday);
                    }

                    @Override
                    public void onFailed(final int httpCode, final String errMsg, final boolean isFromCache) {
                        // Shows the server's message and puts back the last saved birthday.
                        TipDialog(errMsg);
                        tvBirthday.setText(UserInfoActivity.this.birthday);
                    }
                });
    }


    /**
     * 显示选择头像从相机或相册选择
     */
    private void showAvatarDialog() {
        // Position 0 opens the camera and position 1 opens the gallery, matching the switch in the
        // listener below.
        final String[] source = new String[]{"拍照", "从手机相册选择",};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, source, null);
        dialog.title("修改头像")
                .titleTextSize(14.5f)
                .layoutAnimation(null)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                if (photoPicker == null) {
                    photoPicker = new ImageHelper();
                }
                switch (position) {
                    case 0:// 拍照
                        // The path is set before the camera opens so the result handler and the
                        // saved state know where the photo lands.
                        imagePath = createImageFilePath();
                        int result = photoPicker.openCamera(UserInfoActivity.this, imagePath, cameraRequestCode);
                        if (result == -1) {
                            new TipHelper(UserInfoActivity.this).setMessage("调用相机失败").show();
                        } else {
                            systemImage = true;
                        }
                        break;
                    case 1:// 从相册选择
                        int r = photoPicker.openGallery(UserInfoActivity.this, albumRequestCode);
                        if (r == -1) {
                            new TipHelper(UserInfoActivity.this).setMessage("调用图库失败").show();
                        } else {
                            systemImage = true;
                        }
                        break;
                    default:
                        break;
                }
                // The sheet closes whether or not the camera or gallery could be opened.
                dialog.dismiss();
            }
        });
    }

    /**
     * 上传头像至服务器
     */
    private void uploadAvatar(final String filePath) {
        // On success the avatar URL is reread from UserPreferences instead of coming from the
        // callback. On failure the error is shown and the old image stays.
        if (avatarUploader == null) {
            avatarUploader = new AvatarUploader(this, new AvatarUploadListener() {
                @Override
                public void onAvatarUploaded(final boolean successed, final String errMsg) {
                    if (successed) {
                        avatarUrl = UserPreferences.getInstance().getAvatar();
                        ImageLoader.load(UserInfoActivity.this, ivUserIcon, avatarUrl, R.drawable.icon_default_avatar, DiskCacheStrategy.ALL, new CropCircleTransformation(UserInfoActivity.this));
                    } else {
                        TipDialog(errMsg);
                    }
                }
            });
        }
        // No extra form fields are sent beyond the file.
        avatarUploader.upload(filePath, ApiUrl.buildUrl("api/user/profile/avatar_update"), new HttpParams());
    }

    final String createImageFilePath() {
        // The name is the current time in milliseconds, so 1700000000000 gives UPLOAD_DIR +
        // "1700000000000.jpg". Two calls in the same millisecond produce the same path.
        return CacheDirs.UPLOAD_DIR + System.currentTimeMillis() + ".jpg";
    }

    /**
     * 显示选择性别
     */
    private void showGenderDialog() {
        // The displayed text is also what updateGender compares and stores.
        final String[] source = new String[]{"女", "男"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, source, null);
        dialog.title("修改性别")
                .titleTextSize(14.5f)
                .layoutAnimation(null)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // The label changes before the request is sent. updateGender reverts it if the
                // request fails.
                dialog.dismiss();
                tvSex.setText(source[position]);
                updateGender(source[position]);
            }
        });
    }

    /**
     * 更新性别至服务器
     */
    final void updateGender(final String gender) {
        // No request is sent when the choice equals the saved value. "男" is sent as "1" and any
        // other choice as "0", while sex keeps the display text.
        if (!sex.equals(gender)) {
            HttpParams params = new HttpParams();
            if (gender.equals("男"))
                params.put("gender", "1");
            else
                params.put("gender", "0");

            OkHttpUtils.post(ApiUrl.buildUrl("api/user/profile/basic_update")).tag(this)
                    .params(params)
                    .execute(new JsonCallBack<String>(String.class) {
                        @Override
                        public void onSuccessed(boolean isCache, String t) {
                            // The field and the preference store the display text, not the numeric
                            // code sent to the server.
                            UserInfoActivity.this.sex = gender;
                            tvSex.setText(UserInfoActivity.this.sex);
                            UserPreferences.getInstance().saveGender(UserInfoActivity.this.sex);
                        }

                        @Override
                        public void onFailed(final int httpCode, final String errMsg, final boolean isFromCache) {
                            // Reverts to the last saved gender.
                            TipDialog(errMsg);
                            tvSex.setText(UserInfoActivity.this.sex);
                        }
                    });
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through onBackPressed so the change event is always posted; other keys take
        // the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every exit through back or the title bar posts the change event, whether or not anything
     * changed. finish() is then called directly instead of the superclass method.
     */
    @Override
    public void onBackPressed() {
        EventBusHolder.getBus().post(new UserInfoChangedEvent());
        this.finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The two values written here must use the same keys that onCreate and
        // onRestoreInstanceState read.
        savedInstanceState.putString("IMAGEPATH", imagePath);
        savedInstanceState.putBoolean("isSystemImage", systemImage);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate has already read the same values, so it reassigns the same data.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("IMAGEPATH", "");
            systemImage = savedInstanceState.getBoolean("isSystemImage", false);
        }

    }

    /**
     * Starts the screen with no extras, because the profile is read from UserPreferences.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserInfoActivity.class));
    }
}
