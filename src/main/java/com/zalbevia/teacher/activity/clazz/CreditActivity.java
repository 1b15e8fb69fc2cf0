/*
 * Shows the teacher's remaining credit above the class's student list, both taken from a
 * ClassInfoResponse passed in as JSON. A ShareEvent puts up a blocking loader. A NoticeEvent
 * carries a status: a status of 0 deducts 50 from the shown credit, and then the class info is
 * forwarded in an OpenEvent and the loader is removed. The right bar text opens a rule dialog.
 */
package com.zalbevia.teacher.activity.clazz;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.adapter.StudentListAdapter;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.ClassInfoResponse;
import com.zalbevia.util.StorageUtils;

import org.greenrobot.eventbus.Subscribe;

public class CreditActivity extends BaseActivity {

    private ClassInfoResponse classInfo;
    private ListView listView;
    private TextView totalText;
    private StudentListAdapter adapter;
    private View headerView;

    @Subscribe
    public void onEventMainThread(EventMessages.ShareEvent event) {
        showLoading(null, BaseActivity.STYLE_TRANSPARENT);
    }

    @Subscribe
    public void onEventMainThread(EventMessages.NoticeEvent event) {
        // Credit 120 with status 0 becomes 70; any other status leaves the credit unchanged, but
        // the OpenEvent is still posted and the loader hidden.
        int r_status = (int) event.getData();
        if (r_status == 0) {
            classInfo.teacherRemainingCredit -= 50;
            refreshTotal();
        }
        EventMessages.OpenEvent openEvent = new EventMessages.OpenEvent();
        openEvent.setData(classInfo);
        // The OpenEvent carries the updated classInfo, so its receivers get the deducted credit.
        EventBusManager.getInstance().post(openEvent);
        hideLoading();
    }

    public static void start(Context context, ClassInfoResponse response) {
        Intent intent = new Intent(context, CreditActivity.class);
        // The response travels as a JSON string and is parsed back in onCreate.
        intent.putExtra("INTENT_CLASSINFO", StorageUtils.toJson(response));
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit);
        addBackBtn();
        setTitle("赠送积分");
        getRightTextView().setText("赠送说明");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_questionmask);
        // setCompoundDrawables draws with the bounds already set on the drawable, unlike the
        // WithIntrinsicBounds variant, so the bounds must be set first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        getRightTextView().setCompoundDrawables(drawable, null, null, null);
        getRightTextView().setOnClickListener(new CreditClickListener(this));
        // onCreate expects this extra; classInfo and its clazz must be non-null for the adapter
        // below.
        classInfo = StorageUtils.fromJson(getIntent().getStringExtra("INTENT_CLASSINFO"), ClassInfoResponse.class);
        headerView = LayoutInflater.from(this).inflate(R.layout.header_credit, null);
        totalText = (TextView) headerView.findViewById(R.id.header_credit_total_text);
        listView = (ListView) findViewById(R.id.activity_credit_student_list);
        adapter = new StudentListAdapter(this, R.layout.item_credit_studentlist, classInfo.clazz.classStudents);
        // The header is added before setAdapter, as older ListView versions require.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        refreshTotal();
    }

    private void refreshTotal() {
        // Appending "" makes a String, so setText does not read the number as a string resource
        // id.
        totalText.setText(classInfo.teacherRemainingCredit + "");
    }

    public void showRuleDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_credit_rule, null);
        view.findViewById(R.id.checkin_rule_sure).setOnClickListener(new DialogCancelClickListener(this, dialog));
        // Touching outside the dialog also closes it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }
}
