/*
 * Holds one student's entry in a ranking: identity, score, rank order, VIP flag, likes, study
 * length and medal credit.
 */
package com.zalbevia.teacher.response.vo;

public class StudentRankingBrief {
    /**
     * FIRST_ORDER to THIRD_ORDER are 1 to 3, and OUT_ORDER takes the next value, 4.
     */
    public static final int FIRST_ORDER = 1;
    public static final int SECOND_ORDER = 2;
    public static final int THIRD_ORDER = 3;
    public static final int OUT_ORDER = 4;

    public int id;
    public String name;
    public String alias;
    public int score;
    public int nativeRankOrder;
    public String portraitUrl;
    public String profileWebUrl;
    public boolean isVIP;
    public int likeCount;

    public long totalStudyLength;

    public int medalCredit;

}
