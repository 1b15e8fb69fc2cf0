/*
 * Lets a teacher edit one or more listen-read topics (title, image and per-question audio) and
 * then save or submit them. The launch helper packs mode, a JSON copy of the topic, a lesson id
 * and an operation type into extras. initData unpacks them, copies an existing topic's cached
 * media to temporary files and keeps a deep copy as the baseline. initViews then picks the save or
 * preview action depending on whether that baseline exists, and wires the horizontal topic strip
 * for drag-to-reorder and drag-to-delete. The topics list is shared by the adapter, the drag
 * callback and the detail view, and the adapter's selected index must track every reorder and
 * removal in it.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSmoothScroller;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.AliyunManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.event.EventMessages.JsonBean;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.Topic;
import com.zalbevia.util.DialogUtils;
import com.zalbevia.util.MediaPicker;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.view.EditTopicView;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditCustomListenReadActivity extends BaseActivity {

    /**
     * Obtained in initData; onDestroy cancels its upload, so initData must have run before the
     * activity is destroyed.
     */
    private AliyunManager aliyunManager;
    private Uri croppedImageUri;

    //mode 1 shows the topic list
    public byte mode = 0;
    /**
     * Set by the start overloads: 0 for a new material under a lesson, 1 for editing a topic, 2
     * for the standalone entry. initViews only distinguishes 0 from any other value, and mode 1 is
     * what makes the topic strip visible.
     */
    byte operationType = 0;

    /**
     * After initData this always holds at least one topic. The same list instance is the adapter's
     * data, so swaps and removals made here by the drag callback are what the strip shows. Index 0
     * is the topic that submit validates and uploads.
     */
    ArrayList<Topic> topics = null;

    int lessonId;

    //original topic in edit mode
    private Topic originalTopic;

    //top topic list view
    private LinearLayout topicListLayout;
    RecyclerView topicRecyclerView;
    private LinearLayout addTopicLayout;
    //bottom topic detail view
    EditTopicView topicDetailView;
    //delete container
    private LinearLayout deleteTopicAreaLayout;
    /**
     * Shown only while a drag is in progress; onSelectedChanged toggles it.
     */
    private RelativeLayout deleteTopicContainer;
    private TextView deleteTipTextView;

    TopicAdapter topicAdapter;

    /**
     * The extra keys must match the ones read in initData. The topic travels as a JSON string, so
     * the started activity works on its own deserialized object.
     */
    private static void launch(Context context, byte mode, Topic topic,  int lessonId, byte operationType){
        Intent i = new Intent(context, EditCustomListenReadActivity.class);
        i.putExtra("intent_paramz_mode", mode);
        i.putExtra("intent_paramz_topic", StorageUtils.toJson(topic));
        i.putExtra("intent_paramz_lessionid", lessonId);
        i.putExtra("intent_paramz_operationtype", operationType);
        context.startActivity(i);
    }

    public static void start(Context context){
        // Standalone entry: topic strip visible, no topic, operation type 2.
        launch(context, (byte) 1, null, 0, (byte) 2);
    }

    public static void start(Context context, int lessonId){
        // New material for the given lesson, with the strip hidden.
        launch(context, (byte) 0, null, lessonId, (byte) 0);
    }

    public static void start(Context context, Topic topic){
        // Editing an existing topic; a topic that deserializes to non-null gives initData a
        // baseline, which switches the screen to save mode.
        launch(context, (byte) 0, topic, 0, (byte) 1);
    }

    /**
     * Both event handlers simply close the screen once a save or create has been announced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicUpdateEvent(TopicUpdateEvent event){
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicCreateEvent(TopicCreateEvent event){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must come first because initViews reads originalTopic and topics.get(0).
        setContentView(R.layout.activity_edit_custom_listen_read);

        //init data
        initData();

        //init views
        initViews();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        aliyunManager.cancelUpload();
    }

    @Override
    public void onBackPressed() {
        // Back only asks for confirmation; the two listeners decide whether to leave.
        DialogUtils.showConfirmDialog(mActivity, "确定要退出吗？", new EditCustomListenBackClickListener(this), new EditCustomListenNoOpClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // handleCropResult returns true only when it handled a crop into the shared topic image
        // path with a 16:9 ratio.
        String topicImagePath = homeworkManager.getTopicImagePath();
        //edit the origin image
        if(MediaPicker.handleCropResult(mActivity, topicImagePath, requestCode, resultCode, data,
                0, new AspectRatio[]{new AspectRatio("16:9", 16, 9)}, true)) {

            // The crop target is a shared path, so the result is copied to a timestamped name and
            // the selected topic points at its own file.
            String newTopicImage = HomeworkManager.getCurrent().appendTimestamp(topicImagePath);
            HomeworkManager.getCurrent().copyFile(topicImagePath, newTopicImage);

            // The image goes to the topic at the adapter's selected index, then both the detail
            // view and the strip are refreshed.
            topics.get(topicAdapter.getSelectedIndex()).localImagePath = newTopicImage;
            //need update image view
            topicDetailView.updateImageVisibility();
            topicAdapter.notifyDataSetChanged();
        }
    }


    private void initData(){

        Intent intent = getIntent();
        // Missing extras fall back to mode 0, lesson id 0 and operation type 0.
        mode = intent.getByteExtra("intent_paramz_mode", (byte) 0);
        lessonId = intent.getIntExtra("intent_paramz_lessionid", 0);
        operationType = intent.getByteExtra("intent_paramz_operationtype", (byte) 0);
        //check exist or not
        Topic topic = StorageUtils.fromJson(intent.getStringExtra("intent_paramz_topic"), Topic.class);

        croppedImageUri = Uri.fromFile(new File(getCacheDir(), "cropped"));

        topics = new ArrayList<>();
        // The deep copy is taken after downloadTopicMedia, so the baseline already carries the
        // temporary local image and audio paths. Without an incoming topic, one empty Topic is
        // added so the list is never empty.
        if(topic!=null){
            this.topics.add(topic);
            downloadTopicMedia(topic);
            //deep copy
            originalTopic = StorageUtils.fromJson(StorageUtils.toJson(topic), Topic.class);
        }
        else {
            //new empty topic.
            this.topics.add(new Topic());
        }

        aliyunManager = AliyunManager.getInstance(mActivity, networkManager);

    }


    /**
     * Copies the locally cached image and every question's audio (located with toLocalPath from
     * their URLs) to fresh timestamped temporary paths, and points the topic's local paths at
     * those copies. Edits therefore touch the copies rather than the cache. Each question gets its
     * own audio copy, and a null or empty question list is skipped.
     */
    private void downloadTopicMedia(Topic topic){
        //copy the cache origin file to the temporary files.
        String topicTempImagePath = homeworkManager.getTopicImagePath();
        String newTopicTempImagePath = homeworkManager.appendTimestamp(topicTempImagePath);
        homeworkManager.copyFile(homeworkManager.toLocalPath(topic.imgUrl), newTopicTempImagePath);
        topic.localImagePath = newTopicTempImagePath;

        //set audio local path
        ArrayList<Question> questions = topic.questions;
        if(questions!=null&&questions.size()>0){
            for(int i=0; i<questions.size(); i++){
                Question question = questions.get(i);
                //copy the audio as well
                String tempAudioPath = homeworkManager.appendTimestamp(homeworkManager.getPublishAudioPath());
                homeworkManager.copyFile(homeworkManager.toLocalPath(question.audioUrl), tempAudioPath);
                question.localAudioPath = tempAudioPath;
            }
        }

    }




    private void initViews(){


        // No baseline means a new topic: the right button reads preview and submits; otherwise it
        // reads save and updates the existing topic.
        if(originalTopic==null){
            getRightTextView().setText("预览");
            if(operationType==0)
                this.setTitle("新建素材");
            else
                this.setTitle("发布自定义听读");
            getRightTextView().setOnClickListener(new SubmitHomeworkClickListener(this));
        }
        else{
            getRightTextView().setText("保存");
            this.setTitle("编辑素材");
            getRightTextView().setOnClickListener(new SaveTopicClickListener(this));
        }

        addBackBtn().setOnClickListener(new BackPressClickListener(this));
        topicListLayout = (LinearLayout) findViewById(R.id.topic_list_ll);
        topicRecyclerView = (RecyclerView) findViewById(R.id.topic_list_rv);
        addTopicLayout = (LinearLayout) findViewById(R.id.add_topic_ll);
        topicDetailView = (EditTopicView) findViewById(R.id.topic_detail_etv);
        deleteTopicAreaLayout = (LinearLayout) findViewById(R.id.delete_topic_area_ll);
        deleteTopicContainer = (RelativeLayout) findViewById(R.id.delete_topic_container_rl);
        deleteTipTextView = (TextView) findViewById(R.id.delete_topic_tip_tv);

        //add topic click
        addTopicLayout.setOnClickListener(new AddTopicClickListener(this));

        // Horizontal strip whose smooth scrolls run through SlowSmoothScroller.
        topicRecyclerView.setLayoutManager(new SmoothScrollLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        topicRecyclerView.addItemDecoration(new TopicSpacingItemDecoration(this));
        topicAdapter = new TopicAdapter(R.layout.item_custom_listen_read_topic, topics);
        topicRecyclerView.setAdapter(topicAdapter);

        topicAdapter.setOnTopicDeleteListener(new TopicSelectedListener(this));

        //drag helper
        android.support.v7.widget.helper.ItemTouchHelper dragHelper = new android.support.v7.widget.helper.ItemTouchHelper(new TopicDragCallback());
        // Long-press dragging in the strip is handled entirely by TopicDragCallback.
        dragHelper.attachToRecyclerView(topicRecyclerView);

        // The detail view starts on topic 0, matching the adapter's default selected index of 0.
        topicDetailView.setTopic(topics.get(0));
        topicDetailView.setOnTopicImageDeleteListener(new TopicEditCallback(this));

        // The strip, and with it reordering and deletion, appears only in mode 1.
        if(mode==1) {
            topicListLayout.setVisibility(View.VISIBLE);
        }
        else
            topicListLayout.setVisibility(View.GONE);
    }

    /**
     * Strip adapter; selectedIndex starts at 0 and is the only selection state, so the drag
     * callback adjusts it directly.
     */
    public class TopicAdapter extends BaseQuickAdapter<Topic, BaseViewHolder>{

        int selectedIndex;
        OnTopicDeleteListener deleteListener;

        /**
         * One listener serves every item; each item's view tag holds its position so the listener
         * can tell which one was tapped.
         */
        private View.OnClickListener itemClickListener = new TabClickListener(this, EditCustomListenReadActivity.this);

        public TopicAdapter(int layoutResId, List<Topic> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Topic item) {
            RelativeLayout selectSign = helper.getView(R.id.topic_select_tag_rrl);
            ImageView imageView = helper.getView(R.id.topic_image_iv);
            TextView seqTextView = helper.getView(R.id.topic_index_tv);
            // The layout position serves both as the 1-based label (position 2 shows "3") and as
            // the click tag.
            int populateSeq = helper.getLayoutPosition();
            seqTextView.setText("" + (populateSeq + 1));
            helper.itemView.setTag(populateSeq);
            helper.itemView.setOnClickListener(itemClickListener);
            // onChildDraw hides an item when it is dropped on the delete area, and holders are
            // reused, so a rebound holder is made visible again.
            if(helper.itemView.getVisibility()==View.INVISIBLE){
                helper.itemView.setVisibility(View.VISIBLE);
            }

            seqTextView.setVisibility(View.VISIBLE);

            // Topics without a local image get a plain colour placeholder.
            if(StringUtils.isNotEmpty(item.localImagePath))
                ImageManager.getCachedInstance().loadImage(mActivity, item.localImagePath, imageView);
            else
                imageView.setImageResource(R.color.white_a);

            if(selectedIndex==populateSeq) {
                seqTextView.setBackgroundResource(R.color.blue_c);
                selectSign.setVisibility(View.VISIBLE);
            }
            else {
                seqTextView.setBackgroundResource(R.color.forty_trans);
                selectSign.setVisibility(View.GONE);
            }
        }

        public int getSelectedIndex(){
            return selectedIndex;
        }

        public void selectWithRefresh(int selectedIndex){
            setSelectedIndex(selectedIndex, true);
        }

        /**
         * The drag code passes refresh=false to move the selection mid-gesture without rebinding;
         * the full refresh comes from the task clearView posts.
         */
        public void setSelectedIndex(int selectedIndex, boolean refresh){
            this.selectedIndex = selectedIndex;
            if(refresh)
                this.notifyDataSetChanged();
        }

        public void setOnTopicDeleteListener(OnTopicDeleteListener listener){
            this.deleteListener = listener;
        }
    }



    /**
     * Reorders topics by dragging and deletes one when it is released over the delete area.
     * Swiping is disabled.
     */
    public class  TopicDragCallback extends android.support.v7.widget.helper.ItemTouchHelper.Callback{
        final EditCustomListenReadActivity activity = EditCustomListenReadActivity.this;

        /**
         * Raised when ItemTouchHelper asks for the release animation duration, consumed by the
         * next onChildDraw to run the delete check once, and cleared again in clearView.
         */
        private boolean pendingDelete = false;

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // 15 is all four drag directions (up 1, down 2, left 4, right 8). With a single topic
            // nothing can be dragged, so the last topic can never be dropped on the delete area.
            int moveFlag = 0;
            //while topics more than one, can move
            if(topics.size()>1)
                moveFlag = 15;
            return makeMovementFlags(moveFlag, 0);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);

            pendingDelete = false;
            // Posted so the refresh runs after ItemTouchHelper has finished with the view.
            recyclerView.post(new AdapterRefreshTask(this, recyclerView));

        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int advIndex = viewHolder.getAdapterPosition();
            int posIndex = target.getAdapterPosition();


            // The item is moved by adjacent swaps, and the selection is carried along at each
            // step. Example: topics A,B,C with B selected (1), drag A from 0 to 2. Swap(0,1) gives
            // B,A,C and the selection moves to 0; swap(1,2) gives B,C,A with the selection still
            // 0. B stays selected.
            if(advIndex<posIndex){
                for(int i=advIndex; i<posIndex; i++){
                    //change topic
                    Collections.swap(topics,i, i+1);
                    //change selected
                    if(i==topicAdapter.getSelectedIndex())
                        topicAdapter.setSelectedIndex(i+1, false);
                    else if(i+1==topicAdapter.getSelectedIndex())
                        topicAdapter.setSelectedIndex(i, false);

                }
            }
            else {
                for(int i=advIndex; i>posIndex; i--){
                    Collections.swap(topics,i, i-1);
                    //change selected
                    if(i==topicAdapter.getSelectedIndex())
                        topicAdapter.setSelectedIndex(i-1, false);
                    else if(i-1==topicAdapter.getSelectedIndex())
                        topicAdapter.setSelectedIndex(i, false);
                }
            }

            recyclerView.getAdapter().notifyItemMoved(advIndex, posIndex);


            return true;
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                      int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

            // The number badge is hidden while the item is dragged.
            viewHolder.itemView.findViewById(R.id.topic_index_tv).setVisibility(View.GONE);

            if(pendingDelete){
                pendingDelete = false;
                int[] rvLocation = new int[2];
                viewHolder.itemView.getLocationInWindow(rvLocation);
                int[] deleteAreaLocation = new int[2];
                deleteTopicAreaLayout.getLocationInWindow(deleteAreaLocation);

                // The item counts as over the delete area when its top plus 60dp (58dp for an
                // unselected item) passes the area's top. Example: area top at 1500px at density 3
                // means 180px, so a selected item whose top is below 1320px is deleted.
                int dAdapterPosition = viewHolder.getAdapterPosition();
                //if selected, just hide the drag item
                if(dAdapterPosition==topicAdapter.getSelectedIndex() &&
                        rvLocation[1] + ConvertUtils.dp2px(60) > deleteAreaLocation[1]){

                    // The selection index is left as it is, so it lands on the topic that slides
                    // into the gap. Only when the last topic is removed does it step back to the
                    // new last one: with 3 topics and index 2 selected, it becomes 1.
                    viewHolder.itemView.setVisibility(View.INVISIBLE);
                    //auto select new item.
                    if(dAdapterPosition==topics.size()-1) {
                        topicAdapter.setSelectedIndex(topics.size() - 2, false);
                    }

                    topics.remove(dAdapterPosition);
                    topicAdapter.notifyItemRemoved(dAdapterPosition);

                    topicRecyclerView.post(new TopicSetterTask(this));
                }
                else if (dAdapterPosition!=topicAdapter.getSelectedIndex() &&
                        rvLocation[1] + ConvertUtils.dp2px(58) > deleteAreaLocation[1]){
                    // Removing a topic in front of the selection shifts the selection down by one:
                    // with 3 selected and 1 removed, it becomes 2.
                    viewHolder.itemView.setVisibility(View.INVISIBLE);
                    topics.remove(dAdapterPosition);
                    topicAdapter.notifyItemRemoved(dAdapterPosition);

                    //need update the selected
                    if(dAdapterPosition < topicAdapter.getSelectedIndex()){
                        topicAdapter.setSelectedIndex(topicAdapter.getSelectedIndex() -1 , false);
                    }

                }
            }
            else {
                // During the drag, the hint text and colour use the same thresholds as the release
                // branch, so the hint predicts what release will do.
                int[] rvLocation = new int[2];
                viewHolder.itemView.getLocationInWindow(rvLocation);
                int[] deleteAreaLocation = new int[2];
                deleteTopicAreaLayout.getLocationInWindow(deleteAreaLocation);
                int dAdapterPosition = viewHolder.getAdapterPosition();
                if (dAdapterPosition==topicAdapter.getSelectedIndex() &&
                        rvLocation[1] + ConvertUtils.dp2px(60) > deleteAreaLocation[1]) {
                    deleteTipTextView.setText("松手即可删除");
                    deleteTopicAreaLayout.setBackgroundResource(R.color.red_d);
                }
                else if (dAdapterPosition!=topicAdapter.getSelectedIndex() &&
                        rvLocation[1] + ConvertUtils.dp2px(58) > deleteAreaLocation[1]){
                    deleteTipTextView.setText("松手即可删除");
                    deleteTopicAreaLayout.setBackgroundResource(R.color.red_d);
                }
                else {
                    deleteTipTextView.setText("移动到此处删除");
                    deleteTopicAreaLayout.setBackgroundResource(R.color.red_c);
                }
            }
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // State 0 is the idle state: the hint is reset and the delete area hidden; any drag
            // state shows it.
            if(actionState==0){
                deleteTipTextView.setText("移动到此处删除");
                deleteTopicAreaLayout.setBackgroundResource(R.color.red_c);
                deleteTopicContainer.setVisibility(View.GONE);
                deleteTopicAreaLayout.setVisibility(View.INVISIBLE);
            }
            else{
                deleteTopicContainer.setVisibility(View.VISIBLE);
                deleteTopicAreaLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Set the delete tag
         */
        @Override
        public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
            pendingDelete = true;
            return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
        }
    }

    /**
     * Layout manager whose smooth scrolls use SlowSmoothScroller.
     */
    public class SmoothScrollLayoutManager extends LinearLayoutManager {

        public int scrollSpeed;

        public SmoothScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                           int position) {

            LinearSmoothScroller smoothScroller = new SlowSmoothScroller(this,
                    recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);

        }

        /**
         * A speed of 0 is stored as 1, so after any call scrollSpeed is never 0.
         */
        public void setScrollSpeed(int scroolSpeed) {
            if(scroolSpeed == 0){
                scrollSpeed = 1;
            }else{
                scrollSpeed = scroolSpeed;
            }
        }
    }


    //verify the form for submit
    final void submit(){

        // Only topic 0 is validated. The checks run in order (title, image, at least one question,
        // audio on every question) and stop at the first failure with a message.
        final Topic topic = topics.get(0);
        if(StringUtils.isEmpty(topic.foreignTitle))
            showText("请添加标题");
        else if(StringUtils.isEmpty(topic.localImagePath))
            showText("请添加图片");
        else {
            ArrayList<Question> questions = topic.questions;
            if(questions.size()==0){
                showText("请添加音频");
                return;
            }
            for(int i=0; i<questions.size(); i++){
                if(StringUtils.isEmpty(questions.get(i).localAudioPath)) {
                    showText("请添加音频");
                    return;
                }
            }
            // The right button stays disabled while the upload runs, so the form cannot be
            // submitted twice.
            getRightTextView().setEnabled(false);
            showProgressView("正在保存素材");
            updateProgressView(0.0f);
            // The baseline (null for a new topic) is passed together with the edited topic.
            homeworkManager.uploadTopicChanges(originalTopic, this.topics.get(0), networkManager, aliyunManager, new EditCustomListenSaveCallback(this));
        }
    }
    public interface OnTopicDeleteListener{
        void onTopicDelete(int seq, Topic topic);
    }

    public static class TopicCreateEvent extends JsonBean{

    }

    public static class TopicUpdateEvent extends JsonBean{
        public Topic topic;
    }

    /**
     * Builds the prefix followed by the first non-empty foreign title. Example: titles "", "Cat"
     * give "听读练习:Cat". With no titles the trailing colon is dropped, giving "听读练习".
     */
    final String buildTitle(){
        StringBuilder sb = new StringBuilder();
        sb.append("听读练习:");
        boolean emptyTopic = true;
        for(Topic topic: topics)
            if(StringUtils.isNotEmpty(topic.foreignTitle)) {
                sb.append(topic.foreignTitle);
                emptyTopic = false;
                break;
            }

        if(emptyTopic){
            String current = sb.toString();
            if (current.length() > 0 && current.indexOf(":") == current.length() - 1) {
                sb.deleteCharAt(sb.lastIndexOf(":"));
            }
        }
        return sb.toString();
    }

}
