/*
 * Keeps account state in one SPUtils preference file: a verified flag, the bound phone, and
 * Java-serialized objects stored as text under their simple class name. serializeAndSave writes an
 * object, and deserialize reads it back by the class of a sample instance, so both sides must use
 * the same class. The typed getters return a fresh empty instance when nothing is stored or
 * reading fails. clearUserPreferences removes every entry, the flag included.
 */
package com.meizu.account.data;

import com.blankj.utilcode.util.SPUtils;
import com.meizu.account.data.entity.AccountInfo;
import com.meizu.account.entity.LoginUserResult;
import com.meizu.account.entity.RememberMeResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;

import timber.log.Timber;

public class SerializeEntity {

    public static void markVerified() {
        SPUtils.getInstance("com_meizu_apps_wear_user_flyme")
                .put("isverifyed", true)
        ;
    }

    public static boolean isVerified() {
        boolean isVerified = SPUtils.getInstance("com_meizu_apps_wear_user_flyme").getBoolean("isverifyed", false);
        Timber.i("isverifyed %s", isVerified);
        return isVerified;
    }

    /**
     * 序列化，结果以类名为键保存
     */
    public static <T> void serializeAndSave(T clazz) throws IOException {
        long startTime = System.currentTimeMillis();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream output = new ObjectOutputStream(byteArrayOutputStream);
        output.writeObject(clazz);
        // ISO-8859-1 turns each byte into exactly one character, so deserialize can restore the
        // identical bytes with the same charset; URL-encoding then keeps the stored text plain
        // ASCII.
        String str = byteArrayOutputStream.toString("ISO-8859-1");
        str = URLEncoder.encode(str, "UTF-8");
        output.close();
        byteArrayOutputStream.close();
        Timber.d("serialize str length =%s", str.length());
        Timber.d("序列化耗时为:%s", System.currentTimeMillis() - startTime);
        saveSerializedString(str, clazz);
    }

    /**
     * 反序列化，按传入对象的类名读取
     */
    public static <T> T deserialize(T tClass) throws IOException, ClassNotFoundException {
        long startTime = System.currentTimeMillis();
        // The argument is used only for its runtime class name, so classes sharing a simple name
        // overwrite each other's entry.
        String str = getStoredString(tClass.getClass().getSimpleName());
        if (str == null) {
            return null;
        }
        str = URLDecoder.decode(str, "UTF-8");
        ByteArrayInputStream bais = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
        ObjectInputStream input = new ObjectInputStream(bais);
        Object o = input.readObject();
        input.close();
        bais.close();
        Timber.d("deserialize str =%s", o.toString());
        Timber.d("反序列化耗时为:%s", System.currentTimeMillis() - startTime);
        // Nothing checks the type here; the getters below test it with instanceof.
        return (T) o;
    }

    public static String getStoredString(String fileName) {
        return SPUtils.getInstance("com_meizu_apps_wear_user_flyme").getString(fileName, null);
    }

    public static <T> void saveSerializedString(final String str, final T tClass) {
        SPUtils.getInstance("com_meizu_apps_wear_user_flyme")
                .put(tClass.getClass().getSimpleName(), str);
    }

    /** Keeps a phone that the server accepted in a bind or modify, without its "0086:" area prefix. */
    public static void saveBoundPhone(String phone) {
        // If there is no colon, indexOf gives -1 and the whole string is kept; "0086:123" becomes
        // "123".
        SPUtils.getInstance("com_meizu_apps_wear_user_flyme").put("bound_phone", phone.substring(phone.indexOf(':') + 1));
    }

    public static void clearUserPreferences() {
        SPUtils.getInstance("com_meizu_apps_wear_user_flyme").clear();
    }

    public static AccountInfo getAccountInfo() {
        AccountInfo accountInfo = new AccountInfo();
        try {
            // A null result, or one of another type, fails the instanceof test, so the empty
            // instance created above is returned instead.
            Object object = deserialize(accountInfo);
            if (object instanceof AccountInfo) return (AccountInfo) object;
        } catch (IOException | ClassNotFoundException e) {
            // Read and class errors are only printed, and the caller still gets the empty
            // instance.
            e.printStackTrace();
        }
        return accountInfo;
    }

    public static LoginUserResult getLoginUserResult() {
        LoginUserResult loginUserResult = new LoginUserResult();
        try {
            Object object = deserialize(loginUserResult);
            if (object instanceof LoginUserResult) return (LoginUserResult) object;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return loginUserResult;
    }

    public static RememberMeResult.RememberMeBean getRememberMeBean() {
        RememberMeResult.RememberMeBean bean = new RememberMeResult.RememberMeBean();
        try {
            Object object = deserialize(bean);
            if (object instanceof RememberMeResult.RememberMeBean)
                return (RememberMeResult.RememberMeBean) object;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
