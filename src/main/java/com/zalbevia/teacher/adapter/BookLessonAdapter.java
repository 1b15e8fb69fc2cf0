/*
 * Drives an expandable list in BookDetailActivity, with a Lesson for each group and a Topic for
 * each child. The checked state lives on each Topic's nativeIsChecked flag, not in the adapter.
 * Row taps go through TopicClickListener and header buttons through LessonClickListener, which
 * call clearLesson or selectLesson. Those methods use the activity's hwType, bookType and
 * publishType to decide what may be checked. After a change they refresh the activity's topic
 * count, notify the list and post a LoadEvent. The getChecked methods read the selection back by
 * scanning all lessons.
 */
package com.zalbevia.teacher.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.publishhw.BookDetailActivity;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.vo.Book;
import com.zalbevia.teacher.response.vo.Lesson;
import com.zalbevia.teacher.response.vo.Topic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BookLessonAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private ArrayList<Lesson> lessons;
    private View.OnClickListener lessonClickListener;
    private View.OnClickListener topicClickListener;
    /**
     * Last topic toggled or checked; TopicClickListener uses it to keep only one topic checked for
     * hwType 4, 7 and 8.
     */
    Topic selectedTopic;
    /**
     * The constructor casts the Context to this type, so the adapter works only inside a
     * BookDetailActivity.
     */
    BookDetailActivity activity;
    /**
     * Type chosen in the type dialog; -1 means none has been picked yet.
     */
    byte selectType;

    /**
     * The list is kept by reference, so addLessons and clearLessons also change the caller's list.
     */
    public BookLessonAdapter(Context context, ArrayList<Lesson> lessons) {
        this.activity = (BookDetailActivity) context;
        this.inflater = LayoutInflater.from(context);
        this.lessons = lessons;
        // A single listener of each kind serves every row and finds its item through the row's
        // holder tag.
        this.topicClickListener = new TopicClickListener(this, context);
        this.lessonClickListener = new LessonClickListener(this);

    }

    /**
     * Lists a lesson's topic types in a dialog. Item clicks go to SpinnerItemClickListener, which
     * gets the types, the list adapter and the confirm button. One ConfirmDialogClickListener is
     * attached to both the confirm and the cancel buttons, so it receives both clicks for this
     * lesson.
     */
    public void showTypeDialog(List<Byte> types, Lesson lesson) {
        selectType = -1;//重置
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        View dialog_view = inflater.inflate(R.layout.dialog_select_topictype, null);
        ListView lst_dropdown = (ListView) dialog_view.findViewById(R.id.select_topic_list);
        TextView cancel_btn = (TextView) dialog_view.findViewById(R.id.dialog_cancel_btn);
        TextView confirm_btn = (TextView) dialog_view.findViewById(R.id.dialog_confirm_btn);
        TopicTypeAdapter adapter = new TopicTypeAdapter(types, activity);
        lst_dropdown.setAdapter(adapter);
        lst_dropdown.setOnItemClickListener(new SpinnerItemClickListener(this, types, adapter, confirm_btn));
        ConfirmDialogClickListener confirmListener = new ConfirmDialogClickListener(this, dialog, lesson);
        confirm_btn.setOnClickListener(confirmListener);
        cancel_btn.setOnClickListener(confirmListener);

        dialog.setContentView(dialog_view);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // The width is changed on the window's attribute object before show() is called.
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
    }

    /**
     * Holder kept as the group row's tag; LessonClickListener reads lesson from it to learn which
     * header's button was pressed.
     */
    public final class LessonHolder {
        public Lesson lesson;
        public TextView title;
        public ImageView arrow;
        public TextView allClearButton;
        public TextView allSelectButton;
        public RelativeLayout selectAllLayout;
    }

    /**
     * Holder kept as the child row's tag; TopicClickListener reads topic from it when the row is
     * clicked.
     */
    public final class TopicHolder {

        public Topic topic;
        public ImageView typeIcon;
        public TextView title;
        public CheckBox checkBox;
        public View topDivider;
        public ImageView divider;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getTopic(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getLesson(groupPosition).topics.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getLesson(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return lessons.size();
    }

    public Lesson getLesson(int groupPosition) {
        return lessons.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public Topic getTopic(int groupPosition, int childPosition) {
        return getLesson(groupPosition).topics.get(childPosition);
    }

    /**
     * Reuses convertView through TopicHolder; the click listener is attached only when the row is
     * first inflated, because it reads the topic from the tag when clicked.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        TopicHolder holder = null;
        Topic topic = getTopic(groupPosition, childPosition);
        if (convertView == null) {
            holder = new TopicHolder();
            convertView = inflater.inflate(R.layout.item_booktopic,
                    null);
            convertView.setOnClickListener(topicClickListener);
            holder.typeIcon = (ImageView) convertView
                    .findViewById(R.id.item_booktopic_type);
            holder.title = (TextView) convertView
                    .findViewById(R.id.item_booktopic_textview);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.item_booktopic_checkbox);
            holder.topDivider = convertView
                    .findViewById(R.id.item_booktopic_topdivider);
            holder.divider = (ImageView) convertView
                    .findViewById(R.id.item_booktopic_divider);
            convertView.setTag(holder);
        } else {
            holder = (TopicHolder) convertView.getTag();
        }
        // Rebound on every call because a recycled row may show a different topic.
        holder.topic = topic;
        // The top divider shows only above a lesson's first topic, and the bottom divider is
        // hidden after its last, so the children of a group read as one block.
        if (childPosition == 0) {
            holder.topDivider.setVisibility(View.VISIBLE);
        } else {
            holder.topDivider.setVisibility(View.GONE);
        }
        if (isLastChild) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Set on every bind so a recycled row does not keep the check of the topic it showed
        // before.
        holder.checkBox.setChecked(topic.nativeIsChecked);
        // Publish type 3 uses one icon for every topic, whatever its type.
        if (activity.publishType == 3) {//训练耳朵
            holder.typeIcon.setImageResource(R.drawable.ic_trainear);
        } else {
            // Types 8 to 11 and any unlisted type share the choice icon.
            switch (topic.type) {
                case 1:
                case 6:
                case 7: {
                    holder.typeIcon.setImageResource(R.drawable.ic_gendu);
                    break;
                }
                case 2: {
                    holder.typeIcon.setImageResource(R.drawable.ic_peiyin);
                    break;
                }
                case 3: {
                    holder.typeIcon.setImageResource(R.drawable.ic_clickread);
                    break;
                }
                case 8:
                case 9:
                case 10:
                case 11: {
                    holder.typeIcon.setImageResource(R.drawable.ic_choice);
                    break;
                }
                default: {
                    holder.typeIcon.setImageResource(R.drawable.ic_choice);
                    break;
                }
            }
        }


        holder.title.setText(getTopic(groupPosition, childPosition).foreignTitle);
        return convertView;
    }

    /**
     * Ids are just positions and are not tied to lessons or topics, so they shift when addLessons
     * or clearLessons changes the list.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Writes the list's isExpanded into the Lesson, then shows the select/clear bar and the
     * selected arrow only for expanded groups.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        LessonHolder holder = null;
        Lesson lesson = getLesson(groupPosition);
        lesson.isExpanded = isExpanded;
        if (convertView == null) {
            holder = new LessonHolder();
            convertView = inflater.inflate(R.layout.item_booklesson, null);
            holder.title = (TextView) convertView
                    .findViewById(R.id.item_booklesson_title);
            holder.arrow = (ImageView) convertView
                    .findViewById(R.id.ietm_booklesson_arrow);

            holder.selectAllLayout = (RelativeLayout) convertView.findViewById(R.id.item_select_all);
            holder.allClearButton = (TextView) convertView.findViewById(R.id.allclear_btn);
            holder.allSelectButton = (TextView) convertView.findViewById(R.id.allselect_btn);
            // setOnClickListener makes a view clickable even with a null listener, so taps on the
            // bar itself are taken by the bar and do not reach the group row.
            holder.selectAllLayout.setOnClickListener(null);
            holder.allClearButton.setOnClickListener(lessonClickListener);
            holder.allSelectButton.setOnClickListener(lessonClickListener);
            convertView.setTag(holder);
        } else {
            holder = (LessonHolder) convertView.getTag();
        }
        holder.lesson = lesson;
        if (lesson.isExpanded) {
            holder.arrow.setSelected(true);
            holder.selectAllLayout.setVisibility(View.VISIBLE);
        } else {
            holder.arrow.setSelected(false);
            holder.selectAllLayout.setVisibility(View.GONE);
        }
        holder.title.setText(lesson.info);
        return convertView;
    }

    /**
     * Compares each topic's type, as the activity computes it, with the type of the topic before
     * it and returns true at the first change. For example, types 1, 1, 4 return true at the third
     * topic; an empty or single-topic lesson returns false.
     */
    public boolean hasMixedTypes(Lesson lesson) {
        boolean res = false;
        Topic t1 = null, t2;
        for (int i = 0; i < lesson.topics.size(); i++) {
            t2 = lesson.topics.get(i);
            if (i != 0) {
                if (activity.getTopicType(t2) != activity.getTopicType(t1)) {
                    return true;
                }
                t1 = t2;
            } else {
                t1 = t2;
            }
        }
        return res;
    }

    /**
     * Collects the distinct types in the order first seen, so types 4, 1, 4 give [4, 1]; contains
     * works because each byte is boxed to a Byte, which compares by value.
     */
    public List<Byte> getTypes(Lesson lesson) {
        List<Byte> list = new ArrayList<Byte>();
        for (int i = 0; i < lesson.topics.size(); i++) {
            byte type = activity.getTopicType(lesson.topics.get(i));
            if (!list.contains(type)) {
                list.add(type);
            }
        }
        return list;
    }

    /**
     * Unchecks every topic of the lesson; a lesson without topics returns before any refresh or
     * event.
     */
    public void clearLesson(Lesson lesson) {
        if (lesson.topics == null || lesson.topics.size() == 0) {
            return;
        }
        for (int i = 0; i < lesson.topics.size(); i++) {
            Topic topic = lesson.topics.get(i);
            if (topic.nativeIsChecked) {
                topic.nativeIsChecked = false;
            }
        }
        activity.showTopicCount();
        notifyDataSetChanged();
        EventMessages.LoadEvent loadEvent = new EventMessages.LoadEvent();
        EventBusManager.getInstance().post(loadEvent);

    }

    /**
     * Checks all topics of a lesson after a chain of guards, each of which shows a message and
     * stops. The guards refuse hwType 4, 8 and 7, any error from checkSelectError, and lessons
     * whose topics differ in type. Mixed books are sent to the type dialog instead.
     */
    public void selectLesson(Lesson lesson) {
        if (lesson.topics == null || lesson.topics.size() == 0) {
            return;
        }
        if (activity.hwType != 0 && (activity.hwType == 4 || activity.hwType == 8||activity.hwType == 7)) {
            String type = getTypeName(activity.hwType);
            // The type name comes from getTypeName, so the message reads as that type plus "does
            // not support multi-select".
            activity.showText(type + "类型不支持多选");
            return;
        }
        Topic topic;
        String error = checkSelectError(lesson);
        if (StringUtils.isNotEmpty(error)) {
            activity.showText(error);
            return;
        }
        // For mixed books nothing is checked here; the choice is left to the type dialog.
        if (activity.bookType == Book.TYPE_MIX) {
            showTypeDialog(getTypes(lesson), lesson);
            return;
        }
        if (hasMixedTypes(lesson)) {
            activity.showText("当前Lesson存在多种练习类型，不可全选");
            return;
        }
        // selectedTopic ends as the last topic that was still unchecked before this call; if every
        // topic was already checked it is left unchanged.
        for (int i = 0; i < lesson.topics.size(); i++) {
            topic = lesson.topics.get(i);
            if (!topic.nativeIsChecked) {
                this.selectedTopic = topic;
                topic.nativeIsChecked = true;
            }
        }
        activity.showTopicCount();
        notifyDataSetChanged();
        EventMessages.LoadEvent loadEvent = new EventMessages.LoadEvent();
        EventBusManager.getInstance().post(loadEvent);

    }

    /**
     * Children are reported as not selectable; checking is driven by the row's own click listener
     * and nativeIsChecked.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    /**
     * Scans every topic of every lesson and adds that topic's lesson each time a checked topic is
     * found.
     */
    public List<Lesson> getCheckedLessons() {
        ArrayList<Lesson> resUnits = new ArrayList<Lesson>();
        for (Lesson aLesson : lessons) {
            for (Topic aTopic : aLesson.topics) {
                if (aTopic.nativeIsChecked) {
                    resUnits.add(aLesson);
                }
            }
        }
        return resUnits;
    }

    /**
     * Returns checked topics in lesson order, then in topic order within each lesson.
     */
    public List<Topic> getCheckedTopics() {
        ArrayList<Topic> resTopics = new ArrayList<Topic>();
        for (Lesson aLesson : lessons) {
            for (Topic aTopic : aLesson.topics) {
                if (aTopic.nativeIsChecked) {
                    resTopics.add(aTopic);
                }
            }
        }
        return resTopics;
    }

    /**
     * Ids follow getCheckedTopics order; with nothing checked the list is empty.
     */
    public ArrayList<Integer> getCheckedTopicIds() {
        ArrayList<Integer> results = new ArrayList<Integer>();
        List<Topic> topicList = getCheckedTopics();
        if (topicList.size() > 0) {
            for (Topic aTopic : topicList) {
                results.add(aTopic.id);
            }
        }
        return results;
    }

    /**
     * Sums questionCount over the checked topics; for example, two checked topics with 5 and 3
     * questions give 8.
     */
    public int getCheckedQuestionCount() {
        int results = 0;
        for (Lesson aLesson : lessons) {
            for (Topic aTopic : aLesson.topics) {
                if (aTopic.nativeIsChecked) {
                    results += aTopic.questionCount;

                }
            }
        }
        return results;
    }

    /**
     * Maps an hwType code to a display name for messages; codes not listed, 0 included, give an
     * empty string.
     */
    public String getTypeName(byte type) {
        String typeName = "";
        switch (type) {
            case 1: {
                typeName = "横屏听读";
                break;
            }
            case 4: {
                typeName = "视频配音";
                break;
            }
            case 6: {
                typeName = "点读";
                break;
            }
            case 7: {
                typeName = "视频儿歌";
                break;
            }
            case 8: {
                typeName = "音频儿歌";
                break;
            }
            case 9: {
                typeName = "纯文本";
                break;
            }
            case 10: {
                typeName = "竖屏听读";
                break;
            }
            case 11: {
                typeName = "习题";
                break;
            }

        }
        return typeName;
    }

    /**
     * Returns an error message or null. The type check passes if hwType is 0 or if any topic
     * passes matchesType. The lesson fails if more than one topic shares type 4, 7 or 8. One
     * type-4 topic and one type-8 topic pass, but a second type-8 topic ends the loop and returns
     * the multi-select message.
     */
    public String checkSelectError(Lesson lesson) {
        boolean hasMatchedType = false;
        Topic topic;
        if (activity.hwType == 0) hasMatchedType = true;
        byte typeCount4 = 0, typeCount7 = 0, typeCount8 = 0;
        for (int j = 0; j < lesson.topics.size(); j++) {
            topic = lesson.topics.get(j);
            if (!hasMatchedType) {
                hasMatchedType = activity.matchesType(topic);
            }
            if (activity.getTopicType(topic) == 4) {
                typeCount4++;
            }
            if (activity.getTopicType(topic) == 8) {
                typeCount8++;
            }
            if (activity.getTopicType(topic) == 7) {
                typeCount7++;
            }
            // Ending the loop early does no harm, because the count error is returned before the
            // match result is used.
            if (typeCount4 > 1 || typeCount8 > 1 || typeCount7 > 1) {
                break;
            }
        }
        if (typeCount4 > 1 || typeCount8 > 1 || typeCount7 > 1) {
            return "配音/儿歌类型不支持多选";
        }
        String type = getTypeName(activity.hwType);
        if (!hasMatchedType) {
            return "没有" + type + "类型的题型";
        }
        return null;
    }


    /**
     * Filters the incoming list in place before appending it. Unless publishType is 3, topics of
     * type 4 or 5 are removed, and lessons left with no topics are dropped. Lessons whose topics
     * are null are kept, and the caller's newLessons list is changed.
     */
    public void addLessons(ArrayList<Lesson> newLessons) {

        Iterator<Lesson> lessonIterator = newLessons.iterator();
        while (lessonIterator.hasNext()) {
            Lesson lesson = lessonIterator.next();
            if (lesson.topics != null) {
                // Iterator.remove lets elements be deleted during the scan without a
                // ConcurrentModificationException.
                Iterator<Topic> topicIterator = lesson.topics.iterator();
                while (topicIterator.hasNext()) {
                    Topic topic = topicIterator.next();
                    if (activity.publishType != 3 && (topic.type == 5||topic.type==4)) {
                        topicIterator.remove();
                    }
                }
                if (lesson.topics.size() == 0) {
                    lessonIterator.remove();
                }
            }

        }
        for (Lesson aLesson : newLessons) {
            lessons.add(aLesson);
        }
    }

    /**
     * Empties the list given to the constructor, which the caller also holds.
     */
    public void clearLessons() {
        lessons.clear();
    }

}
