package dratenia.android.com.bean;

import java.util.List;

/**
 * Answer of Inter_getMyMessage: the messages of the user.
 */
public class Message_bean {
    List<rowsBean> rows;

    public List<rowsBean> getRows() {
        return rows;
    }

    /**
     * One message. status is "1" once read (Inter_getReadMyMessageById), otherwise unread.
     */
    public static class rowsBean {
        String id;
        String title;
        String text;
        String createdatetime;
        String status;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getCreatedatetime() {
            return createdatetime;
        }

        public String getStatus() {
            return status;
        }
    }
}
