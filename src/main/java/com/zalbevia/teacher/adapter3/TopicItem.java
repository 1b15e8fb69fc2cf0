/*
 * Carries a row's question and sub index; unset indices stay -1.
 */
package com.zalbevia.teacher.adapter3;

import com.zalbevia.teacher.response.vo.BaseMultipleItem;

public class TopicItem<T> extends BaseMultipleItem {

    public int questionIndex = -1;
    public int subIndex = -1;


}
