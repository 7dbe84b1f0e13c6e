package com.privibex.app.ui.activity;

import com.christain.appbase.util.TipHelper;
import com.privibex.app.UserPreferences;
import com.privibex.app.entity.UserInfoEntity;
import com.privibex.app.http.JsonCallBack;

class StartActivity$2 extends JsonCallBack {
  final StartActivity this$0;

  StartActivity$2(StartActivity activity, Class entityClass) {
    super(entityClass);
    this.this$0 = activity;
  }

  @Override
  public void onSuccessed(boolean b, Object userInfoEntity) {
    saveUserInfo(b, (UserInfoEntity) userInfoEntity);
  }

  /**
   * A null entity leaves the saved user unchanged. The flag b is not used.
   */
  public void saveUserInfo(boolean b, UserInfoEntity entity) {
    if (entity != null) {
      UserPreferences.getInstance().saveUser(entity);
    }
  }

  /**
   * A failure only shows the message as a tip. The saved user stays as it was.
   */
  @Override
  public void onFailed(int statusCode, String message, boolean isServerError) {
    (new TipHelper(this$0)).setMessage(message).show();
  }
}
