/*
 * Holds one item's image source and the name that keys its cached file.
 */
package com.veltetro.book.grade8.geography.chapter;

public class SubjectData {
    public SubjectData(String image, String SubjectName)
    {
        Image=image;
        this.SubjectName=SubjectName;
    }

    String Image;
    String SubjectName;
}
