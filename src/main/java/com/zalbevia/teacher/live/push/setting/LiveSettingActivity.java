/*
 * Form for creating a live room or editing a recorded one, chosen by modifyType: 1 loads
 * pre-create info and ends in createLiveroom, and any other value loads the record's pre-update
 * info and ends in updateLiveroomRecord. Callback and listener classes in this package hold this
 * activity and either write its package-visible fields or call its refresh and submit methods.
 * initViews reads the stored response, so it can only run after the matching load has stored it.
 * Every form change ends in refreshConfirmButton, which allows confirming only while isFormValid
 * holds.
 */
package com.zalbevia.teacher.live.push.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.AliyunManager;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.LiveroomPreCreateResponse;
import com.zalbevia.teacher.response.RecordPreUpdateResponse;
import com.zalbevia.teacher.response.vo.Clazz;
import com.zalbevia.teacher.response.vo.Liveroom;
import com.zalbevia.teacher.response.vo.Organization;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.util.MediaPicker;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.view.ImagePreviewDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;

public class LiveSettingActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = LiveSettingActivity.class.getSimpleName();

    /**
     * Gives the label for each show type, used both on the scope button and in the bottom dialog;
     * a type missing from the map yields a null label.
     */
    private static final Map<Byte, String> SHOW_TYPE_LABELS = new ShowTypeLabels();


    EditText titleEdit;
    ImageView liveImage;
    View liveImgClearBtn;
    ImageView inviteSwitch;
    ImageView recordSwitch;
    TextView titleText;
    View coverLayout;
    View liveImgLayout;
    TextView coverText;
    TextView tagText;
    View recordClockImg;
    TextView recordTimeText;
    View recordImgLayout;
    ImageView recordImage;
    TextView recordLengthText;
    GridView tagGridView;
    TagAdapter tagAdapter;
    TextView scopeText;
    TextView scopeButton;
    View classLayout;
    View classTip;
    ListView classListView;
    ClassAdapter classAdapter;
    View inviteLayout;
    View recordSwitchLayout;
    TextView confirmButton;

    AliyunManager uploader;

    /**
     * Only one of these two is used, matching modifyType; initViews, refreshShowType and
     * showShowTypeDialog read tags, show types, classes and organizations from it.
     */
    LiveroomPreCreateResponse preCreateResponse;
    RecordPreUpdateResponse recordUpdateResponse;
    Liveroom liveroom;
    Handler handler;

    //form
    String title;
    /**
     * Local file that holds a picked cover in create mode; isFormValid and refreshCoverPreview
     * treat the file's existence alone as having a cover.
     */
    String coverTempPath;
    /**
     * Remote cover URL, set when a default cover is chosen. When it is not empty it takes
     * precedence over the temp file for both preview and submission.
     */
    String uploadedCoverUrl;
    /**
     * Server-side name of the uploaded cover, set by OssUploadCallback just before it calls
     * submitWithUploadedCover.
     */
    String uploadedFileName;
    List<Integer> tagIds;
    /**
     * Stays null until a scope is chosen or loaded. isFormValid rejects null, which is why the
     * submit paths can unbox it after that check.
     */
    Byte showType;
    List<Integer> authOrgIds;
    List<Integer> authClassIds;
    boolean inviteEnabled;
    boolean recordSwitchOn;

    private Uri cropUri;

    /**
     * Defaults to create mode when the intent carries no MODIFY_TYPE, as happens with start().
     */
    int modifyType = 1;

    public static void start(Context context) {
        Intent starter = new Intent(context, LiveSettingActivity.class);
        context.startActivity(starter);
    }

    /**
     * The liveroom travels as JSON in a string extra; loadLiveroomDetail needs its id, so edit
     * mode has to be entered here.
     */
    public static void startModify(Context context, int modifyType, Liveroom liveroom) {
        Intent starter = new Intent(context, LiveSettingActivity.class);
        starter.putExtra("MODIFY_TYPE", modifyType);
        starter.putExtra("LIVEROOM", StorageUtils.toJson(liveroom));
        context.startActivity(starter);
    }

    /**
     * Receives the URL posted by CoverClickListener and ignores null data. Otherwise the remote
     * URL replaces any local cover in the preview and in the confirm state.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.DismissEvent dismissEvent){
        if(dismissEvent.getData() != null) {
            uploadedCoverUrl = (String) dismissEvent.getData();
            refreshCoverPreview();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livesetting);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uploader.init();
    }

    /**
     * Restores the mode and liveroom from the intent, prepares the uploader and the temp path,
     * resets the form defaults, then starts the load for the current mode.
     */
    private void initData() {
        handler = new Handler();
        modifyType = getIntent().getIntExtra("MODIFY_TYPE", this.modifyType);
        liveroom= StorageUtils.fromJson(getIntent().getStringExtra("LIVEROOM"), Liveroom.class);
        uploader = AliyunManager.getInstance(this,networkManager);
        coverTempPath = GlobalSettings.getLiveUploadDir() + "live_cover_temp.jpg";
        cropUri = Uri.fromFile(new File(getCacheDir(), "cropped"));

        // Removes a temp cover left from an earlier session, since isFormValid would otherwise
        // count that stale file as a chosen cover.
        deleteCoverTemp();
        tagIds = new ArrayList<>();
        authOrgIds = new ArrayList<>();
        authClassIds = new ArrayList<>();
        inviteEnabled = false;
        // Recording starts on; inviting stays off until it is toggled, or loaded from an
        // invitation code in edit mode.
        recordSwitchOn = true;
        if (this.modifyType == 1) {
            loadPreCreate();
        } else {
            loadLiveroomDetail();
        }
    }

    /**
     * Both loads show the loading indicator and pass this activity to their callback, which
     * receives the response later.
     */
    final void loadPreCreate() {
        showLoading(null);
        networkManager.loadLiveroomPreCreateInfo(new LiveroomPreCreateCallback(this));
    }

    final void loadLiveroomDetail() {
        showLoading(null);
        networkManager.loadRecordPreUpdateInfo(liveroom.id, new RecordPreUpdateCallback(this));
    }

    /**
     * Binds all views for the current mode. The tag adapter is built from the stored response, so
     * this must follow a successful load.
     */
    final void initViews() {
        //init header
        addBackBtn();
        if (modifyType == 1) {
            setTitle("直播设置");
        } else {
            setTitle("编辑录播");
            getRightTextView().setText("删除");
            getRightTextView().setOnClickListener(this);
        }

        titleText = (TextView) findViewById(R.id.livesetting_title_text);
        titleEdit = (EditText) findViewById(R.id.livesetting_title_edit);
        if (modifyType == 1) {
            titleText.setText("直播标题");
        } else {
            titleText.setText("录播标题");
        }
        interceptEditEnter(titleEdit);
        titleEdit.addTextChangedListener(new TitleTextWatcher(this));

        coverText = (TextView) findViewById(R.id.livesetting_cover_text);
        recordClockImg=findViewById(R.id.livesetting_record_clockImg);
        recordTimeText=(TextView)findViewById(R.id.livesetting_record_time);

        coverLayout = findViewById(R.id.livesetting_cover_layout);
        liveImgLayout = findViewById(R.id.livesetting_liveImg_layout);
        liveImage = (ImageView) findViewById(R.id.livesetting_liveImg);
        liveImgClearBtn = findViewById(R.id.livesetting_liveImg_clearBtn);
        recordImgLayout = findViewById(R.id.livesetting_recordImg_layout);
        recordImage = (ImageView) findViewById(R.id.livesetting_recordImg);
        recordLengthText = (TextView) findViewById(R.id.livesetting_record_videoLength);
        // Only create mode wires the cover clicks. In edit mode the cover area shows the recorded
        // video's image, length and time instead and ignores taps.
        if (modifyType == 1) {
            coverText.setText("直播封面");
            coverLayout.setOnClickListener(this);
            liveImgLayout.setOnClickListener(this);
            liveImgClearBtn.setOnClickListener(this);
        } else {
            coverText.setText("录播视频");
            recordClockImg.setVisibility(View.VISIBLE);
            recordTimeText.setVisibility(View.VISIBLE);
            recordImgLayout.setVisibility(View.VISIBLE);
        }

        tagText = (TextView) findViewById(R.id.livesetting_tag_text);
        tagGridView = (GridView) findViewById(R.id.livesetting_tag_gridView);
        int viewWidth = 28;
        int tagSpaceX = 10;
        int tagWidth = 72 + 10;
        // Columns that fit the screen: width in dp minus viewWidth 28, plus tagSpaceX 10, divided
        // by tagWidth 82. A 360dp screen gives (360 - 28 + 10) / 82 = 342 / 82 = 4 columns after
        // integer division.
        int tagColumnNum = (ViewUtils.pxToDp(this, (float) ScreenUtils.getScreenWidth()) - viewWidth + tagSpaceX) / tagWidth;
        tagGridView.setNumColumns(tagColumnNum);

        if (modifyType == 1) {
            tagText.setText("直播分类");
            tagAdapter = new TagAdapter(this, R.layout.item_live_tag, preCreateResponse.liveroomTags);
        } else {
            tagText.setText("录播分类");
            tagAdapter = new TagAdapter(this, R.layout.item_live_tag, recordUpdateResponse.liveroomTags);
        }
        tagAdapter.setOnItemClickListener(new ActionClickListener(this));
        tagGridView.setAdapter(tagAdapter);

        scopeButton = (TextView) findViewById(R.id.livesetting_selectScope_btn);
        classLayout = findViewById(R.id.livesetting_selectClass_layout);
        scopeText = (TextView) findViewById(R.id.livesetting_selectScope_text);
        classTip = findViewById(R.id.livesetting_selectClass_tip);
        classListView = (ListView) findViewById(R.id.livesetting_selectClass_listView);
        // Starts empty; refreshShowType fills it with classes or organizations once type 8 or 12
        // is chosen.
        classAdapter = new ClassAdapter(this, R.layout.item_select_class, new ArrayList<ClassAdapter.ClassItem>());
        classAdapter.setOnItemClickListener(new ActionClickListener(this));
        classListView.setAdapter(classAdapter);
        scopeButton.setOnClickListener(this);
        if (modifyType == 1) {
            classTip.setVisibility(View.VISIBLE);
        } else {
            classTip.setVisibility(View.GONE);
        }

        inviteLayout = findViewById(R.id.livesetting_invite_layout);
        inviteSwitch = (ImageView) findViewById(R.id.livesetting_invite_switchBtn);
        inviteSwitch.setOnClickListener(this);
        inviteSwitch.setSelected(inviteEnabled);

        recordSwitchLayout = findViewById(R.id.livesetting_record_switchLayout);
        recordSwitch = (ImageView) findViewById(R.id.livesetting_record_switchBtn);
        recordSwitch.setOnClickListener(this);
        recordSwitch.setSelected(recordSwitchOn);
        // Edit mode hides the record switch, and submitModify sends no record flag.
        if (modifyType == 2) {
            recordSwitchLayout.setVisibility(View.GONE);
        }

        confirmButton = (TextView) findViewById(R.id.livesetting_confirmBtn);
        confirmButton.setOnClickListener(this);

        if (modifyType == 2) {
            confirmButton.setText("确定");
        }
        // Runs last because it calls into tagAdapter and classAdapter, which only exist from this
        // point on.
        if (modifyType == 2) {
            fillEditData();
        }
    }


    /**
     * Copies the loaded liveroom into fields and views. liveroom.tags must hold at least one
     * entry, since only the first tag is selected. refreshShowType runs before the classes or
     * organizations are checked because it rebuilds the list with every item unchecked, which
     * would wipe the restored checks.
     */
    private void fillEditData() {
        if (modifyType == 2) {
            titleEdit.setText(liveroom.title);
            title = liveroom.title;
            recordTimeText.setText(CommonUtils.formatSlashDateTime(liveroom.recordVideoUpdateTime));
            ImageManager.getInstance(this).displayPlainImage(liveroom.coverUrl, recordImage);
            recordLengthText.setText(CommonUtils.formatDurationColon(liveroom.recordVideoLength));
            tagAdapter.selectTagById(liveroom.tags.get(0).id);
            showType = liveroom.showType;
            refreshShowType();
            if (showType == 8 && liveroom.authClasses != null && liveroom.authClasses.size() > 0) {
                classAdapter.checkClazzes(liveroom.authClasses);
            }
            if (showType == 12 && liveroom.authOrgs != null && liveroom.authOrgs.size() > 0) {
                classAdapter.checkOrganizations(liveroom.authOrgs);
            }
            // A non-empty invitation code on the record means inviting is on.
            if (StringUtils.isNotEmpty(liveroom.invitationCode)) {
                inviteEnabled = true;
            } else {
                inviteEnabled = false;
            }
            refreshInviteVisibility();
            refreshConfirmButton();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Several of these ids are only wired in one mode, so their cases
        // run only in that mode.
        switch (v.getId()) {
            case R.id.livesetting_cover_layout:
                 openCoverPicker();
                break;
            case R.id.livesetting_liveImg_layout:
                // Previews the remote cover if one is set, otherwise the local temp file.
                if (StringUtils.isNotEmpty(uploadedCoverUrl)) {
                    ImagePreviewDialog.show(mActivity, uploadedCoverUrl);
                } else {
                    ImagePreviewDialog.show(mActivity, coverTempPath, true);
                }
                break;
            // Clearing drops both the remote URL and the temp file, so the form stays invalid
            // until a new cover is chosen.
            case R.id.livesetting_liveImg_clearBtn:
                uploadedCoverUrl = null;
                File f = new File(coverTempPath);
                if (f.exists()) {
                    f.delete();
                }
                refreshCoverPreview();
                break;
            case R.id.livesetting_selectScope_btn:
                showShowTypeDialog();
                break;
            case R.id.livesetting_invite_switchBtn:
                inviteEnabled = !inviteEnabled;
                refreshInviteVisibility();
                break;
            case R.id.livesetting_record_switchBtn:
                recordSwitchOn = !recordSwitchOn;
                refreshRecordSwitch();
                break;
            // Create mode may need a cover upload first; edit mode sends the update directly.
            case R.id.livesetting_confirmBtn:
                if (modifyType == 1) {
                    submitCreateWithCover();
                } else {
                    submitCreate();
                }
                break;
            // Only reachable in edit mode, where initViews attaches the header button. Deleting
            // waits for the confirm dialog.
            case R.id.header_righttextbtn:
                showConfirmCancelDialog("您要删除本录播么？", new StartRecordClickListener(this), null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the picker reports that it handled the result, the remote URL is cleared, so the
        // temp file at coverTempPath becomes the cover that is shown and later uploaded.
        if(MediaPicker.handleActivityResult(mActivity, coverTempPath,requestCode,resultCode,data)){
            uploadedCoverUrl = null;
            refreshCoverPreview();
        }
    }

    /**
     * Reached only in create mode, the only mode that wires the cover layout, so preCreateResponse
     * holds the default cover URLs here.
     */
    private void openCoverPicker() {
        MediaPicker.showPickDialog(this, coverTempPath, preCreateResponse.defaultCoverUrls,
                1004);
    }

    /**
     * Shows the remote URL if one is set, else the temp file if it exists, else hides the preview.
     * Ends with refreshConfirmButton because the cover is part of form validity.
     */
    private void refreshCoverPreview() {
        if (StringUtils.isEmpty(uploadedCoverUrl)) {
            File file = new File(coverTempPath);
            if (file.exists()) {
                liveImgLayout.setVisibility(View.VISIBLE);
                ImageManager.getInstance(this).loadImageNoListener(this, coverTempPath, liveImage);
            } else {
                liveImgLayout.setVisibility(View.GONE);
            }
        } else {
            liveImgLayout.setVisibility(View.VISIBLE);
            ImageManager.getInstance(this).displayPlainImage(uploadedCoverUrl, liveImage);
        }
        refreshConfirmButton();
    }


    private void deleteCoverTemp() {
        File f = new File(coverTempPath);
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * Builds parallel lists for the bottom dialog in the server's order. Each handled type (8, 12,
     * 16 or 20) adds its label and its listener at the same index.
     */
    private void showShowTypeDialog() {
        final List<String> labels = new ArrayList<>();
        final List<View.OnClickListener> clickListeners = new ArrayList<>();
        final ModeOneClickListener modeOneClickListener = new ModeOneClickListener(this);
        final ModeTwoClickListener modeTwoClickListener = new ModeTwoClickListener(this);
        final ShowTypeAllListener allListener = new ShowTypeAllListener(this);
        final ShowTypeSchoolListener schoolListener = new ShowTypeSchoolListener(this);

        List<Byte> types = modifyType == 1 ? preCreateResponse.showTypes : recordUpdateResponse.showTypes;
        for (Byte type : types) {
            labels.add(SHOW_TYPE_LABELS.get(type));
            switch (type) {
                case 8:
                    clickListeners.add(modeOneClickListener);
                    break;
                case 12:
                    clickListeners.add(modeTwoClickListener);
                    break;
                case 16:
                    clickListeners.add(schoolListener);
                    break;
                case 20:
                    clickListeners.add(allListener);
                    break;
            }
        }
        showBottomDialog(labels, clickListeners);
    }

    /**
     * Applies showType to the scope button and the class area. Types 8 and 12 rebuild the list
     * from the response's classes or organizations and set isChecked to false on those shared
     * objects, so earlier checks are lost whenever a type is chosen again. Types 16 and 20 hide
     * the list, and null clears the label and hides the list. Validity is refreshed in every case.
     */
    final void refreshShowType() {
        if (showType != null) {
            scopeButton.setText(SHOW_TYPE_LABELS.get(showType));
            //refresh scope text
            List<Clazz> clazzes = modifyType == 1 ? preCreateResponse.classes : recordUpdateResponse.classes;
            List<Organization> organizations = modifyType == 1 ? preCreateResponse.orgs : recordUpdateResponse.orgs;

            switch (showType) {
                case 8:
                    List<ClassAdapter.ClassItem> clazzItems = new ArrayList<>();
                    for (Clazz clazz : clazzes) {
                        ClassAdapter.ClassItem classItem = new ClassAdapter.ClassItem();
                        classItem.clazz = clazz;
                        classItem.clazz.isChecked = false;
                        clazzItems.add(classItem);
                    }
                    classAdapter.clear();
                    classAdapter.addAll(clazzItems);
                    classAdapter.notifyDataSetChanged();
                    scopeText.setText("选择班级");
                    classLayout.setVisibility(View.VISIBLE);
                    refreshInviteVisibility();
                    break;
                case 12:
                    List<ClassAdapter.ClassItem> organizationItems = new ArrayList<>();
                    for (Organization organization : organizations) {
                        ClassAdapter.ClassItem organizationItem = new ClassAdapter.ClassItem();
                        organizationItem.organization = organization;
                        organizationItem.organization.isChecked = false;
                        organizationItems.add(organizationItem);
                    }
                    classAdapter.clear();
                    classAdapter.addAll(organizationItems);
                    classAdapter.notifyDataSetChanged();
                    scopeText.setText("选择校区");
                    classLayout.setVisibility(View.VISIBLE);
                    refreshInviteVisibility();
                    break;
                case 20:
                case 16:
                    classLayout.setVisibility(View.GONE);
                    refreshInviteVisibility();
                    break;
            }
        } else {
            scopeButton.setText("");
            classLayout.setVisibility(View.GONE);
        }
        refreshConfirmButton();
    }

    /**
     * Type 20 hides the invite row, and submit then forces inviteEnabled to false. Any other type,
     * including none, shows the row and syncs the switch to inviteEnabled.
     */
    private void refreshInviteVisibility() {
        if (showType != null && showType == 20) {
            inviteLayout.setVisibility(View.GONE);
        } else {
            inviteLayout.setVisibility(View.VISIBLE);
            inviteSwitch.setSelected(inviteEnabled);
        }
    }

    private void refreshRecordSwitch() {
        recordSwitch.setSelected(recordSwitchOn);
    }

    /**
     * Selected state and clickability both follow isFormValid, so taps on an invalid form are
     * ignored.
     */
    final void refreshConfirmButton() {
        boolean enabled = isFormValid();
        confirmButton.setSelected(enabled);
        confirmButton.setClickable(enabled);
    }


    /**
     * Edit-mode submit. Passing the validity check guarantees that showType is non-null for the
     * unboxing comparisons below. The title is re-read and trimmed from the edit text. Only the id
     * list that matches the type is refreshed, so the other list keeps its earlier contents.
     */
    private void submitCreate() {
        if (isFormValid()) {
            showLoading(null);
            title = titleEdit.getText().toString().trim();
            tagIds = new ArrayList<>();
            tagIds.add(tagAdapter.getSelectedTag().id);
            if (showType == 8) {
                authClassIds = classAdapter.getCheckedClazzIds();
            }
            if (showType == 12) {
                authOrgIds = classAdapter.getCheckedOrganizationIds();
            }
            if (showType == 20) {
                inviteEnabled = false;
            }
            submitModify();
        }
    }

    /**
     * Create-mode submit. It gathers the same fields as submitCreate, then either creates the room
     * at once with the remote cover URL or uploads the temp file first. For the upload, the
     * uploader is rebuilt when it lacks a config or client, and OssUploadCallback stores the file
     * name and calls submitWithUploadedCover. uploadedFileName is only set by that callback, so
     * the remote-URL branch sends whatever value it already holds.
     */
    private void submitCreateWithCover() {
        if (isFormValid()) {
            showLoading(null);
            title = titleEdit.getText().toString().trim();
            tagIds = new ArrayList<>();
            tagIds.add(tagAdapter.getSelectedTag().id);
            if (showType == 8) {
                authClassIds = classAdapter.getCheckedClazzIds();
            }
            if (showType == 12) {
                authOrgIds = classAdapter.getCheckedOrganizationIds();
            }
            if (showType == 20) {
                inviteEnabled = false;
            }
            if (StringUtils.isNotEmpty(uploadedCoverUrl)) {
                submitWithUploadedCover();
            } else {
                if (uploader.config==null || uploader.ossClient == null) {
                    uploader = new AliyunManager(this, networkManager);
                }
                uploader.fetchUploadToken(coverTempPath, new OssUploadCallback(this));
            }
        }
    }

    /**
     * Final create request, sent directly or after the upload; PushStartCallback then opens the
     * pusher screen.
     */
    final void submitWithUploadedCover() {
        networkManager.createLiveroom(title, uploadedCoverUrl, uploadedFileName, tagIds, showType.byteValue(), authOrgIds, authClassIds, inviteEnabled, recordSwitchOn, new PushStartCallback(this));
    }

    /**
     * Edit request; it carries neither a cover nor a record flag.
     */
    private void submitModify() {
        networkManager.updateLiveroomRecord(liveroom.id, title, tagIds, showType.byteValue(), authOrgIds, authClassIds, inviteEnabled, new SaveCompleteCallback(this));
    }

    /**
     * Both modes need a title, a selected tag and a show type, and types 8 and 12 also need at
     * least one checked list item. Create mode additionally needs a remote cover URL or an
     * existing temp file. For example, type 16 with nothing checked passes, while type 8 with
     * nothing checked fails. The title field is tested, not the edit text.
     */
    private boolean isFormValid() {
        if (modifyType == 1){
            if (StringUtils.isEmpty(title) || (StringUtils.isEmpty(uploadedCoverUrl) && !new File(coverTempPath).exists()) ||
                    tagAdapter.getSelectedTag() == null || showType == null
                    || ((showType == 12 ||
                    showType == 8) && !classAdapter.hasCheckedItem())) {
                return false;
            } else {
                return true;
            }
        }else{
            if (StringUtils.isEmpty(title) ||
                    tagAdapter.getSelectedTag() == null || showType == null
                    || ((showType == 12 ||
                    showType == 8) && !classAdapter.hasCheckedItem())) {
                return false;
            } else {
                return true;
            }
        }

    }


}
