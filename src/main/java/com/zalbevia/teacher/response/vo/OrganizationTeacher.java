/*
 * Empty class with no fields or methods declared in it.
 */
package com.zalbevia.teacher.response.vo;

public class OrganizationTeacher {
}
