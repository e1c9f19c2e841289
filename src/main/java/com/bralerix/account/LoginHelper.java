/*
 * Keeps the signed-in state in shared preferences under USER_TYPE, user_account_key,
 * user_account_name, USER_info and user_is_online, which the methods here and the worker threads
 * read and write. A Google login stores the type and starts LoginThread, which registers the
 * stored account key with the server. The Facebook path needs registerCallback before
 * onActivityResult; requestFacebookProfile's callback then stores the profile and starts
 * UserOnlineTask, which registers it as a third-party user. backUp and restore start worker
 * threads that report through the given Handler, so their boolean return carries no result.
 */
package com.bralerix.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.facebook.GraphRequest;
import com.facebook.login.r;
import com.facebook.login.x;
import com.facebook.m;
import com.facebook.q;
import com.bralerix.utils.AppInfoUtils;
import com.bralerix.utils.GcmUtils;
import com.bralerix.utils.PrefUtils;
import com.bralerix.utils.UrlUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录，登出，备份，恢复处理类.
 */
public final class LoginHelper {
    /** 个性化词库. */
    public static final CharSequence PERSONALIZATION = "personalization";
    /** 备份恢复的词库名称. */
    public static final CharSequence USER_HISTORY_DICTIONARY = "UserHistoryDictionary";
    /** facebook登录回调. */
    private static m callbackManager;

    /**
     * MD5加密方.
     *
     * @param src 原字符串
     * @return 加密处理后字符串
     */
    private static String md5(String src) {
        // Returns the lowercase hex MD5 of src's UTF-8 bytes, or an empty string when the digest
        // or the encoding is unavailable.
        try {
            // 初始化生成MD5摘要
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            digest.update(src.getBytes("UTF8"));

            // get the resulting MD5 digest
            byte[] messageDigest = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking turns the signed byte into 0 to 255, so -1 becomes 255 and prints as
                // "ff" rather than a sign-extended value.
                int unsignedByte = messageDigest[i] & 0xFF;
                // Values below 16 give only one hex digit, so a leading zero keeps two digits per
                // byte; 0x0A becomes "0a" and a successful result is 32 characters.
                if (unsignedByte < (1 << 4)) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(unsignedByte));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 回调处理.
     *
     * @param requestCode 请求code.
     * @param resultCode 返回code.
     * @param data 返回数据.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing happens unless registerCallback ran first, and the manager is dropped after one
        // result, so each login needs a fresh registerCallback.
        if (callbackManager != null) {
            callbackManager.a(requestCode, resultCode, data);
            callbackManager = null;
        }
    }

    /**
     * facebook 登录.
     *
     * @param activityContext Activity 上下文.
     */
    public static void loginWithPublicProfile(Activity activityContext) {
        // Passes only public_profile as the permission list.
        r.a().a(activityContext, Arrays.asList("public_profile"));
    }

    /**
     * 注销登录.
     *
     * @param context 上下文.
     */
    public static void logout(Context context) {
        // 设置注销状态.
        PrefUtils.putBoolean(context, "user_is_online", false);
        // 清空用户类型
        PrefUtils.putString(context, "USER_TYPE", null);
        // 清空账号
        PrefUtils.putString(context, "user_account_key", null);
        // 清空用户名
        PrefUtils.putString(context, "user_account_name", null);
        // 清除用户信息
        PrefUtils.putString(context, "USER_info", null);
        // facebook注销
        r.a().b();
    }

    /**
     * google 登录.
     *
     * @param context           Context
     * @param activityHandler   activityHandler
     */
    public static void loginWithGoogle(Context context, Handler activityHandler) {
        // Both arguments must be non-null, otherwise nothing is stored and no login starts. The
        // type is written first so checkAccountExists treats the user as a device Google account.
        if (context != null && activityHandler != null) {
            // 设置用户类型为Google
            PrefUtils.putString(context, "USER_TYPE", "Google");
            // 开始登录操作
            loginUser(context, activityHandler);
        }
    }

    /**
     * 注册facebook回调函数
     *
     * @param callback
     *            一旦请求完成由回调facebook法来处理
     */
    public static void registerCallback(q callback) {
        // The manager is created once and reused until onActivityResult clears it.
        if (callbackManager == null) {
            callbackManager = new com.facebook.internal.q();
        }
        // 注册回调
        r.a().a(callbackManager, callback);
    }

