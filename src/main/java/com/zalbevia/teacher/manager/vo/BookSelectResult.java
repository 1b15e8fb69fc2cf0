/*
 * Holds a selected book's lessons, pages and name, and renders them as text: distinct lesson info
 * values joined by newlines, and the page range as first and last foreign title.
 */
package com.zalbevia.teacher.manager.vo;

import com.zalbevia.teacher.response.vo.Lesson;
import com.zalbevia.teacher.response.vo.Topic;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BookSelectResult {
    public List<Lesson> bookLessons;
    public List<Topic> bookPages;
    public String bookName;


    public String getLessonsToString()
    {
        Set lessons = new HashSet();
        for(Lesson lesson:bookLessons)
        {
            lessons.add(lesson.info);
        }
        String result = "";
        int i=0;
        for(String info:(Set<String>)lessons)
        {
            // The counter keeps a newline off the last entry, so infos A, A, B give two lines, A
            // and B, in HashSet order.
            result = i==lessons.size()-1?result+info:result+info+"\n";
            i++;
        }
        return result;
    }
    public String getTopicsToString()
    {
        String result = "";
        if(this.bookPages!=null && this.bookPages.size()>0)
        {
            if(this.bookPages.size()>1)
            {
                // Pages X, Y, Z give "X-Z"; a single page gives its title alone; a null or empty
                // list leaves the empty string.
                result = bookPages.get(0).foreignTitle+"-"+bookPages.get(bookPages.size()-1).foreignTitle;
            }
            else {
                result = ""+bookPages.get(0).foreignTitle;
            }
        }
        return result;
    }
}
