/*
 * Shows a full-screen bottom dialog where the teacher picks how many lettered options a quiz has
 * and which letters are correct, then submits it for a classroom. newInstance stores the classroom
 * id and shows the fragment. onAttach captures the activity, then onCreateDialog builds the
 * window, fills the options in initData and hands that same list to the grid adapter in initViews.
 * The separate click listeners read and change this fragment's package-visible fields: the grid
 * listener edits optionCount, options and selected, and the confirm listener sends options and
 * selected to the server.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.AccountApiClient;
import com.zalbevia.util.ToastUtil;
import com.zalbevia.view.RoundTextView;

import java.util.ArrayList;
import java.util.List;

public class AnswerBoardFragment extends DialogFragment {
    /**
     * Set in onAttach, which runs before onCreateDialog uses it for the dialog, resources and the
     * API client.
     */
    BaseActivity activity;
    Dialog dialog;
    /**
     * Letters marked correct, kept in click order until confirm sorts them; the confirm button
     * stays disabled while this is empty.
     */
    ArrayList<String> selected;
    /**
     * Option letters followed by "+" and "-" as the last two entries; the adapter shows this same
     * list, so it is rebuilt in place rather than replaced.
     */
    ArrayList<String> options;
    /**
     * Number of letters; the grid click listener keeps it between 2 and 6.
     */
    int optionCount = 4;

    GridView choiceList;
    AnswerChoiceAdapter choiceAdapter;
    RoundTextView confirmButton;
    AccountApiClient manager;
    long classroomId;

    public interface OnAnswerSubmitListener {
        void onAnswerSubmitted(ArrayList<String> options, ArrayList<String> selected, long quizId);
    }

    OnAnswerSubmitListener listener;

    /**
     * Returns null, after a toast, when the context is not a BaseActivity; otherwise the fragment
     * is already showing when returned, so a caller sets its listener afterwards, which works
     * because the listener is read only once the server replies.
     */
    public static AnswerBoardFragment newInstance(Context context, long classroomId) {
        AnswerBoardFragment fragment = null;
        if(context instanceof BaseActivity) {
            fragment = new AnswerBoardFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("CLASSROOM_ID", classroomId);
            fragment.setArguments(bundle);
            fragment.show(((BaseActivity) context).getSupportFragmentManager(), "");
        } else {
            ToastUtil.showShort("context must instance of BaseActivity!");
        }
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // By the time this runs, onAttach has already set activity.
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_answer_board);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // initData must come first, because initViews builds the adapter over options.
        initData();
        initViews();
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (BaseActivity) context;
    }

    public void setListener(OnAnswerSubmitListener listener) {
        this.listener = listener;
    }

    private void initData() {
        selected = new ArrayList<>();
        options = new ArrayList<>();
        fillOptions();
        // Falls back to 0 when the argument is missing.
        classroomId = getArguments().getLong("CLASSROOM_ID", 0);
        manager = new AccountApiClient(activity);
    }

    // Letters A.. for the current option count, followed by the add/remove entries
    final void fillOptions() {
        options.clear();
        for(int i=0; i<optionCount; i++) {
            // Adds 65 to get the letter: i = 0 gives "A", and with optionCount 4 the list becomes
            // A, B, C, D, +, -.
            options.add(String.valueOf((char)(i+65)));
        }
        options.add("+");
        options.add("-");
    }

    final void updateConfirmButton() {
        // Called after each letter toggle, so the button's colour and enabled state follow whether
        // any letter is selected.
        if(selected.size() > 0) {
            confirmButton.setSolidColor(activity.getResources().getColor(R.color.blue_c));
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setSolidColor(activity.getResources().getColor(R.color.blue_j));
            confirmButton.setEnabled(false);
        }
    }

    private void initViews() {
        dialog.findViewById(R.id.dih_close_btn).setOnClickListener(new DismissClickListener(this));
        confirmButton = (RoundTextView) dialog.findViewById(R.id.diws_confirm_btn);
        choiceList = (GridView) dialog.findViewById(R.id.choose_list);
        choiceAdapter = new AnswerChoiceAdapter(activity, R.layout.item_answer, options);
        choiceList.setOnItemClickListener(new ChoiceItemClickListener(this));
        choiceList.setAdapter(choiceAdapter);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * Draws each grid cell from options, reusing cell views through a ChoiceViewHolder stored as
     * the view tag.
     */
    class AnswerChoiceAdapter extends ArrayAdapter<String> {
        Context context;

        public AnswerChoiceAdapter(Context context, int resourceId, List<String> items) {
            super(context, resourceId, items);
            this.context = context;
            selected = new ArrayList<>();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String choice = getItem(position);
            ChoiceViewHolder holder;

            if(convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_answer, parent, false);
                holder = new ChoiceViewHolder();
                convertView.setTag(holder);

                holder.textView = (TextView) convertView.findViewById(R.id.answer_text);
                holder.imageView = (ImageView) convertView.findViewById(R.id.answer_background);
            } else {
                holder = (ChoiceViewHolder) convertView.getTag();
            }

            holder.textView.setText(choice);
            // Grey out "+" at the maximum and "-" at the minimum option count
            if(options.size() == 8 && choice.equals("+")) {
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.black_a));
            }else if(options.size() == 4 && choice.equals("-")) {
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.black_a));
            } else {
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.black_d));
            }

            // Runs after the plus/minus colouring and overrides it for a selected cell with white
            // text on green; unselected cells get a gray background.
            if(isSelected(choice)) {
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.imageView.setImageResource(R.color.green_a);
            } else {
                holder.imageView.setImageResource(R.color.gray_a);
            }
            return convertView;
        }
    }

    /**
     * Linear scan with string equality; returns false for an empty selection.
     */
    public boolean isSelected(String choice) {
        boolean exist = false;
        for(int i=0; i<selected.size(); i++) {
            if(selected.get(i).equals(choice)) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * Removes only the first match; nothing happens when the letter is not selected.
     */
    public void deselect(String choice) {
        for(int i=0; i<selected.size(); i++) {
            if(selected.get(i).equals(choice)) {
                selected.remove(i);
                break;
            }
        }
    }

    class ChoiceViewHolder {
        TextView textView;
        ImageView imageView;
    }
}