    /**
     * 是否登录.
     *
     * @param context 上下文
     * @return true：已经登录； false：没有登录
     */
    public static boolean isLoggedIn(Context context) {
        // A Facebook user counts as logged in as soon as a user name is stored, even if the server
        // step left user_is_online false; other users depend on the flag alone. A null context
        // reports false.
        if (context != null) {
            // 没有用户登录
            if (!checkAccountExists(context)) {
                // Clearing the flag here keeps BackUpThread and other readers from treating a
                // vanished account as online.
                PrefUtils.putBoolean(context, "user_is_online", false);
                return false;
            }
            // 当前账号
            String accountName = PrefUtils.getString(context, "user_account_name");
            // facebook登录后，用户名不为空，则判断为在线.
            return ("facebook".equals(PrefUtils.getString(context, "USER_TYPE"))
                            && accountName != null)
                            || PrefUtils.getBoolean(context, "user_is_online");
        }
        return false;
    }

    /**
     * 更新用户的当前在线信息.
     * facebook第三方登录用户
     *
     * @param context
     *            上下文
     * @param userInfo
     *            用户信息
     */
    public static void checkUserOnline(Context context, String userInfo) {
        // Runs on the shared thread pool, so the task runs in parallel with other AsyncTasks
        // instead of queuing on the serial executor.
        new UserOnlineTask(context, userInfo).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 请求facebook个人资料.
     *
     * @param context Context
     * @param accessToken AccessToken
     * @param callback   callback
     */
    public static void requestFacebookProfile(Context context, x accessToken,
            LoginCallback callback) {
        // With a null context or token, no request is made and the callback never runs.
        if (context != null && accessToken != null) {
            // 获取第三方登录用户的信息
            GraphRequest request = GraphRequest.a(accessToken.a(),
                    new FacebookProfileCallback(context, callback));
            Bundle parameters = new Bundle();
            parameters.putString("fields",
                    "id,name,link,birthday,gender,locale,updated_time,timezone,verified,age_range");
            request.a(parameters);
            request.h();
        }
    }

    /**
     * 备份处理.
     *
     * @param context         使用的context
     * @param activityHandler 活动的处理器
     * @return 总是false，结果通过Handler通知
     */
    public static boolean backUp(Context context, Handler activityHandler) {
        // Returns at once, and the thread later posts 3 or 4 to the handler. With a null handler,
        // no thread starts.
        if (context != null && activityHandler != null) {
            // 启动备份线程
            new BackUpThread("backUp", context, activityHandler).start();
        }
        return false;
    }

    /**
     * 判断账号是否存在.
     *
     * @param context 上下文
     * @return 存在/不存在
     */
    public static boolean checkAccountExists(Context context) {
        // For non-Facebook users, the stored key must equal the name of a com.google account on
        // the device; a key that matches none is erased, so a removed device account logs the user
        // out. A Facebook user only needs a non-empty stored key.
        if (context != null) {
            // 获取用户类型
            String userType = PrefUtils.getString(context, "USER_TYPE");
            // 不是第三方登录用户
            if (userType == null
                    || !userType.equals("facebook")) {
                // 获取账号key
                String acountKey = PrefUtils.getString(context, "user_account_key");
                if (acountKey != null && !acountKey.isEmpty()) {
                    // 获得Google手机账号.
                    Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
                    if (accounts == null || accounts.length == 0) {
                        // 无手机账号。
                        PrefUtils.putString(context, "user_account_key", null);
                        return false;
                    }
                    for (Account uid : accounts) {
                        if (acountKey.equals(uid.name)) {
                            return true;
                        }
                    }
                    // 账号和Google手机账号不匹配。
                    PrefUtils.putString(context, "user_account_key", null);
                }
                return false;
            } else {
                // 第三方登录用户,账户保存的KEY.
                return !TextUtils.isEmpty(PrefUtils.getString(context, "user_account_key"));
            }
        }
        return false;
    }

    /**
     * 恢复处理.
     *
     * @param context         使用的context
     * @param activityHandler 活动的处理器
     * @return 总是false，结果通过Handler通知
     */
    public static boolean restore(Context context, Handler activityHandler) {
        // loginUser only starts a thread and returns, so the restore thread starts without waiting
        // for the login result. That login posts no message because its handler is null.
        if (context != null) {
            if (!isLoggedIn(context)) {
                // 用户没有登录。登录用户。
                loginUser(context, null);
            }
            // 启动回复线程。
            new RestoreThread("restore", context, activityHandler).start();

        }
        return false;
    }

    /**
     * 获取显示的用户名.
     *
     * @param context 上下文
     * @return 账户名
     */
    public static String getUserName(Context context) {
        // Prefers the stored user name and falls back to the account key; it returns "" when both
        // are empty or the context is null.
        String acountName = "";
        if (context == null) {
            return acountName;
        }
        // 获取当前登录用户的信息，用户名等.
        acountName = PrefUtils.getString(context, "user_account_name");
        // 用户名为空时，获取邮箱.
        if (TextUtils.isEmpty(acountName)) {
            acountName = PrefUtils.getString(context, "user_account_key");
        }
        // 显示用户名为空时，返回空字符串.
        if (TextUtils.isEmpty(acountName)) {
            acountName = "";
        } else if (acountName.length() > 18) {
            // 有名称时，姓名显示保持长度.
            acountName = acountName.substring(0, 17) + "...";
        }
        // Names longer than 18 characters are cut to 17 plus "...", so a 25-character name becomes
        // 20 characters, while an 18-character name is kept whole.
        return acountName;
    }

    /**
     * 公共登录操作.
     * @param context         使用的context
     * @param activityHandler activityHandler
     */
    private static void loginUser(Context context, Handler activityHandler) {
        if (context != null) {
            // 创建登录线程
            new LoginThread("Login", context, activityHandler).start();
        }
    }

    /**
     * 获得非空的用户账号.
     *
     * @param context 上下文。
     * @return urlEncode 后的账号.
     */
    public static String getEncodedAccountKey(Context context) {
        // Only URL-encodes the stored key; a missing key reaches UrlUtils.encode as null.
        return UrlUtils.encode(PrefUtils
                .getString(context, "user_account_key"));
    }

    /**
     * 用户登录的实体处理.
     *
     * @param context 使用的context
     * @return 成功/失败
     */
    static boolean registerUser(Context context) {
        // Any exception, including a failed request, leaves the result false, and the flag is
        // stored on every path.
        boolean isSuccess = false;
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("regid", GcmUtils.getRegId(context));
            params.put("clientid", UrlUtils.encode(AppInfoUtils.getClientId(context)));
            params.put("account",
                    UrlUtils.encode(PrefUtils.getString(context, "user_account_key")));
            // Only the exact reply "succ" counts as success.
            String message = HttpUtils.post(context,
                    "http://pre.vendor-server.example/register.kb.php", params);
            // 成功登录时，设置返回值为true
            if ("succ".equals(message)) {
                isSuccess = true;
            }
        } catch (Exception e) {
        }
        // 保存用户登录成功的状态
        PrefUtils.putBoolean(context, "user_is_online", isSuccess);
        return isSuccess;
    }

