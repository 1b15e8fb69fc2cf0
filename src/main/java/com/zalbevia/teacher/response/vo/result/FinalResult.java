/*
 * Adds a return code and a float total score to Result and prints both in toString.
 */
package com.zalbevia.teacher.response.vo.result;

public class FinalResult extends Result {
    public int ret;
    public float total_score;

    @Override
    public String toString() {

        return "返回值：" + ret + "，总分：" + total_score;
    }
}
