/*
 * Shows the choice of practice types to publish. The caller's HwPublishEntranceV2Response is
 * written as JSON into the intent by start and parsed back in onCreate, after which each entrance
 * group becomes an inflated card in a vertical container. Grids of type tiles are filled from
 * runnables posted to the grid, and each tile gets a click listener chosen by its type byte. Three
 * helpers delete cached description audio, the recorded topic video and cached topic images, using
 * HomeworkManager paths to find them.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.HwPublishEntranceV2Response;
import com.zalbevia.teacher.response.vo.EntranceGroup;
import com.zalbevia.util.StorageUtils;

import java.io.File;
import java.util.List;

//选择发布的练习类型
public class SelectPublishTypeActivity extends BaseActivity {
    /**
     * Extra key shared by start and onCreate; both sides must use it for the JSON payload to be
     * found.
     */
    private static  String entranceInfoExtra = "INTENT_ENTRANCE_INFO";
    /**
     * Vertical parent that receives one card per shown group.
     */
    LinearLayout container;
    HwPublishEntranceV2Response response;
    /**
     * Set by loadGroups to response.entranceGroups; it is the same list, not a copy.
     */
    List<EntranceGroup> groups;

    /**
     * The response travels as a JSON string produced by StorageUtils.toJson; onCreate rebuilds it
     * with fromJson, so every field the screen reads must survive that round trip.
     */
    public static void start(Context context, HwPublishEntranceV2Response response){
        Intent intent = new Intent(context, SelectPublishTypeActivity.class);
        intent.putExtra(entranceInfoExtra, StorageUtils.toJson(response));
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_publish_type);
        // response must be parsed before loadGroups, which reads its entranceGroups directly.
        response = StorageUtils.fromJson(getIntent().getStringExtra(entranceInfoExtra), HwPublishEntranceV2Response.class);
        container = (LinearLayout)findViewById(R.id.aspt_container);
        addBackBtn();
        setTitle("选择练习范围");
        loadGroups();
    }

    /**
     * Takes the group list straight from the parsed response and builds the cards; a null or empty
     * list leaves the container empty.
     */
    private void loadGroups(){
        groups = response.entranceGroups;
        addGroupViews();

    }

    /**
     * Builds one card per group in list order. groupType 5 uses its own layout and the whole card
     * becomes the click target; other types use the shared layout and show or hide its parts per
     * type. A group type outside 1 to 5 is still inflated but never added, because needAdd stays
     * false.
     */
    private void addGroupViews(){
        if(groups != null && !groups.isEmpty()){
            for(int i = 0;i < groups.size();i ++){
                EntranceGroup group = groups.get(i);
                View viewGroup = null;
                View personalLayout = null;
                    TextView title;
                    GridLayout gridLayout;
                    ImageView hintImage;
                // Only the shared layout supplies title, grid, hint and personal layout; for type
                // 5 they stay null, and case 5 uses only viewGroup.
                if(group.groupType == 5){
                    viewGroup = LayoutInflater.from(this).inflate(R.layout.inflate_publish_type_group2, null);
                    title = null;
                    gridLayout = null;
                    hintImage = null;
                }else{
                    viewGroup = LayoutInflater.from(this).inflate(R.layout.inflate_publish_type_group, null);
                    title = (TextView)viewGroup.findViewById(R.id.iptg_title);
                    gridLayout = (GridLayout)viewGroup.findViewById(R.id.iptg_gridLayout);
                    hintImage = (ImageView)viewGroup.findViewById(R.id.iptg_hintImg);
                    personalLayout = viewGroup.findViewById(R.id.iptg_personal_layout);
                }
                boolean needAdd = false;

                switch (group.groupType){
                    case 1:
                        needAdd = true;
                        title.setText("教材同步");
                        gridLayout.setVisibility(View.VISIBLE);
                        // Filling is posted to run later, after this loop has added the card to
                        // the container, rather than done inline.
                        gridLayout.post(new EntranceGridPopulateRunnable(this, group, gridLayout));
                        break;
                    case 2:
                        needAdd = true;
                        title.setText("专项练习");
                        // With a null or empty entranceTypes list only the hint image shows; the
                        // grid is neither made visible nor filled.
                        if(StorageUtils.isListEmpty(group.entranceTypes)) {
                            hintImage.setVisibility(View.VISIBLE);
                        }else{
                            hintImage.setVisibility(View.GONE);
                            gridLayout.setVisibility(View.VISIBLE);
                            gridLayout.post(new EntranceGroupRunnable(this, group, gridLayout));
                        }
                        break;
                    case 3:
                        needAdd = true;
                        title.setText("课外阅读");
                        // Type 3 always shows just its title and hint image, with no grid.
                        hintImage.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        needAdd = true;
                        // Type 4 hides the title and shows the personal layout, whose tap is
                        // handled by WebPageByIdClickListener.
                        title.setVisibility(View.GONE);
                        personalLayout.setVisibility(View.VISIBLE);
                        personalLayout.setOnClickListener(new WebPageByIdClickListener(this));
                        break;
                    case 5:
                        needAdd = true;
                        viewGroup.setOnClickListener(new PreviewPublishClickListener(this));
                        break;
                }

                // Each card gets 8dp side margins; the first card actually added gets an 8dp top
                // margin and later ones -6dp, so each overlaps the one above by 6dp. Counting
                // children instead of using the loop index means skipped groups never take the
                // first slot.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = ConvertUtils.dp2px(8);
                params.rightMargin = ConvertUtils.dp2px(8);
                if(container.getChildCount() == 0){
                    params.topMargin = ConvertUtils.dp2px(8);
                }else{
                    params.topMargin = ConvertUtils.dp2px(-6);
                }
                if(needAdd)container.addView(viewGroup, params);
            }
        }
    }

    /**
     * Lays out type tiles four per row: entry i goes to row i / 4 and column i % 4, and each tile
     * is a quarter of the grid's current width by integer division. For example, entry i = 5 lands
     * at row 1, column 1, and a 1081 px grid gives 270 px tiles. If the grid has not been laid out
     * yet, getWidth returns 0 and the tiles get zero width.
     */
    void addTypeItems(List<Byte> typeList, GridLayout gridLayout){
        for(int i = 0;i < typeList.size();i ++){
            byte type = typeList.get(i);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();

            params.width = gridLayout.getWidth()/4;
            params.height = GridLayout.LayoutParams.WRAP_CONTENT;
            params.rowSpec = GridLayout.spec(i / 4);
            params.columnSpec = GridLayout.spec(i % 4);
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.inflate_item_selecttype_dialog, null);
            ImageView img = (ImageView) itemView.findViewById(R.id.iisd_img);
            TextView text = (TextView) itemView.findViewById(R.id.iisd_text);
            itemView.findViewById(R.id.iisd_new_img);

            // Each known type byte sets an icon, a label and a listener built on this activity;
            // cases match by value, so their order in the switch does not matter. Any other value
            // shows the unknown-type icon and label with no click listener, yet still takes a grid
            // cell.
            switch (type) {
                case 1:
                    img.setImageResource(R.drawable.btn_type_book);
                    text.setText("教材内容");
                    HomeworkPublishClickListener homworkPublishClickListener = new HomeworkPublishClickListener(this);
                    itemView.setOnClickListener(homworkPublishClickListener);
                     break;
                case 2:
                    img.setImageResource(R.drawable.btn_type_video);
                    text.setText("短视频");
                    MicroLessonPublishClickListener microLessonPublishClickListener = new MicroLessonPublishClickListener(this);
                    itemView.setOnClickListener(microLessonPublishClickListener);
                    break;
                case 3:
                    img.setImageResource(R.drawable.btn_type_image);
                    text.setText("图片");
                    ExamPublishClickListener examPublishClickListener = new ExamPublishClickListener(this);
                    itemView.setOnClickListener(examPublishClickListener);
                    break;
                case 8:
                    img.setImageResource(R.drawable.btn_listenandread);
                    text.setText("自定义听读");
                    CustomListenReadClickListener customListenReadClickListener = new CustomListenReadClickListener(this);
                    itemView.setOnClickListener(customListenReadClickListener);
                    break;
                case 4:
                    img.setImageResource(R.drawable.btn_trainear);
                    text.setText("磨耳朵");
                    ReviewPublishClickListener reviewPublishClickListener = new ReviewPublishClickListener(this);
                    itemView.setOnClickListener(reviewPublishClickListener);
                    break;
                case 5:
                    img.setImageResource(R.drawable.btn_miniclass);
                    text.setText("微课");
                    MixPublishClickListener mixPublishClickListener = new MixPublishClickListener(this);
                    itemView.setOnClickListener(mixPublishClickListener);
                    break;

                case 6:
                    img.setImageResource(R.drawable.btn_practiceafterschool);
                    text.setText("课后练习");
                    VAppOpenClickListener vAppOpenClickListener = new VAppOpenClickListener(this);
                    itemView.setOnClickListener(vAppOpenClickListener);
                    break;

                case 7:
                    img.setImageResource(R.drawable.btn_previewbeforeclass);
                    text.setText("课前预习");
                    VAppOpenClickListenerAlt vAppOpenClickListenerAlt = new VAppOpenClickListenerAlt(this);
                    itemView.setOnClickListener(vAppOpenClickListenerAlt);
                    break;

                case 10:
                    img.setImageResource(R.drawable.btn_interact);
                    text.setText("互动视频");
                    PublishTypeLoadClickListener publishTypeLoadClickListener = new PublishTypeLoadClickListener(this);
                    itemView.setOnClickListener(publishTypeLoadClickListener);
                    break;
                case 11:
                    img.setImageResource(R.drawable.btn_ket);
                    text.setText("KET词汇");

                    WebPageStartClickListener webPageStartClickListener = new WebPageStartClickListener(this);
                    itemView.setOnClickListener(webPageStartClickListener);
                    break;
                case 12:
                    img.setImageResource(R.drawable.icon_culling);
                    text.setText("精选习题");

                    SelectBookClickListener selectBookClickListener = new SelectBookClickListener(this);
                    itemView.setOnClickListener(selectBookClickListener);
                    break;
                case 13:
                    img.setImageResource(R.drawable.ic_card);
                    text.setText("乐易闪卡");

                    QuestionBankClickListener questionBankClickListener = new QuestionBankClickListener(this);
                    itemView.setOnClickListener(questionBankClickListener);
                    break;
                default:
                    img.setImageResource(R.drawable.btn_unknow);
                    text.setText("未知类型");
                    break;
            }




            gridLayout.addView(itemView, params);
        }
    }

    /**
     * 清除缓存的描述音频**/
    public void clearDescCache(){
        // The description audio path only locates its directory; every file there whose path
        // contains "hw_desc_" and whose name contains ".aac" is deleted, not just the current one.
        String desc = HomeworkManager.getInstance(this).getDescAudioPath();
        File dir = new File(desc);
        File[] files = dir.getParentFile().listFiles();

        for(File file : files){
            if(file.getPath().contains("hw_desc_") && file.getName().contains(".aac"))file.delete();
        }
    }

    /**
     * Deletes only the single file at the topic video path, if it exists.
     */
    public void clearRecordFile(){
        File file = new File(HomeworkManager.getInstance(mActivity).getTopicVideoPath());
        if(file.exists()) file.delete();
    }

    /**
     * 删除缓存的图片
     * **/
    public void clearTopicImageCache(){
        // The topic image path only locates its directory; every file there whose path contains
        // "img_hw_topic" is deleted.
        String topic = HomeworkManager.getInstance(mActivity).getTopicImagePath();
        File dir = new File(topic);
        File[] files = dir.getParentFile().listFiles();

        for(File file : files){
            if(file.getPath().contains("img_hw_topic"))file.delete();
        }

    }


}
