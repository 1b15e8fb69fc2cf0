/*
 * One page of the click-read pager: a topic image with a tappable box laid over it for each
 * question. Setup is staged by layout callbacks. Once the root view has a size, the image is sized
 * to fit the pager and loaded. Once the image view has a size, the question boxes are placed at
 * fractions of it. The host activity owns the pager, the playback flag and the option mode, and
 * this fragment reads and drives them. The current question comes from the shared homework
 * manager.
 */
package com.zalbevia.teacher.fragment;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.hw.NewClickReadActivity;
import com.zalbevia.teacher.manager.AnimationManager;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.vo.ClickReadInfo;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.Topic;
import com.zalbevia.util.ImageSizeReader;

import java.util.HashMap;
import java.util.Map;

import net.soulwolf.widget.ratiolayout.widget.RatioAbsoluteLayout;

public class ClickReadFragment extends BaseFragment {

    View rootView;
    ImageView imageView;
    RatioAbsoluteLayout ratioLayout;
    /**
     * Set in onAttach; the host must be this activity type or the cast fails.
     */
    NewClickReadActivity clickReadActivity;

    Topic topic;
    HomeworkManager clickReadManager;
    ImageManager imageLoader;
    AudioPlayerManager pageManager;
    AnimationManager userManager;
    /**
     * Question boxes keyed by question id, used to toggle their selected state.
     */
    Map<Integer, ImageView> imageViews;

    /**
     * Kept as fields so the very same instances can be unregistered after they first succeed.
     */
    ViewTreeObserver.OnGlobalLayoutListener rootLayoutListener = new RootLayoutListener(this);
    ViewTreeObserver.OnGlobalLayoutListener imageLayoutListener = new ImageLayoutListener(this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        clickReadActivity = (NewClickReadActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.frag_item_clickread, null);
        // Runs before the layout listener is added, because loadImage needs the topic and
        // managers.
        initData();

        ratioLayout = (RatioAbsoluteLayout) rootView.findViewById(R.id.item_clickread_ratiolayout);
        imageView = (ImageView) rootView.findViewById(R.id.item_clickread_zoomimage);

        // The image cannot be sized until the page has real dimensions, so loading waits for the
        // first layout with a nonzero size.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(rootLayoutListener);
        return rootView;
    }

    private void initData() {
        clickReadManager = HomeworkManager.getCurrent();
        imageLoader = ImageManager.getInstance(clickReadActivity);
        pageManager = AudioPlayerManager.getInstance(clickReadActivity);
        userManager = AnimationManager.getInstance();

        imageViews = new HashMap<>();

        // The pager position in the arguments picks which topic of the current homework this page
        // shows.
        int position = getArguments().getInt("POSITION");
        topic = clickReadManager.getTopic(position);
    }

    final void loadImage() {
        // Registered before the load so the question boxes are added once the image view is laid
        // out.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(imageLayoutListener);
        String imagePath = clickReadManager.toLocalPath(topic.imgUrl);
        Point size = ImageSizeReader.readImageSize(imagePath);
        double rootWidth = clickReadActivity.viewPager.getWidth();
        double rootHeight = clickReadActivity.viewPager.getHeight();

        // 自适应照片和屏幕大小.
        if (1.0 * size.x / size.y > rootWidth / rootHeight) {
            // The side that is relatively longer sets the scale. A 1600x900 image (1.78) on a
            // 1080x1920 pager (0.56) is wider, so width is the datum; otherwise height is.
            ratioLayout.setRatio(net.soulwolf.widget.ratiolayout.RatioDatumMode.DATUM_WIDTH, size.x, size.y);
        } else {
            ratioLayout.setRatio(net.soulwolf.widget.ratiolayout.RatioDatumMode.DATUM_HEIGHT, size.x, size.y);
        }

        if (clickReadManager.getHomework().isCopyrightOfImage()) {
            imageLoader.loadImageWithListener(this.clickReadActivity, imagePath, imageView, new ZoomImageRequestListener(this));
        } else {
            imageLoader.loadImageWithTransform(this.clickReadActivity, imagePath, imageView, new jp.wasabeef.glide.transformations.BlurTransformation(clickReadActivity, 15, 3), new ImageRequestListener(this));
        }
    }

