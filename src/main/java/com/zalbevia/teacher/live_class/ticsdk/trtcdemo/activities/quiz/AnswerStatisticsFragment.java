/*
 * Shows a full-screen statistics dialog for a quiz: the correct letters, the number of answers,
 * the share answered exactly right, a bar per option and a per-student list. newInstance packs the
 * options, correct letters, quiz id and users (as JSON) into the arguments and shows the fragment.
 * onCreateDialog reads them, sets up tabs, list and chart, then requests the quiz detail.
 * QuizDetailCallback refills the shared answers list and calls computeStatistics before
 * refreshViews, which reads what that step fills. Back and cancel do not close the dialog, and
 * confirm asks the server to finish the quiz.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.AccountApiClient;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.IMUser;
import com.zalbevia.teacher.response.vo.interact_class.ClassroomQuiz;
import com.zalbevia.teacher.response.vo.interact_class.ClassroomQuizAnswer;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.ToastUtil;
import com.zalbevia.util.ViewUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerStatisticsFragment extends DialogFragment {
    TabLayout tabLayout;
    RecyclerView recyclerView;
    BarChart barChart;
    TextView rightAnswerText;
    ArrayList<BarEntry> entries;
    BarDataSet barDataSet;
    TextView rightNumText;
    TextView answerNumText;
    View emptyView;
    ArrayList<String> correctAnswers;
    ArrayList<String> options;
    long quizId;
    /**
     * One colour per bar, indexed like options; six slots match the most letters the answer board
     * allows.
     */
    int[] barColors = new int[6];

    XAxis xAxis;
    YAxis leftAxis;
    BaseActivity activity;
    Dialog dialog;
    StudentAnswerAdapter adapter;
    AccountApiClient manager;
    ClassroomQuiz quiz;
    /**
     * Roster the detail list searches by identifier to find each answer's name and portrait.
     */
    List<IMUser> users;
    /**
     * The detail adapter holds this same list, so it is refilled in place, never replaced.
     */
    List<ClassroomQuizAnswer> answers;
    /**
     * Bar height per letter; each starts at 0.2 and gains 1 for every student who picked it.
     */
    Map<String, Float> countByOption;
    /**
     * Correct letters joined without separators, e.g. [A, C] gives "AC".
     */
    String answerText = "";
    /**
     * Counts answers whose solutions list is non-null; answers with a null list still count toward
     * the total shown, but not here.
     */
    int answeredCount = 0;
    int correctCount = 0;

    /**
     * Returns null after a toast when the context is not a BaseActivity. The users travel as one
     * JSON string so the list fits in the Bundle.
     */
    public static AnswerStatisticsFragment newInstance(Context context, ArrayList<String> correctAnswers, ArrayList<String> options, long quizId, List<IMUser> users) {
        AnswerStatisticsFragment fragment = null;
        if(context instanceof BaseActivity) {
            fragment = new AnswerStatisticsFragment();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("QUIZ_CHOOSE", options);
            bundle.putStringArrayList("QUIZ_ANSWER", correctAnswers);
            bundle.putLong("QUIZ_ID", quizId);
            bundle.putString("QUIZ_USERS", StorageUtils.toJson(users));
            fragment.setArguments(bundle);
            fragment.show(((BaseActivity)context).getSupportFragmentManager(), "");
        } else {
            ToastUtil.showShort("context must instance of BaseActivity!");
        }
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_student_answer_inf);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Not cancelable, and the key listener consumes back, so neither cancel nor the back key
        // closes it.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new BackKeyBlockListener(this));
        // Arguments and the adapter must exist before initViews attaches the adapter, and the
        // views must exist before the detail reply reaches refreshViews.
        readArguments();
        initViews();
        loadQuizDetail();
        return dialog;
    }

    private void readArguments() {
        correctAnswers = getArguments().getStringArrayList("QUIZ_ANSWER");
        options = getArguments().getStringArrayList("QUIZ_CHOOSE");
        quizId = getArguments().getLong("QUIZ_ID");
        // Rebuilt from the JSON string written in newInstance.
        users = StorageUtils.fromJsonList(getArguments().getString("QUIZ_USERS"), IMUser.class);
        answers = new ArrayList<>();
        manager = new AccountApiClient(activity);
        adapter = new StudentAnswerAdapter(R.layout.item_student_answer, answers);
        countByOption = new HashMap<>();
        entries = new ArrayList<>();

        for(String opt : correctAnswers) {
            answerText += opt;
        }
    }

    /**
     * The reply arrives in QuizDetailCallback, which recomputes and redraws; reloadQuiz simply
     * repeats this request.
     */
    private void loadQuizDetail() {
        manager.loadQuizDetail(quizId, new QuizDetailCallback(this));
    }

    public void computeStatistics() {
        // Every option starts slightly above zero before the answers are counted
        for(String opt : options) {
            // With options A to D and answers [A] and [A, B], the counts end as A 2.2, B 1.2, C
            // 0.2, D 0.2, so a letter nobody chose still has a small bar.
            countByOption.put(opt, 0.2f);
        }

        for(ClassroomQuizAnswer answer : answers) {
            // An answer with a null solutions list adds nothing to any bar.
            if(answer.answer.solutions == null) {
                continue;
            }
            for(String opt : answer.answer.solutions) {
                // Looks up the current count by letter; every letter in options was seeded above.
                countByOption.put(opt, countByOption.get(opt) + 1f);
            }
        }

        entries.clear();
        // Bar i shows options[i], green when that letter is correct and red otherwise.
        for(int i=0; i<options.size(); i++) {
            entries.add(new BarEntry(i, countByOption.get(options.get(i))));
            if(isCorrect(options.get(i))) {
                barColors[i] = ContextCompat.getColor(activity, R.color.green_a);
            } else {
                barColors[i] = ContextCompat.getColor(activity, R.color.red_k);
            }
        }

        // Both counters are reset because this runs again on every reload.
        answeredCount = 0;
        correctCount = 0;
        for(int i = 0; i< answers.size(); i++) {
            if(answers.get(i).answer.solutions != null) {
                answeredCount ++;
            }
        }

        for(int i = 0; i< answers.size(); i++) {
            List<String> answer = answers.get(i).answer.solutions;
            // An answer counts as correct only with exactly the same letters: a size mismatch
            // skips it, otherwise both lists are sorted in place and compared position by
            // position. For correct [C, A], a student's [A, C] matches and [A] does not.
            if(answer == null || correctAnswers.size() != answer.size()) {
                continue;
            }
            Collections.sort(correctAnswers);
            Collections.sort(answer);

            boolean correct = true;
            for(int j = 0; j< correctAnswers.size(); j++) {
                if(!correctAnswers.get(j).equals(answer.get(j))) {
                    correct = false;
                    break;
                }
            }
            if(correct) {
                correctCount ++;
            }
        }
    }

    public void refreshViews() {
        // The server reply can arrive after the fragment has been removed; views and resources are
        // left untouched then.
        if(!isAdded()) {
            return;
        }
        rightAnswerText.setText(answerText);
        answerNumText.setText(answers.size() + "");
        if(answers.size() == 0 || correctCount == 0) {
            rightNumText.setText("0%");
            rightNumText.setTextColor(getResources().getColor(R.color.red_a));
        } else {
            // The denominator is every answer record, and the cast truncates: 2 correct out of 3
            // gives 66.66, shown as "66%".
            rightNumText.setText((int) (correctCount * 1.0f / answers.size() * 100) + "%");
            // Below 60 is red, from 60 to below 80 yellow, and 80 or more green.
            if ((correctCount * 1.0f / answers.size() * 100) < 60) {
                rightNumText.setTextColor(getResources().getColor(R.color.red_a));
            } else if ((correctCount * 1.0f / answers.size() * 100) < 80) {
                rightNumText.setTextColor(getResources().getColor(R.color.yellow_d));
            } else {
                rightNumText.setTextColor(getResources().getColor(R.color.green_a));
            }
        }

        // The empty view appears when no answer has a solutions list, even if answer records
        // exist.
        if(answeredCount == 0){
            emptyView.setVisibility(View.VISIBLE);
        }else {
            emptyView.setVisibility(View.GONE);

        }
        updateChart();
        adapter.notifyDataSetChanged();
    }

    public void reloadQuiz() {
        loadQuizDetail();
    }

    private void initViews() {
        tabLayout = (TabLayout) dialog.findViewById(R.id.inf_tablayout);
        recyclerView = (RecyclerView) dialog.findViewById(R.id.inf_list);
        barChart = (BarChart) dialog.findViewById(R.id.Bar_chat1);
        rightAnswerText = (TextView) dialog.findViewById(R.id.right_answer);
        rightNumText = (TextView) dialog.findViewById(R.id.right_num);
        answerNumText = (TextView) dialog.findViewById(R.id.answer_num);
        emptyView = dialog.findViewById(R.id.nonecontent_iv);

        tabLayout.addTab(tabLayout.newTab().setText("答题统计"));
        tabLayout.addTab(tabLayout.newTab().setText("答题明细"));
        tabLayout.post(new TabSpacingRunnable(this));
        tabLayout.setOnTabSelectedListener(new TabSwitchListener(this));


        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        barChart.setScaleEnabled(false);
        barChart.setTouchEnabled(false);
        barChart.setDragEnabled(false);
        barChart.getLegend().setEnabled(false);
        barChart.getDescription().setEnabled(false);
        barChart.getAxisRight().setEnabled(false);

        leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setSpaceTop(9.2f);

        LabelAxisFormatter axisFormatter = new LabelAxisFormatter();
        xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(ContextCompat.getColor(activity, R.color.black_b));
        xAxis.setValueFormatter(axisFormatter);
        dialog.findViewById(R.id.diws_confirm_btn).setOnClickListener(new ConfirmStatisticsListener(this));
    }

    // Labels each bar on the x axis with its option letter
    class LabelAxisFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float v) {
            // v is the bar's x value, which computeStatistics sets to the option index;
            // granularity 1 keeps labels on whole indexes.
            return options.get((int) v);
        }
    }

    /**
     * Linear membership test against the correct letters.
     */
    private boolean isCorrect(String option) {
        for(String answer : correctAnswers) {
            if(answer.equals(option)) {
                return true;
            }
        }
        return false;
    }

    private void updateChart() {
        // The first call creates the data set, its styling and bar width; later calls only swap
        // the new entries into the existing set and notify the chart.
        if(barChart.getData() != null &&
                ((BarData) barChart.getData()).getDataSetCount() > 0) {
            barDataSet = (BarDataSet)((BarData) barChart.getData()).getDataSetByIndex(0);
            barDataSet.setValues(entries);
            ((BarData) barChart.getData()).notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            barDataSet = new BarDataSet(entries, null);
            barDataSet.setValueFormatter(new IntegerValueFormatter(this));
            barDataSet.setDrawValues(true);
            barDataSet.setColors(barColors);
            BarData data = new BarData(barDataSet);
            // 168/options.size() is integer division: 4 options give 12f / 42, about 0.29, and 6
            // options give 12f / 28, about 0.43.
            data.setBarWidth(12f / (168/options.size()));
            barChart.setData(data);
            barChart.setFitBars(true);
            data.setValueTextSize(10f);
        }
        barChart.invalidate();
    }

    class StudentAnswerAdapter extends BaseQuickAdapter<ClassroomQuizAnswer, BaseViewHolder> {

        public StudentAnswerAdapter(int layoutResId, List<ClassroomQuizAnswer> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassroomQuizAnswer item) {
            TextView textView = (TextView) helper.getView(R.id.student_answer);
            TextView nameText = (TextView) helper.getView(R.id.student_name);
            de.hdodenhof.circleimageview.CircleImageView circleImageView = (de.hdodenhof.circleimageview.CircleImageView) helper.getView(R.id.student_icon);

            // Falls back to an empty IMUser when no roster entry has the answer's identifier.
            IMUser user = new IMUser();
            for(IMUser u : users) {
                if(u.identifier.equals(item.imUser.identifier)){
                    user = u;
                    break;
                }
            }

            ImageManager.getCachedInstance().displayBoyAvatar(user.portraitUrl, circleImageView);
            nameText.setText(user.name);

            String answer = "";
            // Letters are concatenated in list order, e.g. "AC", which computeStatistics may have
            // sorted; a null list shows an empty string.
            if(item.answer.solutions != null) {
                for(String opt : item.answer.solutions) {
                    answer += opt;
                }
            }
            textView.setText(answer);
            // Even rows get a gray background and odd rows white.
            if(helper.getLayoutPosition() % 2 == 0) {
                helper.getView(R.id.item_layout).setBackgroundColor(ContextCompat.getColor(AnswerStatisticsFragment.this.getContext(), R.color.gray_g));
            } else {
                helper.getView(R.id.item_layout).setBackgroundColor(ContextCompat.getColor(AnswerStatisticsFragment.this.getContext(), R.color.white));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set before onCreateDialog, which uses it for the dialog, the API client and colours.
        this.activity = (BaseActivity) context;
    }

    // Reaches the private tab strip by reflection to spread the tabs evenly
    void setTabPadding(Context activity, TabLayout tabs) {
        Class tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // If the field is absent, llTab stays null and the NullPointerException raised in the
            // loop is caught below, leaving the tabs unchanged.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        try {
            LinearLayout llTab;
            if (tabStrip != null) {
                llTab = (LinearLayout) tabStrip.get(tabs);
            } else {
                llTab = null;
            }

            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 gives each tab an equal share of the strip.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);

                // setMarginStart and setMarginEnd exist from API 17, so older devices keep zero
                // margins.
                if (Build.VERSION.SDK_INT >= 17) {
                    params.setMarginStart(ViewUtils.dipToPx(activity, 30));
                    params.setMarginEnd(ViewUtils.dipToPx(activity, 30));
                }
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
