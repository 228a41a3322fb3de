/*
 * Declares the account operations: initialise with a Context, query login state and user info,
 * bind an openId, and log out. It also declares a nested callback that reports success or an error
 * code with a message.
 */
package com.bytedance.auto.lite.account;

import android.content.Context;

import com.bytedance.auto.lite.account.data.UserInfo;

public interface IAccount {
  /**
   * 初始化
   */
  void init(Context context);

  /**
   * 获取当前用户状态
   */
  boolean isLogin();

  /**
   * 获取登录用户信息
   */
  UserInfo getUserInfo();

  /**
   * 绑定openId
   */
  void bind(String openId);

  /**
   * 登出
   */
  void logout();

  interface IAccountCallback {
    /**
     * 成功
     */
    void onSuccess();

    /**
     * 失败
     */
    void onError(int errorCode, String message);
  }
}
