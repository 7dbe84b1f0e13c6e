/*
 * Collects a new user's gender, nickname, birthday and avatar, then saves them on the server in a
 * fixed chain. Submit checks the form, disables it and uploads the avatar. On success it posts the
 * basic fields, then fetches the profile, stores it through UserPreferences and opens
 * CompleteRegisterActivity. Any failure along the chain shows the error and re-enables the form.
 * The avatar comes from the camera or the gallery and is then cropped. The shared fields imagePath
 * and imageReady carry that flow across dialog clicks, activity results and saved instance state.
 */
package com.privibex.app.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.christain.appbase.util.ClickUtil;
import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.util.StringUtil;
import com.christain.appbase.util.TipHelper;
import com.christain.appbase.widget.TitleBar;
import com.christain.appbase.widget.flycodialog.dialog.listener.OnOperItemClickL;
import com.christain.appbase.widget.flycodialog.dialog.widget.ActionSheetDialog;
import com.christain.appbase.widget.roundview.RoundTextView;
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
import com.privibex.app.entity.UserInfoEntity;
import com.privibex.app.http.JsonCallBack;
import com.privibex.app.widget.CropCircleTransformation;
import com.privibex.app.widget.datapickerdialog.BirthdayPickerDialog;
import com.privibex.app.widget.datapickerdialog.DatePickerListener;

import java.io.File;
import java.util.ArrayList;

public class CompleteProfileActivity extends BaseActivity {
    @Bind(R.id.title_bar) TitleBar titleBar;
    @Bind(R.id.iv_male) ImageView ivMale;
    @Bind(R.id.iv_userIcon) ImageView ivUserIcon;
    @Bind(R.id.iv_female) ImageView ivFemale;
    @Bind(R.id.et_nick_name) EditText etNickName;
    @Bind(R.id.tv_birthday) TextView tvBirthday;
    @Bind(R.id.tv_submit) RoundTextView tvSubmit;
    @Bind(R.id.iv_loading) ImageView ivLoading;

    /**
     * An empty string means no birthday is chosen yet. Only the picker's callback sets it, and
     * submitProfile blocks until it is set.
     */
    String birthday = "";
    /**
     * Path of the avatar file the camera or the crop writes into. Null or empty means there is no
     * usable avatar, and submitProfile checks this before uploading.
     */
    String imagePath;
    /**
     * The request codes let onActivityResult tell camera (1), gallery (2) and crop (3) results
     * apart.
     */
    private final int requestCamera=1,requestGallery=2,requestCrop=3;
    ImageHelper imageHelper;
    /**
     * Becomes true once a camera, gallery or crop launch succeeds. onActivityResult ignores OK
     * results while it is false. It is saved under the "isSystemImage" key.
     */
    boolean imageReady=false;

