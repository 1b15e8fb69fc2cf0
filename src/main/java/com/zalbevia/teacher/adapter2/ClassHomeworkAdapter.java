/*
 * Binds each ClassHomework to one row of a BaseQuickAdapter list. convert takes a type label,
 * colour and icon from the item's resolved homework type and mode, and a review-status label from
 * its submission counters. It also fills in a submitted/total count, the publish or close time,
 * the deadline and a day header. The three private lookup methods repeat the same type and mode
 * tests, so a new type must be added to each one, or it gets the unknown name, black colour and
 * unknown icon. The day header is shown only when an item's createTime falls on a different day
 * from the item above it. Items from one day therefore form a single group only when they sit next
 * to each other in the data.
 */
package com.zalbevia.teacher.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevia.util.CommonUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.ClassHomework;

import java.util.Calendar;
import java.util.List;

public class ClassHomeworkAdapter extends BaseQuickAdapter<ClassHomework, BaseViewHolder> {
    /**
     * The layout must contain every view id that convert fetches with helper.getView, and the list
     * is passed as-is to BaseQuickAdapter.
     */
    public ClassHomeworkAdapter(int layoutId, List<ClassHomework> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassHomework item) {
        // All views are fetched on every bind because rows are recycled between items and each
        // branch below rewrites text, colour or visibility.
        TextView createTimeTv = helper.getView(R.id.create_time_tv);
        TextView clazzHwTypeTv = helper.getView(R.id.clazz_hw_type_tv);
        ImageView clazzHwTypeIv = helper.getView(R.id.clazz_hw_type_iv);
        TextView clazzHwStatusTv = helper.getView(R.id.clazz_hw_status_tv);
        TextView clazzHwTitleTv = helper.getView(R.id.clazz_hw_title_tv);
        TextView publishTimeTv = helper.getView(R.id.publish_time_tv);
        TextView deadlineTimeTv = helper.getView(R.id.deadline_time_tv);
        TextView submitCountTv = helper.getView(R.id.submit_count_tv);
        TextView allCountTv = helper.getView(R.id.all_count_tv);
        View bottomDividerView = helper.getView(R.id.bottom_divider_view);


        // Type name and title are set for every status; only the colours, the icon and the status
        // text depend on whether the item is still waiting to be published.
        clazzHwTypeTv.setText(getHomeworkTypeName(item));
        clazzHwTitleTv.setText(item.title);

        // Status 20 is the waiting-to-publish case. The icon lookup gets true, which picks the
        // first resource of each pair in getHomeworkIcon. Title, type and count are drawn in
        // black_a and the status in gray_b.
        if (item.status == 20) {
            clazzHwTypeIv.setImageResource(getHomeworkIcon(item, true));
            clazzHwStatusTv.setText("等待发布");
            submitCountTv.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.black_a));
            clazzHwTitleTv.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.black_a));
            clazzHwTypeTv.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.black_a));
            clazzHwStatusTv.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.gray_b));
        } else {
            // Every other status gets the second resource of each icon pair, and its status text
            // comes from the counters below.
            clazzHwTypeIv.setImageResource(getHomeworkIcon(item, false));

            byte homeworkType = item.resolveHomeworkType();
            // these types count unviewed submissions instead of finished ones
            if (homeworkType == 14 ||
                    homeworkType == 15 ||
                    homeworkType == 17 ||
                    homeworkType == 18 ||
                    homeworkType == 21) {
                // With nothing unviewed, the label depends on the other counters. Any unfinished
                // students give the no-new-submissions text. Otherwise zero judged gives the
                // expired text and any judged gives the all-done text. Example: unviewed 0,
                // unfinished 0, judged 4 shows all done.
                if (item.practiceUnviewedCount == 0) {
                    clazzHwStatusTv.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.black_a));
                    if (item.unfinishedCount != 0) {
                        clazzHwStatusTv.setText("无新提交");
                    } else {
                        if (item.judgedCount == 0) {
                            clazzHwStatusTv.setText("已过期");
                        } else {
                            clazzHwStatusTv.setText("全部完成");
                        }
                    }
                } else {
                    // Any unviewed submission overrides the other counters and shows the to-review
                    // label in red_e.
                    clazzHwStatusTv.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.red_e));
                    clazzHwStatusTv.setText("待批阅");
                }
            } else {
                // This follows the same decision tree as above, but keyed on finishedCount. A
                // non-zero finishedCount shows the to-review label for these types.
                if (item.finishedCount == 0) {
                    clazzHwStatusTv.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.black_a));
                    if (item.unfinishedCount != 0) {
                        clazzHwStatusTv.setText("无新提交");
                    } else {
                        if (item.judgedCount == 0) {
                            clazzHwStatusTv.setText("已过期");
                        } else {
                            clazzHwStatusTv.setText("全部完成");
                        }
                    }
                } else {
                    clazzHwStatusTv.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.red_e));
                    clazzHwStatusTv.setText("待批阅");
                }
            }

            // Published rows draw title and count in black_d and the type name in its per-type
            // colour. This replaces the colours a recycled row may still carry from a status-20
            // item.
            submitCountTv.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.black_d));
            clazzHwTitleTv.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.black_d));
            clazzHwTypeTv.setTextColor(getHomeworkColor(item));
        }

        // Submitted counts finished plus already judged work, and the total adds unfinished and
        // given-up students. Example: finished 3, judged 5, unfinished 2 and giveup 1 show "8"
        // next to "/11".
        int submitCount = item.finishedCount + item.judgedCount;
        int allCount = item.unfinishedCount + submitCount + item.giveupCount;

        submitCountTv.setText(submitCount + "");
        allCountTv.setText("/" + allCount);
        // Type 21 shows its close time, taken from the exam configuration, instead of the publish
        // time, and hides the deadline and its divider.
        if (item.resolveHomeworkType() == 21) {
            deadlineTimeTv.setVisibility(View.INVISIBLE);
            bottomDividerView.setVisibility(View.INVISIBLE);
            long publishTime = item.homework.hwConfig.examConfig.examEndTime;
            // The year is dropped from the pattern when the time falls in the current year; every
            // date in this class follows the same rule.
            if (isSameYear(publishTime, System.currentTimeMillis())) {
                publishTimeTv.setText(CommonUtils.formatDateWithPattern(publishTime, "MM-dd E HH:mm") + "关闭");
            } else {
                publishTimeTv.setText(CommonUtils.formatDateWithPattern(publishTime, "yyyy-MM-dd E HH:mm") + "关闭");
            }
        } else {
            if (isSameYear(item.publishTime, System.currentTimeMillis())) {
                publishTimeTv.setText(CommonUtils.formatDateWithPattern(item.publishTime, "MM-dd E HH:mm") + "发布");
            } else {
                publishTimeTv.setText(CommonUtils.formatDateWithPattern(item.publishTime, "yyyy-MM-dd E HH:mm") + "发布");
            }
            // deadlineTime may be null, meaning no deadline. The deadline text and divider are
            // then hidden with INVISIBLE, which keeps their space in the layout.
            if (item.deadlineTime == null) {
                deadlineTimeTv.setVisibility(View.INVISIBLE);
                bottomDividerView.setVisibility(View.INVISIBLE);
            } else {
                deadlineTimeTv.setVisibility(View.VISIBLE);
                bottomDividerView.setVisibility(View.VISIBLE);
                if (isSameYear(item.deadlineTime, System.currentTimeMillis())) {
                    deadlineTimeTv.setText(CommonUtils.formatDateWithPattern(item.deadlineTime, "MM-dd E HH:mm") + "截止");
                } else {
                    deadlineTimeTv.setText(CommonUtils.formatDateWithPattern(item.deadlineTime, "yyyy-MM-dd E HH:mm") + "截止");
                }
            }
        }

        // The first row always shows the day header. Later rows compare with the previous item
        // from getData(), using the layout position directly as the data index.
        int position = helper.getLayoutPosition();
        if (position == 0) {
            createTimeTv.setVisibility(View.VISIBLE);
            if (isSameYear(item.createTime, System.currentTimeMillis())) {
                createTimeTv.setText(CommonUtils.formatDateWithPattern(item.createTime, "MM-dd E"));
            } else {
                createTimeTv.setText(CommonUtils.formatDateWithPattern(item.createTime, "yyyy-MM-dd E"));
            }
        } else {
            ClassHomework lastClassHw = getData().get(helper.getLayoutPosition() - 1);
            // Example: items created at 09:00 and 17:00 on the same date share one header above
            // the first; an item from the next day shows its own header.
            if (isSameDay(item.createTime, lastClassHw.createTime)) {
                createTimeTv.setVisibility(View.GONE);
            } else {
                createTimeTv.setVisibility(View.VISIBLE);
                if (isSameYear(item.createTime, System.currentTimeMillis())) {
                    createTimeTv.setText(CommonUtils.formatDateWithPattern(item.createTime, "MM-dd E"));
                } else {
                    createTimeTv.setText(CommonUtils.formatDateWithPattern(item.createTime, "yyyy-MM-dd E"));
                }
            }
        }
    }

    /**
     * Compares the calendar years of two epoch-millisecond times in the default time zone; for
     * example, 23:59 on Dec 31 and 00:01 on the next Jan 1 count as different years.
     */
    private boolean isSameYear(long timeA, long timeB) {
        Calendar calendarA = Calendar.getInstance();
        calendarA.setTimeInMillis(timeA);
        Calendar calendarB = Calendar.getInstance();
        calendarB.setTimeInMillis(timeB);

        if (calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR)
                ) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Returns true when both times fall on the same calendar date in the default time zone.
     * DAY_OF_YEAR alone would match the same date in different years, which the YEAR test rules
     * out.
     */
    private boolean isSameDay(long timeA, long timeB) {
        Calendar calendarA = Calendar.getInstance();
        calendarA.setTimeInMillis(timeA);
        Calendar calendarB = Calendar.getInstance();
        calendarB.setTimeInMillis(timeB);

        if (calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR)
                && calendarA.get(Calendar.MONTH) == calendarB.get(Calendar.MONTH)
                && calendarA.get(Calendar.DAY_OF_YEAR) == calendarB.get(Calendar.DAY_OF_YEAR)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a resolved colour int via ContextCompat, not a resource id. Mode 1 is tested before
     * any type, so it gives red_a whatever the type. Type 14 is split further into mode 9, mode 8
     * and all other modes. Types 4 and 11 share green_a, 13 and 19 share yellow_b, and unlisted
     * types fall back to black_a.
     */
    private int getHomeworkColor(ClassHomework item) {
        int colorId;
        byte homeworkType = item.resolveHomeworkType();
        byte homeworkMode = item.resolveHomeworkMode();

        if (homeworkMode == 1 || homeworkType == 1
                || homeworkType == 10
                || homeworkType == 9) {
            colorId = R.color.red_a;
        } else if (homeworkType == 4) {
            colorId = R.color.green_a;
        } else if (homeworkType == 3
                || homeworkType == 5) {
            colorId = R.color.blue_a;
        } else if (homeworkType == 6) {
            colorId = R.color.yellow_c;
        } else if (homeworkType == 11) {
            colorId = R.color.green_a;
        } else if (homeworkType == 13) {
            colorId = R.color.yellow_b;
        } else if (homeworkType == 14) {
            switch (homeworkMode) {
                case 9:
                    colorId = R.color.green_g;
                    break;
                case 8:
                    colorId = R.color.red_f;
                    break;
                default:
                    colorId = R.color.pink_b;
                    break;
            }
        } else if (homeworkType == 15) {
            colorId = R.color.blue_k;
        } else if (homeworkType == 16) {
            colorId = R.color.green_h;
        } else if (homeworkType == 17 || homeworkType == 18) {
            colorId = R.color.red_g;
        } else if (homeworkType == 19) {
            colorId = R.color.yellow_b;
        } else if (homeworkType == 20) {
            colorId = R.color.orange_c;
        } else if (homeworkType == 21) {
            colorId = R.color.blue_n;
        } else {
            colorId = R.color.black_a;
        }

        return android.support.v4.content.ContextCompat.getColor(mContext, colorId);
    }

    /**
     * Mode 1 wins over every type and has its own name, though getHomeworkColor gives it the same
     * colour as types 1, 9 and 10. Types 13 and 19 share one name, as do 17 and 18; anything
     * unlisted gets the unknown-type text.
     */
    private String getHomeworkTypeName(ClassHomework item) {
        String homeworkTypeName;
        byte homeworkType = item.resolveHomeworkType();
        byte homeworkMode = item.resolveHomeworkMode();

        if (homeworkMode == 1) {
            homeworkTypeName = "磨耳朵";
        } else if (homeworkType == 1
                || homeworkType == 10
                || homeworkType == 9) {
            homeworkTypeName = "听读练习";
        } else if (homeworkType == 3 || homeworkType == 5) {
            homeworkTypeName = "录制短片";
        } else if (homeworkType == 4) {
            homeworkTypeName = "视频配音";
        } else if (homeworkType == 6) {
            homeworkTypeName = "点读练习";
        } else if (homeworkType == 11) {
            homeworkTypeName = "习题练习";
        } else if (homeworkType == 13) {
            homeworkTypeName = "微课";
        } else if (homeworkType == 14) {
            switch (homeworkMode) {
                case 9:
                    homeworkTypeName = "AI助教";
                    break;
                case 8:
                    homeworkTypeName = "互动视频";
                    break;
                default:
                    //课后练习
                    homeworkTypeName = "课后练习";
                    break;
            }
        } else if (homeworkType == 15) {
            homeworkTypeName = "课前预习";
        } else if (homeworkType == 17 || homeworkType == 18) {
            homeworkTypeName = "KET分类词汇";
        } else if (homeworkType == 19) {
            homeworkTypeName = "微课";
        } else if (homeworkType == 16) {
            homeworkTypeName = "精选习题";
        } else if (homeworkType == 20) {
            homeworkTypeName = "综合练习";
        } else if (homeworkType == 21) {
            homeworkTypeName = "试卷检测";
        } else {
            homeworkTypeName = "未知类型";
        }

        return homeworkTypeName;
    }

    /**
     * isPast true selects the first resource of each pair. In convert, it is true only for status
     * 20.
     */
    private int getHomeworkIcon(ClassHomework item, boolean isPast) {
        // This starting icon is kept only for types 13 and 19 when isPast is true, because those
        // branches assign an icon only when isPast is false.
        int iconId = R.drawable.ic_miniclass_d;

        byte homeworkType = item.resolveHomeworkType();
        byte homeworkMode = item.resolveHomeworkMode();

        if (homeworkMode == 1) {
            iconId = isPast ? R.drawable.ic_trainear_n : R.drawable.ic_trainear;
        } else if (homeworkType == 1
                || homeworkType == 10
                || homeworkType == 9) {
            iconId = isPast ? R.drawable.ic_listen_read_n : R.drawable.ic_gendu;
        } else if (homeworkType == 3 || homeworkType == 5) {
            iconId = isPast ? R.drawable.ic_video_record_n : R.drawable.ic_video_record;
        } else if (homeworkType == 13) {
            if (!isPast) {
                iconId = R.drawable.ic_miniclass;
            }
        } else if (homeworkType == 4) {
            iconId = isPast ? R.drawable.ic_video_dub_n : R.drawable.ic_peiyin;
        } else if (homeworkType == 6) {
            iconId = isPast ? R.drawable.ic_clickread_n : R.drawable.ic_clickread;
        } else if (homeworkType == 11) {
            iconId = isPast ? R.drawable.ic_choice_n : R.drawable.ic_choice;
        } else if (homeworkType == 14) {
            switch (homeworkMode) {
                case 9:
                    iconId = isPast ? R.drawable.ic_personality_g : R.drawable.ic_personality_2;
                    break;
                case 8:
                    iconId = isPast ? R.drawable.ic_ic_interactivevideo_g : R.drawable.ic_interactivevideo;
                    break;
                default:
                    iconId = isPast ? R.drawable.ic_practiceafterschool2 : R.drawable.ic_practiceafterschool;
                    break;
            }
        } else if (homeworkType == 15) {
            // Type 15 reuses the past icon of type 14's default mode but has its own normal icon.
            iconId = isPast ? R.drawable.ic_practiceafterschool2 : R.drawable.ic_preview;
        } else if (homeworkType == 16) {
            iconId = isPast ? R.drawable.icon_culling_v : R.drawable.icon_culling_b;
        } else if (homeworkType == 17 || homeworkType == 18) {
            iconId = isPast ? R.drawable.ic_ket_g : R.drawable.ic_ket;
        } else if (homeworkType == 19) {
            if (!isPast) {
                iconId = R.drawable.ic_miniclass;
            }
        } else if (homeworkType == 20) {
            iconId = isPast ? R.drawable.ic_newpractice2 : R.drawable.ic_newpractice1;
        } else if (homeworkType == 21) {
            iconId = isPast ? R.drawable.ic_test2 : R.drawable.ic_test;
        } else {
            iconId = R.drawable.ic_unknow;
        }

        return iconId;
    }
}
