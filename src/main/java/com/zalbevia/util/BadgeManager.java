/*
 * Keeps badge records in a persistent key-value store and reports how many are still pending.
 * There is one record per position, level and relation, keyed as
 * BADGE_INFO_<position>_<level>_<related|unrelated>, so position 5, level 2, related maps to
 * BADGE_INFO_5_2_related. saveBadge merges incoming badges into those records, and countBadges and
 * hasAnyBadge read them, walking the childBadges table for level-2 counts and related level-1
 * flags. consumeBadges marks one position's records as used, then posts a refresh event for each
 * position from 1 to 16 so listeners read the store again.
 */
package com.zalbevia.util;

import com.blankj.utilcode.util.Utils;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.vo.Badge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class BadgeManager {
    /**
     * Maps a parent position to its child positions. Only keys 1 to 4 have entries and no child is
     * itself a key, so recursion through this table goes at most one level down. A missing key and
     * an empty list both mean no children.
     */
    public static final HashMap<Byte, ArrayList<Byte>> childBadges = new HashMap<>();
    /**
     * Maps a badge's relation flag to the last part of its storage key.
     */
    public static final HashMap<Boolean, String> relationSuffix = new HashMap<>();

    static {
        ArrayList<Byte> exercise = new ArrayList<>(Arrays.asList(Byte.valueOf((byte)5), Byte.valueOf((byte)6), Byte.valueOf((byte)7), Byte.valueOf((byte)8)));
        childBadges.put(Byte.valueOf((byte)1), exercise);

        ArrayList<Byte> activity = new ArrayList<>(Arrays.asList(Byte.valueOf((byte)9), Byte.valueOf((byte)10), Byte.valueOf((byte)11), Byte.valueOf((byte)12), Byte.valueOf((byte)13)));
        childBadges.put((byte)2, activity);

        ArrayList<Byte> practice = new ArrayList<>();
        childBadges.put((byte)3, practice);

        ArrayList<Byte> report = new ArrayList<>(Arrays.asList((byte)16));
        childBadges.put((byte)4, report);

        relationSuffix.put(true, "related");
        relationSuffix.put(false, "unrelated");
    }

    /**
     * Sums the counts of unconsumed level-2 badges: the related and unrelated records at this
     * position, plus the related records of each child through countChildBadges. Example: related
     * 2, unrelated 1 and child 5 holding 3 give 6. Consumed or absent records add nothing, so a
     * position with no records returns 0.
     */
    public static int countBadges(byte position){
        int suffix = 2;
        int ret = 0;

        String bar = "BADGE_INFO_" + position + "_" + suffix + "_" + relationSuffix.get(true);
        Badge badge = StorageUtils.getObject(Utils.getApp(), "com_tiantian_student_perpetual", bar, Badge.class);
        // A null result means nothing is stored under this key.
        if (badge != null && !badge.isConsume) {
            ret += badge.count;
        }


        bar = "BADGE_INFO_" + position + "_" + suffix + "_" + relationSuffix.get(false);
        Badge unrelated = StorageUtils.getObject(Utils.getApp(), "com_tiantian_student_perpetual", bar, Badge.class);

        if (unrelated != null && !unrelated.isConsume) {
            ret += unrelated.count;
        }

        ArrayList<Byte> children = childBadges.get(position);

        if (null != children) {
            Byte child;

            for (int i = 0; i < children.size(); i++) {
                child = children.get(i);
                ret += countChildBadges(child);
            }
        }

        return ret;
    }


    /**
     * Adds only the related level-2 count at a child position, then recurses into that position's
     * own children if the table lists any.
     */
    private static int countChildBadges(byte position){
        int suffix = 2;

        int ret = 0;

        String bar = "BADGE_INFO_" + position + "_" + suffix + "_" + relationSuffix.get(true);
        Badge badge = StorageUtils.getObject(Utils.getApp(), "com_tiantian_student_perpetual", bar, Badge.class);
        if (badge != null && !badge.isConsume) {
            ret += badge.count;
        }

        ArrayList<Byte> children = childBadges.get(position);
        if (null != children) {
            Byte child;

            for (int i = 0; i < children.size(); i++) {
                child = children.get(i);
                ret += countChildBadges(child);
            }
        }

        return ret;
    }

    /**
     * 是否有未消耗的1级徽章
     */
    public static boolean hasAnyBadge(byte position){
        // The unrelated level-1 record is checked at this position only, while related ones also
        // count from children; the || stops at the first hit.
        return hasUnrelatedBadge(position) || hasRelatedOrChildBadge(position);
    }

    private static boolean hasUnrelatedBadge(byte position){
        int suffix = 1;

        String bar = "BADGE_INFO_" + position + "_" + suffix + "_" + relationSuffix.get(false);
        Badge badge = StorageUtils.getObject(Utils.getApp(), "com_tiantian_student_perpetual", bar, Badge.class);

        return badge != null && !badge.isConsume;
    }

    /**
     * True when the related level-1 record here is unconsumed; otherwise searches the children
     * depth-first and returns on the first child that has one.
     */
    private static boolean hasRelatedOrChildBadge(byte position){
        int suffix = 1;

        boolean ret = false;

        String bar = "BADGE_INFO_" + position + "_" + suffix + "_" + relationSuffix.get(true);
        Badge badge = StorageUtils.getObject(Utils.getApp(), "com_tiantian_student_perpetual", bar, Badge.class);
        if (badge != null && !badge.isConsume) {
            ret =true;
        } else {
            ArrayList<Byte> children = childBadges.get(position);
            if (null != children) {
                Byte child;

                for (int i = 0; i < children.size(); i++) {
                    child = children.get(i);
                    if(hasRelatedOrChildBadge(child)){
                        return true;
                    }
                }
            }
        }

        return ret;
    }

    /**
     * 消耗徽章
     */
    public static void consumeBadges(byte position){
        // Set on every record that changes, so refresh events go out only when something was
        // actually consumed.
        boolean needUpdate = false;

        // Level-2 records are handled first, then level-1; records of child positions are left as
        // they are.
        int suffix = 2;

        String bar = "BADGE_INFO_" + position + "_" + suffix + "_" + relationSuffix.get(true);
        Badge badge = StorageUtils.getObject(Utils.getApp(), "com_tiantian_student_perpetual", bar, Badge.class);


        if (badge != null && !badge.isConsume) {
            // The record is written back whole with its count intact, and countBadges skips it
            // from now on because of this flag.
            badge.isConsume = true;
            StorageUtils.putObject(Utils.getApp(), "com_tiantian_student_perpetual", bar, badge);
            needUpdate = true;
        }

        //未关联
        bar = "BADGE_INFO_" + position + "_" + suffix + "_" + relationSuffix.get(false);
        Badge unrelated = StorageUtils.getObject(Utils.getApp(), "com_tiantian_student_perpetual", bar, Badge.class);

        if (unrelated != null && !unrelated.isConsume) {
            unrelated.isConsume = true;
            StorageUtils.putObject(Utils.getApp(), "com_tiantian_student_perpetual", bar, unrelated);
            needUpdate = true;
        }

        suffix = 1;
        bar = "BADGE_INFO_" + position + "_" + suffix + "_" + relationSuffix.get(true);
        badge = StorageUtils.getObject(Utils.getApp(), "com_tiantian_student_perpetual", bar, Badge.class);

        if (badge != null && !badge.isConsume) {
            badge.isConsume = true;
            StorageUtils.putObject(Utils.getApp(), "com_tiantian_student_perpetual", bar, badge);
            needUpdate = true;
        }

        //未关联
        bar = "BADGE_INFO_" + position + "_" + suffix + "_" + relationSuffix.get(false);
        unrelated = StorageUtils.getObject(Utils.getApp(), "com_tiantian_student_perpetual", bar, Badge.class);

        if (unrelated != null && !unrelated.isConsume) {
            unrelated.isConsume = true;
            StorageUtils.putObject(Utils.getApp(), "com_tiantian_student_perpetual", bar, unrelated);
            needUpdate = true;
        }

        if(needUpdate){
            postAllBadgeUpdates();
        }
    }

    /**
     * 保存徽章
     */
    public static void saveBadge(Badge badge){
        // The key comes from the incoming badge's own position, type and relation, so a badge only
        // ever merges with the record under that same key.
        String badgeBar = "BADGE_INFO_" + badge.position + "_" + badge.type + "_" + relationSuffix.get(badge.isRelated);

        Badge local = StorageUtils.getObject(Utils.getApp(), "com_tiantian_student_perpetual", badgeBar, Badge.class);

        if (local == null) {
            StorageUtils.putObject(Utils.getApp(), "com_tiantian_student_perpetual", badgeBar, badge);
        } else {
            if(local.type == 1){//如果是1级徽章，id不同时直接更新
                // An equal id means this badge was already saved, so the stored record stays as it
                // is.
                if((badge.id != local.id)){
                    StorageUtils.putObject(Utils.getApp(), "com_tiantian_student_perpetual", badgeBar, badge);
                }
            }else {
                // Example: stored id 7 with count 3 and incoming id 8 with count 2 leave id 8 with
                // count 5 stored. The caller's badge object has its count changed before it is
                // written.
                if((badge.id != local.id) && !local.isConsume){//更新数字徽章
                    int count = badge.count;//需要增加的数目
                    badge.count = local.count + count;
                    StorageUtils.putObject(Utils.getApp(), "com_tiantian_student_perpetual", badgeBar, badge);
                }else if ((badge.id != local.id) && local.isConsume){//消耗后再更新数字徽章
                    // After consumption the record is replaced whole, so the running total
                    // restarts from the incoming count.
                    StorageUtils.putObject(Utils.getApp(), "com_tiantian_student_perpetual", badgeBar, badge);
                }
            }
        }
    }



    /**
     * 发送刷新徽章事件
     */
    public static void postAllBadgeUpdates(){
        // Posts one ByteFlagEvent for each position from 1 to 16, even where nothing is stored;
        // the byte counter stops at 16, so it never wraps.
        for(byte i = 1; i <= 16; i++){
            EventMessages.ByteFlagEvent event = new EventMessages.ByteFlagEvent();
            event.flag = i;

            EventBusManager.getInstance().post(event);
        }
    }
}
