/*
 * Shows the lessons and topics of one book in an expandable list and lets the teacher pick topics
 * to preview or publish as homework. The book arrives as JSON in the launching intent. For publish
 * type 5 its lessons come straight from that object; otherwise they are fetched by book id through
 * BookDetailCallback. Checked topics live in BookLessonAdapter, and each LoadEvent reads the first
 * one to set hwType, which matchesType and getTypeLabel then use through the typeMap lookup.
 * Button and list listeners are separate classes given this activity, and a BookSelectEvent closes
 * the screen.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.adapter.BookLessonAdapter;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.BookDetailResponse;
import com.zalbevia.teacher.response.vo.Book;
import com.zalbevia.teacher.response.vo.GradeBook;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.Lesson;
import com.zalbevia.teacher.response.vo.Topic;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.util.StorageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;

public class BookDetailActivity extends BaseActivity{
    GradeBook gradeBook;
    private ExpandableListView lessonList;
    BookLessonAdapter lessonAdapter;
    private TextView totalText;
    private View publishContainer;
    TextView previewBtn, publishBtn;
    View.OnClickListener clickListener;
    BookDetailResponse detailResponse;
    /**
     * bookType comes from the intent; hwType is the homework type of the first checked topic, or 0
     * while none is checked.
     */
    public byte bookType, hwType;
    public int publishType;
    public String bookInfo;
    HomeworkManager homeworkManager;
    Homework homework;
    private Topic currentTopic;
    /**
     * Keys are topic types and values are homework types; the map is filled in onCreate before the
     * list and lessons are set up.
     */
    private Map<Byte, Byte> typeMap;

    /**
     * Passes no book info, so bookInfo reads back as null and, for publish type 5, the title falls
     * back to the fixed name.
     */
    public static void start(Context context, GradeBook gradeBook, byte bookType, int publishType) {
        start(context, gradeBook, bookType, publishType, null);
    }

    public static void start(Context context, GradeBook gradeBook, byte bookType, int publishType, String bookInfo) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        // The book travels as JSON and is parsed back in onCreate; if that yields null, onCreate
        // shows a message and finishes.
        intent.putExtra("INTENT_GRADEBOOK", StorageUtils.toJson(gradeBook));
        intent.putExtra("INTENT_BOOKTYPE", bookType);
        intent.putExtra("INTENT_PUBLISHTYPE", publishType);
        intent.putExtra("INTENT_BOOKINFO", bookInfo);
        context.startActivity(intent);
    }

    @Subscribe
    public void onEventMainThread(EventMessages.BookSelectEvent event) {
        finish();
    }

    @Subscribe
    public void onEventMainThread(EventMessages.LoadEvent loadEvent) {
        // Only the first checked topic decides hwType, so a first topic of type 7 gives hwType 10.
        // With nothing checked, hwType goes back to 0 so matchesType accepts every topic.
        List<Topic> checkedTopics = lessonAdapter.getCheckedTopics();
        if (checkedTopics.size() == 0) {
            hwType = 0;
        }
        if (checkedTopics.size() >= 1) {
            currentTopic = checkedTopics.get(0);
            hwType = typeMap.get(currentTopic.type);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookdetail);
        homeworkManager = HomeworkManager.getInstance(this);
        gradeBook = StorageUtils.fromJson(getIntent().getStringExtra("INTENT_GRADEBOOK"), GradeBook.class);
        // Falls back to the dub type when the extra is missing.
        bookType = getIntent().getByteExtra("INTENT_BOOKTYPE", Book.TYPE_DUB);
        publishType = getIntent().getIntExtra("INTENT_PUBLISHTYPE", 0);
        bookInfo = getIntent().getStringExtra("INTENT_BOOKINFO");
        // Checked before any use of gradeBook.book below; the return stops the rest of setup after
        // finish.
        if (gradeBook == null) {
            showText("课本加载异常");
            finish();
            return;
        }
        // Publish type 5 is the only case that skips the history record and takes its title from
        // bookInfo. The others record the book, which SelectBookTypeActivity reads back as
        // history, and use the book's info as the title, or else a fixed name per book type.
        if (publishType != 5) {
            TeacherManager.getInstance(this).saveBookHistory(gradeBook, bookType, publishType);
            if (gradeBook.book.info != null) {
                setTitle(gradeBook.book.info);
            } else if (bookType == Book.TYPE_HORIZONTAL_IMAGE_READ) {
                setTitle("听读练习");
            } else if (bookType == Book.TYPE_DUB) {
                setTitle("视频配音");
            } else if (bookType == Book.TYPE_CLICK_READ) {
                setTitle("点读练习");
            } else if (bookType == Book.TYPE_MIX) {
                setTitle("习题练习");
            }
        } else {
            if (StringUtils.isNotEmpty(bookInfo)) {
                setTitle(bookInfo);
            } else {
                setTitle("我的自制课本");
            }
        }
        // The map must exist before lessons load, since hwType updates and matchesType look types
        // up in it.
        initTypeMap();
        addBackBtn();

        totalText = (TextView) findViewById(R.id.bookdetail_total_text);
        publishContainer = findViewById(R.id.bookdetail_publish_container);
        previewBtn = (TextView) findViewById(R.id.bookdetail_preview_btn);
        publishBtn = (TextView) findViewById(R.id.bookdetail_publish_btn);
        previewBtn.setOnClickListener(new BookDownloadClickListener(this));
        publishBtn.setOnClickListener(new BookPublishClickListener(this));
        clickListener = new BookHintClickListener(this);
        initListView();
        // On the publish type 5 path, loadLessons hides this loading view again straight away.
        showLoading(null);
        loadLessons();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    final String getTypeLabel() {
        StringBuilder typeString = new StringBuilder();
        // stays true when no title follows the label, so the trailing ':' is removed
        boolean flag = true;
        // Publish type 3 fixes the prefix whatever hwType is, while hwType 0 or an unlisted code
        // adds no prefix. For example, hwType 4 with a checked lesson that has info gives the dub
        // prefix followed by that info.
        if (publishType == 3) {
            typeString.append("磨耳练习:");
        } else if (hwType == 6) {
            typeString.append("点读练习:");
        } else if (hwType == 3 || hwType == 5) {
            typeString.append("录制短片:");
        } else if (hwType == 1 || hwType == 10 || hwType == 9) {
            typeString.append("听读练习:");
        } else if (hwType == 4) {
            typeString.append("视频配音:");
        } else if (hwType == 11) {
            typeString.append("习题练习:");
        }
        // Publish type 5 takes the first checked topic with a foreign title, and the other types
        // take the first checked lesson with info; at most one title is appended.
        if (publishType == 5) {
            for (Topic topic : lessonAdapter.getCheckedTopics()) {
                if (StringUtils.isNotEmpty(topic.foreignTitle)) {
                    typeString.append(topic.foreignTitle);
                    flag = false;
                    break;
                }
            }
        } else {
            for (Lesson lesson : lessonAdapter.getCheckedLessons()) {
                if (lesson.info != null) {
                    typeString.append(lesson.info);
                    flag = false;
                    break;
                }
            }
        }
        // Drops the colon only when it is the last character and no title followed, so a lone
        // prefix shows without it; an empty builder is left as it is.
        if (flag && typeString.length() > 0 && typeString.indexOf(":") == typeString.length() - 1) {
            typeString.deleteCharAt(typeString.lastIndexOf(":"));
        }

        return typeString.toString();
    }

    final void syncBookData() {
        // Progress starts at zero, and the BookDownloadProgressListener holding this activity
        // receives the submit progress.
        showProgressView();
        updateProgressView(0.0F);
        homeworkManager.startSubmit(networkManager, false, new BookDownloadProgressListener(this));
    }

    public void showTopicCount() {
        publishContainer.setVisibility(View.VISIBLE);
        publishContainer.bringToFront();
        // The count covers the questions in all checked topics, as reported by the adapter.
        totalText.setText("共" + lessonAdapter.getCheckedQuestionCount() + "题");
    }


    private void initListView() {
        lessonList = (ExpandableListView) findViewById(R.id.bookdetail_listview);
        lessonList.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The footer divider carries no data and is added as non-selectable.
        lessonList.addFooterView(CommonUtils.createDivider(this), null, false);
        lessonList.setGroupIndicator(null);
        // Starts empty; loadLessons fills it.
        lessonAdapter = new BookLessonAdapter(this, new ArrayList<>());
        lessonList.setOnGroupExpandListener(new BookDetailExpandListener(this));
        lessonList.setOnGroupCollapseListener(new BookDetailCollapseListener(this));
        lessonList.setAdapter(lessonAdapter);
    }

    final void loadLessons() {
        hideHintView();
        if (publishType != 5) {
            // The result is handled by BookDetailCallback, which is given this activity.
            networkManager.loadBookDetail(gradeBook.book.id, new BookDetailCallback(this));
        } else {
            // The lessons already inside the passed book replace any current rows, so no request
            // is made and the loading view is hidden at once.
            lessonAdapter.clearLessons();
            lessonAdapter.addLessons(gradeBook.book.lessons);
            lessonAdapter.notifyDataSetChanged();
            hideLoading();
        }

    }

    // maps a topic's type to the homework type it is published as
    private void initTypeMap() {
        typeMap = new HashMap<Byte, Byte>();
        typeMap.put((byte) 1, (byte) 1);
        typeMap.put((byte) 7, (byte) 10);
        typeMap.put((byte) 6, (byte) 9);
        typeMap.put((byte) 2, (byte) 4);
        typeMap.put((byte) 3, (byte) 6);
        typeMap.put((byte) 8, (byte) 11);
        typeMap.put((byte) 9, (byte) 11);
        typeMap.put((byte) 10, (byte) 11);
        typeMap.put((byte) 13, (byte) 11);
        typeMap.put((byte) 11, (byte) 11);
        typeMap.put((byte) 5, (byte) 8);
        typeMap.put((byte) 4, (byte) 7);
    }

    /**
     * Returns the homework type a topic is published as; for example, topic type 3 gives 6.
     */
    public byte getTopicType(Topic topic) {
        return typeMap.get(topic.type);
    }

    public boolean matchesType(Topic topic) {
        // With nothing checked, every topic matches. Once hwType is set, only topics whose mapped
        // type equals it match, so hwType 11 accepts topic types 8, 9, 10, 11 and 13 but not type
        // 2, which maps to 4.
        if (hwType == 0) {
            return true;
        }
        byte topicType = typeMap.get(topic.type);
        return hwType == topicType;
    }
}
