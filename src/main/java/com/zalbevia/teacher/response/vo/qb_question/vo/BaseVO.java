/*
 * Empty class with no fields or methods; it adds no behaviour.
 */
package com.zalbevia.teacher.response.vo.qb_question.vo;

public class BaseVO {
}
