/*
 * Renders a list of homework questions in one shared row layout and shows a different part of that
 * layout for each question type. Types 1 and 6 show a recorded answer with its score and a grading
 * comment section, type 5 shows an option grid or list, and type 7 shows a fill-in-the-blank
 * sentence built from flow tags. getView binds the parts every row shares, then calls one bind
 * method per type. The showAnswer flag and the student homework status from HomeworkManager decide
 * which scores, indicators and editable comment controls appear. Listener objects created here
 * call back into the comment recording, playback and deletion helpers, passing the row's holder
 * and question.
 */
package com.zalbevia.teacher.adapter.hwmix;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.hw.HwMixActivity;
import com.zalbevia.teacher.manager.AnimationManager;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.manager.VoiceRecordManager;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.QuestionSelection;
import com.zalbevia.teacher.response.vo.SplitResult;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.view.FitViewpagerRatingBar;
import com.zalbevia.view.NestedGridView;
import com.zalbevia.view.NestedListView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the question list directly through getCount and getQuestion, and keeps the singleton
 * managers it fetched once in the constructor.
 */
public class HwMixQuestionAdapter extends ArrayAdapter {

    /**
     * The constructor casts this same object to HwMixActivity, so it must be that activity.
     */
    Context context;
    List<Question> questions;
    /**
     * Plays the comment audio, and its playback is stopped before a comment recording is deleted.
     */
    AudioPlayerManager audioRecordManager;//音频播放管理类
    HomeworkManager homeworkManager;
    VoiceRecordManager fileUploadManager;
    LayoutInflater inflater;
    /**
     * Runs the frame animation on the comment play image, and stops all running animations
     * whenever a comment is shown.
     */
    AnimationManager mediaPlayerManager;
    /**
     * Text shown in a blank that has no candidate placed in it, so the blank tag still has a
     * visible width.
     */
    String blankPlaceholder = "      ";
    /**
     * False by default. When true, rows show indicators, scores, analysis buttons and correct
     * answers, and the candidate tags of blank questions are hidden.
     */
    boolean showAnswer = false;

    /**
     * The same object as context, used for the view pager, word highlighting, recording state
     * flags and the loading overlay.
     */
    HwMixActivity activity;

    /**
     * Returns the Question at this position from the adapter's own list, which is the same object
     * that getView binds.
     */
    @Override
    public Object getItem(int position) {
        return getQuestion(position);
    }

    /**
     * The list should hold Question objects, because getQuestion reads it as List<Question>. A
     * context that is not an HwMixActivity makes the cast throw ClassCastException.
     */
    public HwMixQuestionAdapter(Context context, int resource, List questions) {
        super(context, resource, questions);
        this.context = context;
        this.questions = questions;
        audioRecordManager = AudioPlayerManager.getInstance(context);//使用context调用单例
        this.homeworkManager = HomeworkManager.getCurrent();
        fileUploadManager = VoiceRecordManager.getInstance(context);
        this.inflater = LayoutInflater.from(context);
        mediaPlayerManager = AnimationManager.getInstance();
        activity = (HwMixActivity) context;
    }

