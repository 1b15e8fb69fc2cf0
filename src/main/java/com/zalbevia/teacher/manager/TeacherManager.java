/*
 * Caches the logged-in teacher's token, profile and homepage image in memory, backed by
 * StorageUtils in the com_tiantian_teacher store: each getter loads its value from storage while
 * the field is null, and each setter writes both memory and storage. onLogin handles both login
 * and logout, updating the token and the push alias, and on logout the profile. It also keeps two
 * recent-book lists, selected by playTypePic and stored as JSON with the most recent book first.
 */
package com.zalbevia.teacher.manager;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.response.HomepageImageResponse;
import com.zalbevia.teacher.response.LoginResponse;
import com.zalbevia.teacher.response.TeacherInfoResponse;
import com.zalbevia.teacher.response.vo.GradeBook;
import com.zalbevia.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取本地缓存过的教师信息
 */
public class TeacherManager {

    private static volatile TeacherManager instance;
    private Context context;
    private TeacherInfoResponse teacherInfo;
    private String token;
    HomepageImageResponse homepageImage;
    /**
     * Book history entry whose equality and hash use only book.bookId, so book must be non-null,
     * and entries for the same book with different bookType are equal.
     */
    public static class BookHistoryItem{
        public GradeBook book;
        public byte bookType;
        public BookHistoryItem() {

        }
        public BookHistoryItem(GradeBook gradeBook, byte bookType) {
            this.book = gradeBook;
            this.bookType = bookType;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            BookHistoryItem bookHistoryItem = (BookHistoryItem) o;
            return bookHistoryItem == null ? false : book.bookId == bookHistoryItem.book.bookId;
        }

        @Override
        public int hashCode() {
            return book.bookId;
        }
    }
    private TeacherManager(Context context) {
        this.context = context;
    }

    /**
     * The context passed on the first call is kept for the singleton's life; contexts passed later
     * are ignored.
     */
    public static TeacherManager getInstance(Context context) {
        if (instance == null){
            synchronized (TeacherManager.class){
                if (instance == null) {
                    instance = new TeacherManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until getInstance has created the singleton, and needs no context.
     */
    public static TeacherManager getCachedInstance(){
        if (instance != null) {
            return instance;
        } else {
            return null;
        }
    }


    public TeacherInfoResponse getTeacherInfo() {
        // If storage holds nothing, teacherInfo stays null, so the next call reads storage again.
        if (teacherInfo == null) {
            teacherInfo = (TeacherInfoResponse) StorageUtils.getObject(context, "com_tiantian_teacher", "TEACHER_INFO", TeacherInfoResponse.class);
        }
        return teacherInfo;
    }

    public void setTeacherInfo(TeacherInfoResponse teacherInfo) {
        this.teacherInfo = teacherInfo;
        StorageUtils.putObject(context, "com_tiantian_teacher", "TEACHER_INFO", teacherInfo);
        // Listeners receive the new value, including null when onLogin logs out.
        EventBusManager.getInstance().post(new EventMessages.TeacherInfoEvent().setData(teacherInfo));
    }

    public String getToken() {
        if (token == null) {
            token = StorageUtils.getString(context, "com_tiantian_teacher", "TEACHER_TOKEN");
        }
        return token;
    }

    public void onLogin(LoginResponse response) {
        if (response == null) {
            this.token = null;
        } else {
            this.token = response.teacher.token;
        }
        StorageUtils.putString(context, "com_tiantian_teacher", "TEACHER_TOKEN", token);
        // The branch follows the token, not the response, so a response whose teacher token is
        // null is also treated as a logout. On login, teacher id 42 is passed both as the int
        // argument and as the alias string "42".
        if (token != null) {
            JPushInterface.setAlias(context, response.teacher.id, ""+response.teacher.id);
        } else {
            JPushInterface.setAlias(context, 0, "");
            setTeacherInfo(null);
        }
    }

    /**
     * Both memory and storage are written, so getToken returns the new token.
     */
    public void setToken(String token) {
        this.token = token;
        StorageUtils.putString(context, "com_tiantian_teacher", "TEACHER_TOKEN", token);
    }

    public HomepageImageResponse getHomepageImage() {
        if (homepageImage == null) {
            homepageImage = (HomepageImageResponse) StorageUtils.getObject(context, "com_tiantian_teacher", "HOMEPAGE_IMAGE", HomepageImageResponse.class);
        }
        return homepageImage;
    }

    public void setHomepageImage(HomepageImageResponse homepageImage) {
        this.homepageImage = homepageImage;
        StorageUtils.putObject(context, "com_tiantian_teacher", "HOMEPAGE_IMAGE", homepageImage);
    }

    /**
     * Goes through getToken, so a token saved in storage counts even before it has been loaded
     * into memory.
     */
    public boolean hasToken(){
        return this.getToken() != null;
    }


    public void saveBookHistory(GradeBook book, byte bookType, int playTypePic){
        String bookHistoryKey;
        // playTypePic 0 selects BOOK_HISTORY; every other value selects EARBOOK_HISTORY.
        if(playTypePic == 0){
            bookHistoryKey = "BOOK_HISTORY";
        }else{
            bookHistoryKey = "EARBOOK_HISTORY";
        }

        BookHistoryItem history = new BookHistoryItem(book, bookType);
        List<BookHistoryItem> items = new ArrayList<>();
        String json = StorageUtils.getString(context, "com_tiantian_teacher", bookHistoryKey);
        if(!org.apache.commons.lang.StringUtils.isEmpty(json)) {
            items = StorageUtils.fromJsonList(json, BookHistoryItem.class);
        }
        if (items.size()==0) {
            items.add(history);

        } else {

            boolean found = false;

            // Entries are matched by bookId, and a match moves to the front carrying the new
            // bookType: [A,B,C] saving B gives [B,A,C].
            for(int i=0; i<items.size();i++) {
                if (items.get(i).book.bookId == history.book.bookId) {
                    found = true;
                    items.remove(i);
                    items.add(0, history);
                    break;
                }
            }

            if (!found) {
                // A new book goes to the front, and the last entry is dropped when six are already
                // held: [A..F] saving G gives [G,A,B,C,D,E], so a list kept by this method holds
                // at most six entries.
                if (items.size()<6) {
                    items.add(0, history);
                } else { // 如果超过容量上限
                    items.remove(items.size()-1);
                    items.add(0, history);
                }
            }
        }

        StorageUtils.putString(context, "com_tiantian_teacher", bookHistoryKey, StorageUtils.toJson(items));

    }

    public List<BookHistoryItem> getBookHistory(int playTypePic) {

        String bookHistoryKey;
        if(playTypePic == 0){
            bookHistoryKey = "BOOK_HISTORY";
        }else{
            bookHistoryKey = "EARBOOK_HISTORY";
        }

        List<BookHistoryItem> items = new ArrayList<>();

        // Returns an empty list when nothing is stored for the key; otherwise the entries come
        // back in stored order, most recent first.
        String json = StorageUtils.getString(context, "com_tiantian_teacher", bookHistoryKey);
        if(!org.apache.commons.lang.StringUtils.isEmpty(json)) {
            items = StorageUtils.fromJsonList(json, BookHistoryItem.class);
        }

        return items;
    }
}
