/*
 * Fills the question header: an optional judge icon, the stem's text, image and audio, and the
 * question number. bind first sets up the judge area, then hides the text, image and audio views
 * and walks the stem items. It shows a view again only when an item of its type has content, and
 * joins the text of several items with newlines into one string. There is only one image view and
 * one audio view, so a later image or audio item replaces an earlier one. Both constructors cast
 * the context to BaseActivity, so the view can only be created from a BaseActivity.
 */
package com.zalbevia.view.qbquestion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.qb_question.structures.MediaItem;
import com.zalbevia.teacher.response.vo.qb_question.vo.QBQuestion;
import com.zalbevia.util.QuestionAnswers;
import com.zalbevia.view.SimpleAudioView;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class QBQuestionContentView extends FrameLayout {

    QBQuestion question;
    private View rootView;
    private View judgeLayout;
    private ImageView judgeImage;
    private TextView analysisText;
    private TextView indexText;
    private TextView contentText;
    private TextView tipText;
    private ImageView contentImage;
    private SimpleAudioView audioView;
    private View contentLayout;
    private  View bottomDivider;
    BaseActivity activity;

    public QBQuestionContentView(Context context) {
        super(context);
        activity = (BaseActivity) context;

        initViews();
    }

    public QBQuestionContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (BaseActivity) context;

        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_question_content, this);
        judgeLayout = rootView.findViewById(R.id.questionContent_judgeLayout);
        judgeImage = (ImageView) rootView.findViewById(R.id.questionContent_judgeIV);
        analysisText = (TextView) rootView.findViewById(R.id.questionContent_analysis);
        indexText = (TextView) rootView.findViewById(R.id.questionContent_index);
        contentText = (TextView) rootView.findViewById(R.id.questionContent_text);
        tipText = (TextView) rootView.findViewById(R.id.questionContent_tip);
        audioView = (SimpleAudioView) rootView.findViewById(R.id.questionContent_audio);
        contentImage = (ImageView) rootView.findViewById(R.id.questionContent_img);
        contentLayout = rootView.findViewById(R.id.questionContent_contentLayout);
        bottomDivider = rootView.findViewById(R.id.bottom_divider_view);
    }

    public void bind(QBQuestion question, byte mode, Integer index) {
        this.question = question;
        //批改
        if (question.isCanAnswerOfQuestion() && mode == 2) {
            judgeLayout.setVisibility(View.VISIBLE);
            Boolean isRight = QuestionAnswers.isCorrect(question);
            // isCorrect may return null, and then the ic_perfect icon is shown instead of right or
            // wrong.
            if (isRight != null) {
                if (isRight) {
                    judgeImage.setImageResource(R.drawable.ic_right);
                } else {
                    judgeImage.setImageResource(R.drawable.ic_error);
                }
            } else {
                judgeImage.setImageResource(R.drawable.ic_perfect);
            }
            analysisText.setVisibility(View.GONE);
        } else {
            judgeLayout.setVisibility(View.GONE);
        }

        List<MediaItem> items = question.getContent().getStem().getItems();
        contentText.setVisibility(GONE);
        contentImage.setVisibility(View.GONE);
        audioView.setVisibility(View.GONE);

        StringBuilder contentString = new StringBuilder();//填空题题目需要拼字符串
        for (int i = 0; i < items.size(); i++) {
            MediaItem mi = items.get(i);
            switch (mi.getType()) {
                // Type 1 breaks out of the switch so that its text is appended below; type 2, type
                // 4 and unknown types continue and skip that step.
                case 1:
                    break;
                case 2:
                    // Rich text is used only for question types 33 and 30, with each blank marker
                    // replaced by underscores, e.g. "I $-{blank}-$ apples" becomes "I ____
                    // apples"; for other types a type 2 item adds nothing.
                    if ((question.getType() == 33 || question.getType() == 30) && StringUtils.isNotEmpty(mi.getRichText())) {
                        // A newline goes in only when the builder already holds text, so the first
                        // part has no leading newline.
                        if(StringUtils.isNotEmpty(contentString.toString())){
                            contentString.append("\n");
                        }
                        contentString.append(mi.getRichText().replace("$-{blank}-$", "____"));
                    }
                    if (StringUtils.isNotEmpty(contentString.toString())) {
                        contentText.setText(contentString.toString());
                        contentText.setVisibility(VISIBLE);
                    } else {
                        contentText.setVisibility(GONE);
                    }
                    continue;
                case 3:
                    // An item with an empty image URL hides the image, even if an earlier item
                    // showed one.
                    if (StringUtils.isNotEmpty(mi.getImgUrl())) {
                        contentImage.setVisibility(View.VISIBLE);
                        contentImage.setOnClickListener(new ImagePreviewClickListener(this, mi));
                        ImageManager.getCachedInstance().loadImage(activity, mi.getImgUrl(), contentImage);
                    } else {
                        contentImage.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    if (StringUtils.isNotEmpty(mi.getAudioUrl())) {
                        audioView.setVisibility(VISIBLE);
                        // The audio view gets the path that GlobalSettings.getDownloadPath returns
                        // for the URL, not the URL itself.
                        audioView.setAudioPath(GlobalSettings.getDownloadPath(mi.getAudioUrl()));
                    } else {
                        audioView.setVisibility(View.GONE);
                    }
                    continue;
                default:
                    continue;
            }
            //类型1和3的条目追加其文本
            if (StringUtils.isNotEmpty(mi.getText())) {
                if(StringUtils.isNotEmpty(contentString.toString())){
                    contentString.append("\n");
                }
                contentString.append(mi.getText());

            }
            // The text view is refreshed after every item, so after the loop it shows all the text
            // gathered.
            if (StringUtils.isNotEmpty(contentString.toString())) {
                contentText.setText(contentString.toString());
                contentText.setVisibility(VISIBLE);
            } else {
                contentText.setVisibility(GONE);
            }
        }
        // Only null hides the number, so an index of 0 is still shown.
        if (index != null) {
            indexText.setVisibility(View.VISIBLE);
            indexText.setText("" + index);
        } else {
            indexText.setVisibility(View.GONE);
        }

        // bind always hides the tip.
        tipText.setVisibility(View.GONE);
    }

    /**
     * Shows or hides the divider at the bottom of the header; bind never changes it.
     */
    public void setBottomLineVisible(boolean isVisible){
        if(isVisible){
            bottomDivider.setVisibility(View.VISIBLE);
        }else{
            bottomDivider.setVisibility(View.GONE);
        }
    }
}
