/*
 * Defines the message types passed between screens on the event bus, each a subclass of one
 * generic JSON-backed holder. JsonBean carries an optional typed data payload and converts itself
 * to and from JSON through StorageUtils. Subclasses either add their own public fields or just
 * serve as distinct types, so a subscriber such as TabClazzFragment picks a message by its class.
 * Conversion failures are swallowed and show up only as a null result, so callers must check for
 * null.
 */
package com.zalbevia.teacher.event;

import com.zalbevia.teacher.VAPPSdk.vo.response.BaseVappResponse;
import com.zalbevia.teacher.listener.ToggleListener;
import com.zalbevia.teacher.manager.vo.BookSelectResult;
import com.zalbevia.teacher.response.ShareInfoResponse;
import com.zalbevia.teacher.response.TeacherInfoResponse;
import com.zalbevia.teacher.response.vo.Book;
import com.zalbevia.teacher.response.vo.Clazz;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.Student;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.view.weiKeContent.MicroLessonContent;

import java.util.List;

public class EventMessages {
    /**
     * Generic base for every event. data is public so subclass constructors and callers can set it
     * directly, and subclasses that fix T (Question, Clazz, BookSelectResult, TeacherInfoResponse)
     * get a typed getData.
     */
    public static class JsonBean<T> {
        public T data;

        public JsonBean() {
        }

        public JsonBean(T data) {
            this.data = data;
        }

        /**
         * Returns null when json is null and also when parsing throws, because the exception is
         * discarded. clazz chooses the concrete subclass to build, so the caller can cast the
         * result back to that subclass.
         */
        public static JsonBean CreateFromJsonString(String json, Class<? extends JsonBean> clazz) {
            JsonBean bean = null;
            try {
                bean = (json == null) ? null : StorageUtils.fromJson(json, clazz);
            } catch (Exception e) {
            }
            return bean;
        }

        public T getData() {
            return data;
        }

        /**
         * Returns this so a payload can be set and the event used in one expression.
         */
        public JsonBean setData(T data) {
            this.data = data;
            return this;
        }

        /**
         * Passes the whole object to StorageUtils, not only data, and returns null if
         * serialization throws.
         */
        public String toJsonString() {
            String json = null;
            try {
                json = StorageUtils.toJson(this);
            } catch (Exception e) {
            }
            return json;
        }
    }

    /**
     * Bundles share info with a numeric status and a message. The no-argument constructor leaves
     * them null, 0 and null.
     */
    public static class ShareInfoStateEvent extends JsonBean<Object> {
        public ShareInfoResponse shareInfo;
        public int status;
        public String message;

        public ShareInfoStateEvent() {
        }

        public ShareInfoStateEvent(ShareInfoResponse shareInfo, int status, String message) {
            this.shareInfo = shareInfo;
            this.status = status;
            this.message = message;
        }
    }

    public static class ShareInfoEvent extends JsonBean<Object> {
        public ShareInfoResponse shareInfo;

        public ShareInfoEvent() {
        }

        public ShareInfoEvent(ShareInfoResponse shareInfo) {
            this.shareInfo = shareInfo;
        }
    }

    /**
     * Carries a toggle callback so the receiver can report an on/off change back through it.
     */
    public static class ShareDataEvent extends JsonBean<Object> {
        public ToggleListener listener;
    }

    /**
     * TabClazzFragment reads flag to refresh the badge of the matching function entry.
     */
    public static class ByteFlagEvent extends JsonBean<Object> {
        public byte flag;
    }

    public static class ContentListEvent extends JsonBean<Object> {
        public List<MicroLessonContent> contents;
    }

    /**
     * The boolean is boxed into data, which is typed Object, so receivers must cast it back.
     */
    public static class BooleanEvent extends JsonBean<Object> {

        public BooleanEvent(boolean data) {
            this.data = data;
        }
    }

    /**
     * Marker events like this one add no fields of their own. Receivers tell them apart only by
     * class, and any payload travels in data.
     */
    public static class RefreshEvent extends JsonBean<Object> {
    }

    public static class BookEvent extends JsonBean<Object> {
        public Book book;
    }

    public static class ProgressEvent extends JsonBean<Object> {
    }

    public static class StudentListEvent extends JsonBean<Object> {
        public List<Student> students;
    }

    public static class FinishEvent extends JsonBean<Object> {
    }

    public static class ResetEvent extends JsonBean<Object> {
    }

    /**
     * data is typed Object here, so the Question must be cast on read, unlike QuestionAnswerEvent,
     * whose getData returns Question.
     */
    public static class QuestionEvent extends JsonBean<Object> {
        public QuestionEvent() {
        }

        public QuestionEvent(Question data) {
            this.data = data;
        }

    }

    public static class SyncEvent extends JsonBean<Object> {
    }

    public static class LogoutEvent extends JsonBean<Object> {
    }

    public static class LoginEvent extends JsonBean<Object> {
    }

    public static class DismissEvent extends JsonBean<Object> {
    }

    public static class NetworkEvent extends JsonBean<Object> {
    }

    public static class ClassroomEvent extends JsonBean<Object> {
    }

    public static class ScrollEvent extends JsonBean<Object> {
    }

    public static class PlayEvent extends JsonBean<Object> {
    }

    public static class PauseEvent extends JsonBean<Object> {
    }

    public static class BookSelectEvent extends JsonBean<BookSelectResult> {
    }

    public static class ExitEvent extends JsonBean<Object> {
    }

    public static class CreateEvent extends JsonBean<Object> {
    }

    public static class ChangeEvent extends JsonBean<Object> {
    }

    public static class ReadEvent extends JsonBean<Object> {
    }

    public static class ClickEvent extends JsonBean<Object> {
    }

    public static class HomeEvent extends JsonBean<Object> {
    }

    public static class ShowEvent extends JsonBean<Object> {
    }

    public static class LoadEvent extends JsonBean<Object> {
    }

    public static class TabEvent extends JsonBean<Object> {
    }

    public static class QuestionAnswerEvent extends JsonBean<Question> {
    }

    public static class QuestionSubmitEvent extends JsonBean<Question> {
    }

    public static class OpenEvent extends JsonBean<Object> {
    }

    public static class NoticeEvent extends JsonBean<Object> {
    }

    public static class ShareEvent extends JsonBean<Object> {
    }

    public static class ClazzChangeEvent extends JsonBean<Object> {
    }

    /**
     * TabClazzFragment reloads its class list from page one on this event and on ClazzChangeEvent,
     * without reading the payload.
     */
    public static class ClazzRefreshEvent extends JsonBean<Clazz> {
    }

    public static class TaskEvent extends JsonBean<Object> {
    }

    public static class SignalEvent extends JsonBean<Object> {
    }

    /**
     * value is kept apart from data, and the no-argument constructor leaves it null.
     */
    public static class IntegerEvent extends JsonBean<Object> {
        public Integer value;

        public IntegerEvent() {
            this(null);
        }

        public IntegerEvent(Integer v) {
            this.value = v;
        }
    }

    /**
     * TabClazzFragment rebuilds its header when this event arrives.
     */
    public static class TeacherInfoEvent extends JsonBean<TeacherInfoResponse> {
    }

    /**
     * Pairs a URL string with a BaseVappResponse, and either may stay null when the empty
     * constructor is used.
     */
    public static class VappEvent extends JsonBean<Object> {
        public String url;
        public BaseVappResponse vapp;
        public VappEvent(){}
        public VappEvent(String url, BaseVappResponse vapp) {
            this.url = url;
            this.vapp = vapp;
        }
    }
}