    final void addQuestionViews() {
        // A null or empty question list adds no boxes, but the selection state is still refreshed.
        if (topic.questions != null && topic.questions.size() > 0) {
            for (Question question : topic.questions) {
                addQuestionView(question);
            }
        }
        // 更新选项状态
        updateSelection();
    }

    private void addQuestionView(Question question) {
        ClickReadInfo clickReadInfo = question.clickReadInfo;
        // Needs a laid-out image view; the coordinates below are fractions of its current size.
        int imageWidth = imageView.getWidth();
        int imageHeight = imageView.getHeight();

        ImageView questionView = new ImageView(clickReadActivity);
        // Width is (right - left) times the image width, and x is left times it. With a width of
        // 1000, left 0.2 and right 0.5, the box is 300 wide at x 200; the height and y follow the
        // same rule.
        AbsoluteLayout.LayoutParams q_params = new AbsoluteLayout.LayoutParams((int) (imageWidth * (clickReadInfo.getRight() - clickReadInfo.getLeft())),
                (int) (imageHeight * (clickReadInfo.getBottom() - clickReadInfo.getTop())),
                (int) (imageWidth * clickReadInfo.getLeft()),
                (int) (imageHeight * clickReadInfo.getTop()));
        questionView.setLayoutParams(q_params);
        questionView.setVisibility(View.VISIBLE);
        // Student homework status 1 gets the normal box background; any other status gets the
        // finished style.
        if (1 == clickReadManager.getStudentHomework().status) {
            questionView.setBackgroundResource(R.drawable.bg_clickread_zoom);
        } else {
            questionView.setBackgroundResource(R.drawable.bg_clickread_zoom_finish);
        }

        questionView.setOnClickListener(new QuestionClickListener(this, question));

        ratioLayout.addView(questionView);
        // A repeated question id replaces the earlier map entry, although both boxes stay in the
        // layout.
        imageViews.put(question.id, questionView);
    }

    /**
     * Does nothing until the map exists. In option mode 1, updateSelection alone sets the marks;
     * in other modes it clears them all and then marks only the manager's current question.
     */
    public void refreshSelection() {
        if (imageViews != null) {
            updateSelection();
            Question question = clickReadManager.getCurrentQuestion();
            if (question != null) {
                ImageView questionView = imageViews.get(question.id);
                if (questionView != null && clickReadActivity.optionType != 1) {
                    questionView.setSelected(true);
                }
            }
        }
    }

    /**
     * The pager is the host's: the listener goes straight onto it.
     */
    public void setPageChangeListener(ViewPager.OnPageChangeListener listener) {
        clickReadActivity.viewPager.addOnPageChangeListener(listener);
    }

    /**
     * true marks the current question as refreshSelection does; false clears the marks.
     */
    public void updateHighlights(boolean show) {
        if (show) {
            refreshSelection();
        } else if (imageViews != null) {
            updateSelection();
        }
    }

    /**
     * Not ready while playback runs: the pages can't be swiped.
     */
    public void setReady(boolean ready) {
        clickReadActivity.viewPager.setPagingEnabled(ready);
    }

    public void goNext() {
        // Moves the host pager by one page.
        clickReadActivity.viewPager.setCurrentItem(clickReadActivity.viewPager.getCurrentItem() + 1);
    }

    public void goPrevious() {
        clickReadActivity.viewPager.setCurrentItem(clickReadActivity.viewPager.getCurrentItem() - 1);
    }

    /**
     * Turns to the page one second later, once the pages have their layout. The question index is
     * already set on the manager.
     */
    public void scrollToPageLater(int questionIndex, Integer page) {
        // Only the page is handed to the delayed runnable.
        clickReadActivity.viewPager.postDelayed(new ClickReadScrollRunnable(this, page), 1000L);
    }

    private void updateSelection() {
        for (Map.Entry<Integer, ImageView> entry : imageViews.entrySet()) {
            if (entry.getValue() != null) {
                if (clickReadActivity.optionType == 1) {
                    // In option mode 1, each box shows its question's own selected state, looked
                    // up through the manager by the map key; in every other mode all boxes are
                    // cleared.
                    entry.getValue().setSelected(!clickReadManager.findQuestionById(entry.getKey()).isUnSelected);
                } else {
                    entry.getValue().setSelected(false);
                }
            }
        }
    }
}