    /**
     * Holds 1 after selectMale and 0 after selectFemale. It is sent as the "gender" parameter.
     */
    private int selectedGender;
    /**
     * 10dp in pixels, set in initTitleBar; the gender icons need it for their padding, so it must
     * be set before selectFemale or selectMale runs.
     */
    private int iconPadding;
    /**
     * Created on the first submit and reused by later retries, so the upload listener is
     * registered only once.
     */
    private AvatarUploader avatarUploader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_profile);
        // These keys match onSaveInstanceState, so a camera or crop launched before the activity
        // was recreated can still be finished.
        if(savedInstanceState!=null){
            imagePath=savedInstanceState.getString("IMAGEPATH","");
            imageReady=savedInstanceState.getBoolean("isSystemImage",false);
        }

        // Runtime permissions exist only from API 23, so older devices skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestRequiredPermissions();
        }

        initTitleBar();

        // Female is the default selection. It has to run after initTitleBar, because until then
        // iconPadding is 0 and the unselected icon would get no padding.
        selectFemale();
    }

    private void initTitleBar() {
        titleBar.setTitle("完善资料");
        titleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.header_bg));
        titleBar.setLeftVisible(false);
        titleBar.setDividerColor(ContextCompat.getColor(context, R.color.header_divider));
        titleBar.setDividerHeight(DeviceUtils.dp2px(context, 1));
        iconPadding = DeviceUtils.dp2px(this,10);
    }

    private void selectMale() {
        ivMale.setImageResource(R.drawable.ic_sex_male_selected);
        // The selected icon gets no padding and the unselected one gets iconPadding on every side,
        // so the selected icon draws larger.
        ivMale.setPadding(0, 0, 0, 0);

        ivFemale.setImageResource(R.drawable.ic_sex_female);
        ivFemale.setPadding(iconPadding,iconPadding,iconPadding,iconPadding);
        selectedGender = 1;
    }

    private void selectFemale() {
        ivFemale.setImageResource(R.drawable.ic_sex_female_selected);
        ivFemale.setPadding(0, 0, 0, 0);

        ivMale.setImageResource(R.drawable.ic_sex_male);
        ivMale.setPadding(iconPadding,iconPadding,iconPadding,iconPadding);
        selectedGender = 0;
    }

    private void submitProfile() {
        // The checks run in this order: nickname, then birthday, then avatar. Only the first
        // missing item gets a tip. Trimming makes a nickname of only spaces count as empty.
        if (StringUtil.isEmpty(etNickName.getText().toString().trim())) {
            TipDialog("请输入昵称");
        } else if (StringUtil.isEmpty(birthday)) {
            TipDialog("请选择生日");
        } else if(StringUtil.isEmpty(imagePath)){
            TipDialog("请选择头像");
        }else{
            // The form stays disabled until a failure callback or navigation, which stops a second
            // submit during the network chain.
            setFormEnabled(false);
            uploadAvatar(imagePath);
        }
    }

    private void uploadAvatar(String path) {
        if (avatarUploader == null) {
            // The listener is the only link from a finished upload to submitBasicInfo. A failed
            // upload shows the message and re-enables the form, so the user can retry.
            avatarUploader = new AvatarUploader(this, false, new AvatarUploadListener() {
                @Override
                public void onAvatarUploaded(boolean isSuccess, String message) {
                    if (isSuccess) {
                        submitBasicInfo();
                    } else {
                        TipDialog(message);
                        setFormEnabled(true);
                    }
                }
            });
        }
        avatarUploader.upload(path, ApiUrl.buildUrl("api/user/profile/avatar_update"), new HttpParams());
    }

    final void submitBasicInfo() {
        HttpParams params = new HttpParams();
        // Concatenation turns the int into text, so female is sent as "0" and male as "1".
        params.put("gender", selectedGender + "");
        params.put("nick_name", etNickName.getText().toString().trim());
        params.put("birth", birthday);
        OkHttpUtils.post(ApiUrl.buildUrl("api/user/profile/basic_update"))
                .tag(this).params(params)
                .execute(new JsonCallBack<String>(String.class) {
                    @Override
                    public void onSuccessed(boolean isCache, String entity) {
                        refreshProfile(isCache,entity);
                    }

                    // The returned entity is not used. A successful update only leads on to
                    // fetchProfile, which reloads the profile.
                    public void refreshProfile(boolean isCache, String entity) {
                        fetchProfile();
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg, boolean isCache) {
                        new TipHelper(CompleteProfileActivity.this).setMessage(errorMsg).show();

                        // Re-enabling is the only way out of the loading state after this request
                        // fails.
                        setFormEnabled(true);
                    }
                });
    }

    final void fetchProfile() {
        OkHttpUtils.get(ApiUrl.buildUrl("api/user/profile")).tag(this).execute(new JsonCallBack<UserInfoEntity>(UserInfoEntity.class) {
            @Override
            public void onSuccessed(boolean isCache, UserInfoEntity entity) {
                saveUserAndNavigate(isCache,entity);
            }

            // The profile is saved only when it parsed to a non-null entity, but navigation
            // happens in both cases.
            public void saveUserAndNavigate(boolean isCache, UserInfoEntity entity) {
                if (entity != null)
                    UserPreferences.getInstance().saveUser(entity);

                CompleteRegisterActivity.open(CompleteProfileActivity.this);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, boolean isCache) {
                new TipHelper(CompleteProfileActivity.this).setMessage(errorMsg).show();

                setFormEnabled(true);
            }
        });
    }

    private void showBirthdayPicker(String birth){
        BirthdayPickerDialog dialog = new BirthdayPickerDialog(CompleteProfileActivity.this,R.style.CustomDatePickerDialog);
        // A date is preset only when the text splits into exactly three parts on "-". For example
        // "1995-06-21" gives setDate(1995, 6, 21).
        if(!StringUtil.isEmpty(birth) && birth.contains("-")) {
            String[] arr = birth.split("-");
            if (arr.length == 3) {
                dialog.setDate(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), Integer.parseInt(arr[2]));
            }
        }

        dialog.setOnDateSetListener(new DatePickerListener() {
            @Override
            public void onDateSet(int year, int month, int day, String date, int age) {
                // The dialog's formatted date is stored as given; it is sent as "birth" and used
                // to preset the picker next time.
                birthday = date;
                tvBirthday.setText(birthday);
            }
        });
        dialog.show();
    }

    private void showAvatarDialog() {
        String[] array = new String[]{"拍照", "从手机相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(CompleteProfileActivity.this, array, null);
        dialog.title("添加头像")
                .titleTextSize(14.5f)
                .layoutAnimation(null)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The helper is created lazily here and again in onActivityResult, because either
                // can run first after the activity is recreated.
                if(imageHelper==null) imageHelper=new ImageHelper();
                switch (position){
                    case 0:
                        // The camera needs an output file before it opens, so a fresh path is made
                        // now and onActivityResult later crops that same file.
                        imagePath= createImagePath();
                        // -1 from the helper means the app could not be opened; imageReady is then
                        // left unchanged, so it does not become true for this pick.
                        if(imageHelper.openCamera(CompleteProfileActivity.this,imagePath, requestCamera)==-1){
                            //调用相机失败
                            new TipHelper(CompleteProfileActivity.this).setMessage("调用相机失败").show();
                        }else{
                            imageReady=true;
                        }
                        break;
                    case 1:
                        // For the gallery, imagePath stays as it was until a picked image is
                        // cropped into a new file.
                        if(imageHelper.openGallery(CompleteProfileActivity.this,requestGallery)==-1){
                            new TipHelper(CompleteProfileActivity.this).setMessage("调用图库失败").show();
                        }else{
                            imageReady=true;
                        }
                        break;
                }
                // The sheet closes after any item, whether or not the launch worked.
                dialog.dismiss();
            }
        });
    }

    String createImagePath(){
        // Each call names a new file after the current millisecond count, so later picks do not
        // overwrite earlier files.
        return CacheDirs.UPLOAD_DIR+System.currentTimeMillis()+".jpg";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts on OK results after a picker or camera was launched from this screen; a cancelled
        // camera or crop only clears imagePath.
        if(resultCode==RESULT_OK&&imageReady){
            // imageHelper may still be null here, for example when the activity was recreated
            // while the camera was open.
            if(imageHelper==null) imageHelper=new ImageHelper();
            switch (requestCode){
                case requestCamera://相机
                    // The camera photo is cropped in place: the source and destination are both
                    // imagePath.
                    if(imageHelper.cropImage(this,imagePath,imagePath, requestCrop)==-1){
                        //裁剪失败
                        imagePath="";
                        new TipHelper(this).setMessage("裁剪图片失败").show();
                    }else{
                        imageReady=true;
                    }
                    break;
                case requestGallery://图库
                    if(data!=null){
                        Uri uri=data.getData();
                        // The gallery result is a content Uri, so it is turned into a file path
                        // first; an empty path ends this case with no message.
                        String sourcePath=imageHelper.getPathFromUri(this,uri);
                        if(!TextUtils.isEmpty(sourcePath)){
                            // The crop output goes to a new file so the user's gallery picture is
                            // not overwritten.
                            imagePath=createImagePath();
                            if(imageHelper.cropImage(this,sourcePath,imagePath, requestCrop)==-1){
                                //裁剪失败
                                imagePath="";
                                new TipHelper(this).setMessage("裁剪图片失败").show();
                            }else{
                                imageReady=true;
                            }
                        }
                    }
                    break;
                case requestCrop://裁剪返回
                    // A finished crop counts only if the file exists; the avatar view then shows
                    // it in a circle.
                    File file = new File(imagePath);
                    if(file.exists()){
                        ImageLoader.load(this, ivUserIcon, imagePath, R.drawable.ic_default_avatar, DiskCacheStrategy.ALL,new CropCircleTransformation(this));
                    }else{
                        imagePath="";
                        new TipHelper(this).setMessage("裁剪图片保存失败").show();
                    }
                    break;
            }
        } else if (resultCode != RESULT_OK && (requestCode == requestCamera || requestCode == requestCrop)) {
            // A cancelled camera or crop leaves imagePath on a missing or uncropped file, so the
            // avatar has to be chosen again.
            imagePath = "";
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only shows a tip. Every other key takes the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TipDialog("请先完善资料");
            // Returning without calling super skips the default back handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must stay the same as those read in onCreate and onRestoreInstanceState.
        outState.putString("IMAGEPATH",imagePath);
        outState.putBoolean("isSystemImage",imageReady);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This reads the same keys as onCreate, so the values it restores match those already read
        // there.
        if(savedInstanceState!=null){
            imagePath=savedInstanceState.getString("IMAGEPATH","");
            imageReady=savedInstanceState.getBoolean("isSystemImage",false);
        }

    }

    @OnClick({R.id.iv_male, R.id.iv_female, R.id.iv_userIcon, R.id.tv_birthday, R.id.tv_submit})
    void OnClick(View v) {
        // The click is dropped when ClickUtil reports it as a fast click for this view id.
        if (ClickUtil.isFastClick(v.getId())) return;

        switch (v.getId()) {
            case R.id.iv_male:
                // Tapping the gender that is already selected does nothing.
                if (selectedGender != 1)
                    selectMale();
                break;
            case R.id.iv_female:
                if (selectedGender != 0)
                    selectFemale();
                break;
            case R.id.iv_userIcon:
                showAvatarDialog();
                break;
            case R.id.tv_birthday:
                // The current birthday is passed in so the picker opens on the chosen date.
                showBirthdayPicker(birthday);
                break;
            case R.id.tv_submit:
                submitProfile();
                break;
        }
    }

    private void setLoading(boolean loading) {
        if (loading) {
            ivLoading.setVisibility(View.VISIBLE);
            // The animation is loaded again on each call. The linear interpolator keeps its speed
            // constant.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_loading);
            animation.setInterpolator(new LinearInterpolator());
            ivLoading.startAnimation(animation);
        } else {
            // The animation is cleared before hiding, so it does not keep running on a hidden
            // view.
            ivLoading.clearAnimation();
            ivLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Every input and the submit button switch together. While disabled, the submit text is blank
     * and the loading icon shows in its place.
     */
    private void setFormEnabled(boolean enabled) {
        if (enabled) {
            ivMale.setClickable(true);
            ivFemale.setClickable(true);
            ivUserIcon.setClickable(true);
            etNickName.setEnabled(true);
            tvBirthday.setClickable(true);
            tvSubmit.setClickable(true);
            tvSubmit.setText("完成");

            setLoading(false);
        } else {
            ivMale.setClickable(false);
            ivFemale.setClickable(false);
            ivUserIcon.setClickable(false);
            etNickName.setEnabled(false);
            tvBirthday.setClickable(false);
            tvSubmit.setClickable(false);
            tvSubmit.setText("");

            setLoading(true);
        }
    }

    /**
     * Finishing the caller removes it from the back stack, so back cannot return to it from here.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CompleteProfileActivity.class));
        activity.finish();
    }

    // Request Required Permissions
    @TargetApi(Build.VERSION_CODES.M)
    private void requestRequiredPermissions() {
        // Each of the three permissions is added only when addPermissionIfMissing finds it
        // missing; nothing here waits for or acts on the answer.
        ArrayList<String> needPermissions = new ArrayList<String>();
        addPermissionIfMissing(needPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addPermissionIfMissing(needPermissions, Manifest.permission.READ_PHONE_STATE);
        addPermissionIfMissing(needPermissions, Manifest.permission.READ_EXTERNAL_STORAGE);

        // With an empty list no request is sent; 100 is the request code passed back to
        // onRequestPermissionsResult.
        if (needPermissions.size() > 0) {
            String[] permissions = new String[needPermissions.size()];
            requestPermissions(needPermissions.toArray(permissions), 100);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermissionIfMissing(ArrayList<String> needPermissions, String permission) {
        boolean toRequest = false;
        // A permission is added only when it is not granted and no rationale is due. That covers a
        // first request or one the user refused with "don't ask again". A permission refused once
        // before is not requested.
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(permission)) {
            needPermissions.add(permission);
            toRequest = true;
        }

        // Returns true when nothing was added; the caller does not use the result.
        return !toRequest;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the superclass handles the result, so a refusal does not change this screen.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
