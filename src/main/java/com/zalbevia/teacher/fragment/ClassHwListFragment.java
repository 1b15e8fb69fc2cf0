/*
 * Shows the teacher's organizations and their classes in an expandable list inside the pull list's
 * header, with a self-exercise footer and an ad entrance. initViews sets up the pull list for
 * refresh only, adds the header and footer, and calls loadData. loadData sends the homework-home
 * and event-entrance requests. refreshUi rebuilds the header list and footer from homeResponse,
 * and showAdEntrance shows or hides the entrance from its response. Class-change, class-refresh
 * and homework-refresh events all go through refreshList.
 */
package com.zalbevia.teacher.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.TabActivity;
import com.zalbevia.teacher.adapter.hw.OrganizationAdapter;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.event.TeacherEvents;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.EntranceResponse;
import com.zalbevia.teacher.response.HwHomeResponse;
import com.zalbevia.teacher.response.vo.Clazz;
import com.zalbevia.teacher.response.vo.Organization;
import com.zalbevia.teacher.response.vo.Teacher;
import com.zalbevia.view.NestedExpandListView;
import com.zalbevia.view.RoundTextView;
import com.zalbevia.view.pulllistview.PullListView;
import com.zalbevia.view.pulllistview.PullListViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassHwListFragment extends BaseFragment implements OrganizationAdapter.OrganizationListener {


    PullListView pullListView;
    View hintView;
    /**
     * refreshUi reads this directly, so it must be set before refreshUi runs.
     */
    HwHomeResponse homeResponse;
    NestedExpandListView expandListView;


    private View selfExerciseView;

    private View headerView;

    OrganizationAdapter organizationAdapter;

    /**
     * Shared with organizationAdapter. fillOrganizations edits it in place instead of replacing
     * it, so the adapter keeps seeing the current contents.
     */
    List<Organization> organizations=new ArrayList<>();

    private View selfExerciseContainer;

    private TextView selfExerciseNum;

    private View selfExerciseDottedLine;

    private ImageView selfExerciseImage;

    private RoundTextView selfExerciseStatus;

    @Subscribe
    public void onEventMainThread(EventMessages.ClazzChangeEvent event) {
        refreshList();
    }

    @Subscribe
    public void onEventMainThread(EventMessages.ClazzRefreshEvent event) {
        refreshList();
    }

    @Subscribe
    public void onEventMainThread(TeacherEvents.HwRefreshEvent hwRefreshEvent) {
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeacherEvents.ClassHwRefreshEvent event) {
        if (pullListView != null)
            refreshList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_* attributes are not resolved against
        // container.
        return inflater.inflate(R.layout.frag_classeslist, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are built here rather than in onCreateView, because initViews relies on getView()
        // and activity.
        initViews();
    }

    public void initViews() {
        hintView = getView().findViewById(R.id.frag_classeslist_hintview);
        pullListView = (PullListView) getView().findViewById(R.id.pulllistview);
        // The return value is ignored here; the pullListView field read from the layout stays the
        // one in use.
        PullListViewHelper.setup(activity, pullListView);
        // Load-more is off, so this screen only ever shows one full home response.
        pullListView.setMoreEnable(false);
        pullListView.setRefreshListener(new ClassHwListRefreshListener(this));
        initHeader();
        initSelfExercise();
        // The empty adapter with layout 0 gives the list no rows of its own; everything visible
        // comes from the header and footer added just before.
        pullListView.setAdapter(new ArrayAdapter(activity, 0));
        loadData();
    }

    /**
     * 初始化机构列表项
     */
    private void initHeader() {
        headerView = LayoutInflater.from(activity).inflate(R.layout.header_class_list, null);
        expandListView = (NestedExpandListView) headerView.findViewById(R.id.expandListView);
        // A null indicator removes the default expand arrows from the group rows.
        expandListView.setGroupIndicator(null);
        expandListView.setOnGroupClickListener(new OrganizationGroupClickListener(this));
        expandListView.setOnChildClickListener(new ClassChildClickListener(this));
        organizationAdapter = new OrganizationAdapter(organizations);
        organizationAdapter.setOrganizationListener(this);
        expandListView.setAdapter(organizationAdapter);
        // The null data and false flag make the header row non-selectable in the outer list.
        pullListView.addHeaderView(headerView, null, false);
        headerView.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化自主练习
     */
    private void initSelfExercise() {
        selfExerciseView = LayoutInflater.from(activity).inflate(R.layout.classhwlist_self_exercise, null);
        selfExerciseContainer=selfExerciseView.findViewById(R.id.classhwlist_container);
        selfExerciseImage=(ImageView)selfExerciseView.findViewById(R.id.classhwlist_img);
        selfExerciseDottedLine=selfExerciseView.findViewById(R.id.classhwlist_dotted_line);
        selfExerciseDottedLine.setLayerType(View.LAYER_TYPE_SOFTWARE,null);//硬件加速关闭
        selfExerciseNum=(TextView)selfExerciseView.findViewById(R.id.classhwlist_num);
        selfExerciseStatus=(RoundTextView)selfExerciseView.findViewById(R.id.classhwlist_status);

        pullListView.addFooterView(selfExerciseView);
        // The footer stays hidden until fillSelfExercise decides whether it belongs in the list.
        selfExerciseView.setVisibility(View.GONE);
    }

    public void loadData() {
        if (activity != null) {
            hideHintView(hintView);
            // The badges are refreshed when teacher info is still missing. This needs the host to
            // be a TabActivity, or the cast throws.
            if (dataManager.getTeacherInfo() == null) {//如果没加载成功
                TabActivity tabActivity = (TabActivity) activity;
                tabActivity.refreshBadges();
            }
            // Both requests go out together, and nothing here orders their replies.
            networkManager.loadHwHome(new ClassHwHomeCallback(this));
            networkManager.loadEventEntrance(new EntranceCallback(this));

        }
    }

    /**
     * 刷新界面
     */
    final void refreshUi() {
        // Both steps read homeResponse, so it must be non-null.
        fillOrganizations();
        fillSelfExercise();
    }

    /**
     * 填充机构
     */
    private void fillOrganizations(){
        // Clears and refills in place so the adapter and organizations stay the same list.
        organizations.clear();
        organizations.addAll(attachClazzLists(homeResponse.orgList));
        organizationAdapter.notifyDataSetChanged();
        // Every group is collapsed first, then group 0 is expanded without animation. After each
        // refresh only the first organization is open.
        for(int i=0;i<organizations.size();i++){
            expandListView.collapseGroup(i);
        }
        expandListView.expandGroup(0, false);
    }

    /**
     * 填充自主练习
     */
    private void fillSelfExercise(){
        if(homeResponse.studentSubmitClass!=null){
            // The footer may have been removed by an earlier refresh, so it is added back here.
            pullListView.removeFooterView(selfExerciseView);
            // Removing first keeps a single copy when the footer is still attached from an earlier
            // refresh.
            pullListView.addFooterView(selfExerciseView);
            selfExerciseContainer.setOnClickListener(new SelfExerciseClickListener(this));
            if(homeResponse.studentSubmitClass.portraitUrl!=null){
                ImageManager.getInstance(activity).displayPlainImage(homeResponse.studentSubmitClass.portraitUrl, selfExerciseImage);
            }
            // For example, a finishedCount of 3 shows "(3)".
            selfExerciseNum.setText("(" + homeResponse.studentSubmitClass.finishedCount + ")");

            // The status colour and text depend only on whether finishedCount is 0 (gray) or
            // anything else (blue).
            if(homeResponse.studentSubmitClass.finishedCount==0){
                selfExerciseStatus.setSolidColor(ContextCompat.getColor(activity,R.color.gray_b));
                selfExerciseStatus.setText("已批改");
            }else{
                selfExerciseStatus.setSolidColor(ContextCompat.getColor(activity,R.color.blue_c));
                selfExerciseStatus.setText("待批改");
            }
        }else{
            pullListView.removeFooterView(selfExerciseView);
        }
        // Set in both branches. In the null branch the view has just been removed from the list,
        // so it is not shown.
        selfExerciseView.setVisibility(View.VISIBLE);
    }

    /**
     * 流量广告入口
     */
    final void showAdEntrance(EntranceResponse entranceResponse){
        // Both views are looked up in the header each time, so this needs initHeader to have run.
        View eventContainerView = headerView.findViewById(R.id.eventContainer);
        RoundedImageView eventImageView  = (RoundedImageView) headerView.findViewById(R.id.eventImageView);
        // A null response counts as a failed request and hides the entrance.
        if(entranceResponse == null){
            //错误, 不展示流量入口
            eventContainerView.setVisibility(View.GONE);
        }else if(entranceResponse.showAd){
            eventContainerView.setVisibility(View.VISIBLE);
            // With an empty or null URL the container still shows, and the image view keeps its
            // previous content.
            if(StringUtils.isNotEmpty(entranceResponse.adImageUrl)){
                ImageManager.getCachedInstance().displayPlainImage(entranceResponse.adImageUrl, eventImageView);
            }
            eventContainerView.setOnClickListener(new AdEntranceClickListener(this));
        }else{
            eventContainerView.setVisibility(View.GONE);
        }
    }


    /**
     * Mutates each organization and returns the same list object, so the caller's list gains
     * nativeClazzList values.
     */
    private List<Organization> attachClazzLists(List<Organization> list) {
        for (Organization organization : list) {
            organization.nativeClazzList = collectClasses(organization.teachers);
        }
        return list;
    }

    //每位老师的第一个班级标记为显示老师名
    private List<Clazz> collectClasses(List<Teacher> teachers) {
        // Flattens every teacher's classes in order and flags the first class of each teacher.
        // Teachers with null or empty class lists add nothing. Example: A with c1 and c2, then B
        // with c3, gives [c1, c2, c3], with c1 and c3 flagged and carrying A's and B's names.
        List<Clazz> clazzes = new ArrayList<>();
        if (teachers != null) {
            for (Teacher teacher : teachers) {
                if (teacher.classes != null && teacher.classes.size() > 0) {
                    teacher.classes.get(0).isShownTeacher = true;
                    teacher.classes.get(0).shownTeacherName = teacher.name;
                    clazzes.addAll(teacher.classes);
                }
            }
        }
        return clazzes;
    }

    public void refreshList() {
        // Does nothing before initViews has assigned pullListView.
        if (pullListView != null) pullListView.startRefresh();
    }


    public PullListView getPullListView() {
        return pullListView;
    }

    final void showNoNetwork() {
        // Shows the no-network image, with a listener built for retrying.
        showHintView(hintView, R.drawable.bg_nonenet, new ClassHwRetryListener(this));
    }

    final void showNoClass() {
        // Shows the no-class image, with its own click listener.
        showHintView(hintView, R.drawable.img_no_class, new NoClassHintClickListener(this));
    }

    /**
     * The OrganizationListener callbacks do nothing in this fragment.
     */
    @Override
    public void onGroupExpand(int position) {

    }

    @Override
    public void onGroupCollapse(int position) {

    }
}
