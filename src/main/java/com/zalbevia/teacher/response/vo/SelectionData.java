/*
 * Holds the chosen selection ids as an ArrayList of strings.
 */
package com.zalbevia.teacher.response.vo;

import java.util.ArrayList;

public class SelectionData {
    public ArrayList<String> selectionIds;
}