    /**
     * Facebook第三方登录处理.
     * @param context context
     * @param message message
     * @return 处理结果
     */
    static boolean addThirdUser(Context context, String message) {
        // Builds a device id from the telephony device id (empty when null) followed by the Wi-Fi
        // MAC address and sends only its MD5. It registers the stored Facebook account and profile
        // with the third-party user endpoint.
        boolean isSuccess = false;
        try {
            String state = null;
            String info = null;
            Map<String, String> params = new HashMap<String, String>();
            StringBuilder deviceUid = new StringBuilder();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceUid.append(tm.getDeviceId() == null ? "" : tm.getDeviceId())
                    .append(((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
                    .getConnectionInfo().getMacAddress());
            params.put("deviceUid", md5(deviceUid.toString()));
            params.put("accountId",
                    UrlUtils.encode(PrefUtils.getString(context, "user_account_key")));
            // A null message makes this send the profile saved under USER_info; the parameter is
            // then reused to hold the server reply.
            String accountInfo = message == null ? PrefUtils.getString(context, "USER_info") : message;
            params.put("accountInfo", accountInfo == null ? "" : accountInfo);
            params.put("source", "facebook");
            params.put("packageName", context.getPackageName());
            message = HttpUtils.post(context, "http://api.vendor.example/thirduser/add", params);
            if (message != null) {
                // A reply that is not JSON throws here and reaches the outer catch, while missing
                // errorCode or errorMsg fields leave state or info null; either way the result is
                // false.
                JSONObject json = new JSONObject(message);
                try {
                    state = json.getString("errorCode");
                    info = json.getString("errorMsg");
                } catch (Exception e) {
                }
            }
            // 用户登录成功。 errorCode = 0, msg=ok
            if ("ok".equals(info) && "0".equals(state)) {
                isSuccess = true;
            }
        } catch (Exception e) {
            new StringBuilder("UserOnline login failed ").append(e);
            isSuccess = false;
        }
        // 保存用户登录的状态
        PrefUtils.putBoolean(context, "user_is_online", isSuccess);
        return isSuccess;
    }
}
