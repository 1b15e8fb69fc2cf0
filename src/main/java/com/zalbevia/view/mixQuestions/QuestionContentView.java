/*
 * Renders the top part of a question: an optional number, foreignText, a hint line built from
 * candidate words, an audio clip and an image. When asked, it also shows a right/wrong mark and a
 * link to the analysis. bindQuestion sets or hides each part based on whether the question carries
 * the matching data. The hosting context must be a BaseActivity, because both constructors cast it
 * and image loading uses it.
 */
package com.zalbevia.view.mixQuestions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.util.QuestionAnswerUtils;
import com.zalbevia.view.SimpleAudioView;

import org.apache.commons.lang.StringUtils;

/**
 * 题目内容
 */
public class QuestionContentView extends FrameLayout {
    BaseActivity activity;

    Question question;

    public QuestionContentView(Context context) {
        super(context);
        // Throws ClassCastException unless the view is created with a BaseActivity context.
        activity = (BaseActivity) context;
        initViews();


    }

    private View contentView;
    private View judgeLayout;
    private ImageView judgeIcon;
    private TextView analysisText;
    private TextView indexText;
    private TextView questionText;
    private TextView tipText;
    private SimpleAudioView audioView;
    private ImageView imageView;
    private View contentLayout;

    private void initViews() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.view_question_content, this);
        judgeLayout = contentView.findViewById(R.id.questionContent_judgeLayout);
        judgeIcon = (ImageView) contentView.findViewById(R.id.questionContent_judgeIV);
        analysisText = (TextView) contentView.findViewById(R.id.questionContent_analysis);
        indexText = (TextView) contentView.findViewById(R.id.questionContent_index);
        questionText = (TextView) contentView.findViewById(R.id.questionContent_text);
        tipText = (TextView) contentView.findViewById(R.id.questionContent_tip);
        audioView = (SimpleAudioView) contentView.findViewById(R.id.questionContent_audio);
        imageView = (ImageView) contentView.findViewById(R.id.questionContent_img);
        contentLayout = contentView.findViewById(R.id.questionContent_contentLayout);

    }


    public QuestionContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (BaseActivity) context;
        initViews();
    }

    /**
     * @param showAnalysisAndAnswer 是否显示解析和答案
     * @param hasIndex              是否有序号
     */
    public void bindQuestion(Question question, boolean showAnalysisAndAnswer, Integer hasIndex) {
        this.question = question;


        // checkAnswer has three outcomes: true shows ic_right, false shows ic_error, and null
        // shows ic_perfect.
        if (showAnalysisAndAnswer) {
            judgeLayout.setVisibility(View.VISIBLE);
            Boolean isCorrect = QuestionAnswerUtils.checkAnswer(question);
            if (isCorrect != null) {
                if (isCorrect) {
                    judgeIcon.setImageResource(R.drawable.ic_right);
                } else {
                    judgeIcon.setImageResource(R.drawable.ic_error);
                }
            } else {
                judgeIcon.setImageResource(R.drawable.ic_perfect);
            }

            // The analysis link appears only when answerExplain has text, and a click passes the
            // question to AnalysisOpenListener.
            if (StringUtils.isNotEmpty(question.answerExplain)) {
                analysisText.setVisibility(VISIBLE);
                analysisText.setOnClickListener(new AnalysisOpenListener(this, question));
            } else {
                analysisText.setVisibility(GONE);
            }
        } else {
            judgeLayout.setVisibility(View.GONE);
        }


        //内容
        //下面的公共部分，如果foregin有文字，显示
        if (StringUtils.isNotEmpty(question.foreignText)) {
            questionText.setText(question.foreignText);
        } else {
            // Cleared explicitly so text from an earlier bind of this view does not remain.
            questionText.setText("");
        }

        //提示！
        if (question.qaData != null && question.qaData.candidates != null && question.qaData.candidates.size() > 0) {
            // Shown only when qaData and its candidate list exist and the list is non-empty.
            tipText.setVisibility(VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();

            // Joins candidates with "、" and no trailing separator: ["go","went","gone"] gives
            // "提示：go、went、gone".
            for (int i = 0; i < question.qaData.candidates.size(); i++) {
                String string = question.qaData.candidates.get(i);
                if (i == question.qaData.candidates.size() - 1) {
                    stringBuilder.append(string);
                } else {
                    stringBuilder.append(string + "、");
                }
            }
            tipText.setText("提示：" + stringBuilder.toString());
        } else {
            tipText.setVisibility(GONE);
        }

        //语音
        if (StringUtils.isNotEmpty(question.audioUrl)) {
            // The audio URL is mapped to its local download path before it reaches the player.
            audioView.setVisibility(VISIBLE);
            audioView.setAudioPath(GlobalSettings.getDownloadPath(question.audioUrl));
        } else {
            audioView.setVisibility(GONE);
        }

        //图片
        if (StringUtils.isNotEmpty(question.imageUrl)) {
            // The image URL goes straight to the cached ImageManager, and tapping the image hands
            // the question to ImagePreviewListener.
            imageView.setVisibility(VISIBLE);
            imageView.setOnClickListener(new ImagePreviewListener(this, question));
            ImageManager.getCachedInstance().loadImage(activity, question.imageUrl, imageView);
        } else {
            imageView.setVisibility(GONE);
        }

        //index
        if (hasIndex != null) {
            // hasIndex holds the number to display, not a flag: 3 shows "3", and null hides the
            // number.
            indexText.setVisibility(VISIBLE);
            indexText.setText(hasIndex + "");
        } else {
            indexText.setVisibility(GONE);
        }

        // contentLayout is re-evaluated only when there is no number; with a number it keeps
        // whatever visibility it already had. It is hidden when foreignText, audioUrl and imageUrl
        // are all empty.
        if (hasIndex == null) {
            //如果相应的文本为空，隐藏
            if (StringUtils.isEmpty(question.foreignText) && StringUtils.isEmpty(question.audioUrl) && StringUtils.isEmpty(question.imageUrl)) {
                contentLayout.setVisibility(GONE);
            } else {
                contentLayout.setVisibility(VISIBLE);
            }
        }
    }
}