    /**
     * notifyDataSetChanged makes the list call getView again for the visible rows, so the new mode
     * reaches every row without any other call.
     */
    public void setShowAnswer(boolean flag){
        this.showAnswer = flag;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    public Question getQuestion(int position) {
        return questions.get(position);
    }

    /**
     * Rows of types 1 and 6 always get a newly inflated view and holder and never reuse view_.
     * Other types reuse the recycled view and its tagged holder. bindCommentSection, which only
     * record rows reach, adds a text watcher on every call, so a fresh view means each EditText
     * carries a single watcher. A recycled view may still hold the state of a different question
     * type, so every bind step below sets each part's visibility explicitly.
     */
    @Override
    public View getView(int position, View view_, ViewGroup parent) {
        final Question question = getQuestion(position);
        final ViewHolder holder;
        if (question.type == 1 || question.type == 6) {
            holder = new ViewHolder();
            view_ = LayoutInflater.from(context).inflate(R.layout.item_hwmix_question, null);
            initViews(holder, view_);
        } else {
            if (view_ == null) {
                holder = new ViewHolder();
                view_ = LayoutInflater.from(context).inflate(R.layout.item_hwmix_question, null);
                initViews(holder, view_);
            } else {
                holder = (ViewHolder) view_.getTag();
            }
        }
        final View view = view_;


        // bind 题目文字
        if (question.foreignText == null || question.foreignText.equals("")){
            holder.questionTitle.setVisibility(View.GONE);
        } else {
            holder.questionTitle.setVisibility(View.VISIBLE);
            holder.questionTitle.setText(question.foreignText);
        }
        
        // bind 答题提示
        if(question.qaData!=null && question.qaData.candidates!=null && question.qaData.candidates.size()>0){
            holder.questionTip.setVisibility(View.VISIBLE);
            // Joins the candidates with "、" and puts no separator after the last one. For example,
            // [go, went, gone] gives 提示：go、went、gone.
            StringBuilder stringBuilder = new StringBuilder();
            for(int i=0;i<question.qaData.candidates.size();i++){
                String str = question.qaData.candidates.get(i);
                if(i==question.qaData.candidates.size()-1){
                    stringBuilder.append(str);
                }else{
                    stringBuilder.append(str+"、");
                }
            }
            holder.questionTip.setText("提示："+stringBuilder.toString());
        }else if(question.type == 1 || question.type == 6){
            // Record types with no candidates get a fixed prompt. Every other type without
            // candidates hides the tip.
            holder.questionTip.setVisibility(View.VISIBLE);
            holder.questionTip.setText("提示：请回答上述问题");
        }else {
            holder.questionTip.setVisibility(View.GONE);
        }
        
        // bind 答案解析配置
        holder.answerTipContainer.setVisibility(View.GONE);

        // bind 题目音频
        if (question.audioUrl != null) {
            // The listener captures this row's question and holder, so a click acts on the
            // question audio of this row even after the view is rebound.
            holder.audioContainer.setVisibility(View.VISIBLE);
            holder.audioImg.setOnClickListener(new QuestionAudioClickListener(this, question, holder));
        } else {
            holder.audioContainer.setVisibility(View.GONE);
        }

        // bind 解析按钮
        if (!showAnswer){
            // Outside answer mode the analysis button is always hidden. In answer mode it is
            // shown, with its click listener, only when answerExplain exists. The record and blank
            // binders set its visibility again later, but only in answer mode.
            holder.answerAnalysis.setVisibility(View.GONE);
        } else {
            if(question.answerExplain != null){
                holder.answerAnalysis.setVisibility(View.VISIBLE);
                holder.answerAnalysis.setOnClickListener(new RetryClickListener(this,question));
            } else {
                holder.answerAnalysis.setVisibility(View.GONE);
            }
        }
        
        // A type other than 1, 5, 6 or 7 gets only the shared bindings above.
        switch (question.type) {
            case 1:
            case 6: // 录音题
                bindRecordQuestion(holder, question, parent);
                break;
            case 5: // 选择题
                bindSelectionQuestion(holder, question);
                break;
            case 7: // 填空题
                bindFillBlankQuestion(holder, question);
                break;
        }
        return view;
    }

    /**
     * Looks each child up once and stores the holder as the view's tag, which is how getView gets
     * it back for reused rows. This must run before any bind method touches the holder.
     */
    private void initViews(ViewHolder holder, View view) {
        holder.indicatorImage = (ImageView) (view.findViewById(R.id.hwmix_indicator_imageview));
        holder.questionTitle = (TextView) view.findViewById(R.id.hwmix_question_title);
        holder.questionTip = (TextView) view.findViewById(R.id.hwmix_question_tip);
        
        holder.audioImg = (ImageView) view.findViewById(R.id.hwmix_question_audio_img);
        holder.audioContainer = (RelativeLayout) view.findViewById(R.id.hwmix_question_audio_container);
        
        holder.recordContainer = (LinearLayout) view.findViewById(R.id.hwmix_record_container);
        holder.checkRecordContainer = view.findViewById(R.id.hwmix_check_record_container);
        holder.recordBtn = (ImageView) view.findViewById(R.id.hwmix_record_btn);
        holder.recordPlay = (ImageView) view.findViewById(R.id.hwmix_record_play);
        holder.recordScoreImg = (ImageView) view.findViewById(R.id.hwmix_record_score_img);
        holder.recordScoreText= (TextView) view.findViewById(R.id.hwmix_record_score_text);

        holder.recordingContainer= view.findViewById(R.id.hwmix_recording_container);
        holder.kdxfText = (TextView) view.findViewById(R.id.hwmix_kdxftext);

        holder.questionList = (NestedListView) view.findViewById(R.id.hwmix_questionlist);
        holder.questionGrid = (NestedGridView) view.findViewById(R.id.hwmix_questiongrid);

        holder.blankFlowLayout = (TagFlowLayout) view.findViewById(R.id.hwmix_questionblank_flowlayout);
        holder.candidateContainer = (TagFlowLayout) view.findViewById(R.id.hwmix_candidate_container);
        holder.blankAnswerText = (TextView) view.findViewById(R.id.hwmix_blank_answer_text);
        holder.answerTextContainer = (RelativeLayout) view.findViewById(R.id.hwmix_answer_text_container);
        holder.answerTipContainer = view.findViewById(R.id.hwmix_answer_tip_container);

        holder.answerAnalysis = (TextView) view.findViewById(R.id.hwmix_answer_analysis);

        // comment
        holder.commentContainer = view.findViewById(R.id.hwmix_comment_container);
        holder.commentRatingContainer = view.findViewById(R.id.hwmix_comment_ratingcontainer);
        holder.commentRatingBar = (FitViewpagerRatingBar) view.findViewById(R.id.hwmix_comment_ratingbar);
        holder.commentTextContainer = view.findViewById(R.id.hwmix_comment_textcontainer);
        holder.commentEdit = (EditText) view.findViewById(R.id.hwmix_comment_edittext);
        holder.commentRecordContainer = view.findViewById(R.id.hwmix_commentrecord_container);
        holder.commentRecText = (TextView) view.findViewById(R.id.hwmix_comment_rec_textview);
        holder.commentPlayingImg = (ImageView) view.findViewById(R.id.hwmix_comment_playing_img);
        holder.commentRecTime = (TextView) view.findViewById(R.id.hwmix_comment_rec_time);
        holder.commentRecordBtn = (TextView) view.findViewById(R.id.hwmix_comment_record_btn);
        holder.commentResetRecordBtn = (TextView) view.findViewById(R.id.hwmix_comment_reset_record_btn);
        view.setTag(holder);
    }

    /**
     * Shows the record section and hides the option and blank sections. The title text set here
     * replaces the text getView set earlier, but it does not change the visibility chosen there.
     */
    private void bindRecordQuestion(ViewHolder holder, Question question, ViewGroup parent) {
        // record
        holder.recordContainer.setVisibility(View.VISIBLE);
        holder.questionList.setVisibility(View.GONE);
        holder.questionGrid.setVisibility(View.GONE);
        holder.blankFlowLayout.setVisibility(View.GONE);
        holder.candidateContainer.setVisibility(View.GONE);
        holder.blankAnswerText.setVisibility(View.GONE);

        // findTopicOf must return a topic for this question. For a topic of type 11 whose answer
        // carries word scores, the title comes from the activity's highlighted text.
        if (homeworkManager.findTopicOf(question).type == 11 && question.answer != null && question.answer.wordScores != null) {
            // 按单词得分显示题目
            holder.questionTitle.setText(activity.highlightScoredWords(question));
        } else {
            holder.questionTitle.setText(question.foreignText);
        }

        // The listener is attached even when no recording exists. In that case showNoRecord makes
        // recordPlay not clickable.
        holder.recordPlay.setOnClickListener(new PlayAnswerClickListener(this,question,holder));

        holder.checkRecordContainer.setVisibility(View.GONE);
        // The answer record button is kept invisible on every bind of this adapter.
        holder.recordBtn.setVisibility(View.INVISIBLE);
        // Outside answer mode, or when the student homework status is 1, the row shows no comment,
        // indicator or answer text.
        if (!showAnswer || HomeworkManager.getCurrent().getStudentHomework().status == 1){
            holder.commentContainer.setVisibility(View.GONE);
            holder.indicatorImage.setVisibility(View.GONE);
            holder.blankAnswerText.setVisibility(View.GONE);
            holder.answerTextContainer.setVisibility(View.GONE);
        } else {
            holder.checkRecordContainer.setVisibility(View.VISIBLE);
            bindRecordState(holder,question);
            // comment
            holder.commentContainer.setVisibility(question.answer != null ? View.VISIBLE : View.GONE);
            if (question.answer != null) {
                bindCommentSection(holder, question, parent);
            }

            holder.answerTextContainer.setVisibility(View.VISIBLE);
            if(question.answer!=null && question.answer.machineScore !=null){
                holder.indicatorImage.setVisibility(View.VISIBLE);

                // Works on a 0–100 scale, and a suggested score takes priority over the converted
                // machine score. For example, a converted score of 4.2 gives 84, which is above 80
                // and shows ic_right. A suggestScore of exactly 80 shows ic_error, because the
                // test is strictly greater.
                double score = question.answer.suggestScore != null ? question.answer.suggestScore:homeworkManager.convertIflyScore(question.answer.machineScore) * 20;

                if ( score > 80) {
                    holder.indicatorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_right));
                } else {
                    holder.indicatorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_error));
                }
            } else {
                holder.indicatorImage.setVisibility(View.GONE);
            }
            
            if (question.answerExplain != null) {
                holder.answerAnalysis.setVisibility(View.VISIBLE);
            } else {
                holder.answerAnalysis.setVisibility(View.GONE);
            }
        }
    }

    /**
     * bindRecordState treats a null result as "no recording", so a status other than 1 without an
     * answer never reaches the file check.
     */
    protected String getAudioPath(Question question) {
        return homeworkManager.getStudentHomework().status == 1?
                // 使用本地缓存的音频
                homeworkManager.getTempAudioPath(question.topicId, question.id):
                    // 使用 answer 中 url 对应的本地文件路径
                    question.answer !=null ? homeworkManager.toLocalPath(question.answer.mediaUrl):null;
    }


    /**
     * A path alone is not enough: the file must also exist on disk before the play button is
     * enabled and the score is shown.
     */
    public void bindRecordState(final ViewHolder holder, Question question){
        String audioPath = getAudioPath(question);

        if(audioPath==null) {
            // answer 不存在 或者 answer.url 不存在，则本地也没有音频
            showNoRecord(holder);
        } else {
            File audioFile = new File(audioPath);
            if (audioFile.exists()) {
                showRecordScore(holder, question);
            } else {
                showNoRecord(holder);
            }
        }
    }

    /**
     * Disables playback by clearing the selected and clickable states. It shows the same empty
     * score look as the no-score branch of showRecordScore.
     */
    private void showNoRecord(final ViewHolder holder) {
        holder.recordPlay.setSelected(false);
        holder.recordPlay.setClickable(false);
        holder.recordScoreImg.setImageResource(R.drawable.img_score_1);
        holder.recordScoreText.setText("");
    }

    private void showRecordScore(final ViewHolder holder, Question question) {
        holder.recordPlay.setSelected(true);
        holder.recordPlay.setClickable(true);
        if (question.answer != null && question.answer.machineScore != null) {
            // 有得分
            showMachineScore(holder, question);
        } else {
            // 无得分
            holder.recordScoreText.setText("");
            holder.recordScoreImg.setImageResource(R.drawable.img_score_1);
        }
    }

    /**
     * Works on a 0–5 scale, and suggestScore overrides the converted machine score. For example, a
     * suggestScore of 90 gives 4.5, and the text shows (int)(4.5*20) = 90. A score above the
     * excellent threshold shows img_score_4 with the number. A score below the good threshold
     * shows img_score_2 with no number. Anything between the two, thresholds included, shows
     * img_score_3 with the number.
     */
    private void showMachineScore(final ViewHolder holder, Question question) {
        double score = homeworkManager.convertIflyScore(question.answer.machineScore);
        if(question.answer.suggestScore != null){
            score = question.answer.suggestScore.intValue()/20.0;
        }

        if (score > homeworkManager.getHomework().iflyExcellentThreshold) {
            holder.recordScoreText.setText((int) (score * 20) + "");
            holder.recordScoreImg.setImageResource(R.drawable.img_score_4);
        } else if (score < homeworkManager.getHomework().iflyGoodThreshold) {
            holder.recordScoreImg.setImageResource(R.drawable.img_score_2);
            holder.recordScoreText.setText("");
        } else {
            holder.recordScoreText.setText((int) (score * 20) + "");
            holder.recordScoreImg.setImageResource(R.drawable.img_score_3);
        }
    }

    /**
     * Status 2 builds an editable rating bar, comment text and voice comment. Any other status
     * shows the stored results read-only and hides the parts that have no value.
     */
    private void bindCommentSection(final ViewHolder holder, Question question, ViewGroup parent) {
        // comment
        if (homeworkManager.getStudentHomework().status == 2) {
            // 批改中 可以编辑
            holder.commentRatingContainer.setVisibility(View.VISIBLE);
            // 修改评分相关
            holder.commentRatingBar.setTouchable(true);
            holder.commentRatingBar.setNumStars(5);
            holder.commentRatingBar.setStepSize(0.5f);
            // The rating bar allows half stars out of five and receives the activity's view pager.
            holder.commentRatingBar.setViewPager(activity.viewPager);
            // Assumes question.answer is non-null. This section is reached only in answer mode
            // when status is not 1 and an answer exists.
            if (question.answer.score != null){
                // Maps a 0–100 score onto 0–5 stars by dividing by 10 and then by 2.0. For
                // example, 80 becomes 4.0 stars.
                holder.commentRatingBar.setRating((float) (question.answer.score/10/2.0));
            } else {
                // 将系统评分作为人工评分的初始值
                if(question.answer.suggestScore != null){
                    // Writing the suggested score into answer.score changes the model. Later binds
                    // then take the score branch above, and the value is carried as the manual
                    // score.
                    question.answer.score = question.answer.suggestScore;
                    // intValue forces integer division first. For example, 85 becomes 8, and 8/2.0
                    // gives 4.0 stars.
                    holder.commentRatingBar.setRating((float) (question.answer.suggestScore.intValue()/10/2.0));
                } else {
                    holder.commentRatingBar.setRating(0);
                }
            }
            holder.commentRatingBar.setOnRatingChangeListener(new ScoreChangeListener(this, question));

            // 修改评语相关
            holder.commentTextContainer.setVisibility(View.VISIBLE);
            holder.commentEdit.setVisibility(View.VISIBLE);
            // Tags the EditText with its question. CommentTextWatcher itself receives only the
            // adapter and the holder.
            holder.commentEdit.setTag(question);
            holder.commentEdit.clearFocus();
            if (!TextUtils.isEmpty(question.answer.comment))
                holder.commentEdit.setText(question.answer.comment); // 显示评语结果
            else
                holder.commentEdit.setText("");
            // The watcher is added after setText, so putting the stored comment into the field
            // does not fire it.
            holder.commentEdit.addTextChangedListener(new CommentTextWatcher(this, holder));
            holder.commentEdit.setOnEditorActionListener(new KeyboardDoneListener(this));

            // 修改录音批改相关
            holder.commentRecordContainer.setVisibility(View.VISIBLE);
            holder.commentRecordBtn.setOnTouchListener(new VoiceRecordTouchListener(this, question, holder));
            // The list parent holds only one touch listener, so the one in effect belongs to the
            // record row bound most recently.
            parent.setOnTouchListener(new VoiceTouchListener(this, holder, question));
            // The reset button gets the holder and question so it can act on this row's comment
            // recording. After this, an existing comment audio file at the comment path is shown,
            // and otherwise the empty state is shown.
            holder.commentResetRecordBtn.setOnClickListener(new SubmitClickListener(this, holder, question));

            // 若已点评 则显示录音点评
            if (new File(homeworkManager.getAnswerCommentAudioPath(question)).exists())
                showComment(holder, homeworkManager.getAnswerCommentAudioPath(question), question, false);
            else // 无点评
                showNoComment(holder, question);

        } else {
            // 批改后不可编辑
            // base. 显示人工评分结果
            if(question.answer.score != null ) {
                // The read-only rating bar appears only when a manual score exists, and the touch
                // is turned off so the stars cannot change.
                holder.commentRatingContainer.setVisibility(View.VISIBLE);
                holder.commentRatingBar.setTouchable(false);
                holder.commentRatingBar.setNumStars(5);
                holder.commentRatingBar.setRating((float) (question.answer.score / 10 / 2.0));
            } else {
                holder.commentRatingContainer.setVisibility(View.GONE);
            }
            // base. 显示评语结果
            if(question.answer.comment!=null && question.answer.comment.length()>0) {
                holder.commentTextContainer.setVisibility(View.VISIBLE);
                holder.commentEdit.setText(question.answer.comment); // 显示评语结果
                holder.commentEdit.setEnabled(false);
                // Disabling the field, removing its key listener and dropping focusability
                // together stop any edit of the stored comment.
                holder.commentEdit.setKeyListener(null);
                holder.commentEdit.setFocusable(false);
            } else {
                holder.commentTextContainer.setVisibility(View.GONE);
            }
            // base. 显示语音点评结果
            if(question.answer.commentUrl!=null && question.answer.commentUrl.length()>0) {
                holder.commentRecordContainer.setVisibility(View.VISIBLE);
                // Shows the voice comment from the local path of commentUrl. showComment does not
                // check that this file exists.
                showComment(holder, homeworkManager.toLocalPath(question.answer.commentUrl), question, false);
            } else {
                holder.commentRecordContainer.setVisibility(View.GONE);
            }
        }
    }

    // 结束录音
    final void finishRecording(final ViewHolder holder, final Question question) {
        // isReady works as a guard: it is cleared first, so a second call made while the recording
        // is still processing does nothing. The recording is written to this question's comment
        // audio path, and LoadingResultCallback handles the result.
        if (activity.isReady) {
            activity.isReady = false;
            activity.isResumed = false;
            activity.stopMicTimerTask();
            activity.recordView.setVisibility(View.GONE);
            activity.showLoading("正在处理录音", HwMixActivity.STYLE_TRANSPARENT);

            VoiceRecordManager.getInstance(context).finishRecording(homeworkManager.getAnswerCommentAudioPath(question), new LoadingResultCallback(this, holder, question));
        }
    }

    // 删除录音
    final void deleteRecord(final ViewHolder holder, final Question question) {
        // Playback is stopped before the comment file is deleted. The result of the delete is not
        // checked, and showNoComment then clears the comment state on the model.
        audioRecordManager.stopPlayback();

        File file = new File(homeworkManager.getAnswerCommentAudioPath(question));
        if (file.exists()) {
            file.delete();
        }
        showNoComment(holder, question);
    }


    
    // 播放录音
    void playRecord(final ViewHolder holder, String path) {
        // Starts the file playback and the frame animation on the comment play image together, but
        // does not stop either one.
        audioRecordManager.playFile(path);
        mediaPlayerManager.playFrameAnimation(holder.commentPlayingImg, R.drawable.ic_voice_message_in, R.drawable.cmt_audio_play);
    }

    final void showNoComment(ViewHolder holder, Question question) {
        // Clears nativeIsCommented and the answer's commentUrl, so the model no longer points at
        // any comment audio.
        question.nativeIsCommented = false;
        if (question.answer != null) {
            question.answer.commentUrl = null;
        }

        holder.commentRecText.setTextColor(ContextCompat.getColor(activity, R.color.black_a));
        // View.setBackground exists only from API 16, so older devices keep their current
        // background.
        if (Build.VERSION.SDK_INT >= 16)
            holder.commentRecText.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_recordrec_d));
        holder.commentRecText.setText("暂无录音");
        holder.commentRecText.setClickable(false);
        holder.commentPlayingImg.setVisibility(View.GONE);
        holder.commentRecTime.setVisibility(View.GONE);
        holder.commentResetRecordBtn.setVisibility(View.GONE);
        holder.commentRecordBtn.setTextColor(ContextCompat.getColor(activity, R.color.blue_c));
        if (Build.VERSION.SDK_INT >= 16)
            holder.commentRecordBtn.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_blue_border));
        holder.commentRecordBtn.setText("长按录音");
        holder.commentRecordBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Marks the question as commented. A click on commentRecText plays this exact path through
     * AnswerAudioClickListener.
     */
    final void showComment(ViewHolder holder, String audioPath, Question question, boolean startPlay) {
        question.nativeIsCommented = true;
        holder.commentRecText.setText("");
        if (Build.VERSION.SDK_INT >= 16)
            holder.commentRecText.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_recordrec_d));
        holder.commentRecText.setOnClickListener(new AnswerAudioClickListener(this, holder, audioPath));

        holder.commentPlayingImg.setVisibility(View.VISIBLE);
        mediaPlayerManager.stopAll();

        // The length is in milliseconds and is shown as seconds with one decimal. For example,
        // 2500 is shown as 2.5s.
        long sec = AudioPlayerManager.getAudioLength(audioPath);
        holder.commentRecTime.setText(CommonUtils.roundToOneDecimal(sec / 1000.0) + "s");
        holder.commentRecTime.setVisibility(View.VISIBLE);

        // Status 3 hides the reset button, and every other status shows it. The long-press record
        // button is always hidden once a comment exists.
        if (homeworkManager.getStudentHomework().status == 3) {
            holder.commentResetRecordBtn.setVisibility(View.GONE);
        } else {
            holder.commentResetRecordBtn.setVisibility(View.VISIBLE);
        }
        holder.commentRecordBtn.setVisibility(View.GONE);

        if (startPlay) playRecord(holder, audioPath);
    }

    /**
     * The selection list must not be empty, because the layout is chosen from the first option
     * alone.
     */
    private void bindSelectionQuestion(ViewHolder holder, Question question) {
        holder.recordContainer.setVisibility(View.GONE);
        holder.blankFlowLayout.setVisibility(View.GONE);
        holder.candidateContainer.setVisibility(View.GONE);
        holder.commentContainer.setVisibility(View.GONE);

        QuestionSelection firstSelection = question.questionSelections.selections.get(0);
        // 显示选项
        if (firstSelection.audioUrl != null || firstSelection.imageUrl != null) {
            //显示选项控件 gridview
            holder.questionGrid.setVisibility(View.VISIBLE);
            holder.questionList.setVisibility(View.GONE);
            if (firstSelection.audioUrl != null) {
                // Options with audio use up to four columns. For example, 3 options give 3
                // columns, and 7 options give 4 columns in two rows.
                holder.questionGrid.setNumColumns(Math.min(4, question.questionSelections.selections.size()));
            } else {
                // Image-only options use two columns with a 28dp gap, converted to pixels.
                holder.questionGrid.setNumColumns(2);
                holder.questionGrid.setHorizontalSpacing(ViewUtils.dipToPx(context, 28));
            }
            // A new option adapter is created on every bind, so the option state comes from the
            // question object it is given.
            HwMixOptionAdapter gridViewAdapter = new HwMixOptionAdapter(context, R.layout.item_hwmix_grid, question.questionSelections.selections, question);
            holder.questionGrid.setAdapter(gridViewAdapter);

            holder.questionGrid.setOnItemClickListener(new SelectionItemClickListener(this, gridViewAdapter, question));
            // The correct-answer check runs before the adapter switches into answer mode.
            bindChoiceAnswer(gridViewAdapter.hasCorrectAnswer(),holder);
            
            gridViewAdapter.setAnswerMode(showAnswer);
        } else {
            //显示选项控件 listview
            holder.questionGrid.setVisibility(View.GONE);
            holder.questionList.setVisibility(View.VISIBLE);
            HwMixListAdapter listViewAdapter = new HwMixListAdapter(context, R.layout.item_hwmix_list, question.questionSelections.selections, question);
            holder.questionList.setAdapter(listViewAdapter);
            holder.questionList.setOnItemClickListener(new ObjectiveItemClickListener(this, listViewAdapter, question));
            bindChoiceAnswer(listViewAdapter.hasCorrectAnswer(), holder);
            listViewAdapter.setAnswerMode(showAnswer);
        }
    }

    /**
     * First turns the split results into flowData, one tag per word, newline marker or blank.
     * Then, on the first bind only, it places candidates into blanks according to the stored
     * answer. Finally it binds the sentence tags, the candidate tags and, in answer mode, the
     * correct answer and a right or wrong indicator.
     */
    private void bindFillBlankQuestion(ViewHolder holder, Question question) {
        List<SplitResult> flowData;
        flowData = new ArrayList<SplitResult>();

        // 换行处理
        int originIndex = 0;
        int noEnterIndex = 0;
        for (int i = 0; i < question.fillBlankData.splitResults.size(); i++) {
            SplitResult item = question.fillBlankData.splitResults.get(i);

            if (item.type == 1) {
                String[] strs = item.str.split("\n");

                for (int j = 0; j < strs.length; j++) {
                    String[] strs2 = strs[j].split(" ");
                    for (String s : strs2) {
                        SplitResult sr = new SplitResult();
                        sr.str = s;
                        sr.type = item.type;
                        flowData.add(sr);
                        noEnterIndex++;
                    }

                    // A newline marker goes between lines but never after the last line.
                    if (j < strs.length - 1) {
                        SplitResult sr = new SplitResult();
                        sr.str = "\n";
                        sr.type = item.type;
                        flowData.add(sr);
                        noEnterIndex++;
                    }
                }
            } else if (item.type == 2) {
                item.originIndex = originIndex;
                item.noEnterIndex = noEnterIndex;
                flowData.add(item);
                noEnterIndex++;
            }
            // Counts every split result, including types other than 1 and 2, so originIndex stays
            // aligned with splitResults.
            originIndex++;
        }

        // 生成常规候选词位置 candidatesAtBlank
        if (question.fillBlankData.candidatesAtBlank == null) {
            // 初始化 candidatesAtBlank
            question.fillBlankData.candidatesAtBlank = new ArrayList<>();
            // candidatesAtBlank holds one entry per candidate: the originIndex of the blank it
            // fills, or -1. It is built only while it is null, so it stays on the question across
            // later binds.
            for (int i = 0; i < question.fillBlankData.candidates.size(); i++) {
                question.fillBlankData.candidatesAtBlank.add(-1);
            }

            // 将 答案中的候选词 填充至 blank 中
            List<Integer> hasReplace = new ArrayList<>();
            // 遍历 resolveFillBlankAnswerStrs
            for (int i = 0; i < question.resolveFillBlankAnswerStrs().size(); i++) {
                //  1. 遍历答案候选字符串
                String answerStr = (String) question.resolveFillBlankAnswerStrs().get(i);
                // Each answer string takes the first candidate that is unused and equal to it
                // ignoring case. hasReplace keeps a duplicate word, such as two "the", from being
                // used twice.
                for (int j = 0; j < question.fillBlankData.candidates.size(); j++) {
                    //  2. 遍历所有候选词下标
                    if (hasReplace.contains(j))
                        continue;

                    String candidateStr = question.fillBlankData.candidates.get(j);
                    // 寻找 candidateStr == answerStr 的下标匹配
                    if (candidateStr.equalsIgnoreCase(answerStr) && question.fillBlankData.candidatesAtBlank.get(j).equals(-1)) {
                        // 如果 相等
                        // 获取应该填写的位置的下标
                        int count = -1;
                        // Finds the i-th blank and records its originIndex. For example, with
                        // candidates [dog, cat], answers [cat, dog] and blanks at origins 1 and 3,
                        // the result is [3, 1].
                        for (SplitResult splitResult : question.fillBlankData.splitResults) { // 3. 遍历所有 splitResults
                            if (splitResult.type == 2) {  // 获取答案的位置
                                count++;
                                if (count == i) {
                                    question.fillBlankData.candidatesAtBlank.set(j, splitResult.originIndex);
                                    hasReplace.add(j);
                                    break;
                                }
                            }
                        }
                        // Stops after the first matching candidate even when there is no i-th
                        // blank. In that case the candidate stays at -1.
                        break;
                    }
                }
            }
        }

        holder.recordContainer.setVisibility(View.GONE);
        holder.questionList.setVisibility(View.GONE);
        holder.questionGrid.setVisibility(View.GONE);

        holder.blankFlowLayout.setVisibility(View.VISIBLE);
        holder.commentContainer.setVisibility(View.GONE);

        // In answer mode the candidate tags are hidden and only the filled sentence is shown.
        if (showAnswer){
            holder.candidateContainer.setVisibility(View.GONE);
        } else {
            holder.candidateContainer.setVisibility(View.VISIBLE);
        }
        
        // 显示题目与空格
        BlankTagAdapter blankAdapter = new BlankTagAdapter(question, flowData,holder);
        // The same adapter also receives tag clicks. It consumes them without changing anything.
        holder.blankFlowLayout.setAdapter(blankAdapter);
        holder.blankFlowLayout.setOnTagClickListener(blankAdapter);

        // 填写候选词
        CandidateTagAdapter candidateTagAdapter = new CandidateTagAdapter(question, flowData,holder);
        holder.candidateContainer.setAdapter(candidateTagAdapter);
        holder.candidateContainer.setOnTagClickListener(candidateTagAdapter);

        // 显示结果
        if(showAnswer){
            holder.blankAnswerText.setVisibility(View.VISIBLE);
            // With status 1 the indicator stays hidden, although its icon is still set below.
            if(homeworkManager.getStudentHomework().status == 1){
                holder.indicatorImage.setVisibility(View.GONE);
            } else {
                holder.indicatorImage.setVisibility(View.VISIBLE);
            }
            holder.answerTextContainer.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(ViewUtils.coloredText("正确答案： ",context.getResources().getColor(R.color.black_b)));

            StringBuffer strbuf = new StringBuffer();
            for (int i = 0; i < question.fillBlankData.splitResults.size(); i++) {
                strbuf.append(question.fillBlankData.splitResults.get(i).str);
                strbuf.append(" ");
            }

            // 显示正确答案
            builder.append(ViewUtils.coloredText(strbuf.toString(), context.getResources().getColor(R.color.green_a)));
            holder.blankAnswerText.setText(builder);

            // 验证答案
           boolean correct = true;
            // Every answer string must equal its blank's text, ignoring case. An empty answer list
            // leaves correct as true.
            for (int i = 0; i < question.resolveFillBlankAnswerStrs().size(); i++) {
                if (!(((String) question.resolveFillBlankAnswerStrs().get(i)).equalsIgnoreCase(((SplitResult) question.resolveBlankSplitResults().get(i)).str))) {
                    correct = false;
                    break;
                }
            }

            if(correct){
                holder.indicatorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_right));
            }else{
                holder.indicatorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_error));
            }
            // The answer text takes the place of the tip in answer mode for this type.
            holder.questionTip.setVisibility(View.GONE);
            if (question.answerExplain != null) {
                holder.answerAnalysis.setVisibility(View.VISIBLE);
            } else {
                holder.answerAnalysis.setVisibility(View.GONE);
            }
        } else {
            holder.blankAnswerText.setVisibility(View.GONE);
            holder.indicatorImage.setVisibility(View.GONE);
            holder.answerTextContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the indicator and the answer containers for option rows, using the correctness result
     * from the option adapter.
     */
    private void bindChoiceAnswer(boolean hasCorrectAnswer, ViewHolder holder) {
        //选择题不显示答案控件
        holder.blankAnswerText.setVisibility(View.GONE);
        if(showAnswer){
            if(homeworkManager.getStudentHomework().status == 1){
                holder.indicatorImage.setVisibility(View.GONE);
            } else {
                holder.indicatorImage.setVisibility(View.VISIBLE);
            }
            holder.answerTextContainer.setVisibility(View.VISIBLE);
            // getView hides answerTipContainer on every bind, so only option rows in answer mode
            // ever show it.
            holder.answerTipContainer.setVisibility(View.VISIBLE);
            if (hasCorrectAnswer) {
                holder.indicatorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_right));
            } else {
                holder.indicatorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_error));
            }
        } else {
            holder.indicatorImage.setVisibility(View.GONE);
            holder.answerTextContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows flowData as flow tags. Blanks show the candidate placed in them, and plain words are
     * shown as text. Clicks on the tags are consumed and do nothing else.
     */
    public final class BlankTagAdapter extends TagAdapter<SplitResult> implements TagFlowLayout.OnTagClickListener {
        private Question question;
        private ViewHolder holder;
        private List<SplitResult> datas;

        public BlankTagAdapter(Question question, List<SplitResult> datas, ViewHolder holder) {
            super(datas);
            this.question = question;
            this.holder = holder;
            this.datas = datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, SplitResult splitResult) {
            TextView tv;

            if (splitResult.type == 2) {
                tv = createTitleBlankView();
                fillBlankText(tv, position, splitResult);
            } else {
                tv = (TextView) inflater.inflate(R.layout.item_hwmix_blankquestion_s, holder.blankFlowLayout, false);
                // A newline token becomes a full-width tag of zero height with no margins. This
                // pushes the following tags onto a new row without showing anything.
                if (splitResult.str.contains("\n")) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                    lp.width = ViewGroup.MarginLayoutParams.MATCH_PARENT;
                    lp.height = 0;
                    lp.setMargins(0, 0, 0, 0);
                    tv.requestLayout(); // 必须是 tv
                } else {
                    // Removes carriage returns, which splitting "\r\n" text on "\n" leaves at the
                    // end of a line.
                    tv.setText(splitResult.str.replace("\r",""));
                }
            }
            return tv;
        }

        private TextView createTitleBlankView() {
            TextView tv = (TextView) inflater.inflate(R.layout.item_hwmix_blankquestion, holder.blankFlowLayout, false);
            tv.setBackgroundResource(R.drawable.bg_hwmix_title_blank);
            return tv;
        }

        /**
         * Scans candidatesAtBlank for this blank's originIndex. If more than one candidate points
         * here, the last one wins.
         */
        private void fillBlankText(TextView tv, int position, SplitResult splitResult) {
            int originIndex = splitResult.originIndex; // 当前位置下标
            String answerString = splitResult.str;  // 当前位置 应有内容

            String str = "";
            for (int i = 0; i < question.fillBlankData.candidatesAtBlank.size(); i++) {
                str = (question.fillBlankData.candidatesAtBlank.get(i) == originIndex) ? question.fillBlankData.candidates.get(i) : str;
            }

            if (0 >= str.length())
                tv.setText(blankPlaceholder);
            else
                tv.setText(str);

            // In answer mode the blank turns green when the placed word equals the expected text
            // ignoring case, and red otherwise, including when the blank is empty.
            if(showAnswer){
                if(answerString != null) {
                    if (answerString.equalsIgnoreCase(str)) {
                        tv.setBackgroundResource(R.drawable.bg_hwmix_blank_green);
                    } else {
                        tv.setBackgroundResource(R.drawable.bg_hwmix_blank_red);
                    }
                }

            } else {
                // Outside answer mode, an empty blank and a filled blank use different
                // backgrounds.
                if (0 >= str.length())
                    tv.setBackgroundResource(R.drawable.bg_hwmix_title_blank);
                else
                    tv.setBackgroundResource(R.drawable.bg_hwmix_blank_s);
            }

        }

        /**
         * Returning true consumes the tag click without changing any state.
         */
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            return true;
        }
    }

    /**
     * The tags come straight from the candidates list, so a tag's position is also its index in
     * candidatesAtBlank.
     */
    public class CandidateTagAdapter extends TagAdapter<String> implements TagFlowLayout.OnTagClickListener {
        private Question question;
        private List<SplitResult> datas;
        private ViewHolder holder;

        public CandidateTagAdapter(Question question, List<SplitResult> datas, ViewHolder holder) {
            super(question.fillBlankData.candidates);
            this.question = question;
            this.datas = datas;
            this.holder = holder;
        }

        @Override
        public View getView(FlowLayout parent, int position, String splitResult) {
            TextView tv;
            tv = (TextView) inflater.inflate(R.layout.item_hwmix_candidate, holder.candidateContainer,
                    false);
            tv.setText(splitResult); // 候选词
            // A negative entry means the candidate has not been placed in any blank.
            if (question.fillBlankData.candidatesAtBlank.get(position) < 0) {
                tv.setBackgroundResource(R.drawable.bg_hwmix_blank_s);

            } else {
                tv.setBackgroundResource(R.drawable.bg_hwmix_candidate_s);
            }
            return tv;
        }

        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            return true;

        }

    }

    /**
     * Holds the row's child views. initViews fills it, and it stays attached to the row view as
     * its tag.
     */
    static class ViewHolder {

        ImageView indicatorImage;
        TextView questionTitle;
        TextView questionTip;
        ImageView audioImg;
        RelativeLayout audioContainer;

        LinearLayout recordContainer; // 录音控件
        View checkRecordContainer;
        ImageView recordBtn;
        ImageView recordPlay; // 播放控件
        ImageView recordScoreImg; // 得分 二级
        TextView recordScoreText; // 得分
        View recordingContainer; // 录音动画
        TextView kdxfText;

        NestedListView questionList;//listview
        NestedGridView questionGrid;//GridView

        TagFlowLayout blankFlowLayout;//题目流式布局  填空题
        TagFlowLayout candidateContainer;//候选词流式布局
        TextView blankAnswerText;//答案
        RelativeLayout answerTextContainer; //答案容器
        View answerTipContainer; // 选择题答案提示容器
        
        TextView answerAnalysis;

        public View commentContainer;
        public View commentRatingContainer;
        public FitViewpagerRatingBar commentRatingBar;
        public View commentTextContainer;
        public EditText commentEdit;
        public View commentRecordContainer;
        public TextView commentRecText; // 点击播放
        public ImageView commentPlayingImg; // 在播放时会变成动画
        public TextView commentRecTime; // 录音时间
        public TextView commentRecordBtn; // 长按录音（未录音时按钮）
        public TextView commentResetRecordBtn; // 重置（录音后按钮）
    }

}
