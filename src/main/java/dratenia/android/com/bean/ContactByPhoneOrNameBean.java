package dratenia.android.com.bean;

/**
 * Declared by Car_info but never filled; that answer is read into Car_user_bean.
 */
public class ContactByPhoneOrNameBean {
}
